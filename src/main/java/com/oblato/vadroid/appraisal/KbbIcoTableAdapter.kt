/*
 * Shows instant-offer data as a two-column label/value table, with its row count, column count and
 * every value taken from the KbbIcoConfigurator passed in. Each row index maps by position to a
 * KbbIcoTableRows constant. Column 0 shows a localized label and column 1 shows the value: the
 * price is formatted as currency, and a missing value becomes a dash. bindView reapplies the text
 * color on every bind and bolds only the price row, and its value cell only while a price exists.
 */
package com.oblato.vadroid.appraisal

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.oblato.vadroid.R
import com.oblato.vadroid.appraisal.KbbIcoTableAdapter.KbbIcoTableRows.*
import com.oblato.vadroid.appraisal.priceguides.KbbIcoConfigurator
import com.oblato.vadroid.view.LabelValueTableAdapter
import com.oblato.vadroid.view.VaTableAdapter
import com.oblato.vadroid.view.formatters.NegativeParenthesesCurrencyFormatter

class KbbIcoTableAdapter(context: Context, private val callbacks: KbbIcoConfigurator) : LabelValueTableAdapter(context) {

    /**
     * Contract the configurator implements; each offer getter may return null, which the value
     * column shows as a dash.
     */
    interface KbbIcoCallbacks {
        fun getRowCount(): Int
        fun getColumnCount(column: Int): Int

        fun getOfferDate(): String?

        fun getOfferPrice(): String?

        fun getOfferStatus(): String?

        fun getOfferSource(): String?
    }

    /**
     * Declaration order is display order, because getRow indexes values() directly; reordering
     * constants reorders the table.
     */
    enum class KbbIcoTableRows {
        OFFER_PRICE,
        OFFER_DATE,
        OFFER_STATUS,
        OFFER_SOURCE
    }

    override fun getRowCount(): Int {
        return callbacks.getRowCount()
    }

    override fun getColumnCount(column: Int): Int {
        return callbacks.getColumnCount(column)
    }

    override fun bindView(rowIndex: Int, column: Int, cell: View) {
        super.bindView(rowIndex, column, cell)

        val row = getRow(rowIndex)
        // Label and value cells of the price row are bold, but the value cell loses bold when no
        // price exists, so a dash is never bold.
        var shouldBeBold = row == OFFER_PRICE
        if (column == 1) {
            shouldBeBold = shouldBeBold && getValue(row) != null
        }
        val color = ContextCompat.getColor(cell.context, R.color.books_cell_text_color)
        setCellTextColor(cell, color)
        VaTableAdapter.setCellBold(cell, shouldBeBold)
    }

    override fun createCell(context: Context, rowIndex: Int, column: Int): View {
        val view: View = super.createCell(context, rowIndex, column)
        if (column == 1) {
            setCellGravity(view, Gravity.END or Gravity.CENTER_VERTICAL)
        }

        return view
    }

    override fun getCellText(rowIndex: Int, column: Int): CharSequence? {
        val row = getRow(rowIndex)
        return when (column) {
            0 -> getLabel(row)
            1 -> getValueText(row)
            else -> null
        }
    }

    private fun getLabel(row: KbbIcoTableRows): String {
        return when (row) {
            OFFER_DATE -> context.getString(R.string.pricetype_offer_date)

            OFFER_PRICE -> context.getString(R.string.pricetype_offer)

            OFFER_SOURCE -> context.getString(R.string.pricetype_offer_source)

            OFFER_STATUS -> context.getString(R.string.pricetype_offer_status)

            else -> "\u2014"
        }
    }

    private fun getValueText(row: KbbIcoTableRows): CharSequence {
        val rowValue = getValue(row)
        if (rowValue != null) {
            if (row == OFFER_PRICE) {
                // The offer must parse as an Int: "12500" is formatted, while "12500.5" makes
                // Integer.valueOf throw NumberFormatException.
                return NegativeParenthesesCurrencyFormatter.getFormatter().format(Integer.valueOf(rowValue))
            } else {
                return rowValue
            }
        } else {
            return "\u2014"
        }
    }

    private fun getValue(row: KbbIcoTableRows): String? {
        return when (row) {
            OFFER_DATE -> callbacks.getOfferDate()

            OFFER_PRICE -> callbacks.getOfferPrice()

            OFFER_SOURCE -> callbacks.getOfferSource()

            OFFER_STATUS -> callbacks.getOfferStatus()

            else -> "\u2014"
        }
    }

    private fun getRow(rowIndex: Int): KbbIcoTableRows {
        // Indices past the last constant throw ArrayIndexOutOfBoundsException, so getRowCount must
        // stay within the enum size.
        return KbbIcoTableRows.values()[rowIndex]
    }
}
