/*
 * Wraps a view and keeps its android.R.id.text1 TextView as the title.
 */
package com.oblato.vadroid.view

import android.view.View
import android.widget.TextView

data class PaginatedPopupViewHolder(val v: View) {
    val tvTitle: TextView = v.findViewById(android.R.id.text1)
}
