package tink.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import credentials.Credential;

public final class ParcelableCredentialCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int p = SafeParcelReader.q(parcel);
    Credential credential = null;
    String stringObject = null;
    while (parcel.dataPosition() < p) {
      int readInt = parcel.readInt();
      char fieldId = (char) readInt;
      if (fieldId == '\u0001') {
        credential = SafeParcelReader.c(parcel, readInt, Credential.CREATOR);
      } else if (fieldId != '\u0002') {
        SafeParcelReader.p(parcel, readInt);
      } else {
        stringObject = SafeParcelReader.d(parcel, readInt);
      }
    }
    SafeParcelReader.i(parcel, p);
    return new ParcelableCredential(credential, stringObject);
  }

  @Override
  public final Object[] newArray(int i) {
    return new ParcelableCredential[i];
  }
}
