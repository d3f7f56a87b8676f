/*
 * Base activity with a toolbar and a single fragment container, where the up arrow closes the
 * activity. Subclasses place fragments into R.id.container through startFragment.
 */
package com.oblato.vadroid.lib.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.oblato.vadroid.R;

@SuppressLint("Registered")
public class BackActivityBase extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        initActionBar((Toolbar) findViewById(R.id.toolbar), true);
        // getSupportActionBar can return null, so the arrow icon is set only when an action bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation finishes this activity rather than popping the fragment back stack.
        this.finish();
        return true;
    }

    protected int startFragment(Fragment fragment, String tag, boolean addBackstack) {
        return startFragment(fragment, tag, R.id.container, addBackstack);
    }
}
