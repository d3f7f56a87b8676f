/*
 * Ties a menu item's expandable search box to a list of SearchListener callbacks. The constructor
 * finds an EditText inside the item's action view, widens it to the display width, strips line
 * breaks from typed text and registers this object as the item's expand listener. While the item
 * is expanded, each text change goes to a SearchHandler that was given this object as its
 * callback, and onRunSearch forwards the query to every registered listener. The expanded flag is
 * shared by the text watcher and the expand and collapse callbacks, and detach removes the watcher
 * and the expand listener.
 */
package com.oblato.vadroid.util;

import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.core.view.MenuItemCompat;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Encapsulates the quick-search functionality present in ActionBars.
 */
public class QuickSearch implements MenuItemCompat.OnActionExpandListener,
        SearchHandler.SearchCallback {

    public interface SearchListener {
        void onSearch(String query);
    }

    private EditText searchView;
    private SearchHandler searchHandler;
    private final MenuItem item;
    private TextWatcher textWatcher;
    /**
     * Set on expand and reset at the end of collapse; the watcher forwards text only while it is
     * true, so the clearing done on collapse, which happens before the reset, is forwarded as an
     * empty query.
     */
    private boolean expanded;
    private List<SearchListener> listeners = Lists.newArrayList();

    /**
     * Instantiates a new quick search.
     *
     * @param item the menu item containing the search box
     */
    public QuickSearch(final MenuItem item) {
        this(item, R.id.searchbox);
    }

    /**
     * Instantiates a new quick search.
     *
     * @param item the menu item containing the search box
     * @param searchId the ID of the search box in the view
     */
    public QuickSearch(final MenuItem item, final int searchId) {
        this(item, searchId, null);
    }

    /**
     * Instantiates a new quick search.
     *
     * @param item          the menu item containing the search box
     * @param searchId      the ID of the search box in the view
     * @param initialSearch the text to search for initially
     */
    public QuickSearch(MenuItem item, int searchId, CharSequence initialSearch) {
        this.item = item;

        View v = MenuItemCompat.getActionView(item);
        // Null when the action view has no view with searchId; the watcher, filter and focus
        // handling below are then skipped.
        searchView = (EditText) v.findViewById(searchId);

        makeSearchViewFillActionbar();

        searchHandler = new SearchHandler(v.getContext(), this);
        if (searchView != null) {
            boolean hasInitialText = initialSearch != null && initialSearch.length() > 0;

            if (hasInitialText) {
                // Set before the watcher is attached and while expanded is still false, so this
                // text is not sent to the search handler.
                searchView.setText(initialSearch);
            }
            textWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void afterTextChanged(Editable s) {
                    if (expanded) {
                        searchHandler.search(s.toString());
                    }
                }
            };
            // Strips line breaks from entered text, keeping any spans
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (TextUtils.isEmpty(source) || start == end) {
                        return null;
                    }
                    char[] v = new char[end - start];
                    TextUtils.getChars(source, start, end, v, 0);
                    String filtered = new String(v).replaceAll("\n", "").replaceAll("\r", "");

                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(filtered);
                        // Copies spans from source over a range the length of the filtered text
                        // beginning at start, placing them at offset 0 of the new string.
                        TextUtils.copySpansFrom((Spanned) source, start, sp.length() + start, null, sp, 0);
                        return sp;
                    } else {
                        return filtered;
                    }
                }
            };
            searchView.addTextChangedListener(textWatcher);
            // Replaces any filters already set on the view, such as a length limit from the
            // layout.
            searchView.setFilters(new InputFilter[]{filter});
            if (hasInitialText) {
                // The expand listener is not registered yet, so onMenuItemActionExpand does not
                // run here and the flag is set by hand; the cursor is then placed after the
                // initial text.
                MenuItemCompat.expandActionView(item);
                expanded = true;
                searchView.setSelection(initialSearch.length());
            }

            searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // hide the keyboard when the search box loses focus
                        ViewHelper.removeSoftInput(searchView);
                    }
                }
            });
        }
        // Registered last so the initial expansion above does not trigger it.
        MenuItemCompat.setOnActionExpandListener(item, this);
    }

    /**
     * Sets the search view's minimum width to the display width so that it fills the action bar.
     */
    private void makeSearchViewFillActionbar() {
        if (searchView == null) {
            return;
        }
        Display display = ((WindowManager)searchView.getContext()
                        .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Minimum width becomes the display width in pixels.
        searchView.setMinimumWidth(size.x);
    }

    /**
     * Detaches this handler and its callbacks from the view.
     */
    public void detach() {
        // After this, text changes and expand or collapse no longer reach this object; added
        // SearchListeners stay in the list.
        if (searchView != null) {
            searchView.removeTextChangedListener(textWatcher);
        }
        MenuItemCompat.setOnActionExpandListener(item, null);
    }

    public void addSearchListener(SearchListener listener) {
        listeners.add(listener);
    }

    public void removeSearchListener(SearchListener listener) {
        listeners.remove(listener);
    }

    private void invokeListeners(String s) {
        // Listeners are called in the order they were added.
        for (SearchListener listener : listeners) {
            listener.onSearch(s);
        }
    }

    @Override
    public void onRunSearch(Object query) {
        // The query must be a String, or the cast throws ClassCastException.
        invokeListeners((String) query);
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true lets the item expand; the early return skips refocusing and showing the
        // keyboard again, e.g. after the constructor expanded the item with initial text.
        if (expanded) {
            return true;
        }
        View v = MenuItemCompat.getActionView(item);
        v.requestFocus();
        ViewHelper.showSoftInput(v.getContext(), v);
        expanded = true;
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        if (!expanded) {
            return true;
        }
        View v = MenuItemCompat.getActionView(item);
        // Falls back to the action view itself when no search view was found and that view is an
        // EditText.
        EditText et = searchView != null ? searchView : (v instanceof EditText ? (EditText) v : null);
        if (et != null) {
            if (!StringUtils.isEmpty(et.getText())) {
                et.setText("");
            }
        }
        ViewHelper.removeSoftInput(v.getContext(), v);
        expanded = false;
        return true;
    }
}
