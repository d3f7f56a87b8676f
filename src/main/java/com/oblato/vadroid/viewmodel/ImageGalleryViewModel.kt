/*
 * Passes a gallery's images, either a wrapped image set or a list of URLs, to the image
 * repository. It mirrors the repository's two LiveData streams into its own MediatorLiveData, and
 * the view uses positions to load, share or cancel images. Whichever stream holds a value decides
 * whether positions index image set entries or URLs.
 */
package com.oblato.vadroid.viewmodel

import android.widget.ImageView

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.oblato.vadroid.images.ImageSetWrapper
import com.oblato.vadroid.model.enrollment.SessionContext
import com.oblato.vadroid.model.images.Image
import com.oblato.vadroid.repository.ImageRepository

import java.lang.ref.WeakReference

class ImageGalleryViewModel(private val repository: ImageRepository) : ViewModel() {
    private val imageSetData = MediatorLiveData<ImageSetWrapper>()
    private val urlImagesData = MediatorLiveData<ArrayList<String>>()
    private var sessionContext: SessionContext?=null

    /**
     * MediatorLiveData only follows its sources while it has an active observer, so the mirrored
     * values stay null until the view observes them.
     */
    init {
        imageSetData.addSource(
            repository.getImageSetData()
        ) { fileArrayListData -> imageSetData.value = fileArrayListData }
        urlImagesData.addSource(
            repository.getImageUrlsData()
        ) { urlArrayListData -> urlImagesData.setValue(urlArrayListData) }
    }


    fun getImageSetData() : MediatorLiveData<ImageSetWrapper>{
        return imageSetData
    }

    fun getUrlImagesData() : MediatorLiveData<ArrayList<String>>{
        return urlImagesData
    }

    fun getImageIntoViewFromPosition(imageView: WeakReference<ImageView>, position :Int, width: Int, height: Int ){
        // A present image set takes precedence; otherwise the position is treated as an index into
        // the URL list.
        if(imageSetData.value != null) repository.getImageIntoViewFromImageSetPosition(imageView, position, width, height)
        else repository.getImageInfoViewFromUrlPosition(imageView, position, width, height)
    }

    fun setImageSet(imageSet :ImageSetWrapper){
        repository.setImageSet(imageSet)
    }

    fun setUrlImages(urlImages :ArrayList<String>){
        repository.setImageUrls(urlImages)
    }

    fun setSessionContext(sessionContext :SessionContext){
        this.sessionContext = sessionContext
        repository.setSessionContext(this.sessionContext!!)
    }

    fun getSessionContext():SessionContext?{
        return sessionContext
    }

    /**
     * Yields the file name of the image set entry at position or the URL at position, or an empty
     * set when neither list has a value.
     */
    fun getPhotoToShare(position:Int):HashSet<String> {
        val photoToShareSet = HashSet<String>(4)
        if (imageSetData.value != null) {
            val imageAtPosition : Image = imageSetData.value!!.images[position] as Image
            photoToShareSet.add(imageAtPosition.fileName)
        } else if (urlImagesData.value != null) {
            photoToShareSet.add(urlImagesData.value!![position])
        }
      return photoToShareSet
    }

    fun cancelImageRequest(position:Int) {
        repository.cancelGetImageRequest(position)
    }

}
