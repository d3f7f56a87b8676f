/*
 * Reads the output folder, the identifiers, the start index, the target photo size and the capture
 * mode from the launch intent, and wires the controls. A view-scoped coroutine then loads the
 * stored flash, grid and white balance settings and binds CameraX preview and image capture to the
 * view lifecycle. Binding creates a CameraController, which receives tap and pinch gestures
 * through PreviewTouchListener and has its focus state observed. The click listener classes are
 * given this fragment. photoPosition starts at the intent's index, goes up by one per saved
 * picture and drives the caption and the photo package slot.
 */
package com.talsanor.cameraxlibrary.fragments

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.talsanor.cameraxlibrary.CameraController
import com.talsanor.cameraxlibrary.CaptureNotifier
import com.talsanor.cameraxlibrary.R
import com.talsanor.cameraxlibrary.SettingsManager
import com.talsanor.cameraxlibrary.analytics.Analytics
import com.talsanor.cameraxlibrary.data.FocusState
import com.talsanor.cameraxlibrary.data.PhotoPackage
import com.talsanor.cameraxlibrary.utils.CameraLogger
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The camera screen: preview, shutter, flash, grid/photo guide, white balance, settings and done.
 * Photos go to the storage path of the launch intent, numbered from its start index.
 */
class CameraFragment : Fragment(), WhiteBalanceModeDialogFragment.WhiteBalanceModeListener {

    /**
     * The lateinit views and the executor are set in onViewCreated, and reading them earlier
     * throws.
     */
    lateinit var container: FrameLayout
    lateinit var focusIndicator: View
    lateinit var cameraExecutor: ExecutorService
    lateinit var outputDirectory: File
    private lateinit var previewView: PreviewView
    private lateinit var gridOverlay: ImageView
    private lateinit var captionView: TextView
    private lateinit var controls: List<View>

    /**
     * This stays null until bindCamera succeeds.
     */
    var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    /**
     * These three stay null until the settings coroutine has loaded them.
     */
    var flashMode: Int? = null
    var gridSetting: Int? = null
    var whiteBalanceSetting: Int? = null
    var streamState: PreviewView.StreamState? = PreviewView.StreamState.IDLE
    var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    var photoPackage: PhotoPackage? = null
    /**
     * A zero-based index of the next photo; the caption shows it plus one.
     */
    var photoPosition: Int = 0
    var reviewPhoto: Boolean = false
    var vehicleIdentifier: String = ""
    var userName: String = ""
    var photoSize: Size = Size(DEFAULT_WIDTH, DEFAULT_HEIGHT)
    /**
     * Only "maximize_quality" selects quality mode in bindCamera, and any other value minimizes
     * latency.
     */
    var captureModeConfiguration: String = "minimize_latency"
    /**
     * It is read on every access, so a change made on the settings screen applies without
     * rebinding. A missing value means "take_picture".
     */
    val volumeButtonConfiguration: String
        get() = PreferenceManager.getDefaultSharedPreferences(requireContext())
            .getString("preference_volume_button", "take_picture") ?: "take_picture"
    /**
     * Null when there is no package or the position is past its photos, e.g. position 5 with 5
     * photos.
     */
    val photoCaption: String?
        get() = photoPackage?.photos?.getOrNull(photoPosition)?.longCaption
    /**
     * 1 when no camera is bound or its zoom state has no value yet.
     */
    val zoomRatio: Float
        get() = camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 1f
    /**
     * The preview's centre in view pixels, which is 0 before layout.
     */
    val centerX: Float
        get() = previewView.width / 2f
    val centerY: Float
        get() = previewView.height / 2f

    /**
     * One instance lives for the whole fragment, so bindCamera can hand it a new controller on
     * each bind.
     */
    val previewViewOnTouchListener = PreviewTouchListener()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.camerax_fragment, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        container = view as FrameLayout
        previewView = view.requireViewById(R.id.camerax_preview)
        focusIndicator = view.requireViewById(R.id.camerax_focus_indicator)
        gridOverlay = view.requireViewById(R.id.camerax_grid_overlay)
        captionView = view.requireViewById(R.id.camerax_caption)
        // Created on each view creation and shut down in onDestroyView. The camera binding itself
        // runs on the main executor.
        cameraExecutor = Executors.newSingleThreadExecutor()

        val extras = requireActivity().intent
        // Without a storage path, photos go to the app's files folder. mkdirs is fine when the
        // folder already exists.
        outputDirectory = File(extras.getStringExtra(EXTRA_PREFIX + "EXTRA_PHOTO_STORAGE_PATH")
            ?: requireContext().filesDir.absolutePath).apply { mkdirs() }
        vehicleIdentifier = extras.getStringExtra(EXTRA_PREFIX + "EXTRA_VEHICLE_IDENTIFIER") ?: ""
        userName = extras.getStringExtra(EXTRA_PREFIX + "EXTRA_USER_NAME") ?: ""
        photoPosition = extras.getIntExtra(EXTRA_PREFIX + "EXTRA_PHOTO_START_PHOTO_INDEX", 0)
        photoSize = Size(extras.getIntExtra(EXTRA_PREFIX + "EXTRA_PHOTO_DEFAULT_WIDTH", DEFAULT_WIDTH),
            extras.getIntExtra(EXTRA_PREFIX + "EXTRA_PHOTO_DEFAULT_HEIGHT", DEFAULT_HEIGHT))
        // The intent's capture mode takes precedence over the stored photo quality preference.
        captureModeConfiguration = extras.getStringExtra(EXTRA_PREFIX + "EXTRA_CAPTURE_MODE_CONFIGURATION")
            ?: PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString("preference_photo_quality", "minimize_latency") ?: "minimize_latency"

        val flashButton: ImageView = view.requireViewById(R.id.camerax_flash_button)
        val gridButton: ImageView = view.requireViewById(R.id.camerax_grid_button)
        val whiteBalanceButton: ImageView = view.requireViewById(R.id.camerax_white_balance_button)
        val settingsButton: ImageView = view.requireViewById(R.id.camerax_settings_button)
        val shutterButton: View = view.requireViewById(R.id.camerax_capture_button)
        val doneButton: View = view.requireViewById(R.id.camerax_done_button)
        // Kept so that enableButtons can switch all six controls together.
        controls = listOf(flashButton, gridButton, whiteBalanceButton, settingsButton, shutterButton, doneButton)
        flashButton.setOnClickListener(FlashClickListener(flashButton, this))
        gridButton.setOnClickListener(GridClickListener(gridButton, this))
        settingsButton.setOnClickListener(CameraSettingsClickListener(settingsButton))
        shutterButton.setOnClickListener(TakePictureClickListener(this))
        whiteBalanceButton.setOnClickListener {
            WhiteBalanceModeDialogFragment().show(childFragmentManager, WhiteBalanceModeDialogFragment.TAG)
        }
        doneButton.setOnClickListener {
            Analytics.logDoneButtonEvent()
            CaptureNotifier.onCaptureFinished()
            requireActivity().finish()
        }
        previewView.setOnTouchListener(previewViewOnTouchListener)
        previewView.previewStreamState.observe(viewLifecycleOwner, PreviewStreamObserver<PreviewView.StreamState>(previewView, this))
        // The caption is shown before the settings load, based on the start index.
        updateCaption()

        // This is cancelled with the view. Binding waits for the settings so the capture builder
        // uses the stored flash mode.
        viewLifecycleOwner.lifecycleScope.launch {
            val context = requireContext()
            flashMode = SettingsManager.retrieveFlashSetting(context)
            // With a photo package, the grid setting comes from the photo guide's own store.
            gridSetting = if (photoPackage != null) SettingsManager.retrieveGridSettingPhotoGuide(context)
                else SettingsManager.retrieveGridSetting(context)
            whiteBalanceSetting = SettingsManager.retrieveWhiteBalanceSetting(context)
            SettingsManager.getFlashSetting(flashMode)?.let { flashButton.setImageResource(it.iconResourceId) }
            gridSetting?.let { setGridSettingAndPhotoGuide(gridButton, it) }
            SettingsManager.getWhiteBalanceSetting(whiteBalanceSetting)?.let { whiteBalanceButton.setImageResource(it.iconResourceId) }
            bindCamera()
        }
    }

    /**
     * Permission can be revoked while the app is away. The action back to the permission screen
     * pops the camera off the back stack.
     */
    override fun onResume() {
        super.onResume()
        if (!PermissionsFragment.hasPermissions(requireContext())) {
            NavHostFragment.findNavController(this).navigate(CameraFragmentDirections.actionCameraToPermissions())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cameraExecutor.shutdown()
    }

    private fun bindCamera() {
        val future = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main thread.
        future.addListener({
            // The view may have been destroyed before the provider was ready, and
            // viewLifecycleOwner throws when there is no view.
            if (view == null) return@addListener
            try {
                val provider = future.get()
                val preview = Preview.Builder().build()
                // The target rotation comes from the display, or is 0 while the preview is not
                // attached.
                val capture = ImageCapture.Builder()
                    .setCaptureMode(if (captureModeConfiguration == "maximize_quality")
                        ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY else ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setFlashMode(flashMode ?: ImageCapture.FLASH_MODE_OFF)
                    .setTargetResolution(photoSize)
                    .setTargetRotation(previewView.display?.rotation ?: 0)
                    .build()
                // Unbinding first lets a rebind, for example after lensFacing changes, replace the
                // earlier use cases.
                provider.unbindAll()
                val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
                val boundCamera = provider.bindToLifecycle(viewLifecycleOwner, selector, preview, capture)
                preview.setSurfaceProvider(previewView.surfaceProvider)
                camera = boundCamera
                imageCapture = capture
                // A new controller is made for each bind. Until then the touch listener has none,
                // and gestures do nothing.
                val controller = CameraController(boundCamera)
                previewViewOnTouchListener.cameraController = controller
                controller.focusState.observe(viewLifecycleOwner, FocusStateObserver<FocusState>(controller, this))
            } catch (e: Exception) {
                CameraLogger.e(TAG, "Camera binding failed", e)
                Analytics.logCameraOpenFailedEvent()
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    fun enableButtons(enabled: Boolean) {
        // Calls that arrive before onViewCreated has built the list do nothing.
        if (::controls.isInitialized) controls.forEach { it.isEnabled = enabled }
    }

    fun showSettingToast(resId: Int) {
        Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()
    }

    /** The grid setting after [current]: the photo guide joins the cycle when there is a photo package. */
    fun getNextGridSetting(current: Int): Int =
        if (photoPackage != null) SettingsManager.getNextGridSettingPhotoGuide(current).value
        else SettingsManager.getNextGridSetting(current).value

    /** Shows the setting's icon on [imageView] and its overlay: 1 grid lines, 3 photo guide, 0 none. */
    fun setGridSettingAndPhotoGuide(imageView: ImageView, setting: Int) {
        // The photo guide table is tried first, then the plain grid table. When neither knows the
        // setting, the icon is left unchanged.
        val icon = (SettingsManager.getGridSettingPhotoGuide(setting) ?: SettingsManager.getGridSetting(setting))
        icon?.let { imageView.setImageResource(it.iconResourceId) }
        // For other settings the overlay image is left as it was and only hidden, e.g. setting 0
        // gives GONE.
        when (setting) {
            1 -> gridOverlay.setImageResource(R.drawable.ic_grid_3x3_camerax)
            3 -> gridOverlay.setImageResource(R.drawable.ic_stencil_camerax)
        }
        gridOverlay.visibility = if (setting == 1 || setting == 3) View.VISIBLE else View.GONE
    }

    fun saveGridSetting(setting: Int) {
        // This uses the fragment's scope rather than the view's, so a save started just before the
        // view is destroyed still runs.
        lifecycleScope.launch {
            if (photoPackage != null) SettingsManager.saveGridSettingPhotoGuide(setting)
            else SettingsManager.saveGridSetting(setting)
        }
    }

    /**
     * The bound camera is not rebound here. Only the stored setting, the icon and analytics
     * change.
     */
    override fun onWhiteBalanceModeClicked(whiteBalanceMode: Int) {
        whiteBalanceSetting = whiteBalanceMode
        SettingsManager.getWhiteBalanceSetting(whiteBalanceMode)?.let {
            // Does nothing when the view is already gone.
            view?.findViewById<ImageView>(R.id.camerax_white_balance_button)?.setImageResource(it.iconResourceId)
        }
        Analytics.logWhiteBalanceSettingChangeEvent(whiteBalanceMode)
        lifecycleScope.launch { saveWhiteBalance(whiteBalanceMode) }
    }

    /**
     * True when there is no package or the position has no photo.
     */
    fun isPhotoUnassigned(position: Int): Boolean =
        photoPackage?.photos?.getOrNull(position)?.isUnassigned ?: true

    /** A photo was saved at [path]: it fills the current slot and the next one is up. */
    fun pictureTaken(path: String) {
        // The slot is filled only when the position is inside the package, but the position always
        // advances. For example, with 3 photos a fourth picture at position 3 is not assigned and
        // the caption moves to number 5.
        photoPackage?.let { pkg -> if (photoPosition in pkg.photos.indices) pkg.assignPhoto(photoPosition, path) }
        photoPosition++
        updateCaption()
    }

    private fun updateCaption() {
        // The number is one-based, so position 0 shows as photo 1.
        captionView.text = photoCaption ?: getString(R.string.camerax_photo_number, photoPosition + 1)
    }

    /** Scales the saved JPEG down to fit [size] when it is larger. */
    fun resizeImageIfNeeded(file: File, size: Size) {
        // A bounds-only decode reads the size without loading pixels. For an unreadable file the
        // size is -1, so the check below returns.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        if (bounds.outWidth <= size.width && bounds.outHeight <= size.height) return
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return
        // The smaller ratio keeps the aspect ratio, e.g. 4000x3000 into 1920x1080 gives min(0.48,
        // 0.36) = 0.36, which is 1440x1080. coerceAtLeast keeps each side at least 1.
        val scale = minOf(size.width.toFloat() / bitmap.width, size.height.toFloat() / bitmap.height)
        val scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        // The file is overwritten in place. compress writes only the pixels, so EXIF tags of the
        // original are not carried over.
        FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
    }

    /** Handles a volume key as set; false lets the system adjust the volume. */
    fun onVolumeKey(up: Boolean): Boolean = when (volumeButtonConfiguration) {
        "take_picture" -> {
            // The key is consumed even when the shutter is disabled and no picture is taken.
            view?.findViewById<View>(R.id.camerax_capture_button)?.takeIf { it.isEnabled }?.performClick()
            true
        }
        "zoom" -> {
            Analytics.logZoomChangeEvent(Analytics.ZoomAction.VOLUME_BUTTONS)
            // Each press multiplies or divides by 1.25, e.g. 2.0 becomes 2.5 on up and 1.6 on
            // down.
            camera?.let { it.cameraControl.setZoomRatio(zoomRatio * if (up) ZOOM_STEP else 1f / ZOOM_STEP) }
            true
        }
        else -> false
    }

    /** Tap focuses there, pinch zooms. */
    inner class PreviewTouchListener : View.OnTouchListener {
        var cameraController: CameraController? = null
        private var scaleDetector: ScaleGestureDetector? = null

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // The detector is created on the first touch because it needs the view's context.
            val detector = scaleDetector ?: ScaleGestureDetector(v.context,
                object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    override fun onScale(d: ScaleGestureDetector): Boolean {
                        cameraController?.onPinchToZoom(d.scaleFactor)
                        return true
                    }
                }).also { scaleDetector = it }
            detector.onTouchEvent(event)
            // Any touch that ends while no pinch is in progress, a drag included, counts as a tap
            // at the release point.
            if (event.action == MotionEvent.ACTION_UP && !detector.isInProgress) {
                Analytics.logTapToFocusEvent()
                cameraController?.onTapToFocus(previewView.meteringPointFactory, event.x, event.y)
            }
            // Consuming every event is needed so the view keeps receiving the gesture through to
            // ACTION_UP.
            return true
        }
    }

    companion object {
        private const val TAG = "CameraFragment"
        /**
         * The same prefix that CameraActivity uses for its extras.
         */
        private const val EXTRA_PREFIX = "com.talsanor.cameraxlibrary."
        private const val DEFAULT_WIDTH = 1920
        private const val DEFAULT_HEIGHT = 1080
        private const val JPEG_QUALITY = 90
        private const val ZOOM_STEP = 1.25f

        /** A new, uniquely named JPEG file in [directory]. */
        fun createFile(directory: File): File =
            File(directory, SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) + ".jpg")
    }
}
