/*
 * Sends app telemetry through the Mint library using static helpers on the companion object.
 * initAnalytics starts a Mint session for the application. Other helpers record user and vehicle
 * identity, setting changes, captures and UI actions. Most helpers turn raw setting values into
 * readable labels: CameraX flash mode ints, grid indexes, camera2 white balance constants and
 * preference strings. They put those labels into a parameter map and send it through logEvent at
 * Info level. A few send only an event name or a view name.
 */
package com.talsanor.cameraxlibrary.analytics

import android.app.Application
import android.hardware.camera2.CameraMetadata
import androidx.camera.core.ImageCapture
import com.splunk.mint.Mint
import com.splunk.mint.MintLog
import com.splunk.mint.MintLogLevel

class Analytics {

  /**
   * These enums make callers choose from a fixed set of actions. Each log helper maps an action to
   * its own label string.
   */
  enum class ZoomAction {
    PINCH,
    SLIDE,
    VOLUME_BUTTONS;
  }

  enum class PhotoGuideAction {
    NEXT,
    PREVIOUS;
  }

  enum class ReviewPhotoAction {
    USE,
    RETAKE;
  }

  companion object {
    fun initAnalytics(application: Application) {
      Mint.initAndStartSession(application, "YOUR_MINT_API_KEY")
    }

    fun setUserIdentifier(userIdentifier: String) {
      Mint.setUserIdentifier(userIdentifier)
    }

    /**
     * The identifier is attached as extra data to later Mint reports and is also written as a
     * separate log entry.
     */
    fun setVehicleIdentifier(vehicleIdentifier: String) {
      Mint.addExtraData("vehicle_identifier", vehicleIdentifier)
      MintLog.e("vehicle_identifier", vehicleIdentifier)
    }

    fun logFlashSettingChangeEvent(@ImageCapture.FlashMode flashMode: Int) {
      val params: HashMap<String, Any> = hashMapOf(
        Pair("flash_state", flashModelToString(flashMode))
      )
      logEvent("CameraX_change_flash_setting", params)
    }

    fun logGridLineSettingChangeEvent(gridSetting: Int) {
      val params: HashMap<String, Any> = hashMapOf(
        Pair("grid_setting", gridSettingModeToString(gridSetting))
      )
      logEvent("CameraX_change_gridline_setting", params)
    }

    fun logWhiteBalanceSettingChangeEvent(whiteBalanceMode: Int) {
      val params: HashMap<String, Any> = hashMapOf(
        Pair("white_balance_mode", whiteBalanceModeToString(whiteBalanceMode))
      )
      logEvent("CameraX_change_white_balance_setting", params)
    }

    /**
     * Reports the whole capture configuration in one event. Each setting goes through the same
     * converter that its own change event uses, so labels match across events.
     */
    fun logImageSavedEvent(path: String, @ImageCapture.FlashMode flashMode: Int, zoomLevel: Float,
                           gridSetting: Int,
                           whiteBalanceMode: Int,
                           overlayOn: Boolean, reviewPhotoEnabked: Boolean,
                           unassigned: Boolean, volumeButtonConfiguration: String,
                           captureModeConfiguration: String) {
      val params: HashMap<String, Any> = hashMapOf(
        Pair("picture_path", path),
        Pair("flash_state", flashModelToString(flashMode)),
        Pair("zoom_level", zoomLevel),
        Pair("grid_setting", gridSettingModeToString(gridSetting)),
        Pair("overlay_on", overlayOn),
        Pair("white_balance_mode", whiteBalanceModeToString(whiteBalanceMode)),
        Pair("review_photo_enabled", reviewPhotoEnabked),
        Pair("unassigned", unassigned),
        Pair("Volume Key", volumeSettingToAnalyticsString(volumeButtonConfiguration)),
        Pair("Photo Quality", photoQualitySettingToAnalyticsString(captureModeConfiguration))
      )
      logEvent("CameraX_take_picture", params)
    }

    /**
     * These three helpers send a bare event name, with no parameters and no log level.
     */
    fun logCameraOpenFailedEvent() {
      Mint.logEvent("CameraX_open_camera_failed")
    }

    fun logTapToFocusEvent() {
      Mint.logEvent("CameraX_tap_to_focus")
    }

    fun logDoneButtonEvent() {
      Mint.logEvent("CameraX_done")
    }

    fun logZoomChangeEvent(zoomAction: ZoomAction) {
      val params = hashMapOf<String, Any>()
      // All three zoom sources share one event name. They are told apart only by the zoom_action
      // value.
      when (zoomAction) {
        ZoomAction.PINCH -> params["zoom_action"] = "pinch_to_zoom"
        ZoomAction.SLIDE -> params["zoom_action"] = "slide_to_zoom"
        ZoomAction.VOLUME_BUTTONS -> params["zoom_action"] = "volume_buttons_to_zoom"
      }
      logEvent("CameraX_change_zoom_level", params)
    }

    fun logPhotoGuideEvent(photoGuideAction: PhotoGuideAction) {
      val params = hashMapOf<String, Any>()
      when (photoGuideAction) {
        PhotoGuideAction.NEXT -> params["photo_guide_action"] = "next"
        PhotoGuideAction.PREVIOUS -> params["photo_guide_action"] = "previous"
      }
      logEvent("CameraX_change_photo_guide", params)
    }

    fun logReviewPhotoEvent(reviewPhotoAction: ReviewPhotoAction) {
      val params = hashMapOf<String, Any>()
      // Because this when is an expression, it must cover every ReviewPhotoAction constant. A new
      // constant will not compile until it gets a label here.
      val action = when (reviewPhotoAction) {
        ReviewPhotoAction.USE -> "use"
        ReviewPhotoAction.RETAKE -> "retake"
      }
      params["review_photo_action"] = action
      logEvent("CameraX_review_photo", params)
    }

    fun logScreenSettingsView() {
      Mint.logView("Camera Setting Screen")
    }

    /**
     * Both setting-change helpers use the event name Camera Setting. Which key the map holds,
     * Volume Key or Photo Quality, tells them apart.
     */
    fun logChangedVolumeKeySetting(volumeButtonConfiguration: String) {
      val params = hashMapOf<String, Any>(
        "Volume Key" to volumeSettingToAnalyticsString(volumeButtonConfiguration)
      )
      logEvent("Camera Setting", params)
    }

    fun logChangedPhotoQualitySetting(captureModeConfiguration: String) {
      val params = hashMapOf<String, Any>(
        "Photo Quality" to photoQualitySettingToAnalyticsString(captureModeConfiguration)
      )
      logEvent("Camera Setting", params)
    }

    /**
     * Every parameterised event goes through this method at Info level, so changing the level here
     * affects all of them.
     */
    private fun logEvent(eventName: String, params: HashMap<String, Any>) {
      Mint.logEvent(eventName, MintLogLevel.Info, params)
    }

    /**
     * Maps stored preference strings to display labels. Any value outside the four listed falls
     * through to unknown instead of failing.
     */
    private fun volumeSettingToAnalyticsString(volumeButtonConfiguration: String): String {
      when (volumeButtonConfiguration) {
        "adjust_volume" -> return "Adjust Volume"
        "take_picture" -> return "Take Picture"
        "off" -> return "Off"
        "zoom" -> return "Zoom"
      }
      return "unknown"
    }

    /**
     * Only two capture-mode strings are recognised; anything else reports unknown.
     */
    private fun photoQualitySettingToAnalyticsString(captureModeConfiguration: String): String {
      when (captureModeConfiguration) {
        "maximize_quality" -> return "Maximize Quality"
        "minimize_latency" -> return "Minimize Latency"
      }
      return "unknown"
    }

    /**
     * Covers the three CameraX flash modes; any other int reports unknown.
     */
    private fun flashModelToString(@ImageCapture.FlashMode flashMode: Int): String {
      when (flashMode) {
        ImageCapture.FLASH_MODE_AUTO -> return "auto"
        ImageCapture.FLASH_MODE_ON -> return "on"
        ImageCapture.FLASH_MODE_OFF -> return "off"
        else -> return "unknown"
      }
    }

    /**
     * The grid setting is a plain index, not a named constant. Any index other than 0 to 3 reports
     * unknown.
     */
    private fun gridSettingModeToString(gridSetting: Int): String {
      when (gridSetting) {
        0 -> return "off"
        1 -> return "3x3"
        2 -> return "4x4"
        3 -> return "photo guide"
        else -> return "unknown"
      }
    }

    // Values follow the camera2 auto white balance modes
    private fun whiteBalanceModeToString(
      whiteBalanceMode: Int
    ): String {
      // Camera2 modes not listed here, such as CONTROL_AWB_MODE_OFF and
      // CONTROL_AWB_MODE_WARM_FLUORESCENT, fall to the else branch and report unknown.
      when (whiteBalanceMode) {
        CameraMetadata.CONTROL_AWB_MODE_AUTO -> return "auto"
        CameraMetadata.CONTROL_AWB_MODE_INCANDESCENT -> return "incandescent"
        CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT -> return "fluorescent"
        CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT -> return "daylight"
        CameraMetadata.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT -> return "cloudy"
        CameraMetadata.CONTROL_AWB_MODE_TWILIGHT -> return "twilight"
        CameraMetadata.CONTROL_AWB_MODE_SHADE -> return "shade"
        else -> return "unknown"
      }
    }
  }

}
