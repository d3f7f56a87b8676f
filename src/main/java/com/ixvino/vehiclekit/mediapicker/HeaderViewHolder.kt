/*
 * Holds the header row's text view, looked up once from the inflated view so that binding only has
 * to set its text.
 */
package com.ixvino.vehiclekit.mediapicker

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvino.vehiclekit.core.R

internal class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val headerText: TextView = view.findViewById<TextView>(R.id.text)!!
}
