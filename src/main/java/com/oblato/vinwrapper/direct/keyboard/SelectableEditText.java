/*
 * Input comes from the VIN keyboard rather than the system one, because the field suppresses the
 * soft keyboard on focus and offers its own Copy/Paste popup. The popup lists only the items that
 * can act right now. Copy puts the whole text on the clipboard. Paste takes the first clip item as
 * text, keeps only upper-cased VIN characters, caps them at 17 and moves the cursor to the end.
 * Every constructor calls init, so the field behaves the same however it is created.
 */
package com.oblato.vinwrapper.direct.keyboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Locale;

/**
 * The VIN field: typed on the VIN keyboard (the system keyboard never opens for it), with its own
 * copy/paste popup. Pasted text keeps only VIN characters, upper-cased, up to 17.
 */
public class SelectableEditText extends AppCompatEditText {

    private static final int ITEM_COPY = 1;
    private static final int ITEM_PASTE = 2;
    private static final int MAX_LENGTH = 17;

    public SelectableEditText(Context context) {
        super(context);
        init();
    }

    public SelectableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Only opening on focus is suppressed; key input is expected from elsewhere.
        setShowSoftInputOnFocus(false);
    }

    public void showCopyPastePopup() {
        showCopyPastePopup(true, true);
    }

    /** Shows Copy (when allowed and there is text) and Paste (when allowed and the clipboard has text). */
    public void showCopyPastePopup(boolean canCopy, boolean canPaste) {
        final ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        PopupMenu popup = new PopupMenu(getContext(), this);
        Menu menu = popup.getMenu();
        if (canCopy && getText() != null && getText().length() > 0) {
            menu.add(Menu.NONE, ITEM_COPY, Menu.NONE, android.R.string.copy);
        }
        if (canPaste && clipboard != null && clipboard.hasPrimaryClip()) {
            menu.add(Menu.NONE, ITEM_PASTE, Menu.NONE, android.R.string.paste);
        }
        // An empty field with an empty clipboard shows no popup at all.
        if (menu.size() == 0) return;
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == ITEM_COPY) {
                clipboard.setPrimaryClip(ClipData.newPlainText("VIN", getText().toString()));
            } else if (item.getItemId() == ITEM_PASTE) {
                paste(clipboard.getPrimaryClip());
            }
            return true;
        });
        popup.show();
    }

    private void paste(ClipData clip) {
        if (clip == null || clip.getItemCount() == 0) return;
        CharSequence pasted = clip.getItemAt(0).coerceToText(getContext());
        // For example, "wvw-zzz 1k" becomes "WVWZZZ1K"; I, O and Q are dropped, not turned into
        // digits.
        String vin = pasted == null ? "" : pasted.toString().toUpperCase(Locale.ENGLISH).replaceAll("[^A-HJ-NPR-Z0-9]", "");
        // A 20-character paste keeps its first 17.
        if (vin.length() > MAX_LENGTH) vin = vin.substring(0, MAX_LENGTH);
        setText(vin);
        // Cursor at the end, so later key presses append.
        setSelection(vin.length());
    }
}
