package com.oblato.vadroid.util

import android.app.Application
import android.os.Environment
import android.os.StatFs
import com.oblato.vadroid.R
import com.oblato.vadroid.inject.AppFactory

/**
 * Disk utilities
 */
class DiskUtil {

    companion object {
        /**
         * Resolved once, when the companion object is first used.
         */
        val app: Application = AppFactory.get().provideApplication()

        /**
         * Method for getting free disk space on the device.
         *
         * @return number of free bytes
         */
        private val freeBytes: Long
            @Suppress("DEPRECATION")
            get() {
                // Measures the filesystem that holds the external storage directory.
                val path = Environment.getExternalStorageDirectory()
                val filePath = path.absolutePath
                val stat = StatFs(filePath)

                return stat.freeBytes
            }

        /**
         * Method for getting a human readable size for bytes.
         *
         * @param bytes number of bytes needed to convert to readable memory
         * @return  human readable memory
         */
        private fun getFormattedSize(bytes: Long): String {
            // Units are binary, so 1 KB is 1024 bytes. For example, 1,572,864 bytes gives "1.5"
            // MB.
            val kiloByte = 1024F
            val megaByte = kiloByte * kiloByte
            val gigaByte = megaByte * kiloByte
            val teraByte = gigaByte * kiloByte
            val size = bytes.toFloat()

            val kiloBytes = size / kiloByte
            val megaBytes = kiloBytes / kiloByte
            val gigaBytes = megaBytes / kiloByte
            val teraBytes = gigaBytes / kiloByte

            return when {
                // Bytes and kilobytes use Float's default text, so 1536 bytes gives "1.5" and not
                // a rounded value. Larger units use String.format with the default locale's
                // decimal separator.
                size < kiloByte -> "$size${app.getString(R.string.device_info_size_byte)}"
                size >= kiloByte && size < megaByte -> "$kiloBytes${app.getString(R.string.device_info_size_kilobyte)}"
                size >= megaByte && size < gigaByte ->
                    "%.1f".format(megaBytes) + app.getString(R.string.device_info_size_megabyte)
                size >= gigaByte && size < teraByte ->
                    "%.2f".format(gigaBytes) + app.getString(R.string.device_info_size_gigabyte)
                size >= teraByte ->
                    "%.2f".format(teraBytes) + app.getString(R.string.device_info_size_terabyte)
                else -> ""
            }
        }

        /**
         * Method for getting the free space on the device.
         *
         * @return the free space on the device as a readable String
         */
        fun getFreeDiskSpace(): String {
            return getFormattedSize(freeBytes)
        }
    }
}
