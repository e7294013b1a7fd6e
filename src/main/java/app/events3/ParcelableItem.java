/*
 * Carries a text label and an on/off flag across Android Parcels; writeToParcel and the Parcel
 * constructor must keep the same field order, string then one byte, and CREATOR rebuilds items
 * through that constructor.
 */
package app.events3;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableItem implements Parcelable {
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ParcelableItem(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ParcelableItem[i];
        }
    };
    public final String label;
    public final boolean enabled;

    public ParcelableItem(Parcel parcel) {
        this.label = parcel.readString();
        // Any nonzero byte reads back as true, and writeToParcel only ever writes 1 or 0.
        this.enabled = parcel.readByte() != 0;
    }

    public ParcelableItem() {
        throw null;
    }

    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.label);
        parcel.writeByte(this.enabled ? (byte) 1 : 0);
    }
}
