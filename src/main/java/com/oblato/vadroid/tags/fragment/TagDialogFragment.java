/*
 * Shows a text input dialog for editing tags, prefilled with the value given to newInstance, and
 * passes the lowercased result to a Callback. newInstance stores the current value in the fragment
 * arguments. onCreate picks the listener, using the target fragment when it implements Callback
 * and the host activity otherwise. The dialog reads the arguments twice: to prefill the field and
 * to detect a change on save.
 */
package com.oblato.vadroid.tags.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.widget.EditText;

import com.oblato.vadroid.R;
import com.oblato.vadroid.view.BaseDialogFragment;
import com.oblato.vadroid.view.TextInputDialog;

import org.apache.commons.lang3.ObjectUtils;

import java.util.Locale;

public class TagDialogFragment extends BaseDialogFragment {

    private static final String KEY_TAG = "tag";

    /**
     * Space is accepted so several tags can be typed in one field, as the hint asks. Uppercase
     * letters may be typed but are lowercased on save.
     */
    private static final String VALID_TAG_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_. ";

    public interface Callback {

        void onTagSaved(String newValue);
    }

    private Callback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getTargetFragment() instanceof Callback) {
            callback = (Callback) getTargetFragment();
        } else{
            // If the activity does not implement Callback, this cast throws ClassCastException, so
            // the dialog must be targeted at or hosted by a Callback.
            callback = (Callback) getActivity();
        }
    }


    public static TagDialogFragment newInstance(String currentValue) {
        TagDialogFragment frag = new TagDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAG, currentValue);
        frag.setArguments(bundle);

        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new TextInputDialog(getActivity(), R.string.tags){

            @Override
            protected void initInput(EditText input) {

                super.initInput(input);

                // Restrict typed characters to those allowed in a tag
                input.setKeyListener(new NumberKeyListener() {
                    @Override
                    protected char[] getAcceptedChars() {
                        return VALID_TAG_CHARS.toCharArray();
                    }

                    @Override
                    public int getInputType() {
                        return (InputType.TYPE_CLASS_TEXT |
                                InputType.TYPE_TEXT_VARIATION_FILTER);
                    }
                });

                final String EXISTING_TAG = getArguments().getString(KEY_TAG);
                if (EXISTING_TAG != null) {
                    input.setText(EXISTING_TAG);
                    // Puts the caret after the prefilled text so typing appends to the existing
                    // tags.
                    input.setSelection(EXISTING_TAG.length());
                }

                input.setHint(R.string.separate_tags_with_spaces);
            }

            @Override
            protected void writeValue(String value) {
                // The value is lowercased with the root locale before comparing. The stored
                // argument is not lowercased, so an unchanged "Abc" becomes "abc", differs, and is
                // reported as saved.
                String lowerCaseValue = value.toLowerCase(Locale.ROOT);
                // ObjectUtils.equals tolerates a null argument. With no current value, any entry,
                // even an empty one, counts as changed and is reported.
                if (!ObjectUtils.equals(lowerCaseValue, getArguments().getString(KEY_TAG))) {
                    callback.onTagSaved(lowerCaseValue);
                }
            }
        }.getDialog();
    }
}
