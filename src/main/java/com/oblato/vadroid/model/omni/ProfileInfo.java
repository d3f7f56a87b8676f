package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.ProfileInfoDC;

public class ProfileInfo extends ProfileInfoDC {
    /**
     * Android finds this field by name when unparcelling, and it must return ProfileInfo rather
     * than the base type.
     */
    public static final Parcelable.Creator<ProfileInfo> CREATOR = new Parcelable.Creator<ProfileInfo>() {
        @Override
        public ProfileInfo createFromParcel(Parcel in) {
            return new ProfileInfo(in);
        }

        @Override
        public ProfileInfo[] newArray(int size) {
            return new ProfileInfo[size];
        }
    };

    public ProfileInfo() {
    }

    public ProfileInfo(Parcel in) {
        super(in);
    }
}
