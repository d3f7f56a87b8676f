/*
 * Lets an AlertDialog button close the dialog only when a check passes. setPreDismissCondition
 * posts its work to the parent view's queue and then replaces the chosen button's click handler.
 * The new handler dismisses the dialog only when PreDismissCheck.onClick returns true, and
 * otherwise leaves it open.
 */
package com.oblato.vadroid.view;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DialogHelper {

    @Retention(RetentionPolicy.SOURCE)
    public @interface AlertDialogButton {};

    public static void setPreDismissCondition(View parentView, final AlertDialog alertDialog, final @AlertDialogButton int whichButton, final PreDismissCheck preDismissCheck) {
        // Posting defers the button lookup, because AlertDialog creates its buttons only once it
        // is shown.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                Button b = alertDialog.getButton(whichButton);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (preDismissCheck.onClick()) {
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Return true to let the dialog close, or false to keep it open.
     */
    public interface PreDismissCheck {
        boolean onClick();
    }
}
