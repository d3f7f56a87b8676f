package com.oblato.vadroid.util;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.oblato.vadroid.view.formatters.CurrencyFormatter;

public class CurrencyFormatterTextWatcher extends TextWatcherBase {

	private EditText editText;

	private CurrencyFormatter currencyFormatter = CurrencyFormatter.getFormatter();

	private Callbacks callbacks;

	private int lengthBeforeFormat;
	private int selection;

	public CurrencyFormatterTextWatcher(EditText editText, Callbacks callbacks) {
		this.editText = editText;
		this.callbacks = callbacks;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		// Length and caret are captured here, before formatting, so afterTextChanged can compare
		// them with the formatted text.
		lengthBeforeFormat = s.length();
		selection = editText.getSelectionStart();
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);

		Number number = null;
		if (!TextUtils.isEmpty(s)) {
			number = currencyFormatter.parse(s.toString());
		}

		callbacks.onNumberValueChanged(editText.getId(), number);

		editText.removeTextChangedListener(this);

		String formatted = "";
		if (number != null) {
			formatted = currencyFormatter.format(number);
		}

		editText.setText(formatted);

		int position = selection;
		// When formatting lengthens the text, the caret moves one place right unless the character
		// at the old length is a comma; when it shortens the text, the caret moves one place left
		// unless it is already at the start.
		if (lengthBeforeFormat < formatted.length() && formatted.charAt(lengthBeforeFormat) != ',') {
			position++;
		} else if (lengthBeforeFormat > formatted.length() && position > 0) {
			position--;
		}
		selection = position;

		// Clamp the caret so setSelection never goes past the end of the new text.
		editText.setSelection(position <= formatted.length() ? selection : formatted.length());

		editText.addTextChangedListener(this);
	}

	public interface Callbacks {
		/**
		 * @param id the id of the widget this <code>number</code> is associated with.
		 * @param number the resulting number after text parsing. Can be null.
		 */
		void onNumberValueChanged(int id, Number number);
	}
}
