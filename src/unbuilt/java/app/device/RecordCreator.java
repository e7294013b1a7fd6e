/*
 * Rebuilds LabeledCount objects from a SafeParcel-encoded parcel and creates typed arrays of them.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RecordCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int size) {
    return new LabeledCount[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.q(parcel);
    String label = null;
    int count = 0;
    // Reads field headers until the parcel position reaches end. The char cast keeps each header's
    // low 16 bits as the field id: 1 supplies the label, 2 the count. Absent fields leave the
    // label null and the count 0.
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      char fieldId = (char) header;
      if (fieldId == 1) {
        label = SafeParcelReader.d(parcel, header);
      } else if (fieldId != 2) {
        SafeParcelReader.p(parcel, header);
      } else {
        count = SafeParcelReader.l(parcel, header);
      }
    }
    SafeParcelReader.i(parcel, end);
    return new LabeledCount(label, count);
  }
}
