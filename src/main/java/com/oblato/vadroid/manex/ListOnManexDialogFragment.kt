/*
 * Collects the contact name, company, email and phone that go with a vehicle push request, checks
 * that none is blank and hands the request to the activity-scoped view model. The dialog then
 * follows that view model's push resource. LOADING shows progress and disables the positive
 * button, and ERROR shows an inline message. SUCCESS logs an event, raises the done flag, opens
 * the returned link and dismisses. The phone is kept in private preferences under a key built from
 * the user and entity ids. Fields are filled from the request only when there is no saved state.
 */
package com.oblato.vadroid.manex

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.oblato.vadroid.R
import com.oblato.vadroid.di.Injectable
import com.oblato.vadroid.model.manheim.gfb.GfbPushVehicleRequest
import com.oblato.vadroid.net.Status
import com.oblato.vadroid.util.AnalyticsLogger
import com.oblato.vadroid.view.BaseDialogFragment
import com.oblato.vadroid.viewmodel.ManheimExpressGfbStatusViewModel
import javax.inject.Inject

/**
 * Asks for the contact details that go with a vehicle listed on Manheim Express, pushes the
 * vehicle and opens the returned listing page. The phone number typed here is remembered per user
 * and entity, as the profile often has none.
 */
class ListOnManexDialogFragment : BaseDialogFragment(), Injectable, SendToManheimExpressCallback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity rather than this dialog, so the push resource and the done flag set
     * in onListed are seen by other observers in the same activity.
     */
    private lateinit var viewModel: ManheimExpressGfbStatusViewModel

    private lateinit var contactName: EditText
    private lateinit var companyName: EditText
    private lateinit var email: EditText
    private lateinit var phone: EditText
    private lateinit var message: TextView
    private lateinit var progress: ProgressBar

    companion object {
        private const val KEY_REQUEST = "vadroid:list_request"
        private const val KEY_USER_ID = "vadroid:user_id"
        private const val KEY_ENTITY_ID = "vadroid:entity_id"
        private const val PREFS_NAME = "manex_contact"
        const val ANALYTICS_ACTION_LIST_ON_MANEX = "List On ManEx"

        @JvmStatic
        fun newInstance(request: GfbPushVehicleRequest, userId: String?, entityId: String?): ListOnManexDialogFragment {
            return ListOnManexDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_REQUEST, request)
                    putString(KEY_USER_ID, userId)
                    putString(KEY_ENTITY_ID, entityId)
                }
            }
        }
    }

    /**
     * The !! throws if the arguments lack a request, so the fragment must come from newInstance;
     * onNextClick writes the typed values into this object before pushing it.
     */
    private val request: GfbPushVehicleRequest
        get() = requireArguments().getParcelable(KEY_REQUEST)!!

    /**
     * Built fresh from the arguments on each read, e.g. user "42" and entity "7" give
     * "phone:42:7", so each user and entity pair has its own remembered number.
     */
    private val phoneKey: String
        get() = "phone:" + requireArguments().getString(KEY_USER_ID) + ":" + requireArguments().getString(KEY_ENTITY_ID)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injected after onCreate (AppInjector, onFragmentCreated). The activity's instance is the
        // one BooksFragment observes for the "listed" state.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(ManheimExpressGfbStatusViewModel::class.java)
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_list_on_manex, null)
        contactName = view.findViewById(R.id.manex_contact_name)
        companyName = view.findViewById(R.id.manex_company_name)
        email = view.findViewById(R.id.manex_email)
        phone = view.findViewById(R.id.manex_phone)
        message = view.findViewById(R.id.manex_message)
        progress = view.findViewById(R.id.manex_progress)

        if (savedInstanceState == null) {
            val prefs = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            contactName.setText(request.contactName)
            companyName.setText(request.companyName)
            email.setText(request.email)
            // The request's own phone wins; the stored one is used only when the request has none,
            // and with nothing stored the field is left empty.
            phone.setText(if (TextUtils.isEmpty(request.phone)) prefs.getString(phoneKey, null) else request.phone)
        }

        val dialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.list_on_manex)
                .setView(view)
                .setPositiveButton(R.string.manex_next, null)
                .setNegativeButton(R.string.cancel, null)
                .create()
        // Set on show so that a failed check or a pending request keeps the dialog open.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onNextClick() }
        }

        // Observed with the fragment as owner, so updates stop when this dialog is destroyed even
        // though the resource lives on in the activity.
        viewModel.gfbPushVehicleResource.observe(this, Observer { resource ->
            val loading = resource?.status == Status.LOADING
            progress.visibility = if (loading) View.VISIBLE else View.GONE
            // getButton can return null while the dialog has not been shown, hence the safe call.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = !loading
            // A null resource falls to the no-op branch after hiding progress and enabling the
            // button.
            when (resource?.status) {
                Status.SUCCESS -> onListed(resource.data?.unitHref)
                Status.ERROR -> showMessage(resource.message ?: getString(R.string.manex_list_error))
                else -> Unit
            }
        })
        return dialog
    }

    /**
     * Fields are checked in the order contact, company, email, phone and only the first blank one
     * is flagged: with company and phone both blank, only company gets the error and focus.
     */
    override fun onNextClick() {
        val fields = listOf(contactName, companyName, email, phone)
        val missing = fields.firstOrNull { TextUtils.isEmpty(it.text.toString().trim()) }
        if (missing != null) {
            missing.error = getString(R.string.required_field)
            missing.requestFocus()
            return
        }
        showMessage(null)
        val pushRequest = request.apply {
            contactName = this@ListOnManexDialogFragment.contactName.text.toString().trim()
            companyName = this@ListOnManexDialogFragment.companyName.text.toString().trim()
            email = this@ListOnManexDialogFragment.email.text.toString().trim()
            phone = this@ListOnManexDialogFragment.phone.text.toString().trim()
        }
        // The phone is stored before the push result is known, so it is kept even when the push
        // then fails.
        requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(phoneKey, pushRequest.phone).apply()
        viewModel.fetchPushGfbVehicle(pushRequest)
    }

    private fun onListed(unitHref: String?) {
        AnalyticsLogger.onEvent(AnalyticsLogger.Category.AuctionSubmission, ANALYTICS_ACTION_LIST_ON_MANEX,
                "listed", null, viewModel.getFirebaseAdditionalParams())
        // LiveData hands its last value to each new observer, so the activity-wide resource is
        // cleared here before a later dialog can observe this success.
        viewModel.clearGfbPushVehicleResource()
        viewModel.sendToManheimExpressDone.value = true
        // A null or empty link still records the listing and dismisses; only opening the page is
        // skipped.
        if (!TextUtils.isEmpty(unitHref)) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(unitHref)))
        }
        // Allowing state loss lets the dialog close even if the success arrives after the host's
        // state has been saved.
        dismissAllowingStateLoss()
    }

    /**
     * A null text hides the message row, which is how onNextClick clears an earlier error.
     */
    private fun showMessage(text: String?) {
        message.text = text
        message.visibility = if (text == null) View.GONE else View.VISIBLE
    }
}
