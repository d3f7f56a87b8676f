package com.oblato.vinwrapper.direct.keyboard;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Connects a {@link VirtualKeyboard} to an EditText: key presses edit the text at the cursor
 * (delete removes the selection or the character before the cursor), and after each change the
 * predictor decides which keys stay enabled.
 */
public class KeyboardBinder implements OnKeyPressListener {

    /** Enables the keys that may come next in the text. */
    public interface TextPredictor {
        void predict(CharSequence text, int cursor);
    }

    private VirtualKeyboard keyboard;
    private EditText editText;
    private TextPredictor predictor;

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updatePrediction();
        }
    };

    public void bind(VirtualKeyboard keyboard, EditText editText) {
        unbind();
        this.keyboard = keyboard;
        this.editText = editText;
        keyboard.addListener(this);
        editText.addTextChangedListener(watcher);
        updatePrediction();
    }

    public void unbind() {
        if (keyboard != null) keyboard.removeListener(this);
        if (editText != null) editText.removeTextChangedListener(watcher);
        keyboard = null;
        editText = null;
    }

    public void setTextPredictor(TextPredictor predictor) {
        this.predictor = predictor;
        updatePrediction();
    }

    @Override
    public void onKeyPress(int value) {
        if (editText == null) return;
        Editable text = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        if (value == VirtualKeyboard.KEY_DELETE) {
            if (start != end) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (value >= ' ') {
            text.replace(start, end, String.valueOf((char) value));
        } else {
            // a toggle key: only what may be typed next changes
            updatePrediction();
        }
    }

    private void updatePrediction() {
        if (predictor == null || editText == null) return;
        predictor.predict(editText.getText(), editText.getSelectionStart());
    }
}
