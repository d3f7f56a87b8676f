/*
 * Shows the media library in a grid whose header rows span all columns. It hands the host activity
 * to the adapter as its listener. Media loads once storage read permission is held, either at once
 * or from the permission-request callback. The ViewModel's data LiveData feeds
 * MediaPickerFragmentOnCreateObserver, which is tied to the view lifecycle. The adapter is public
 * so the host can read the selection when the user confirms.
 */
package com.ixvino.vehiclekit.mediapicker

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvino.vehiclekit.core.R

/**
 * The grid of the media picker: asks for storage access, loads the library through
 * [MediaPickerViewModel] and shows it under date headers; selections go to the host activity
 * (a [MediaPickerListener] and [MediaPickerPermissionCallback]).
 */
class MediaPickerFragment : Fragment() {

    /**
     * Assigned in onViewCreated, so the host may read it only after the view has been created.
     */
    lateinit var adapter: MediaPickerAdapter
    private lateinit var viewModel: MediaPickerViewModel
    private var mediaType = MediaPickerActivity.MEDIA_TYPE_IMAGES

    /**
     * Registered in a property initializer because the activity result API requires registration
     * before the fragment is started. viewModel is assigned in onViewCreated before launch, so it
     * is ready when this callback runs.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val callback = activity as? MediaPickerPermissionCallback
        if (granted) {
            callback?.onRequestStoragePermissionGranted()
            viewModel.updateMedia(requireContext(), mediaType)
        } else {
            callback?.onRequestStoragePermissionDenied()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.media_picker_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the default, images, when there are no arguments or the key is missing.
        mediaType = arguments?.getInt(ARG_MEDIA_TYPE, mediaType) ?: mediaType
        val context = requireContext()
        val recyclerView: RecyclerView = view.requireViewById(R.id.recycler_view)
        // If the activity is not a MediaPickerListener, the cast yields null and the adapter gets
        // no listener. The last argument is the full screen width in pixels.
        adapter = MediaPickerAdapter(context, ArrayList(), activity as? MediaPickerListener,
            MediaPickerUtils.getGridSpanCount(context), resources.displayMetrics.widthPixels)
        // a tap toggles a thumbnail in and out of a multiple selection
        if (arguments?.getBoolean(ARG_MULTI_SELECT) == true) adapter.selectState = 1
        val spanCount = MediaPickerUtils.getGridSpanCount(context)
        // For example, with 3 spans a header takes 3 cells and each thumbnail takes 1.
        val layoutManager = GridLayoutManager(context, spanCount)
        // headers span the whole row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (adapter.isHeader(position)) spanCount else 1
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(MediaPickerHeaderItemDecoration(context, adapter))

        // Scoped to this fragment, so the loaded data survives configuration changes.
        viewModel = ViewModelProvider(this).get(MediaPickerViewModel::class.java)
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. Each
        // recreated view then adds exactly one observer.
        viewModel.data.observe(viewLifecycleOwner, MediaPickerFragmentOnCreateObserver(this))
        // Loads directly when access is already granted. Otherwise the request is launched, and
        // its callback loads the media or tells the host about the denial.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            viewModel.updateMedia(context, mediaType)
        } else {
            permissionRequest.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    companion object {
        private const val ARG_MEDIA_TYPE = "media_type"
        private const val ARG_MULTI_SELECT = "multi_select"

        /**
         * Both values go into the arguments so they survive the fragment manager recreating the
         * fragment.
         */
        fun newInstance(mediaType: Int, multiSelect: Boolean): MediaPickerFragment =
            MediaPickerFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_MEDIA_TYPE, mediaType)
                    putBoolean(ARG_MULTI_SELECT, multiSelect)
                }
            }
    }
}
