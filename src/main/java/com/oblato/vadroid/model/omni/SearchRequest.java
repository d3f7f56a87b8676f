package com.oblato.vadroid.model.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.omni.SearchRequestDC;

public class SearchRequest extends SearchRequestDC {
    /**
     * Android finds this field by name when unparcelling, and it must return SearchRequest rather
     * than the base type.
     */
    public static final Parcelable.Creator<SearchRequest> CREATOR = new Parcelable.Creator<SearchRequest>() {
        @Override
        public SearchRequest createFromParcel(Parcel in) {
            return new SearchRequest(in);
        }

        @Override
        public SearchRequest[] newArray(int size) {
            return new SearchRequest[size];
        }
    };

    public SearchRequest() {
    }

    public SearchRequest(Parcel in) {
        super(in);
    }
}
