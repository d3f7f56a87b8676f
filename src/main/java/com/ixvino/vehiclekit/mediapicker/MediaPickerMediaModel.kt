package com.ixvino.vehiclekit.mediapicker

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

/**
 * Data class that encapsulates the information required to represent an image or video in our custom media picker.
 * `selectedIndex` is `RecyclerView.NO_POSITION` when the item is not selected; the [isSelected] function can be
 * used to make this determination.
 */
data class MediaPickerMediaModel(
        val headerDate: String?,
        val contentUrl: String?,
        val url: String?,
        private val mimeType: String?,
        val mediaType: Int,
        val duration: Long = 0L,
        var position: Int = 0,
        var selectedIndex: Int = RecyclerView.NO_POSITION
) : Parcelable {
    /**
     * Fields must be read in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt()) {
    }

    /**
     * Header-only item: the media strings are empty and mediaType is 0.
     */
    constructor(headerDate: String) : this(
            headerDate,
            "",
            "",
            "",
            0)

    /**
     * The write order must stay in step with the Parcel constructor; reordering either side would
     * swap fields on restore.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headerDate)
        parcel.writeString(contentUrl)
        parcel.writeString(url)
        parcel.writeString(mimeType)
        parcel.writeInt(mediaType)
        parcel.writeLong(duration)
        parcel.writeInt(position)
        // Written as NO_POSITION when unselected, so the selection state survives the parcel round
        // trip.
        parcel.writeInt(selectedIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns true if [selectedIndex] indicates selection.
     */
    val isSelected: Boolean get() {
        return selectedIndex != RecyclerView.NO_POSITION
    }

    /**
     * Compares only the media data, ignoring [position] and [selectedIndex].
     */
    fun isDataEqual(other: MediaPickerMediaModel): Boolean = when {
        headerDate != other.headerDate -> false
        contentUrl != other.contentUrl -> false
        url != other.url -> false
        mimeType != other.mimeType -> false
        mediaType != other.mediaType -> false
        duration != other.duration -> false
        else -> true
    }

    /**
     * Named CREATOR so the Parcelable machinery finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<MediaPickerMediaModel> {
        override fun createFromParcel(parcel: Parcel): MediaPickerMediaModel {
            return MediaPickerMediaModel(parcel)
        }

        override fun newArray(size: Int): Array<MediaPickerMediaModel?> {
            return arrayOfNulls(size)
        }
    }
}
