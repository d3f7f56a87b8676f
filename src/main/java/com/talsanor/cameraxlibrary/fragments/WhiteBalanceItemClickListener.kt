/*
 * Turns a tap in the white balance list into a callback: it reads the tapped mode constant, passes
 * it to the dialog's listener and then dismisses the dialog.
 */
package com.talsanor.cameraxlibrary.fragments

import android.view.View
import android.widget.AdapterView
import android.widget.ListView

/**
 * Handle the click response on the white balance mode item.
 */
internal class WhiteBalanceItemClickListener(
    private val fragment: WhiteBalanceModeDialogFragment,
    private val listView: ListView
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The cast relies on the list's adapter returning Int items from getItemAtPosition.
        val balanceMode = listView.getItemAtPosition(position) as Int
        fragment.whiteBalanceModeListener.onWhiteBalanceModeClicked(balanceMode)
        fragment.dismiss()
    }
}
