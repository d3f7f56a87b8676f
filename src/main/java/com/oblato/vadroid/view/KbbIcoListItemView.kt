/*
 * Holds one offer row's views for a RecyclerView and reports taps on the row or its first radio
 * button to the listener with the adapter position.
 */
package com.oblato.vadroid.view

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.oblato.vadroid.R

class KbbIcoListItemView(view: View, val listener: OfferListClickListener) :
    RecyclerView.ViewHolder(view) {

    val nameText: TextView = view.findViewById(R.id.tv_name_kbb_item)
    val offerText: TextView = view.findViewById(R.id.tv_kbb_offer_item)
    val emailText: TextView = view.findViewById(R.id.tv_email_kbb_item)
    val odometerText: TextView = view.findViewById(R.id.tv_odometer_kbb_item)
    val bodyText: TextView = view.findViewById(R.id.tv_kbb_body_item)
    val colorText: TextView = view.findViewById(R.id.tv_kbb_color_item)
    val selectButton: RadioGroup = view.findViewById(R.id.rb_selected)

    init {
        view.setOnClickListener {
            // Tapping anywhere on the row reports it and also checks the first radio button in the
            // group.
            listener.onItemClick(it, adapterPosition)
            (selectButton.getChildAt(0) as RadioButton).isChecked = true
        }

        // A direct tap on the radio button reports the row view, not the button, so the listener
        // gets the same view either way.
        selectButton.getChildAt(0).setOnClickListener {
            listener.onItemClick(view, adapterPosition)
        }
    }
}
