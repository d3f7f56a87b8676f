/*
 * Backs a feedback form. It prefills name, phone and email from the stored user and offers four
 * localized categories through a spinner adapter. On submit it stamps the feedback with a server
 * URL, a JSON device and session report with the network type, and the chosen category, then sends
 * it through the repository. Progress and outcome are posted to submitFeedbackStatus as loading,
 * then success or error Resources, from a coroutine in viewModelScope. The spinner's position must
 * be written to selectedItemPosition before submitting, because that index picks the category.
 */
package com.oblato.vadroid.viewmodel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.PhoneNumberFormattingTextWatcher
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.oblato.vadroid.R
import com.oblato.vadroid.app.AppSettings
import com.oblato.vadroid.gen.enrollment.EntityDC
import com.oblato.vadroid.gen.enrollment.FeedbackDC
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.enrollment.Feedback
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.repository.FeedbackRepository
import com.oblato.vadroid.repository.RepoStatus
import com.oblato.vadroid.util.DeviceUtil
import com.oblato.vadroid.view.LabelValueSpinnerAdapter

import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class FeedbackViewModel(private val app: Application, private val feedbackRepository: FeedbackRepository) :
    ObservableAndroidViewModel(app) {
    /**
     * Index into categories chosen in the spinner; it must stay within 0 to 3 or the category
     * lookup throws.
     */
    var selectedItemPosition: Int = 0
    private val _sendFeedbackStatus: MutableLiveData<Resource<Void>> = MutableLiveData<Resource<Void>>()
    val submitFeedbackStatus: LiveData<Resource<Void>> = _sendFeedbackStatus
    /**
     * Stays blank when the repository has no user; otherwise the form opens with that user's
     * contact details.
     */
    val feedback: Feedback = Feedback().apply {
        feedbackRepository.getUser()?.let {
            name = it.fullName
            phone = it.phone
            email = it.email
        }
    }
    private val categories: Array<String> = arrayOf(
        app.getString(R.string.suggestion),
        app.getString(R.string.complaint),
        app.getString(R.string.problem),
        app.getString(R.string.other)
    )
    /**
     * Labels and values are the same array, so a selected value is the localized category text
     * itself.
     */
    val categoryAdapter =
        LabelValueSpinnerAdapter(
            null,
            app.getString(R.string.category),
            categories,
            categories
        )
    var textChangedListener = PhoneNumberFormattingTextWatcher()

    /**
     * The data binding passes the form's feedback typed as its FeedbackDC base; it is always the
     * Feedback built above.
     */
    fun submitFeedback(feedback: FeedbackDC) = submitFeedback(feedback as Feedback)

    fun submitFeedback(feedback: Feedback) {
        Log.d("SendFeedback-", "Send Feedback")
        viewModelScope.launch {
            _sendFeedbackStatus.postValue(Resource.loading(null))
            feedback.url = "HTTPS://" + (AppFactory.get()?.provideAppSettings()?.serverHostName + "/")
            // The app info JSON is printed with four-space indentation and followed by a line
            // naming the connection type, and the whole text then goes through trimIndent.
            feedback.appInfo = StringBuilder().append(buildAppInfo().toString(INDENT_SPACE))
                    .append(" \nNetwork Connection: ")
                .append(getNetworkInfo(app)).toString().trimIndent()
            feedback.category = categories.get(selectedItemPosition)

            // Any status other than SUCCESS is reported as an error Resource, with an empty
            // message when the repository gave none.
            val result = feedbackRepository.submitFeedback(feedback)
            if (result.status == RepoStatus.SUCCESS) {
                Log.d("Feedback-", "Success")
                _sendFeedbackStatus.postValue(Resource.success(result.data));
            } else {
                Log.d("Feedback-", "Error")

                _sendFeedbackStatus.postValue(
                    Resource.error(
                        result.message.orEmpty(),
                        null
                    )
                )
            }
        }
    }

    /**
     * Determines the type of network connection
     * @return NONE, CELLULAR or WIFI
     */
    private fun getNetworkInfo(application: Application): String {
        // Stays NONE when there is no connectivity service, no active network, or no capabilities
        // for it. A network with a WIFI transport gives WIFI, and every other transport gives
        // CELLULAR.
        var networkInfo: String = NO_CONNECTION
        application.getSystemService(Context.CONNECTIVITY_SERVICE)?.let {
            val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities = connectivityManager.activeNetwork
            // The run block only ever yields true, so the comparison with true fails just when the
            // capabilities were null.
            if (networkCapabilities.let {
                    connectivityManager.getNetworkCapabilities(networkCapabilities)?.run {
                        when {
                            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true.also {
                                networkInfo = WIFI_CONNECTION
                            }
                            else -> true.also {
                                networkInfo = CELLULAR_CONNECTION
                            }
                        }
                    }
                } != true) {
                networkInfo = NO_CONNECTION
            }
        }

        return networkInfo
    }

    private fun buildAppInfo(): JSONObject {
        val appInfo = JSONObject()
        // Each of these values may be null, and Android's JSONObject.put drops the key for a null
        // value, so missing session data is left out rather than written as null.
        val entity: EntityDC? = AppFactory.get()?.provideSessionApi()?.activeEntity
        val appSettings: AppSettings? = AppFactory.get()?.provideAppSettings()
        val serverVersion: String? = AppFactory.get()?.provideSessionApi()?.activeSession?.context?.server?.version
        try {
            appInfo.put("displayName", app.getString(R.string.app_name))
            appInfo.put("deviceOS", "Android " + DeviceUtil.getOSVersion())
            appInfo.put("entity", entity?.name)
            appInfo.put("username", appSettings?.username)
            appInfo.put("serverVersion", serverVersion)
            appInfo.put("version", appSettings?.appVersion)
            appInfo.put("screenDensity", app.resources?.displayMetrics?.density?.toDouble())
            appInfo.put("manufacturer", Build.MANUFACTURER)
            appInfo.put("deviceId", Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID))
            appInfo.put("deviceModel", Build.MODEL)
            appInfo.put("android_props", androidProps)
        } catch (e: JSONException) {
            // eat it
        }
        return appInfo
    }

    companion object {
        private const val INDENT_SPACE = 4
        private const val NO_CONNECTION = "NONE"
        private const val WIFI_CONNECTION = "WIFI"
        private const val CELLULAR_CONNECTION = "CELLULAR"

        /**
         * Rebuilt on every read, so each report gets a fresh object holding the CPU ABIs, SDK
         * level and brand.
         */
        private val androidProps: JSONObject
            get() {
                val androidProps = JSONObject()
                try {
                    androidProps.put("cpuAbi", Build.CPU_ABI)
                    androidProps.put("cpuAbi2", Build.CPU_ABI2)
                    androidProps.put("sdkInt", Build.VERSION.SDK_INT)
                    androidProps.put("brand", Build.BRAND)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return androidProps
            }
    }
}
