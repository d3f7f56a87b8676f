/*
 * Scanner screen built on CaptureActivity that adds app behaviour around VIN capture. It turns the
 * Firebase ML reader on or off from a remote config flag, offers manual entry through
 * VinKeyboardActivity and a tips page, and reports screen views, start/stop and scan outcomes to
 * analytics. When a VIN is recognized it logs a success event and, if no earlier capture is still
 * pending on the application object, parks the current frame there and enqueues
 * UploadVinImageService. A VIN typed on the keyboard screen goes straight to handleFinish, without
 * the success event or the upload made here.
 */
package com.oblato.vadroid.vinscanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvino.vehiclekit.util.VkLog;
import com.oblato.vadroid.R;
import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.activity.VinKeyboardActivity;
import com.oblato.vadroid.activity.WebViewActivity;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;
import com.oblato.vinwrapper.direct.ReaderType;
import com.oblato.vinwrapper.direct.Scanner;
import com.oblato.vinwrapper.direct.ui.CaptureActivity;

import java.util.HashMap;

public class VinScannerActivity extends CaptureActivity {

  /**
   * Request code that routes the keyboard screen's result in onActivityResult; every other code is
   * passed on to CaptureActivity.
   */
  private static final int REQ_VIN_KEYBOARD = 1;

  /**
   * Builds the launch intent, carrying the keyboard flag and server string as extras under
   * com.oblato.vinwrapper keys, so the key strings must match whatever reads them on the capture
   * side.
   */
  public static Intent createIntent(Context context, boolean showKeyboard, String server) {
    Intent intent = new Intent(context, VinScannerActivity.class);
    intent.putExtra("com.oblato.vinwrapper.CAPTURE_ACTIVITY_SHOW_KB", showKeyboard);
    intent.putExtra("com.oblato.vinwrapper.CAPTURE_ACTIVITY_SERVER", server);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Default result is cancelled until a VIN is returned.
    setResult(RESULT_CANCELED);

    // The flag is read once per onCreate, so a changed config value takes effect only when the
    // activity is created again.
    boolean isFirebaseEnabled = FirebaseConfigWrapper.getInstance().getBoolean("firebase_ml_enabled");
    VkLog.Companion.d("firebase enabled = " + isFirebaseEnabled);
    Scanner.enableReader(ReaderType.FB_ML_READER,
            isFirebaseEnabled);
  }

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsLogger.reportScreenName(this, "VIN Scanner");
  }

  @Override
  protected void onStart() {
    super.onStart();
    AnalyticsLogger.onStartActivity(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    AnalyticsLogger.onStopActivity(this);
  }

  @Override
  protected void onKeyboardButtonClicked(View viewButtonKeyboard, byte[] imageData) {
    // The current frame bytes go to the keyboard screen with the request, and its answer comes
    // back through onActivityResult under REQ_VIN_KEYBOARD.
    Intent intent = new Intent(this, VinKeyboardActivity.class);
    intent.putExtra("vadroid:image_data", imageData);
    startActivityForResult(intent, REQ_VIN_KEYBOARD);
  }

  @Override
  protected void onTipsButtonClick(View viewButtonTips) {
    startActivity(WebViewActivity.newIntent(this, R.raw.scanner_tips, "Scanning Tips"));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A non-OK result or a missing vin extra calls nothing, so the activity does not finish from
    // here and keeps the cancelled result set in onCreate.
    if (requestCode == REQ_VIN_KEYBOARD) {
      if (resultCode == RESULT_OK) {
        String vin = data.getStringExtra("VinKeyboardActivity:vin");
        if(vin != null) {
          // The typed VIN is finished with both remaining arguments null, since no reader produced
          // it.
          handleFinish(vin, null, null);
        }
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * The duration is ignored for the failure event, unlike the success event, which carries it as
   * both value and parameter.
   */
  @Override
  protected void onFinishNoVin(long durationMillis) {
    // Track failure in analytics.
    AnalyticsLogger.onEvent(AnalyticsLogger.Category.VinUsage, "VIN Scanner", "failed");
  }

  @Override
  protected void onFinishVinRecognized(String vin, long durationMillis, ReaderType readerType) {
    // A null reader type becomes an empty label, so neither the log line nor the analytics map
    // holds null for it.
    String label = readerType == null ? "" : readerType.getLabel();


    VkLog.Companion.d("vin = " + vin + ", readerType = " + label);
    // Track success in analytics.
    HashMap<String, String> parameters = new HashMap<>();
    parameters.put("readertype", label);
    parameters.put("vin", vin);
    parameters.put("interval", String.valueOf(durationMillis));
    // Example: a read taking 850 ms sends interval "850" in the map and 850 as the event value.
    AnalyticsLogger.onEvent(AnalyticsLogger.Category.VinUsage, "VIN Scanner", "success", durationMillis, parameters);

    // The upload runs after the analytics call, so the success event is reported even when the
    // upload is skipped below.
    sendVinImageToCloud(vin, durationMillis, label);
  }

  // capture current vin image and queue it for upload
  private void sendVinImageToCloud(String vin, long durationMillis, String readerType) {
    // if old image didn't upload to server yet, ignore current image.
    if (((VaDroid) getApplication()).getVinImage() != null) {
      // The application object holds at most one pending image; while it is non-null, a new
      // capture is dropped rather than queued.
      VkLog.Companion.e("sendVinImageToCloud: old vin image is still processing, ignore.l");
      return;
    }
    // get current image data
    byte[] imageData = getNotModifiedCurrentImage();
    // The intent carries only the VIN, frame size, duration and reader label, not the bytes, which
    // are stored on the application object first.
    if (imageData != null) {
      ((VaDroid) getApplication()).setVinImage(imageData);
      
      UploadVinImageService.enqueueWork(getApplication(), UploadVinImageService.getIntent(vin,
              getCurrentImageWidth(),
              getCurrentImageHeight(),
              durationMillis,
              readerType));
    } else {
      VkLog.Companion.e("sendVinImageToCloud: incoming data is null");
    }

  }
}
