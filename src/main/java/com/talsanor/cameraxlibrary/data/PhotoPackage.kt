/*
 * Keeps an ordered list of Photo slots and sends that list across a Parcel as one Gson JSON
 * string. The index searches find empty slots forward or backward from a position. assignPhoto
 * fills an existing slot, while addUnassignedPhoto appends one. writeToParcel writes an int marker
 * and then the JSON, and Creator reads them back in that same order.
 */
package com.talsanor.cameraxlibrary.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * Holds Photo objects
 */
class PhotoPackage : Parcelable {

    @SerializedName("photos")
    private var mPhotos: ArrayList<Photo>? = null

    /**
     * When mPhotos is null this returns a new empty list, so anything added to it is not kept.
     */
    val photos: ArrayList<Photo>
        get() = this.mPhotos ?: ArrayList()

    init {

        this.mPhotos = ArrayList()
    }

    val unassignedPhotoCount: Int
        get() {
            var count = 0
            // Counts only photos that are unassigned and have a non-empty path; for example,
            // unassigned "a.jpg", unassigned "" and assigned "b.jpg" give 1.
            for (i in 0 until this.mPhotos!!.size) {
                val photo = this.mPhotos!![i]
                if (photo.isUnassigned && !TextUtils.isEmpty(photo.photoPath)) {
                    count++
                }
            }
            return count
        }

    /**
     * Returns the index of the next photo after the given index that has no photo, or -1.
     */
    fun nextEmptyPhotoIndex(pPhotoIndex: Int): Int {
        var emptyPhotoIndex = -1

        // Scanning starts just after pPhotoIndex: index 2 in a list of 5 checks 3 and 4, and -1
        // checks from 0.
        for (i in 0 + pPhotoIndex + 1 until this.mPhotos!!.size) {
            val photo = this.mPhotos!![i]
            if (!photo.hasPhoto()) {
                emptyPhotoIndex = i
                break
            }
        }

        return emptyPhotoIndex
    }

    /**
     * Returns the index of the previous photo before the given index that has no photo, or -1.
     */
    fun previousEmptyPhotoIndex(pPhotoIndex: Int): Int {
        var emptyPhotoIndex = -1

        // Scanning starts just before pPhotoIndex, so index 0 checks nothing and returns -1.
        for (i in 0 + pPhotoIndex - 1 downTo 0)
        {
            val photo = this.mPhotos!![i]
            if (!photo.hasPhoto()) {
                emptyPhotoIndex = i
                break
            }
        }

        return emptyPhotoIndex
    }

    fun assignPhoto(pPhotoIndex: Int, path: String) {
        if (this.mPhotos != null) {
            // pPhotoIndex must be within the list or the indexed set throws.
            this.mPhotos!![pPhotoIndex].photoPath = path
        }
    }

    fun addUnassignedPhoto(path: String) {
        val photo = Photo.getUnassignedPhoto()
        photo.photoPath = path
        if (this.mPhotos != null) {
            this.mPhotos!!.add(photo)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The marker must be non-zero. The creator returns null on 0 and otherwise a new package
        // holding the photos written after the marker.
        parcel.writeInt(1)
        parcel.writeString(Gson().toJson(this.mPhotos))
    }

    class Creator : Parcelable.Creator<PhotoPackage> {

        override fun createFromParcel(`in`: Parcel): PhotoPackage? {
            if (`in`.readInt() == 0) {
                return null
            }
            val photoPackage = PhotoPackage()
            // Gson needs the TypeToken to rebuild Photo elements rather than generic maps.
            val photos: ArrayList<Photo>? = Gson().fromJson(`in`.readString(), object : TypeToken<ArrayList<Photo>>() {}.type)
            // A null parse result becomes an empty list, keeping mPhotos non-null for the !! reads
            // above.
            photoPackage.mPhotos = photos ?: ArrayList()
            return photoPackage
        }

        override fun newArray(size: Int): Array<PhotoPackage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PhotoPackage> = Creator()
    }
}
