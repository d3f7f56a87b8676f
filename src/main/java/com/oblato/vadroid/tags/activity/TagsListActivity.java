/*
 * Hosts the tag list and its editor dialog and reports edits back as an activity result. Callers
 * build the intent with createIntent, passing the tags as a JSON string and a read-only flag. The
 * list fragment is added on first creation, and the editor opens at once when no tags were passed.
 * A saved tag goes to the list fragment, and list changes decide the result.
 */
package com.oblato.vadroid.tags.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblato.vadroid.R;
import com.oblato.vadroid.lib.activity.BackActivityBase;
import com.oblato.vadroid.tags.fragment.TagDialogFragment;
import com.oblato.vadroid.tags.fragment.TagsListFragment;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class TagsListActivity extends BackActivityBase implements TagDialogFragment.Callback,
        TagsListFragment.Callback {

    public static final String KEY_TAGS = "tags";
    private static final String KEY_READ_ONLY = "readonly";

    private static final String TAG_LIST_FRAG = TagsListFragment.class.getSimpleName();
    private static final String TAG_EDITOR_FRAG = TagDialogFragment.class.getSimpleName();

    public static Intent createIntent(Context context, String tagsJson, boolean readOnly) {
        Intent i = new Intent(context, TagsListActivity.class);
        i.putExtra(KEY_TAGS, tagsJson);
        i.putExtra(KEY_READ_ONLY, readOnly);
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.tags);
        // The result defaults to cancelled, so leaving without changes returns nothing to the
        // caller.
        setResult(RESULT_CANCELED, null);

        // This runs only on first creation, because after recreation the framework restores the
        // existing fragments itself.
        if (shouldStartListFragment(savedInstanceState)) {
            startListFragment();
            if (shouldStartEditor()) {
                addTag();
            }
        }
    }

    private void startListFragment() {
        Bundle extras = getIntent().getExtras();
        TagsListFragment listFrag = TagsListFragment.newInstance(
                extras.getString(KEY_TAGS),
                extras.getBoolean(KEY_READ_ONLY, false));
        startFragment(listFrag, TAG_LIST_FRAG, false);
    }

    private boolean shouldStartEditor() {
        String tagsJs = getIntent().getExtras().getString(KEY_TAGS);
        // Both null and "" count as empty, so a caller with no tags lands directly in the editor.
        return StringUtils.isEmpty(tagsJs);
    }

    @Override
    public void onTagSaved(String newValue) {
        TagsListFragment listFrag = (TagsListFragment) getSupportFragmentManager().findFragmentByTag(TAG_LIST_FRAG);
        listFrag.onTagUpdated(newValue);
    }

    @Override
    public void onTagsChanged(String newTagsJs) {
        // ObjectUtils.equals treats two nulls as equal. If the list reports exactly the original
        // JSON string, the result goes back to cancelled even after intermediate edits.
        if (!ObjectUtils.equals(newTagsJs, getIntent().getExtras().getString(KEY_TAGS))) {
            Intent intent = new Intent();
            intent.putExtra(KEY_TAGS, newTagsJs);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, new Intent("action"));
        }
    }

    @Override
    public void addTag() {
        TagDialogFragment.newInstance(null).show(getSupportFragmentManager(), TAG_EDITOR_FRAG);
    }

    private boolean shouldStartListFragment(Bundle savedInstanceState) {
        return savedInstanceState == null;
    }
}
