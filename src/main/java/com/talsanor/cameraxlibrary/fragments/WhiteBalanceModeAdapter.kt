/*
 * Supplies the rows of a white balance mode list from a list of camera2 auto-white-balance mode
 * constants. Each row inflates the white_balance_mode layout, then maps its constant to a label
 * string and an icon drawable. Two parallel when blocks do this mapping and cover the same seven
 * modes. getItem returns the raw constant, so a click handler can read the mode back from the
 * list.
 */
package com.talsanor.cameraxlibrary.fragments

import android.content.Context
import android.hardware.camera2.CameraMetadata
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talsanor.cameraxlibrary.R

/**
 * dataSource holds the mode constants in display order. The adapter only reads it, so the caller's
 * list decides which modes appear and in what order.
 */
class WhiteBalanceModeAdapter(
    private val context: Context,
    private val dataSource: ArrayList<Int>
) : BaseAdapter() {

    /**
     * Holds the two child views found in a freshly inflated row; each getView call creates its own
     * holder.
     */
    private class ViewHolder {
        lateinit var whiteBalanceMode: TextView
        lateinit var whiteBalanceIcon: ImageView
    }

    override fun getCount(): Int = dataSource.size

    override fun getItem(position: Int): Int = dataSource[position]

    /**
     * Ids are plain positions, so an id names the same mode only while dataSource is unchanged.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because the list adds the returned row to its parent itself.
        val layoutView =
            inflater.inflate(R.layout.white_balance_mode, parent, false)

        val holder = ViewHolder().apply {
            whiteBalanceMode = layoutView.findViewById(R.id.tv_white_balance_mode)
            whiteBalanceIcon = layoutView.findViewById(R.id.iv_white_balance_icon)
        }

        // Example: a position holding CONTROL_AWB_MODE_AUTO gets the auto label and the
        // ic_wb_auto_camerax icon.
        holder.whiteBalanceMode.text = getWhiteBalanceModeString(getItem(position))
        setWhiteBalanceModeImageResource(holder.whiteBalanceIcon, getItem(position))
        return layoutView
    }

    private fun getWhiteBalanceModeString(whiteBalanceMode: Int): String {
        // A constant outside the seven listed, for example CONTROL_AWB_MODE_OFF, yields an empty
        // label.
        return when (whiteBalanceMode) {
            CameraMetadata.CONTROL_AWB_MODE_AUTO -> context.resources.getString(R.string.camerax_white_balance_auto)
            CameraMetadata.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT -> context.resources.getString(R.string.camerax_white_balance_cloudy)
            CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT -> context.resources.getString(R.string.camerax_white_balance_daylight)
            CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT -> context.resources.getString(R.string.camerax_white_balance_fluorescent)
            CameraMetadata.CONTROL_AWB_MODE_INCANDESCENT -> context.resources.getString(R.string.camerax_white_balance_incandescent)
            CameraMetadata.CONTROL_AWB_MODE_SHADE -> context.resources.getString(R.string.camerax_white_balance_shade)
            CameraMetadata.CONTROL_AWB_MODE_TWILIGHT -> context.resources.getString(R.string.camerax_white_balance_twilight)
            else -> return ""
        }
    }

    private fun setWhiteBalanceModeImageResource(view: ImageView, whiteBalanceMode: Int) {
        // There is no else branch, so an unlisted mode leaves whatever image the layout sets. Keep
        // these cases in step with getWhiteBalanceModeString when adding modes.
        when (whiteBalanceMode) {
            CameraMetadata.CONTROL_AWB_MODE_AUTO -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_wb_auto_camerax))
            CameraMetadata.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_wb_cloudy_camerax))
            CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_wb_daylight_camerax))
            CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_wb_flourescent_camerax))
            CameraMetadata.CONTROL_AWB_MODE_INCANDESCENT -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_wb_incandescent_camerax))
            CameraMetadata.CONTROL_AWB_MODE_SHADE -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_wb_shade_camerax))
            CameraMetadata.CONTROL_AWB_MODE_TWILIGHT -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_wb_twilight_camerax))
        }
    }
}
