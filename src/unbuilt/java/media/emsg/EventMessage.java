/*
 * Holds an event message as a scheme URI, a value string, two long times and raw payload bytes. It
 * parcels those five fields in a fixed order, compares them by content including the byte array,
 * and caches its hash lazily.
 */
package media.emsg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import util.Util;

public final class EventMessage implements metadata.Metadata.Entry {
    public static final Parcelable.Creator<EventMessage> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new EventMessage(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new EventMessage[i];
        }
    };
    /**
     * Zero means not yet computed, so a hash that truly equals 0 is recomputed on every call.
     */
    public int cachedHashCode;
    public final byte[] messageData;
    public final long presentationTime;
    public final String schemeIdUri;
    public final long timescale;
    public final String value;

    public EventMessage(String str, String str2, long j, long j2, byte[] bArr) {
        this.schemeIdUri = str;
        this.value = str2;
        this.timescale = j;
        this.presentationTime = j2;
        this.messageData = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EventMessage eventMessage = (EventMessage) obj;
        // messageData is compared with Arrays.equals, so two messages with separately built but
        // identical payloads are equal.
        if (this.timescale == eventMessage.timescale && this.presentationTime == eventMessage.presentationTime && Util.areEqual(this.schemeIdUri, eventMessage.schemeIdUri) && Util.areEqual(this.value, eventMessage.value) && Arrays.equals(this.messageData, eventMessage.messageData)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        if (this.cachedHashCode == 0) {
            // 527 is 17 times 31; each field adds its hash and the running sum is multiplied by
            // 31, with null strings contributing 0.
            int hashCode = (527 + (this.schemeIdUri != null ? this.schemeIdUri.hashCode() : 0)) * 31;
            String str = this.value;
            int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
            long j = this.timescale;
            long j2 = this.presentationTime;
            // Each long is folded to int by XOR-ing its upper and lower halves; a timescale of
            // 1000 folds to 1000 because its upper half is 0.
            this.cachedHashCode = Arrays.hashCode(this.messageData) + ((((hashCode2 + ((int) (j ^ (j >>> 32)))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31);
        }
        return this.cachedHashCode;
    }

    public final String toString() {
        StringBuilder d = android.support.v4.media.StringBuilderHelpers.newBuilder("EMSG: scheme=");
        d.append(this.schemeIdUri);
        d.append(", id=");
        d.append(this.presentationTime);
        d.append(", value=");
        d.append(this.value);
        return d.toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // This order must match the Parcel constructor, which reads the same five values back in
        // sequence.
        parcel.writeString(this.schemeIdUri);
        parcel.writeString(this.value);
        parcel.writeLong(this.timescale);
        parcel.writeLong(this.presentationTime);
        parcel.writeByteArray(this.messageData);
    }

    public EventMessage(Parcel parcel) {
        this.schemeIdUri = parcel.readString();
        this.value = parcel.readString();
        this.timescale = parcel.readLong();
        this.presentationTime = parcel.readLong();
        // createByteArray reads back the length-prefixed array that writeByteArray wrote.
        this.messageData = parcel.createByteArray();
    }

    public final int describeContents() {
        return 0;
    }
}
