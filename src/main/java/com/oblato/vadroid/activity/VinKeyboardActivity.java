package com.oblato.vadroid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblato.vadroid.app.fragment.VinKeyboardFragment;
import com.oblato.vadroid.lib.activity.BackActivityBase;

public class VinKeyboardActivity extends BackActivityBase implements VinKeyboardFragment.VinEntryListener {

    // Key used to save the selected VIN.
    public static final String KEY_VIN = "VinKeyboardActivity:vin";
    // Used to reference the data of the image to use when determining the VIN if processed on Activity start
    public static final String KEY_IMAGE_DATA = "vadroid:image_data";

    /**
     * Creates an intent that can be used to start the VinKeyboardActivity.
     * @param context The context starting the activity.
     * @return The intent used to start the VinKeyboardActivity.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, VinKeyboardActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on a fresh start. After recreation the fragment manager restores the fragment,
        // which avoids adding a second one.
        if (savedInstanceState == null) {
            startVinKeyboardFragment();
        }

        // Leaving without a VIN reports cancelled. onVinEntry replaces this result with RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    /**
     * Starts the VIN keyboard fragment, passing along any image data given to the activity.
     */
    private void startVinKeyboardFragment() {
        // If the intent carries no image data, null is passed to the fragment.
        startFragment(VinKeyboardFragment.newInstance(getIntent().getByteArrayExtra(KEY_IMAGE_DATA)), VinKeyboardFragment.TAG, false);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // The fragment may not be attached yet. Only gaining focus is forwarded, never losing it.
        VinKeyboardFragment fragment = (VinKeyboardFragment) getSupportFragmentManager().findFragmentByTag(VinKeyboardFragment.TAG);
        if (fragment != null && focused) {
            //hand it off to the fragment
            fragment.onWindowFocusReceived();
        }

        super.onWindowFocusChanged(focused);
    }

    /**
     * Returns the user-submitted VIN as the result of this activity.
     *
     * @param vin The VIN entered by the user
     */
    @Override
    public void onVinEntry(String vin) {
        Intent returnValue = new Intent();
        returnValue.putExtra(KEY_VIN, vin);
        setResult(RESULT_OK, returnValue);
        finish();
    }

    @Override
    protected String getAnalyticsTitle() {
        return "VIN Keyboard";
    }

    /**
     * No action is taken; the result is set only in onVinEntry.
     */
    @Override
    public void onVinEntryDone(boolean success) {

    }
}
