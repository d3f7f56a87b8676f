package com.oblato.vadroid.model.appraisals;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.appraisals.PersonDC;

public class Person extends PersonDC {
    /**
     * Android finds this field by name when unparcelling, and it must return Person rather
     * than the base type.
     */
    public static final Parcelable.Creator<Person> CREATOR = new Parcelable.Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };

    public Person() {
    }

    public Person(Parcel in) {
        super(in);
    }
}
