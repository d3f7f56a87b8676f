/*
 * Builds a date-grouped list of image and video entries from the device media store on a worker
 * thread and publishes it through LiveData. updateMedia picks a selection filter and queries
 * newest first. It walks the cursor, adding a header entry whenever the date label changes, and
 * reads each video's duration from the file. Before posting, it copies selection index and
 * position from the previously published list onto matching new entries, so a refresh keeps what
 * the user had selected.
 */
package com.ixvino.vehiclekit.mediapicker

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvino.vehiclekit.internal.ThreadExecutor
import java.util.ArrayList
import java.util.Calendar

/**
 * Queries and retrieves the media from the ContentProvider
 */
class MediaPickerViewModel : ViewModel() {
  /**
   * Written only by postValue from the worker thread; stashSelection reads its current value to
   * carry selection state forward.
   */
  private val mutableData = MutableLiveData<List<MediaPickerMediaModel>>()
  /**
   * The external files table holds both images and videos, so the selection filter alone decides
   * which rows come back.
   */
  private var queryUri: Uri = MediaStore.Files.getContentUri("external")

  /**
   * Returns media data in form of a list of [MediaPickerMediaModel]
   */
  val data: LiveData<List<MediaPickerMediaModel>>
    get() = this.mutableData

  /**
   * Query the contentResolver to obtain the selected media type
   */
  fun updateMedia(context: Context, mediaType: Int) {
    ThreadExecutor.instance.threadPool.execute(object : Runnable {

      override fun run() {

        // 1 selects images only, 2 selects videos only, anything else selects both
        val query = when (mediaType) {
          1 -> MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
          2 -> MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
          else -> MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        }

        // Rows come newest first, so rows sharing a date label are adjacent and each label gets
        // one header; a null cursor yields a count of zero.
        val c = context.contentResolver.query(queryUri, MEDIA_PROJECTION, query, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC")
        val fileCount = c?.count ?: 0
        val itemList = ArrayList<MediaPickerMediaModel>(fileCount)
        // Holds the label of the header most recently added to itemList.
        var lastHeader = ""

        if (fileCount > 0) {
          val dateModifiedColumn = c!!.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)
          val filePathColumn = c.getColumnIndex(MediaStore.Files.FileColumns.DATA)
          val itemIdColumn = c.getColumnIndex(MediaStore.Files.FileColumns._ID)
          val mediaTypeColumn = c.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)
          val mimeTypeColumn = c.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)

          for (i in 0 until fileCount) {
            c.moveToNext()
            val filePath = c.getString(filePathColumn)
            // This check runs before header handling, so a skipped row never adds a header.
            if (MediaPickerUtils.fileIsEmpty(filePath)) continue

            // The row id is appended to the type-specific content URI, e.g. video row 42 becomes
            // the video media URI ending in /42.
            val uri = Uri.withAppendedPath(if (c.getInt(mediaTypeColumn) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getInt(itemIdColumn).toString() + "")
            // The media store keeps date_added in seconds since the epoch
            val dateModified = c.getLong(dateModifiedColumn) * 1000
            // Worked example: a stored value of 1700000000 seconds becomes 1700000000000
            // milliseconds.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = dateModified

            val header = MediaPickerUtils.getDateHeader(context, calendar)
            if (lastHeader != header) {
              lastHeader = header
              itemList.add(MediaPickerMediaModel(lastHeader))
            }

            // The selection filter admits only image and video rows, so these rows map to 1 or 2.
            val mediaType = getMediaType(c.getInt(mediaTypeColumn))
            var duration: Long = 0
            if (mediaType == 2) {
              val retriever = MediaMetadataRetriever()
              try {
                retriever.setDataSource(filePath)
              } catch (e: Exception) {
                Log.e("mediapicker", "Unable to set data source on the media metadata retriever", e)
                retriever.release()
                // If the unreadable video was the first item after a newly added header, that
                // header is dropped so no empty group remains, and lastHeader is reset so the next
                // item adds the header again.
                if (itemList.lastOrNull() == MediaPickerMediaModel(lastHeader)) {
                  itemList.removeAt(itemList.size - 1)
                  lastHeader = ""
                }
                continue
              }
              try {
                // The duration metadata is a string in milliseconds; if it is missing, the value
                // stays 0, as it does for images.
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0
              } finally {
                retriever.release()
              }
            }

            itemList.add(MediaPickerMediaModel(lastHeader, uri.toString(), filePath, c.getString(mimeTypeColumn), mediaType, duration))
          }
        }
        c?.close()

        // Stashing runs before posting, so observers receive items that already carry their
        // earlier selection.
        stashSelection(itemList)
        mutableData.postValue(itemList)
      }

      /**
       * Compares the new itemList with the previously selected items and sets the new list item to the previously stashed version
       */
      fun stashSelection(itemList: List<MediaPickerMediaModel>) {
        // The copy has the same model objects as itemList, so values set here show up in the
        // posted list; only removals stay local.
        val newItems = ArrayList<MediaPickerMediaModel>(itemList)
        val prevItems = mutableData.value

        if (prevItems != null && prevItems.isNotEmpty() && newItems.isNotEmpty()) {
          for (mediaModel in prevItems) {
            var n = newItems.size
            var i = 0
            // After a removal, i is stepped back and then forward again, so the element shifted
            // into slot i is checked next.
            while (i >= 0 && n > i) {
              val newMedia = newItems[i]
              if (mediaModel.isDataEqual(newMedia)) {
                // Each matched new item is removed at once, so a later previous item cannot
                // overwrite the values it just received.
                newMedia.selectedIndex = mediaModel.selectedIndex
                newMedia.position = mediaModel.position
                // Removing the item we stashed will make run time faster since we won't have to check it again
                newItems.removeAt(i)
                n -= 1
                i -= 1
              }
              i += 1
            }
          }
        }
      }
    })
  }
}

/**
 * These are the columns the cursor loop looks up by name.
 */
private val MEDIA_PROJECTION = arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.TITLE)

/**
 * Returns a media type that is used in the library (1 for images, 2 for videos) from a [MediaStore.Files.FileColumns] media type
 */
private fun getMediaType(libraryMediaType: Int): Int {
  // Any media store type other than image or video throws.
  return when (libraryMediaType) {
    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> 1
    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> 2
    else -> throw UnsupportedOperationException("No support for media type $libraryMediaType")
  }
}
