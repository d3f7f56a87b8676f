/*
 * Adapts a raw ResponseBody callback into a Bitmap callback by decoding the body stream. It always
 * forwards the original status, with a null bitmap when the body is null or decoding fails.
 */
package com.oblato.vadroid.net.retrofit;

import android.graphics.Bitmap;
import android.util.Log;

import com.ixvino.vehiclekit.util.VkLog;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.RequestStatus;

import okhttp3.ResponseBody;

@Instrumented
public class BitmapApiCallBack implements ApiCallback<ResponseBody> {
    private ApiCallback<Bitmap> callback;

    public BitmapApiCallBack(ApiCallback<Bitmap> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(RequestStatus status, ResponseBody responseBody) {
        // With a null callback nothing happens, and the body is not read.
        if (callback != null) {
            Bitmap bitmap = null;
            if(responseBody != null) {
                try {
                    // Any decoding exception is logged, and the bitmap stays null instead of being
                    // thrown to the caller.
                    bitmap = BitmapFactoryInstrumentation.decodeStream(responseBody.byteStream());
                } catch (Exception e) {
                    VkLog.Companion.e("BitmapApiCallBack: bitmap error:" + Log.getStackTraceString(e));
                }
            }
            callback.onResponse(status, bitmap);
        }
    }
}
