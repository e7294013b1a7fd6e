/*
 * A parcelable media file entry whose identity is its path, compared without regard to case.
 * Instances can cross intents or saved state through writeToParcel and the CREATOR field, which
 * must read back in the same order.
 */
package media

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class Image(name: String, path: String, duration: Long) : Parcelable {
    /**
     * Not written to the parcel, so it is null in a copy rebuilt from a parcel.
     */
    var uri: Uri? = null
    val duration: Long
    val name: String
    val path: String

    init {
        this.duration = duration
        this.name = name
        this.path = path
    }

    /**
     * Two items are equal when their paths match ignoring case; name, duration and uri play no
     * part.
     */
    override fun equals(obj: Any?): Boolean {
        // The exact class must match, so only another Image can be equal.
        return if (this === obj) {
            true
        } else obj != null && obj::class.java == Image::class.java && (obj as Image).path.equals(
            this.path,
            true
        )
    }

    override fun hashCode(): Int {
        // Each character is folded the way case-insensitive equals compares it, so equal items
        // hash alike. For example, "A.JPG" and "a.jpg" give the same hash.
        return path.fold(0) { h, c -> 31 * h + c.uppercaseChar().lowercaseChar().code }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The order is duration, name, path, and createFromParcel must read in this same order.
        parcel.writeLong(this.duration)
        parcel.writeString(this.name)
        parcel.writeString(this.path)
    }

    /**
     * Reads non-null strings; a parcel whose name or path reads back null throws here.
     */
    class Creator : Parcelable.Creator<Image?> {

        override fun createFromParcel(parcel: Parcel): Image? {
            // Fields are read in the order writeToParcel wrote them
            val duration = parcel.readLong()
            val name = parcel.readString()
            val path = parcel.readString()
            return Image(
                name!!,
                path!!,
                duration
            )
        }

        override fun newArray(i: Int): Array<Image?> {
            // The array's slots start as null.
            return arrayOfNulls(i)
        }
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild items, so it must stay a
     * JvmField.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image?> = Creator()
    }
}
