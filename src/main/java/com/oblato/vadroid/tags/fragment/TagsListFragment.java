/*
 * Edits a record's tags held in one ArrayList, which the ArrayAdapter also displays, so changes
 * show once onChanged notifies the adapter. The arguments supply the first joined string; saved
 * state afterwards keeps the list and the position being edited. A tap records editedPosition and
 * opens a TagDialogFragment that targets this fragment, whose reply lands in onTagSaved; new tags
 * from the host come in through onTagUpdated. Every add path skips tags already listed, and each
 * change goes to the host activity, which must implement Callback.
 */
package com.oblato.vadroid.tags.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.oblato.vadroid.R;
import com.oblato.vadroid.lib.fragment.FragmentBase;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

/**
 * Lists the tags of one record. The tags travel as one string with "|" between tags, for example
 * "clean|trade in". A tap edits a tag, a long press removes it, and the add action asks the host
 * for a new tag. Every change is reported as the new joined string.
 */
public class TagsListFragment extends FragmentBase implements TagDialogFragment.Callback {

    private static final String KEY_TAGS = "tags";
    private static final String KEY_READ_ONLY = "readonly";
    private static final String KEY_EDITED_POSITION = "edited_position";
    /**
     * StringUtils.split treats each character of the separator string as a separator and drops
     * empty pieces, so "a||b" gives two tags.
     */
    private static final String TAG_SEPARATOR = "|";
    private static final String TAG_EDITOR_FRAG = "TagEditorFragment";

    /**
     * Implemented by the host activity; onTagsChanged receives the whole list joined with "|".
     */
    public interface Callback {
        void onTagsChanged(String newTagsJs);

        void addTag();
    }

    /**
     * Null while detached; every use checks for that.
     */
    private Callback callback;
    /**
     * The adapter shows this same instance, so it is changed in place and never replaced.
     */
    private final ArrayList<String> tags = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private boolean readOnly;
    /**
     * -1 means no tap edit is pending.
     */
    private int editedPosition = -1;

    public static TagsListFragment newInstance(String tags, boolean readOnly) {
        TagsListFragment frag = new TagsListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TAGS, tags);
        args.putBoolean(KEY_READ_ONLY, readOnly);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Callback fails here with ClassCastException.
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readOnly = getArguments().getBoolean(KEY_READ_ONLY, false);
        // Read-only lists get no menu, so the add action never appears.
        setHasOptionsMenu(!readOnly);
        if (savedInstanceState != null) {
            // The saved list is used instead of the arguments, so edits made since creation
            // survive recreation.
            tags.addAll(savedInstanceState.getStringArrayList(KEY_TAGS));
            editedPosition = savedInstanceState.getInt(KEY_EDITED_POSITION, -1);
        } else {
            // "clean|trade in" becomes two tags; null arguments give an empty list.
            addTags(getArguments().getString(KEY_TAGS), TAG_SEPARATOR);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(KEY_TAGS, tags);
        outState.putInt(KEY_EDITED_POSITION, editedPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tags_list, container, false);
        ListView list = (ListView) view.findViewById(android.R.id.list);
        list.setEmptyView(view.findViewById(android.R.id.empty));
        // ArrayAdapter uses the passed list directly, so later changes to tags appear after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, tags);
        list.setAdapter(adapter);
        // Without listeners, taps and long presses in read-only mode do nothing.
        if (!readOnly) {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    editTag(position);
                }
            });
            list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                    confirmRemoveTag(position);
                    // Returning true consumes the long press, so no tap edit follows it.
                    return true;
                }
            });
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.tags_list_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The list stays unchanged here; only the host is asked.
        if (item.getItemId() == R.id.add_tag) {
            if (callback != null) {
                callback.addTag();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitleStr() {
        return getString(R.string.tags);
    }

    /**
     * New tags from the host's editor; several may be given, separated by spaces.
     */
    public void onTagUpdated(String newValue) {
        // Space-separated, so "red blue red" adds red and blue once each. The host is told only if
        // something was actually added.
        if (addTags(newValue, " ")) {
            onChanged();
        }
    }

    /**
     * The edited tag from the editor opened by a tap; an empty value removes the tag.
     */
    @Override
    public void onTagSaved(String newValue) {
        // With no pending edit, or a position the list no longer has, the value is added at the
        // end as new tags.
        if (editedPosition < 0 || editedPosition >= tags.size()) {
            onTagUpdated(newValue);
            return;
        }
        // Removing first lets an unchanged name pass the contains check and return to its old
        // place. Example: [a, b, c] with b edited to "x y" becomes [a, x, y, c]; an empty value
        // leaves [a, c].
        tags.remove(editedPosition);
        int position = editedPosition;
        // Cleared before inserting, so a later save without a tap takes the append path.
        editedPosition = -1;
        for (String tag : StringUtils.split(StringUtils.defaultString(newValue), ' ')) {
            if (!tags.contains(tag)) {
                tags.add(position++, tag);
            }
        }
        // The host is notified even when the tag came back unchanged.
        onChanged();
    }

    private void editTag(int position) {
        editedPosition = position;
        TagDialogFragment editor = TagDialogFragment.newInstance(tags.get(position));
        // This fragment implements TagDialogFragment.Callback and is set as the dialog's target.
        editor.setTargetFragment(this, 0);
        editor.show(getParentFragmentManager(), TAG_EDITOR_FRAG);
    }

    private void confirmRemoveTag(final int position) {
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.remove_tag_format, tags.get(position)))
                .setPositiveButton(R.string.tag_remove, (dialog, which) -> {
                    // Removes by the position captured when the dialog was built.
                    tags.remove(position);
                    onChanged();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Splits the value and adds the tags not yet listed; returns whether any was added.
     */
    private boolean addTags(String value, String separators) {
        boolean added = false;
        if (value != null) {
            // New tags are appended in order. A duplicate inside the value is skipped too, because
            // contains already sees the earlier addition.
            for (String tag : StringUtils.split(value, separators)) {
                if (!tags.contains(tag)) {
                    tags.add(tag);
                    added = true;
                }
            }
        }
        return added;
    }

    private void onChanged() {
        // Before the view exists there is no adapter; a detached fragment keeps the change but
        // reports nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (callback != null) {
            // [clean, trade in] is reported as "clean|trade in"; an empty list as an empty string.
            callback.onTagsChanged(StringUtils.join(tags, TAG_SEPARATOR));
        }
    }
}
