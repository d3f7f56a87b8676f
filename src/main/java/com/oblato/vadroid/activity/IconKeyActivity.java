/*
 * Shows the icon key screen by replacing the activity's root content view with a new
 * IconKeyFragment in one committed fragment transaction, done again on every onCreate, including
 * recreation.
 */
package com.oblato.vadroid.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.oblato.vadroid.fragment.IconKeyFragment;
import com.oblato.vadroid.lib.activity.ActivityBase;

/**
 * The Icon Key screen handler
 */
public class IconKeyActivity extends ActivityBase {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.replace(android.R.id.content, new IconKeyFragment());
    fragmentTransaction.commit();
  }
}
