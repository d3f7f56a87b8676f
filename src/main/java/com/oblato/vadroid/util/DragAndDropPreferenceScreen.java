package com.oblato.vadroid.util;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * A preference screen whose children open in a dialog list, like a nested PreferenceScreen, where
 * the user can reorder them by long-pressing an item and dropping it on another position (when
 * reordering is allowed). A move is done as steps between neighbours; after each step the
 * children are already in their new order when {@link OnItemMovedListener#onItemMoved} is called.
 */
public class DragAndDropPreferenceScreen extends PreferenceGroup {

    /**
     * Told of every step of a move, from one position to the next one.
     */
    public interface OnItemMovedListener {
        void onItemMoved(int from, int to);
    }

    private boolean allowReorder;
    private OnItemMovedListener itemMovedListener;
    private Dialog dialog;
    private ChildrenAdapter adapter;

    public DragAndDropPreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.preferenceScreenStyle);
    }

    public void setAllowReorder(boolean allowReorder) {
        this.allowReorder = allowReorder;
    }

    public void setItemMovedListener(OnItemMovedListener itemMovedListener) {
        this.itemMovedListener = itemMovedListener;
    }

    /**
     * The dialog shown by the last click, or null before the screen was opened.
     */
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    protected boolean isOnSameScreenAsChildren() {
        return false;
    }

    @Override
    protected void onClick() {
        if (getPreferenceCount() == 0 && getIntent() != null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        final ListView listView = new ListView(getContext());
        adapter = new ChildrenAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Preference preference = getPreference(position);
                Preference.OnPreferenceClickListener listener = preference.getOnPreferenceClickListener();
                if (preference.isEnabled() && listener != null) {
                    listener.onPreferenceClick(preference);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!allowReorder) {
                    return false;
                }
                return view.startDragAndDrop(ClipData.newPlainText("position", String.valueOf(position)),
                        new View.DragShadowBuilder(view), position, 0);
            }
        });
        listView.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                if (event.getAction() == DragEvent.ACTION_DROP) {
                    int to = listView.pointToPosition((int) event.getX(), (int) event.getY());
                    if (to != AdapterView.INVALID_POSITION) {
                        moveItem((Integer) event.getLocalState(), to);
                    }
                }
                return true;
            }
        });

        dialog = new Dialog(getContext(), android.R.style.Theme_Material_Light);
        dialog.setTitle(getTitle());
        dialog.setContentView(listView);
        dialog.show();
    }

    /**
     * Moves the child at from to position to, one neighbour swap at a time.
     */
    public void moveItem(int from, int to) {
        if (!allowReorder) {
            return;
        }
        int step = from < to ? 1 : -1;
        for (int pos = from; pos != to; pos += step) {
            swap(Math.min(pos, pos + step));
            if (itemMovedListener != null) {
                itemMovedListener.onItemMoved(pos, pos + step);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // Swaps the children at pos and pos + 1 by exchanging their orders and re-adding them.
    private void swap(int pos) {
        Preference first = getPreference(pos);
        Preference second = getPreference(pos + 1);
        int firstOrder = first.getOrder();
        removePreference(first);
        removePreference(second);
        first.setOrder(second.getOrder());
        second.setOrder(firstOrder);
        addPreference(second);
        addPreference(first);
    }

    private class ChildrenAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return getPreferenceCount();
        }

        @Override
        public Preference getItem(int position) {
            return getPreference(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Preferences of different kinds inflate different layouts, so views are not reused.
            return getItem(position).getView(null, parent);
        }
    }
}
