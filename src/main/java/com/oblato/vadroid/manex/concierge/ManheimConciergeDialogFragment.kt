package com.oblato.vadroid.manex.concierge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.oblato.vadroid.databinding.FragmentManheimConciergeBinding
import com.oblato.vadroid.di.Injectable
import com.oblato.vadroid.view.BaseDialogFragment
import com.oblato.vadroid.viewmodel.ManheimConciergeViewModel
import javax.inject.Inject

/**
 * Offers Manheim Express Concierge for one inventory vehicle, or listing it on Manheim Express by
 * hand. Shares the ManheimConciergeViewModel of the fragment that shows it (BooksFragment), which
 * reports the request's outcome and opens the manual listing.
 */
class ManheimConciergeDialogFragment : BaseDialogFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ManheimConciergeViewModel

    companion object {
        // The view model reads the vehicle id under this key.
        private const val KEY_INVENTORY_VEHICLE_ID = "KEY_INVENTORY_VEHICLE_ID"

        @JvmStatic
        fun newInstance(inventoryVehicleId: String): ManheimConciergeDialogFragment {
            return ManheimConciergeDialogFragment().apply {
                arguments = Bundle().apply { putString(KEY_INVENTORY_VEHICLE_ID, inventoryVehicleId) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injected after onCreate (AppInjector, onFragmentCreated), so the view model is had here.
        val parent = parentFragment
        val provider = if (parent != null) ViewModelProviders.of(parent, viewModelFactory)
                else ViewModelProviders.of(requireActivity(), viewModelFactory)
        viewModel = provider.get(ManheimConciergeViewModel::class.java)
        viewModel.initVehicleConciergeData(arguments)
        val binding = FragmentManheimConciergeBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
        // The request is logged (ManEx Disposal "Requested") as BooksFragment logs the disposal
        // dialog's view, then goes to the view model as the binding sends it.
        binding.buttonConcierge.setOnClickListener {
            ManheimConciergeAnalytics().sendAnalyticsForManheimConcierge(
                ManhiemExpressDisposalAnalytics.MANHEIM_EXPRESS_REQUESTED_ACTION, true)
            viewModel.onManheimVehicleConciergeRequest()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either choice closes this dialog; the parent carries on with the request or the listing.
        viewModel.manheimConciergeClose.observe(viewLifecycleOwner, Observer { close ->
            if (close == true) {
                dismissAllowingStateLoss()
            }
        })
    }
}
