// Stand-in for the Appboy (Braze) SDK: user switch that records nothing.
package com.appboy;

import android.content.Context;

public class Appboy {
    private static final Appboy INSTANCE = new Appboy();

    public static Appboy getInstance(Context context) {
        return INSTANCE;
    }

    public void changeUser(String userId) {
    }
}
