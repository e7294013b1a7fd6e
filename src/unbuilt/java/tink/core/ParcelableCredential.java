/*
 * Parcelable pair of a Credential and a name, which ParcelableCredentialCreator reads back.
 */
package tink.core;

import android.os.Parcel;
import android.os.Parcelable;

import credentials.Credential;
import parcel.SafeParcelBase;

public final class ParcelableCredential extends SafeParcelBase {
  public static final Parcelable.Creator<ParcelableCredential> CREATOR = new ParcelableCredentialCreator();

  public final Credential key;
  public final String name;

  public ParcelableCredential(Credential key, String name) {
    this.key = key;
    this.name = name;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int beginObjectHeader = androidx.appcompat.widget.l_2.f0(parcel, 20293);
    // Field numbers 1 for key and 2 for name must match the ids that ParcelableCredentialCreator
    // checks when it reads them back.
    androidx.appcompat.widget.l_2.Z(parcel, 1, this.key, i);
    androidx.appcompat.widget.l_2.a0(parcel, 2, this.name);
    androidx.appcompat.widget.l_2.i0(parcel, beginObjectHeader);
  }
}
