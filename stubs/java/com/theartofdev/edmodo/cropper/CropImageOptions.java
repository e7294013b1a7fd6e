/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageOptions of the Android Image Cropper library
 * (not served by the registry): the options of a crop, handed to the crop screen in its intent.
 * The crop stand-in (CropImageActivity) takes the whole image, so no option is read.
 */
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {

    public CropImageOptions() {
    }

    /** Checks the options; the defaults are always valid. */
    public void validate() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and createFromParcel makes a fresh instance, where the library parcels every
     * option field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions();
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
