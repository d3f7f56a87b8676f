/*
 * Uploads a scanned VIN image to Firebase Storage under its VIN, adds width and height as
 * metadata, then writes a device and timing record to Realtime Database under the same VIN. The
 * image bytes do not travel in the intent: the caller stores them on the application object,
 * builds the intent with getIntent and passes it to enqueueWork. onHandleWork then runs each step
 * in turn, blocking on the worker thread. The held image is cleared once the upload attempt
 * starts, whether it succeeds or fails.
 */
package com.oblato.vadroid.vinscanner

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.core.app.BaseJobIntentService
import androidx.core.app.JobIntentService

import com.ixvino.vehiclekit.util.VkLog
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.oblato.vadroid.R
import com.oblato.vadroid.VaDroid
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper

class UploadVinImageService : BaseJobIntentService() {

    /**
     * Scan timing, device and app details written to the database node for one VIN.
     */
    data class VinRecord(
        val interval: Long,
        val platform: String,
        val make: String?,
        val model: String?,
        val readerName: String?,
        val appName: String,
        val appVersion: String,
        val osVersion: String,
        val width: Int,
        val height: Int
    )

    override fun onHandleWork(intent: Intent) {
        /**
         * When the remote switch is off, nothing is uploaded and the image held on the application
         * is left in place.
         */
        if (!FirebaseConfigWrapper.getInstance().getBoolean("upload_scanned_vin_enabled")) {
            VkLog.e(TAG, "remote config switch is disabled, ignore.")
            return
        }

        processIntent(intent)
    }

    private fun processIntent(intent: Intent) {
        val vinImage = (application as VaDroid).vinImage

        val vin: String? = intent.getStringExtra(VIN_KEY)
        // A missing interval defaults to -1, which the check below rejects; width and height
        // default to 0 and are not checked.
        val interval: Long = intent.getLongExtra(INTERVAL_KEY, -1)
        val readerName: String? = intent.getStringExtra(READER_NAME_KEY)
        val width = intent.getIntExtra(DATA_WIDTH, 0)
        val height = intent.getIntExtra(DATA_HEIGHT, 0)

        VkLog.d(TAG, "service: vin =$vin, interval= $interval, data len = ${vinImage?.size}, reader=$readerName")

        if (vinImage == null || TextUtils.isEmpty(vin) || interval < 0) {
            VkLog.e(TAG, "invalid intent parameters")
            return
        }

        try {
            // Signs in anonymously only when no user is present, and waits for it to finish so the
            // storage and database calls below run after sign-in.
            if (null == FirebaseAuth.getInstance().currentUser) {
                Tasks.await(FirebaseAuth.getInstance().signInAnonymously())
            }

            val storage = FirebaseStorage.getInstance()
            val imageChild = vin?.let { storage.getReference().child(VIN_CHILD).child(it) }

            VkLog.d(TAG, "upload task will be started for $vin")

            // Tasks.await blocks this worker thread and throws if the task fails, which sends
            // control to the catch below and skips the later steps.
            imageChild?.putBytes(vinImage)?.let { Tasks.await(it) }

            // Custom metadata holds only strings, so the numbers are converted; it is attached
            // after the bytes are uploaded.
            val metaData =
                StorageMetadata.Builder().setCustomMetadata(DATA_WIDTH, "" + width).setCustomMetadata(DATA_HEIGHT, "" + height).build()

            imageChild?.updateMetadata(metaData)?.let { Tasks.await(it) }

            val ref = FirebaseDatabase.getInstance().reference.child(VIN_CHILD)

            val vinRecord = VinRecord(
                interval,
                "Android",
                Build.MANUFACTURER,
                Build.MODEL,
                readerName,
                getString(R.string.app_name),
                AppFactory.get().provideAppSettings().appVersion,
                Build.VERSION.RELEASE,
                width,
                height
            )

            // The record uses the same VIN key as the storage path, so each image can be matched
            // to its record.
            vin?.let { ref.child(it).setValue(vinRecord) }?.let { Tasks.await(it) }

            VkLog.d(TAG, "upload task is finished")
        } catch (e: Exception) {
            // Failures are only logged. The finally block clears the application's image after
            // every attempt that reaches this try.
            VkLog.e(Log.getStackTraceString(e))
        } finally {
            (application as VaDroid).vinImage = null
        }
    }

    companion object {
        const val VIN_CHILD = "vin_nv21_images"
        private const val VIN_KEY = "vin"
        private const val INTERVAL_KEY = "interval"
        private const val READER_NAME_KEY = "reader_name"
        private const val DATA_WIDTH = "width"
        private const val DATA_HEIGHT = "height"

        private var JOB_ID = 1003
        private const val TAG = "UploadVinImageService"

        @JvmStatic
        fun enqueueWork(context: Context, work: Intent) {
            JobIntentService.enqueueWork(context, UploadVinImageService::class.java, JOB_ID, work)
        }

        @JvmStatic
        fun getIntent(
            vinNumber: String, width: Int?, height: Int?, interval: Long, readerTypeReportedName: String
        ): Intent {
            // The intent names no target component; enqueueWork ties it to this service.
            val intent = Intent()
            intent.putExtra(VIN_KEY, vinNumber)
            intent.putExtra(DATA_WIDTH, width)
            intent.putExtra(DATA_HEIGHT, height)
            intent.putExtra(INTERVAL_KEY, interval)
            intent.putExtra(READER_NAME_KEY, readerTypeReportedName)

            return intent
        }
    }
}
