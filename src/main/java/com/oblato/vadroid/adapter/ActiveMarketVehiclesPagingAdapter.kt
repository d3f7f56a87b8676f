/*
 * Shows a paged list of active market vehicles in a RecyclerView, one row per vehicle. The
 * constructor resolves theme colours and padding once, and each bound row reuses them. Rows are
 * inflated in onCreateViewHolder and filled by ActiveMarketVehicleHolder.bindTo, while null
 * placeholder items are blanked by clearRow. The row whose VIN equals myVin gets a highlighted
 * background and white text. Clicking a row passes its vehicle to callbacks, and diffCallback lets
 * the pager match rows across page updates.
 */
package com.oblato.vadroid.adapter

import android.content.Context
import android.content.res.TypedArray
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.oblato.vadroid.R
import com.oblato.vadroid.model.Odometer
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicle
import com.oblato.vadroid.model.vehicle.MileageUnit
import com.oblato.vadroid.util.VehicleHelper
import com.oblato.vadroid.util.ViewHelper
import com.oblato.vadroid.view.formatters.NumberFormatter
import com.oblato.vadroid.view.formatters.OdometerFormatter

/**
 * myVin selects the single row to highlight, and uom is the unit used for both the odometer and
 * distance texts.
 */
class ActiveMarketVehiclesPagingAdapter(context: Context, private val callbacks: ActiveMarketVehiclesAdapterCallbacks, private val myVin: String?, private val uom: MileageUnit) :
        PagedListAdapter<ActiveMarketVehicle, ActiveMarketVehiclesPagingAdapter.ActiveMarketVehicleHolder>(diffCallback) {

    private var mineListRowSmallTextColor: Int = 0
    private var defaultListRowSmallTextColor: Int = 0
    private var defaultPadding: Int = 0
    private var defaultTitleColor: Int = 0
    private var defaultPriceColor: Int = 0

    /**
     * The list-row text colour takes two lookups: the theme attribute first gives a text
     * appearance style id, and textColor is then read from that style. The finally block recycles
     * each array that was obtained, and the null checks cover an exception thrown before later
     * arrays exist.
     */
    init {
        var labelArray: TypedArray? = null
        var textColorArray: TypedArray? = null
        var paddingArray: TypedArray? = null
        try {
            mineListRowSmallTextColor = ContextCompat.getColor(context, android.R.color.white)
            val theme = context.theme
            labelArray = theme.obtainStyledAttributes(intArrayOf(R.attr.textAppearanceListRowLabelSmall))
            // A missing attribute gives id 0 here, and getColor then falls back to 0, which is a
            // fully transparent colour.
            val textAppearance = labelArray.getResourceId(0, 0)
            textColorArray = theme.obtainStyledAttributes(textAppearance, intArrayOf(android.R.attr.textColor))
            defaultListRowSmallTextColor = textColorArray.getColor(0, 0)

            paddingArray = theme.obtainStyledAttributes(intArrayOf(R.attr.defaultPadding))
            defaultPadding = paddingArray.getDimensionPixelSize(0, 0)
            defaultTitleColor = ContextCompat.getColor(context, R.color.list_color_highest_priority)
            defaultPriceColor = ContextCompat.getColor(context, R.color.default_text_color)
        } finally {
            labelArray?.recycle()
            textColorArray?.recycle()
            paddingArray?.recycle()
        }
    }

    inner class ActiveMarketVehicleHolder(private val parent: View) : RecyclerView.ViewHolder(parent) {
        private val vehicleTitle: TextView = parent.findViewById(R.id.vehicle_title)
        private val price: TextView = parent.findViewById(R.id.price)
        private val vin: TextView = parent.findViewById(R.id.vin)
        private val odometer: TextView = parent.findViewById(R.id.odometer)
        private val distance: TextView = parent.findViewById(R.id.distance)
        private val age: TextView = parent.findViewById(R.id.age)
        private val rank: TextView = parent.findViewById(R.id.rank)
        private val vRank: TextView = parent.findViewById(R.id.vrank)
        private val pendingSale: ImageView = parent.findViewById(R.id.pending_sale)

        /**
         * bindTo never writes age, rank, vRank or pendingSale, so they are cleared once here and
         * stay empty or hidden for every row.
         */
        init {
            age.text = null
            rank.text = null
            vRank.text = null
            pendingSale.visibility = View.GONE
            // The position is read when the click happens rather than when the holder is created,
            // so a recycled row reports its current item. A null item sends no callback.
            parent.setOnClickListener { getItem(adapterPosition)?.let { callbacks.onAdapterItemClicked(it) } }
        }

        fun bindTo(vehicle: ActiveMarketVehicle) {
            // A null myVin never highlights a row, even if a vehicle's vin is also null.
            val highlight: Boolean = myVin != null && myVin == vehicle.vin
            @DrawableRes val backgroundRes = if (highlight) ViewHelper.getThemedResId(parent.context, R.attr.highlightedBackground) else R.drawable.selectable_section_background
            parent.setBackgroundResource(backgroundRes)
            // Padding is set again after the background because setting a background drawable can
            // replace the view's padding with the drawable's own padding.
            parent.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)

            setTextAndColor(vehicleTitle, Html.fromHtml(VehicleHelper.formatVehicleTitle(vehicle, parent.context)), if (highlight) mineListRowSmallTextColor else defaultTitleColor)
            setTextAndColor(price, NumberFormatter.formatCurrency(vehicle.listPrice), if (highlight) mineListRowSmallTextColor else defaultPriceColor)

            @ColorInt val textColor = if (highlight) mineListRowSmallTextColor else defaultListRowSmallTextColor
            setTextAndColor(vin, vehicle.vin, textColor)
            // Odometer and distance go through the same formatter and unit. The two lines differ
            // only in which vehicle field they read.
            setTextAndColor(odometer, OdometerFormatter.getInstance().format(Odometer.fly(uom, vehicle.odometer)), textColor)
            setTextAndColor(distance, OdometerFormatter.getInstance().format(Odometer.fly(uom, vehicle.distance)), textColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ActiveMarketVehicleHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.radar_compset_cell, parent, false)
        return ActiveMarketVehicleHolder(inflate)
    }

    override fun onBindViewHolder(holder: ActiveMarketVehicleHolder, i: Int) {
        // A null item is a placeholder, so its row is cleared.
        val vehicle = getItem(i)
        if (vehicle != null) holder.bindTo(vehicle) else clearRow(holder.itemView)
    }

    /**
     * Only the five texts that bindTo writes are reset, and the background returns to the
     * non-highlighted one. Text colours are left from the last bind, which cannot show because the
     * texts are null.
     */
    private fun clearRow(row: View) {
        row.setBackgroundResource(R.drawable.selectable_section_background)
        row.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
        for (id in intArrayOf(R.id.vehicle_title, R.id.price, R.id.vin, R.id.odometer, R.id.distance)) {
            row.findViewById<TextView>(id).text = null
        }
    }

    private fun setTextAndColor(view: TextView, charSequence: CharSequence, @ColorInt textColor: Int) {
        view.text = charSequence
        view.setTextColor(textColor)
    }

    companion object {
        /**
         * Items count as the same row when their VINs match. A vehicle with the same VIN but
         * changed fields is then rebound in place rather than removed and inserted.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ActiveMarketVehicle>() {
            override fun areItemsTheSame(oldItem: ActiveMarketVehicle, newItem: ActiveMarketVehicle): Boolean {
                return oldItem.vin == newItem.vin
            }

            override fun areContentsTheSame(oldItem: ActiveMarketVehicle, newItem: ActiveMarketVehicle): Boolean {
                // Content equality relies on ActiveMarketVehicle's equals; if that compares only
                // identity, every refreshed item is rebound.
                return oldItem == newItem
            }

        }
    }
}
