package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.FeedbackDC;

public class Feedback extends FeedbackDC {
    /**
     * Android finds this field by name when unparcelling, and it must return Feedback rather
     * than the base type.
     */
    public static final Parcelable.Creator<Feedback> CREATOR = new Parcelable.Creator<Feedback>() {
        @Override
        public Feedback createFromParcel(Parcel in) {
            return new Feedback(in);
        }

        @Override
        public Feedback[] newArray(int size) {
            return new Feedback[size];
        }
    };

    public Feedback() {
    }

    public Feedback(Parcel in) {
        super(in);
    }
}
