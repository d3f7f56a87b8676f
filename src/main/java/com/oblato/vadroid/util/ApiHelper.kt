package com.oblato.vadroid.util

import com.oblato.vadroid.api.ApiResponse
import com.oblato.vadroid.api.ApiStatus
import com.oblato.vadroid.api.RequestStatus
import com.oblato.vadroid.net.retrofit.TimedEventWrapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class ApiHelper {
    companion object {
        /**
         * Any Exception other than cancellation from the call or from building the status becomes an
         * INTERNAL_ERROR status with a null body. Only a body from a completed call is returned.
         */
        suspend fun <T> getApiResponse(requestId: Int, name: String?, call: suspend () -> Response<out T>): ApiResponse<T> {
            val timedEvent = TimedEventWrapper(name)
            var requestStatus: RequestStatus?
            var response: Response<out T>? = null

            try {
                // The call runs on the IO dispatcher, and the caller's context resumes once it
                // returns.
                response = withContext(Dispatchers.IO) {
                    call()
                }
                requestStatus = RequestStatus(response, requestId)
                // Timing is analyzed only when the call and status construction finish without
                // throwing.
                timedEvent.analyzeTimedEvent()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                requestStatus = RequestStatus(ApiStatus.INTERNAL_ERROR, requestId)
            }

            return ApiResponse(requestStatus, response?.body())
        }
    }
}
