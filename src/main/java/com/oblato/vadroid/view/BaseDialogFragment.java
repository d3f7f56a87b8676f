package com.oblato.vadroid.view;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Base of the app's dialog fragments.
 */
public class BaseDialogFragment extends AppCompatDialogFragment {

    /**
     * Dismisses the dialog if it is still shown, also after the host saved its state.
     */
    public void safeDismiss() {
        if (getFragmentManager() != null && isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
