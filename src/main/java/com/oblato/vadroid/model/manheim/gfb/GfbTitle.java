package com.oblato.vadroid.model.manheim.gfb;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.gfb.GfbTitleDC;

public class GfbTitle extends GfbTitleDC {
    /**
     * Android finds this field by name when unparcelling, and it must return GfbTitle rather
     * than the base type.
     */
    public static final Parcelable.Creator<GfbTitle> CREATOR = new Parcelable.Creator<GfbTitle>() {
        @Override
        public GfbTitle createFromParcel(Parcel in) {
            return new GfbTitle(in);
        }

        @Override
        public GfbTitle[] newArray(int size) {
            return new GfbTitle[size];
        }
    };

    public GfbTitle() {
    }

    public GfbTitle(Parcel in) {
        super(in);
    }
}
