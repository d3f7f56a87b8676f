/*
 * Edits the vehicle part of an appraisal: the VIN, the odometer, and spinners for body type, cab
 * style, cylinders, displacement, transmission, drive train and colour, whose choices come from a
 * series loaded for the vehicle. The host activity must implement Callback; it delivers appraisals
 * through onAppraisalLoaded and receives scan, YMM, VIN-switch and vehicle-modified events.
 * onAppraisalLoaded stores the appraisal in appraisalObjects and reuses seriesInfo when its YMMS
 * still matches. Otherwise loadSeriesInfo asks the view model, whose SUCCESS result reaches
 * onSeriesLoaded and then applyAppraisalData to fill the views. A ViewBinder ties appraisalObjects
 * to the views from onViewCreated until onDestroyView, which writes the typed VIN back and reports
 * a changed vehicle hash.
 */
package com.oblato.vadroid.appraisal.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.oblato.vadroid.R
import com.oblato.vadroid.VaDroid
import com.oblato.vadroid.app.AppSettings
import com.oblato.vadroid.app.fragment.VinKeyboardController
import com.oblato.vadroid.appraisal.AppraisalLoadedListener
import com.oblato.vadroid.appraisal.AppraisalModelWrapper
import com.oblato.vadroid.appraisal.AppraisalProvider
import com.oblato.vadroid.appraisal.SeriesInfo
import com.oblato.vadroid.di.Injectable
import com.oblato.vadroid.enrollment.Enrollment
import com.oblato.vadroid.enrollment.EntitySettings
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.lib.fragment.FragmentBase
import com.oblato.vadroid.model.appraisals.Appraisal
import com.oblato.vadroid.model.appraisals.AppraisalResponse
import com.oblato.vadroid.model.appraisals.AppraisalStatus
import com.oblato.vadroid.model.appraisals.Series
import com.oblato.vadroid.model.enrollment.Feature
import com.oblato.vadroid.model.enrollment.Session
import com.oblato.vadroid.model.enrollment.SessionContext
import com.oblato.vadroid.model.vehicle.Vehicle
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.net.Status
import com.oblato.vadroid.util.CameraHelper
import com.oblato.vadroid.util.ParcelableHelper
import com.oblato.vadroid.util.TextWatcherBase
import com.oblato.vadroid.util.ViewHelper
import com.oblato.vadroid.view.LabelValueSpinnerAdapter
import com.oblato.vadroid.view.ViewBinder
import com.oblato.vadroid.viewmodel.AppraisalVehicleInfoViewModel
import com.oblato.vadroid.viewmodel.OdometerCheckViewModel
import com.oblato.vinwrapper.direct.Scanner
import com.oblato.vinwrapper.direct.keyboard.SelectableEditText
import com.oblato.vinwrapper.direct.util.VinUtil
import org.apache.commons.lang3.StringUtils

class AppraisalVehicleInfoFragment : FragmentBase(), AppraisalLoadedListener, Injectable {

    private val prefs: AppSettings = AppFactory.get().provideAppSettings()

    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var appraisalVehicleInfoViewModel: AppraisalVehicleInfoViewModel
    private lateinit var odometerCheckViewModel: OdometerCheckViewModel

    private var staticVin: TextView? = null
    private var odometerEditText: EditText? = null
    private var infoProgress: ProgressBar? = null
    private var ymmButton: Button? = null
    private var vinField: SelectableEditText? = null
    private val appraisalObjects = AppraisalModelWrapper()
    private var spinnerTouchListener: View.OnTouchListener? = null
    /**
     * Hash of appraisal.vehicle taken in applyAppraisalData, or 0 with no vehicle. onDestroyView
     * compares it with the hash after the VIN write-back to decide whether to call
     * onVehicleModified.
     */
    private var originalVehicleHash = 0
    /**
     * Null until onAttach. Only an explicit false hides the scan item, so an unknown value still
     * allows scanning.
     */
    private var hasAutoFocus: Boolean? = null
    private var vinKeyboard: VinKeyboardController? = null
    private var vinScanItem: MenuItem? = null
    private var binder: ViewBinder<AppraisalModelWrapper>? = null
    private var callback: Callback? = null

    private var seriesInfo: SeriesInfo? = null
    /**
     * Vehicle whose series request is pending, or null when none is. It suppresses duplicate
     * requests and is handed to onSeriesLoaded with the result.
     */
    private var requestedVehicle: Vehicle? = null

    private val appraisal: Appraisal?
        get() = appraisalObjects.appraisal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // Saved state wins over arguments, so a recreated fragment keeps the series it already had
        // instead of the one passed to newInstance.
        seriesInfo = if (null != savedInstanceState)
            savedInstanceState.getParcelable(KEY_SERIES_INFO)
        else
            arguments?.getParcelable(KEY_SERIES_INFO)
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)

        // The host must implement Callback; any other Context makes this cast throw.
        callback = activity as Callback
        hasAutoFocus = CameraHelper.hasRearAutoFocus(activity)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.scan_menu, menu)
        vinScanItem = menu.findItem(R.id.scan)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        setVinScanItemVisibility()
        super.onPrepareOptionsMenu(menu)
    }

    private fun setVinScanItemVisibility() {
        val vinScanItem = this.vinScanItem ?: return

        // The scan action is shown only while the VIN is still editable and the rear camera is not
        // known to lack autofocus.
        vinScanItem.isVisible = canEditVin(appraisal)
                && (false != hasAutoFocus)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.scan -> {
                // The custom VIN keyboard is dismissed before control passes to the host's
                // scanner.
                hideVinKeyboard()
                callback?.onScanVinClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called when the series data for the requested vehicle has been loaded.
     *
     * @param series the series that was loaded
     * @param vehicle the vehicle that had been requested for loading
     */
    private fun onSeriesLoaded(series: Series?, vehicle: Vehicle?) {
        // A null series clears the cache. Otherwise the series is paired with the vehicle it was
        // requested for, which is what sameYMMS compares against later.
        seriesInfo = if (null == series) null else SeriesInfo(series, vehicle)

        // The host keeps this cache, for example to pass back through newInstance.
        callback?.setSeriesInfoCache(seriesInfo)

        applyAppraisalData(appraisal, series)
    }

    override fun onAppraisalLoaded(response: AppraisalResponse?) {
        val appraisal = response?.appraisal
        // A null response stores a null appraisal, which makes canEditVin and appraisalCanBeEdited
        // return false.
        appraisalObjects.appraisal = appraisal

        response?.newSessionContext?.let { applyNewSessionContext(it) }

        // The requested Appraisal is for a different vehicle, so we need the VIN to be updated.
        if (view != null && null != response && response.isSwitch && null != appraisal?.vehicle) {
            vinField?.setText(appraisal.vehicle!!.vin)
            staticVin?.setText(appraisal.vehicle!!.vin)
        }

        // If we already have good series info, use it. Otherwise request it.
        if (isSeriesInfoValid())
            // Reusing the cached series skips a network round trip. When the cache is stale,
            // applying happens later from onSeriesLoaded.
            applyAppraisalData(appraisal, seriesInfo?.series)
        else
            loadSeriesInfo(appraisal?.vehicle)
    }

    /**
     * Apply series information to the views. The appraisal data object itself is not updated here.
     */
    private fun applyAppraisalData(appraisal: Appraisal?, series: Series?) {
        val view = view
        if (view != null) {
            // These stay null when there is no series, and setupSpinner then disables the matching
            // spinners.
            var bodyTypes: Array<String?>? = null
            var transmissionTypes: Array<String?>? = null
            var driveTrainTypes: Array<String?>? = null
            var displacementLabels: Array<String?>? = null
            var cylinderCountLabels: Array<String?>? = null
            var displacementValues: Array<Double?>? = null
            var cylinderCountValues: Array<Int?>? = null
            var cabStyles: Array<String?>? = null

            if (series != null) {
                bodyTypes = series.bodyTypes.toTypedArray()
                cabStyles = series.bodyCabStyles.toTypedArray()

                transmissionTypes = series.transmissionTypes.toTypedArray()
                driveTrainTypes = series.driveTrainTypes.toTypedArray()

                val engineDisplacements = series.engineDisplacements
                val size = engineDisplacements.size
                // Parallel arrays: label i is shown for value i, so both are filled from the same
                // index.
                displacementLabels = arrayOfNulls(size)
                displacementValues = arrayOfNulls(size)
                for (i in 0 until size) {
                    displacementLabels[i] = engineDisplacements[i].text
                    displacementValues[i] = engineDisplacements[i].displacement
                }

                val engineCylinderCounts = series.engineCylinderCounts
                cylinderCountLabels = arrayOfNulls(engineCylinderCounts.size)
                cylinderCountValues = arrayOfNulls(engineCylinderCounts.size)
                for (i in engineCylinderCounts.indices) {
                    // Cylinder labels are just the count as text; for example 6 becomes the label
                    // "6" with value 6.
                    cylinderCountLabels[i] = engineCylinderCounts[i].toString()
                    cylinderCountValues[i] = engineCylinderCounts[i]
                }
            }

            setupSpinner(view, R.id.body_type, bodyTypes, R.string.appraisal_label_body_type, true)

            // The cab section is hidden when there is no series, no cab styles, or a null first
            // entry.
            if (cabStyles == null || cabStyles.isEmpty() || cabStyles[0] == null) {
                // Hide this section.
                val cabStyleLayout = view.findViewById<View>(R.id.cab_style_layout)
                cabStyleLayout.visibility = View.GONE
            } else {
                // Show the section.
                view.findViewById<View>(R.id.cab_style_layout).visibility = View.VISIBLE
                setupSpinner(view, R.id.cab_style, cabStyles, R.string.appraisal_label_cab_style, true)
            }

            setupSpinner(view, R.id.engine_cylinder_count, cylinderCountValues, cylinderCountLabels, R.string.appraisal_label_cylinders, true)
            setupSpinner(view, R.id.engine_displacements, displacementValues, displacementLabels, R.string.appraisal_label_displacement, true)
            setupSpinner(view, R.id.transmissions, transmissionTypes, R.string.transmission, true)
            setupSpinner(view, R.id.drive_trains, driveTrainTypes, R.string.drive_train, true)

            // Colours come from resources, not the series, so this spinner is enabled even before
            // a series loads.
            val extColorValues = resources.getStringArray(R.array.ExteriorColorValues)
            val extColorLabels = resources.getStringArray(R.array.ExteriorColorLabels)
            setupSpinner(view, R.id.exterior_color, extColorValues, extColorLabels, R.string.color, true)

            val enrollment = AppFactory.get().provideEnrollment()
            setupRecallCheckbox(view, appraisal, enrollment)

            // The binder is null before onViewCreated binds it and after onDestroyView, so the
            // refresh is skipped then.
            binder?.invalidate()

            // The appraisal's VIN is shown in both the editable field and the static row; only one
            // of them is visible.
            if (null != appraisal?.vehicle && null != appraisal.vehicle) {
                val vin = appraisal.vehicle!!.vin
                vinField?.setText(vin)
                staticVin?.setText(vin)
            }
            // The editable VIN layout and the static VIN row are shown in turn, never together.
            val canEditVin = canEditVin(appraisal)
            view.findViewById<View>(R.id.editable_vin_layout).visibility = if (canEditVin) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.static_vin_row).visibility = if (canEditVin) View.GONE else View.VISIBLE

            val vehicle = appraisal?.vehicle
            // This becomes the baseline for change detection in onDestroyView.
            originalVehicleHash = if (vehicle == null) 0 else vehicle.hashCode()

            setPermissions(appraisal)
        }
        // This runs even without a view, keeping the menu item in step with
        // setVinScanItemVisibility.
        vinScanItem?.isVisible = canEditVin(appraisal) && hasAutoFocus != false
    }

    private fun applyNewSessionContext(newSessionContext: SessionContext) {
        val authenticator = AppFactory.get().provideAuthenticator()
        val oldSession = authenticator.session

        // The view model gets a session built from the current session plus the context returned
        // with the appraisal.
        appraisalVehicleInfoViewModel.setSession(Session(oldSession, newSessionContext))

    }

    private fun isSeriesInfoValid(): Boolean {
        if (seriesInfo == null) {
            return false
        }
        val vehicle = appraisal?.vehicle
        // The cache is valid only when the cached series name equals the vehicle's series and
        // year, make, model and series all match the cached vehicle. A null vehicle always fails
        // through sameYMMS.
        return vehicle?.series == seriesInfo?.series?.name && sameYMMS(vehicle)
    }

    private fun sameYMMS(vehicle: Vehicle?): Boolean {
        val seriesVehicle = seriesInfo?.vehicle
        // Either vehicle being null gives false; otherwise all four fields must be equal.
        return null != vehicle && null != seriesVehicle &&
                vehicle.modelYear == seriesVehicle.modelYear &&
                vehicle.make == seriesVehicle.make &&
                vehicle.model == seriesVehicle.model &&
                vehicle.series == seriesVehicle.series
    }

    private fun loadSeriesInfo(requestVehicle: Vehicle?) {
        // A repeat request for a vehicle equal to the pending one returns early and leaves
        // seriesInfo as it is. requestedVehicle is cleared on SUCCESS or ERROR.
        if (requestVehicle == requestedVehicle) {
            return
        }

        // Cleared before requesting so isSeriesInfoValid stays false while the request is pending.
        // With a null vehicle it stays cleared and no request is made.
        seriesInfo = null

        if (requestVehicle == null) {
            return
        }

        // This stored vehicle is what later calls are compared against and what the observer
        // passes to onSeriesLoaded.
        requestedVehicle = ParcelableHelper.deepCopy(requestVehicle, Vehicle.CREATOR)
        appraisalVehicleInfoViewModel.getSeriesData(requestVehicle)
    }

    private fun setPermissions(appraisal: Appraisal?) {
        view?.apply {
            // When the appraisal is not editable, the whole view tree is passed to ViewHelper as
            // disabled and the static VIN is re-enabled.
            ymmButton?.isEnabled = true
            if (!appraisalCanBeEdited(appraisal)) {
                ViewHelper.setViewEnabled(this, false)
                staticVin?.isEnabled = true
            }
        }
    }

    private fun appraisalCanBeEdited(appraisal: Appraisal?): Boolean {
        if (appraisal == null)
            return false

        val status = appraisal.status
        // Only a missing status, PENDING or IN_PROCESS allows editing; a null appraisal never
        // does.
        return status == null || status == AppraisalStatus.PENDING || status == AppraisalStatus.IN_PROCESS
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.appraisal_vehicle_info_editor, container, false)

        odometerEditText = view.findViewById(R.id.vehicle_info_odometer)
        infoProgress = view.findViewById(R.id.vehicle_info_progress)
        staticVin = view.findViewById(R.id.static_vin)

        ymmButton = view.findViewById(R.id.vehicle_make)
        // The hint string is rendered as legacy-mode HTML.
        ymmButton?.hint = HtmlCompat.fromHtml(getString(R.string.missing_ymm), HtmlCompat.FROM_HTML_MODE_LEGACY)
        vinField = view.findViewById(R.id.vehicle_vin)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models must exist before the listener is registered, since onAppraisalLoaded
        // can reach loadSeriesInfo, which uses the lateinit view model.
        initAppraisalVehicleInfoViewModel()
        initOdometerViewModel()

        callback?.addAppraisalLoadedListener(this)

        // apply the selected appraisal if loaded, if not applied elsewhere.
        val appraisal = appraisal
        // Stub appraisals are not applied; a later onAppraisalLoaded handles the real one.
        if (appraisal != null && !appraisal.isStub) {
            val series = if (isSeriesInfoValid()) seriesInfo?.series else null
            applyAppraisalData(appraisal, series)

            if (null == series) {
                loadSeriesInfo(appraisal.vehicle)
            }
        }

        vinField?.apply {
            // When the VIN field already holds focus, such as after recreation, the keyboard is
            // brought back. post queues this to run after the current callback.
            if (hasFocus() && !isVinKeyboardShowing) {
                post { showVinKeyboard() }
            }
        }

        // The binder is created after the apply above, so that call's invalidate found no binder.
        binder = ViewBinder(appraisalObjects)
        binder!!.bind(view)

        setListeners(view)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setListeners(view: View) {
        odometerEditText?.addTextChangedListener(object : TextWatcherBase() {
            override fun afterTextChanged(s: Editable) {
                //remove ourselves as the listener before updating
                //this prevents an endless loop on changes to the listener
                odometerEditText?.removeTextChangedListener(this)

                //run the odometer value through the checker
                val (shouldUpdateOdometer, _, value, cursorPosition) = odometerCheckViewModel.replaceOdometerValueIfNecessary(s.toString())

                //if the value was changed, update the text field and reset the cursor
                if (shouldUpdateOdometer) {
                    odometerEditText?.setText(value)
                    // The cursor position is converted to Int and applied only when the checker
                    // supplied one.
                    cursorPosition?.toInt()?.let { cursorIndex ->
                        odometerEditText?.setSelection(cursorIndex)
                    }
                }

                //put ourselves back as the listener before returning
                odometerEditText?.addTextChangedListener(this)
            }
        })

        ymmButton?.setOnClickListener {
            onYmmClick()
        }
        vinField?.setOnLongClickListener {
            // The copy/paste popup is shown, with the editing choice depending on whether the VIN
            // is still editable.
            vinField?.showCopyPastePopup(true, canEditVin(appraisal))
            true
        }
        vinField?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                onVinClick()
            } else {
                hideVinKeyboard()
                // Switch the appraisal when the user entered a different valid VIN.
                getSwitchedVin()?.apply {
                    callback?.onVinEntered(this)
                }
            }
        }
        vinField?.setOnClickListener {
            if (!isVinKeyboardShowing) {
                onVinClick()
            }
        }
        // Touching any spinner hides the VIN keyboard. Returning false lets the spinner still
        // handle the touch.
        spinnerTouchListener = View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                hideVinKeyboard()
            }
            false
        }

        // Let the notes field scroll its own content inside the scrolling parent.
        view.findViewById<EditText>(R.id.notes).setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Masking strips the pointer index from the action. On lift, the parent may intercept
            // touches again.
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }

    override fun onDestroyView() {
        // Clearing focus fires the VIN focus listener, which hides the keyboard and may report a
        // switched VIN before the write-back below.
        view?.apply {
            if (hasFocus()) {
                clearFocus()
            }
        }

        if (vinField != null && appraisal != null && appraisal?.vehicle != null) {
            // The field text is trimmed, and null text becomes an empty string.
            val vin = StringUtils.trimToEmpty(vinField?.text?.toString())

            appraisal!!.vehicle!!.vin = vin
            val newVehicleHash = if (null == appraisal!!.vehicle) 0 else appraisal!!.vehicle!!.hashCode()
            // Any difference from the hash recorded in applyAppraisalData, including one caused
            // only by the VIN just written, notifies the host.
            if (newVehicleHash != originalVehicleHash)
                callback?.onVehicleModified()
        }

        // The binder is recycled and dropped so later applyAppraisalData calls skip invalidate
        // until a new view binds one.
        binder.also {
            it?.recycle()
            binder = null
        }

        super.onDestroyView()
    }

    private fun setupSpinner(view: View?, spinnerId: Int, valuesLabels: Array<String?>?, labelId: Int, includeUnknown: Boolean) {
        // For string choices, the same array serves as both the values and their labels.
        setupSpinner(view, spinnerId, valuesLabels, valuesLabels, labelId, includeUnknown)
    }

    private fun <T> setupSpinner(view: View?, spinnerId: Int, values: Array<T>?, labels: Array<String?>?, labelId: Int, includeUnknown: Boolean) {
        val spinner = view?.findViewById<Spinner>(spinnerId)

        if (values != null && labels != null && spinner != null) {
            // The spinner's label comes from labelId, and labels[i] describes values[i].
            val valueAdapter = LabelValueSpinnerAdapter<T>(spinner, getString(labelId), labels, values)
            @Suppress("UNCHECKED_CAST")
            spinner.adapter = (valueAdapter as LabelValueSpinnerAdapter<T?>).addNullFieldSupport(includeUnknown)
        }

        // A spinner is disabled whenever either array is null, as before a series has loaded.
        spinner?.isEnabled = values != null && labels != null
        spinner?.setOnTouchListener(spinnerTouchListener)
    }

    private fun setupRecallCheckbox(view: View, appraisal: Appraisal?, enrollment: Enrollment) {
        val entitySettings = enrollment.getEntitySettings()
        // The recall checkbox appears only for a non-zero client type, with recall functionality
        // enabled and the respect-recall-data setting off.
        if (VaDroid.ClientType.CLIENT_TYPE != 0 && entitySettings.getBoolean(EntitySettings.APPLICATION_ENABLE_RECALL_FUNCTIONALITY) && !entitySettings.getBoolean(EntitySettings.APPLICATION_RESPECT_CARFAX_RECALL_DATA)) {
            view.findViewById<View>(R.id.recall_checkbox_frame).visibility = View.VISIBLE

            view.findViewById<CheckBox>(R.id.recall_checkbox).let {
                if (enrollment.hasAccess(Feature.RECALL_EDIT)) {
                    // With RECALL_EDIT access, toggling writes recall on the appraisal captured
                    // here; without it, the box stays visible but disabled.
                    it.setOnCheckedChangeListener { _, isChecked ->
                        appraisal?.recall = isChecked
                    }
                } else {
                    it.isEnabled = false
                }
            }
        }
    }

    private fun canEditVin(appraisal: Appraisal?): Boolean {
        if (appraisal == null) {
            return false
        }
        // The VIN stays editable while there is no vehicle or its VIN fails VinUtil.isValid; a
        // valid VIN locks it.
        return appraisal.vehicle == null || !VinUtil.isValid(appraisal.vehicle!!.vin)
    }

    private fun onVinClick() {
        // A valid VIN is locked and cannot be edited.
        if (!canEditVin(appraisal)) {
            Toast.makeText(activity, getString(R.string.vin_locked_cannot_edit), Toast.LENGTH_SHORT).show()
            return
        }

        if (!isVinKeyboardShowing) {
            showVinKeyboard()
        }
    }

    private fun initOdometerViewModel() {
        // Scoped to this fragment, so the instance survives view recreation.
        odometerCheckViewModel = ViewModelProvider(this, viewModelFactory)[OdometerCheckViewModel::class.java]

        val notifyMaxOdometer = Observer<Boolean> { showNotification ->
            if (showNotification) {
                Toast.makeText(activity, R.string.max_odometer_notification, Toast.LENGTH_SHORT).show()
            }
        }
        odometerCheckViewModel.onUserTypedAboveOdometerLimit.observe(viewLifecycleOwner, notifyMaxOdometer)
    }

    private fun initAppraisalVehicleInfoViewModel() {
        appraisalVehicleInfoViewModel = ViewModelProvider(this, viewModelFactory)[AppraisalVehicleInfoViewModel::class.java]

        val seriesObserver = Observer<Resource<Series>> { resource ->
            when (resource.status) {
                Status.LOADING -> infoProgress?.visibility = View.VISIBLE
                // Clearing requestedVehicle lets a later request for the same vehicle retry.
                Status.ERROR -> {
                    requestedVehicle = null
                    infoProgress?.visibility = View.GONE
                }
                Status.SUCCESS -> {
                    // onSeriesLoaded is called before requestedVehicle is cleared, so it receives
                    // the requested vehicle.
                    onSeriesLoaded(resource.data, requestedVehicle)
                    requestedVehicle = null
                    infoProgress?.visibility = View.GONE
                }
                //noop
                null -> {
                }
            }
        }
        appraisalVehicleInfoViewModel.seriesLiveData.observe(viewLifecycleOwner, seriesObserver)
    }

    val isVinKeyboardShowing: Boolean
        get() = vinKeyboard != null && !vinKeyboard!!.isDismissed

    private fun showVinKeyboard() {
        // Scanner prefixes are refreshed from the configured server host before each showing.
        Scanner.queryAndUpdatePrefixes(activity, prefs.getServerHostName())
        vinKeyboard = VinKeyboardController.showKeyboard(requireActivity().window, vinField)
    }

    fun hideVinKeyboard() {
        // Dismiss only a live keyboard, but always drop the controller so isVinKeyboardShowing
        // becomes false.
        if (isVinKeyboardShowing) {
            vinKeyboard?.dismiss()
        }
        vinKeyboard = null
    }

    private fun onYmmClick() {
        // YMM clicks are ignored until the appraisal has a vehicle.
        if (appraisal?.vehicle != null) {
            callback?.onYmmClicked()
        }
    }

    /**
     * Returns the typed VIN only when, trimmed, it is non-blank, differs from the appraisal's VIN
     * and passes VinUtil.isValid. Different but invalid text shows a snackbar and returns null;
     * for example, " ABC " trims to "ABC", and if invalid it triggers the snackbar.
     */
    fun getSwitchedVin(): String? {
        if (vinField != null && appraisal?.vehicle != null) {
            val vin = StringUtils.trimToNull(vinField!!.text.toString())
            if (vin != null && vin != appraisal?.vehicle?.vin) {
                if (VinUtil.isValid(vin)) {
                    return vin
                } else {
                    if (view != null) {
                        Snackbar.make(requireView(), R.string.vin_is_invalid, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the listener registration in onViewCreated and drops any keyboard still
        // open.
        callback?.removeAppraisalLoadedListener(this)
        hideVinKeyboard()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Restored in onCreate, so a recreated fragment can reuse the series without reloading it.
        outState.putParcelable(KEY_SERIES_INFO, seriesInfo)
    }

    override fun getAnalyticsTitle(): String {
        return "Details"
    }

    override fun getTitleResId(): Int {
        return R.string.title_appraisal_vehicle_info
    }

    interface Callback : AppraisalProvider {
        fun onScanVinClicked()

        fun setSeriesInfoCache(seriesInfo: SeriesInfo?)

        fun onYmmClicked()

        fun onVinEntered(vin: String)

        fun onVehicleModified()
    }

    companion object {

        const val TAG = "AppraisalVehicleInfoFragment"

        private const val KEY_SERIES_INFO = "series.info"

        /**
         * The series is passed through arguments, and onCreate reads it when there is no saved
         * state.
         */
        fun newInstance(seriesInfo: SeriesInfo?): AppraisalVehicleInfoFragment {
            val instance = AppraisalVehicleInfoFragment()

            val args = Bundle()
            args.putParcelable(KEY_SERIES_INFO, seriesInfo)
            instance.arguments = args

            return instance
        }
    }
}
