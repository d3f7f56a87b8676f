/*
 * Hosts the picker fragment and turns its callbacks into this activity's result. onCreate reads
 * the mode from EXTRA_MULTI_SELECT and passes it, with the media type, into the fragment. The
 * fragment reports selection counts through MediaPickerListener, which updates selectedCount, the
 * title and the confirm item's enabled state. Confirm reads the current selection back from the
 * fragment's adapter. Up and a denied storage permission finish with RESULT_CANCELED.
 */
package com.ixvino.vehiclekit.mediapicker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.ixvino.vehiclekit.core.R

/**
 * Picks media from the device's library. Multi-select returns the chosen items (RESULT_OK, a
 * parcelable list under [EXTRA_SELECTED_IMAGES]) when the confirm action is tapped; single select
 * returns the tapped item at once.
 */
class MediaPickerActivity : AppCompatActivity(), MediaPickerListener, MediaPickerPermissionCallback {

    /**
     * Read once in onCreate. It is true when the intent has no EXTRA_MULTI_SELECT.
     */
    private var multiSelect = true
    /**
     * The last count the fragment reported. It drives the title and whether confirm is enabled.
     */
    private var selectedCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_picker_activity)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Must be set before updateTitle and before the fragment is built, since both read it.
        multiSelect = intent.getBooleanExtra(EXTRA_MULTI_SELECT, true)
        updateTitle()
        // On recreation the fragment manager restores the fragment with its arguments, so a new
        // one is added only on first start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frag_frame, MediaPickerFragment.newInstance(
                    intent.getIntExtra(EXTRA_MEDIA_TYPE, MEDIA_TYPE_IMAGES), multiSelect))
                .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Single-select mode inflates no menu. findItem in onPrepareOptionsMenu then returns null,
        // and the safe call skips it.
        if (multiSelect) menuInflater.inflate(R.menu.media_picker_multi_select_toolbar, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // For example, a count of 0 greys out confirm and a count of 3 enables it.
        menu.findItem(R.id.confirm_selection)?.isEnabled = selectedCount > 0
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.confirm_selection -> {
            // If no MediaPickerFragment is in the frame, an empty list is returned, still with
            // RESULT_OK.
            val fragment = supportFragmentManager.findFragmentById(R.id.frag_frame) as? MediaPickerFragment
            finishWith(ArrayList(fragment?.adapter?.getSelection() ?: emptyList()))
            true
        }
        // The Up arrow cancels the pick rather than navigating to a parent screen.
        android.R.id.home -> {
            setResult(RESULT_CANCELED)
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onMultiSelectCountChange(mediaModel: MediaPickerMediaModel, selectedCount: Int, isWithinMultiSelectionLimits: Boolean) {
        this.selectedCount = selectedCount
        updateTitle()
        // Makes the framework call onPrepareOptionsMenu again, so the confirm item follows the new
        // count.
        invalidateOptionsMenu()
    }

    override fun onItemLongClick(mediaModel: MediaPickerMediaModel, selectedCount: Int, isWithinMultiSelectionLimits: Boolean) {
        // A long click carries the same count data, so it is handled like a count change.
        onMultiSelectCountChange(mediaModel, selectedCount, isWithinMultiSelectionLimits)
    }

    override fun onSingleItemSelect(mediaModel: MediaPickerMediaModel) {
        // In multi-select mode a single tap is ignored here, and only confirm returns a selection.
        if (!multiSelect) finishWith(arrayListOf(mediaModel))
    }

    override fun onRequestStoragePermissionDenied() {
        Toast.makeText(this, R.string.media_picker_denied_storage, Toast.LENGTH_LONG).show()
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Nothing to do here, because the fragment's permission callback loads the media itself after
     * a grant.
     */
    override fun onRequestStoragePermissionGranted() {
    }

    private fun updateTitle() {
        // With multiSelect and 2 selected, the title is mp_multi_title formatted with 2. With 0
        // selected it falls back to mp_single_title.
        title = if (multiSelect && selectedCount > 0) {
            getString(R.string.mp_multi_title, selectedCount)
        } else {
            getString(R.string.mp_single_title)
        }
    }

    private fun finishWith(selection: ArrayList<MediaPickerMediaModel>) {
        // putParcelableArrayListExtra takes an ArrayList, which is why callers wrap the selection
        // in one.
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_SELECTED_IMAGES, selection))
        finish()
    }

    companion object {
        const val EXTRA_SELECTED_IMAGES = "selected_images"
        const val EXTRA_MEDIA_TYPE = "media_picker:media_type"
        const val EXTRA_MULTI_SELECT = "media_picker:multi_select"
        /** Media types as MediaPickerViewModel.updateMedia takes them. */
        const val MEDIA_TYPE_IMAGES = 1

        /** Picks any number of images. */
        @JvmStatic
        fun newMulSelectImagesOnlyIntent(context: Context): Intent =
            Intent(context, MediaPickerActivity::class.java)
                .putExtra(EXTRA_MEDIA_TYPE, MEDIA_TYPE_IMAGES)
                .putExtra(EXTRA_MULTI_SELECT, true)
    }
}
