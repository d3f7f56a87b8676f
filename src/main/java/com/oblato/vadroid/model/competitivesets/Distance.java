package com.oblato.vadroid.model.competitivesets;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.competitivesets.DistanceDC;

public class Distance extends DistanceDC {
    /**
     * Android finds this field by name when unparcelling, and it must return Distance rather
     * than the base type.
     */
    public static final Parcelable.Creator<Distance> CREATOR = new Parcelable.Creator<Distance>() {
        @Override
        public Distance createFromParcel(Parcel in) {
            return new Distance(in);
        }

        @Override
        public Distance[] newArray(int size) {
            return new Distance[size];
        }
    };

    public Distance() {
    }

    public Distance(Double distance, boolean isAutoDistance) {
        setDistance(distance == null ? 0 : distance.intValue());
        setIsAutoDistance(isAutoDistance);
    }

    public Distance(Parcel in) {
        super(in);
    }

    /**
     * True when the other selection means the same as this one: two automatic distances match
     * whatever their radius (the server picks it), otherwise radius and mode must both match.
     */
    public boolean smartCompare(Distance other) {
        if (other == null) {
            return false;
        }
        if (getIsAutoDistance() && other.getIsAutoDistance()) {
            return true;
        }
        return equals(other);
    }
}
