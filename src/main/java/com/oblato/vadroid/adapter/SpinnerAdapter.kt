/*
 * Supplies auction lanes to a spinner and replaces the default item text with the label from
 * VehicleHelper.getLane. Both the closed view and each dropdown row let ArrayAdapter inflate or
 * recycle the simple_spinner_item row first, and then only rewrite its text1 field.
 */
package com.oblato.vadroid.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.oblato.vadroid.model.auctions.AuctionLane
import com.oblato.vadroid.util.VehicleHelper

/**
 * An adapter for auction lanes that labels each item with its lane text.
 */
class SpinnerAdapter(val cxt: Context, val lanes: List<AuctionLane>) :
    ArrayAdapter<AuctionLane>(cxt, android.R.layout.simple_spinner_item, lanes) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val dd: View = super.getDropDownView(position, convertView, parent)
        val text = dd.findViewById<TextView>(android.R.id.text1)
        // The position indexes the constructor list directly, so that list must stay in step with
        // the adapter's items.
        text.text = VehicleHelper.getLane(cxt, lanes[position], true)
        return dd
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val sp: View = super.getView(position, convertView, parent)
        val text = sp.findViewById<TextView>(android.R.id.text1)
        // This passes true just as the dropdown does, so the selected lane reads the same as its
        // row in the open list.
        text.text = VehicleHelper.getLane(cxt, lanes[position], true)
        return sp
    }
}
