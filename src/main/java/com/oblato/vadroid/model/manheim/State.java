package com.oblato.vadroid.model.manheim;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.manheim.StateDC;
import com.oblato.vadroid.inventory.model.SendToAuctionSelectionData;

public class State extends StateDC implements SendToAuctionSelectionData {
    /**
     * Android finds this field by name when unparcelling, and it must return State rather
     * than the base type.
     */
    public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
        @Override
        public State createFromParcel(Parcel in) {
            return new State(in);
        }

        @Override
        public State[] newArray(int size) {
            return new State[size];
        }
    };

    public State() {
    }

    public State(Parcel in) {
        super(in);
    }

    @Override
    public String getDescription() {
        return getName();
    }

    /**
     * States have no id, so every instance reports 0.
     */
    @Override
    public int getId() {
        return 0;
    }
}
