/*
 * Loads bitmaps into ImageViews by list position, from either the current image set or the current
 * URL list, each held in a MediatorLiveData. Posting a new source first cancels every pending
 * fetch. A position lookup serves a cached bitmap directly; on a miss it cancels any fetch still
 * pending for that position, starts an asynchronous one and records its Cancelable under the
 * position. On success the callback caches the bitmap and sets it on the view only if that view is
 * still mapped to the same position, so recycled views do not show stale images.
 */
package com.oblato.vadroid.repository

import android.app.Application
import android.graphics.Bitmap
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.lifecycle.MediatorLiveData
import com.ixvino.vehiclekit.util.VkLog
import com.oblato.vadroid.api.ApiCallback
import com.oblato.vadroid.api.ApiStatus
import com.oblato.vadroid.api.RequestStatus
import com.oblato.vadroid.images.ImageSetWrapper
import com.oblato.vadroid.images.ImageType
import com.oblato.vadroid.images.net.ImageApi
import com.oblato.vadroid.images.net.ImageCache
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.enrollment.SessionContext
import com.oblato.vadroid.model.images.Image
import com.oblato.vadroid.net.Cancelable
import com.oblato.vadroid.testing.OpenForTesting
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.WeakHashMap

@OpenForTesting
class ImageRepository(private val app: Application, appFactory: AppFactory) {

    /**
     * Both are created on first use, so the factory is not asked for them until a lookup or
     * setSessionContext runs.
     */
    private val imageApi: ImageApi by lazy { appFactory.provideImageApi() }
    private val imageCache: ImageCache by lazy {appFactory.provideImageCache()}
    /**
     * Keyed by list position; a null value means that position's fetch finished or was canceled,
     * so entries remain after completion.
     */
    private var getImageRequestMap: HashMap<Int, Cancelable?> = HashMap()
    /**
     * Weak keys let views be collected; each view maps to the last position requested for it,
     * which callbacks compare against.
     */
    private val viewPositions = WeakHashMap<ImageView, Int>()
    private val imageSetData = MediatorLiveData<ImageSetWrapper>()
    private val imageUrlsData = MediatorLiveData<ArrayList<String>>()


    /**
     * postValue updates the value asynchronously, so a lookup made right after this call may still
     * read the previous set.
     */
    fun setImageSet(incomingImageSet : ImageSetWrapper) {
        clearImageRequests()
        imageSetData.postValue(incomingImageSet)
    }

    fun setImageUrls(urlImages : ArrayList<String>) {
        clearImageRequests()
        imageUrlsData.postValue(urlImages)
    }

    private fun clearImageRequests() {
        // cancelGetImageRequest only replaces values of existing keys, which is not a structural
        // change, so iterating while it writes null is allowed.
        for ((key, value) in getImageRequestMap) {
            cancelGetImageRequest(key)
        }
        getImageRequestMap.clear()
    }

    fun getImageSetData(): MediatorLiveData<ImageSetWrapper> {
        return imageSetData
    }

    fun getImageUrlsData(): MediatorLiveData<ArrayList<String>> {
        return imageUrlsData
    }


    /**
     * position must be a valid index into the current set's images, or the lookup throws. Example:
     * a view bound to position 3 is rebound to 7 before the fetch for 3 returns; viewPositions now
     * holds 7, so the late bitmap is cached but not shown.
     */
    fun getImageIntoViewFromImageSetPosition(imageViewRef : WeakReference<ImageView>, position : Int, width : Int, height : Int) {

        val imageView = imageViewRef.get()

        if (imageView != null) {

            viewPositions[imageView] = position
            // With no set posted yet, the call does nothing.
            val imageSet = imageSetData.value

            if (imageSet != null) {
                if (imageCache.hasImage(imageSet.id, imageSet.type, imageSet.images[position] as Image, width, height)) {
                    VkLog.d("getImageIntoViewFromImageSetPosition: position $position found in cache!")
                    imageView.setImageBitmap(imageCache.getImage(imageSet.id, imageSet.type, imageSet.images[position] as Image, width, height))
                } else {

                    // Drops an earlier fetch for this position, for example one started at a
                    // different width and height.
                    cancelGetImageRequest(position)

                    VkLog.d("getImageIntoViewFromImageSetPosition: position $position - make the call!")

                    getImageRequestMap[position] = imageApi.getImage(object :
                        ApiCallback<Bitmap> {

                        override fun onResponse(status: RequestStatus?, response: Bitmap?) {

                            // A null status throws here.
                            if (status!!.apiStatus == ApiStatus.SUCCESS) {
                                VkLog.d("getImage:success, set the value!")
                                // The bitmap is cached only while position still indexes the
                                // captured set. The view is set only if it still shows this position.
                                if (position < imageSet.images.size) {
                                    imageCache.putImage(
                                        imageSet.id,
                                        imageSet.type,
                                        imageSet.images[position] as Image,
                                        response,
                                        width,
                                        height
                                    )
                                }
                                if (viewPositions[imageView] == position) imageView.setImageBitmap(response)

                            } else {
                                VkLog.e("getImageIntoViewFromImageSetPosition: error, apiststus = " + status.apiStatus)
                            }

                            // Marks the fetch finished so a later cancel for this position skips
                            // it.
                            getImageRequestMap[position] = null

                        }

                    }, imageSet.id, imageSet.type, imageSet.images[position] as Image, width, height)

                }
            }

        }

    }


    /**
     * A null URL list gives a null URL, which fails the validity check and is only logged; a
     * position past the list's end throws.
     */
    fun getImageInfoViewFromUrlPosition(imageViewRef: WeakReference<ImageView>, position : Int, width : Int, height: Int) {

        val imageView = imageViewRef.get()

        if (imageView != null) {

            viewPositions[imageView] = position
            val imageUrl = imageUrlsData.value?.get(position)

            if (URLUtil.isValidUrl(imageUrl)) {

                val image = Image(imageUrl, "")

                // URL images are cached with no set id under ImageType.URL_IMAGE, keyed by the
                // Image built above plus the requested size.
                if (imageCache.hasImage(null, ImageType.URL_IMAGE, image, width, height)) {
                    VkLog.d("getImageInfoViewFromUrlPosition: position $position found in cache!")
                    imageView.setImageBitmap(imageCache.getImage(null, ImageType.URL_IMAGE, image, width, height))
                } else {

                    cancelGetImageRequest(position)

                    VkLog.d("getImageIntoViewFromImageSetPosition: position $position - make the call!")

                    getImageRequestMap[position] = imageApi.getScaledImage(object :
                        ApiCallback<Bitmap> {

                        override fun onResponse(status: RequestStatus?, response: Bitmap?) {

                            if (status!!.apiStatus == ApiStatus.SUCCESS) {
                                VkLog.d("getImage:success, set the value!")

                                imageCache.putImage(
                                        null,
                                        ImageType.URL_IMAGE,
                                        image,
                                        response,
                                        width,
                                        height
                                    )

                                if (viewPositions[imageView] == position) imageView.setImageBitmap(response)

                            } else {
                                VkLog.e("getImageIntoViewFromImageSetPosition: error, apiststus = " + status.apiStatus)
                            }

                            getImageRequestMap[position] = null

                        }

                    }, image.fileName, width, height)

                }

            } else {
                VkLog.e("getImageInfoViewFromUrlPosition: invalid url = $imageUrl")

            }

        }

    }

    /**
     * Only a non-null entry is canceled; an absent or finished position is left as it is.
     */
    fun cancelGetImageRequest(position: Int) {
        val request = getImageRequestMap[position]

        if (request != null) {
            request.cancel()
            getImageRequestMap[position] = null
        }
    }

    /**
     * Reaching imageApi here creates it if no lookup has done so yet.
     */
    fun setSessionContext(sessionContext: SessionContext) {
        imageApi.setSessionContext(sessionContext)
    }
}
