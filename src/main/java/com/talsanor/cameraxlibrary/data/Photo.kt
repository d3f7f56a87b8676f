/*
 * Models one capture slot: a photo path set after capture, Gson-filled caption, guide and required
 * fields, and flags separating required slots from unassigned extras.
 */
package com.talsanor.cameraxlibrary.data

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

/**
 * Holds the photo path and required state.
 */
class Photo {

    @SerializedName("longCaption")
    var longCaption: String? = null
        private set
    @SerializedName("customGuideDrawable")
    var customGuideDrawable: String? = null
        private set
    @SerializedName("required")
    var isRequired: Boolean = false

    var photoPath: String? = null
    var isUnassigned: Boolean = false


    /**
     * Every new photo starts required; the factory below clears this for unassigned photos.
     */
    init {
        this.isRequired = true
    }

    /**
     * True only when the path is neither null nor empty.
     */
    fun hasPhoto(): Boolean {
        return !TextUtils.isEmpty(photoPath)
    }

    companion object {

        fun getUnassignedPhoto(): Photo {
            val photo = Photo()
            photo.isRequired = false
            photo.isUnassigned = true

            return photo
        }
    }
}
