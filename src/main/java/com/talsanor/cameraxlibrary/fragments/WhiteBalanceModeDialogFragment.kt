/*
 * Shows the seven camera2 auto white balance modes in a ListView inside an AlertDialog. A click
 * goes through WhiteBalanceItemClickListener, which is given this dialog and the list.
 */
package com.talsanor.cameraxlibrary.fragments

import android.app.Dialog
import android.hardware.camera2.CameraMetadata
import android.os.Bundle
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Lists the white balance modes; a click hands the mode to [whiteBalanceModeListener] (the
 * target fragment) and closes the dialog.
 */
class WhiteBalanceModeDialogFragment : DialogFragment() {

    interface WhiteBalanceModeListener {
        fun onWhiteBalanceModeClicked(whiteBalanceMode: Int)
    }

    /**
     * The parent fragment comes first because CameraFragment shows the dialog through its child
     * fragment manager. The cast throws when neither the parent nor the target implements the
     * interface.
     */
    val whiteBalanceModeListener: WhiteBalanceModeListener
        get() = (parentFragment ?: targetFragment) as WhiteBalanceModeListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val listView = ListView(requireContext())
        listView.adapter = WhiteBalanceModeAdapter(requireContext(), MODES)
        listView.onItemClickListener = WhiteBalanceItemClickListener(this, listView)
        return AlertDialog.Builder(requireContext()).setView(listView).create()
    }

    companion object {
        const val TAG = "WhiteBalanceModeDialog"

        /**
         * The list shows the modes in this order. The values are camera2 constants and are passed
         * on as they are.
         */
        private val MODES = arrayListOf(
            CameraMetadata.CONTROL_AWB_MODE_AUTO,
            CameraMetadata.CONTROL_AWB_MODE_INCANDESCENT,
            CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT,
            CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT,
            CameraMetadata.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT,
            CameraMetadata.CONTROL_AWB_MODE_TWILIGHT,
            CameraMetadata.CONTROL_AWB_MODE_SHADE
        )
    }
}
