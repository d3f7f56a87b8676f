/*
 * Runs a Retrofit call on the IO dispatcher and turns its Response into a ResultOutput: Success
 * with the non-null body, or Error with a readable message. A failed response first goes to
 * RetrofitErrorManager with the app event bus. Its message is then taken from a text error body,
 * or built from the base error plus a suffix for the parsed error type. Other exceptions are
 * logged and give the generic base error; cancellation is rethrown.
 */
package com.oblato.vadroid.net.retrofit.coroutines

import android.app.Application
import android.util.Log

import com.ixvino.vehiclekit.util.VkLog
import com.oblato.vadroid.R
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.net.ApiRequestType
import com.oblato.vadroid.net.NetworkErrorUtil
import com.oblato.vadroid.net.retrofit.RetrofitErrorManager

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

open class BaseRepository(private val app: Application, val appFactory: AppFactory) {
    suspend fun <T : Any> handleApiCall(
        function: suspend () -> Response<T>, type: ApiRequestType,
        errorResId: Int,
    ): ResultOutput<T> {
        try {
            val result = withContext(Dispatchers.IO) { function() }
            if (result.isSuccessful) {
                result.body()?.let {
                    return ResultOutput.Success(it)
                } ?: run {
                    return ResultOutput.Error(
                        getBaseError(errorResId),
                        null
                    )
                }
            }
            RetrofitErrorManager.processResponseIfNotSucesfull(
                type,
                result,
                errorResId,
                appFactory.provideEventBus()
            )
            val errorType = RetrofitErrorManager.parseErrorType(result)
            // A text error body is used word for word; only when it is absent, not text or
            // unreadable is the message built from resources.
            val errorMessage = errorMessageFromBody(result) ?: run {
                val errorMessageSuffix =
                    NetworkErrorUtil.getMessageForErrorType(app.resources, errorType)
                "${getBaseError(errorResId)}$errorMessageSuffix"
            }

            return ResultOutput.Error(errorMessage, result.body())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure is logged and falls back to the generic error below
            VkLog.e(Log.getStackTraceString(e))
        }
        return ResultOutput.Error(getBaseError(errorResId), null)
    }

    private fun errorMessageFromBody(result: Response<*>): String? {
        result.errorBody()?.let { body ->
            if (body.contentType()?.type == "text") {
                val builder = StringBuilder()
                val buffer = CharArray(1024)
                try {
                    // Reads in chunks of up to 1024 chars until read returns -1; a read failure is
                    // logged and null is returned.
                    while (true) {
                        val bytesRead = body.charStream().read(buffer, 0, buffer.size)
                        if (bytesRead == -1) {
                            break
                        }
                        builder.append(buffer, 0, bytesRead)
                    }
                    return builder.toString()
                } catch (e: java.lang.Exception) {
                    val stackTrace = Log.getStackTraceString(e)
                    VkLog.e(stackTrace)
                }
            }
        }
        return null
    }

    private fun getBaseError(errorResId: Int): String {
        // The base message, then a space, then the call-specific string.
        return app.resources.getString(R.string.error_api_base) + " ${app.resources.getString(errorResId)}"
    }
}
