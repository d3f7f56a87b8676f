/*
 * Decodes camera preview frames on this handler's looper through a ReaderSelector and reports each
 * outcome to the CaptureActivity's handler. After every decode attempt, even one that throws, it
 * requests the next preview frame, so frames keep arriving until a quit message stops the looper.
 * A capture message starts a 20-frame image set, and no success is reported while that set runs.
 */
package com.oblato.vinwrapper.internal.scanner;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.oblato.vinscanner.scanner.Result;
import com.oblato.vinwrapper.R;
import com.oblato.vinwrapper.direct.ReaderType;
import com.oblato.vinwrapper.direct.ui.CaptureActivity;
import com.oblato.vinwrapper.direct.util.VinLog;
import com.oblato.vinwrapper.internal.scanner.camera.CameraManager;

public class DecodeHandler extends Handler
{
	private static final String TAG = DecodeHandler.class.getSimpleName();
	private ReaderSelector selector = new ReaderSelector();
	private CaptureActivity activity;
	private boolean enabled = true;
	private boolean vinFound;
	private int imageSequence, imageSet;

	public DecodeHandler(CaptureActivity activity, ReaderType selector) {
		this.activity = activity;
		this.selector .select(selector);
	}

	public void handleMessage(Message msg) {

		if (msg.what == R.id.enabled) {
			enabled = !enabled;  //lets you toggle the vin scanner on and off
		} else if (msg.what == R.id.capture) {
			// Any nonzero value starts a set. If the current millisecond count modulo 1000000
			// happens to be 0, imageSet stays 0 and no set starts.
			imageSet = (int)(System.currentTimeMillis()%1000000);
		} else if (msg.what == R.id.decode) {
			VinLog.d(TAG,"Got decode request");
			try {
				decode((byte[]) msg.obj, msg.arg1, msg.arg2);
			} catch (Throwable e) {
				VinLog.e("Scanner error:", Log.getStackTraceString(e));
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder
						.setMessage("The scanner encountered a problem.  Please try again.")
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								activity.finish();
							}
						}).show();
			}
			CameraManager.get().requestPreviewFrame(this, R.id.decode);
		} else if (msg.what == R.id.set_reader) {
			// reader switching is not handled here
		} else if (msg.what == R.id.quit) {
			Looper.myLooper().quit();
		}
	}

	public void reset() {
		removeMessages(R.id.capture);
		selector.reset();
	}

	private void decode(byte[] data, int width, int height) {
		activity.setCurrentImage(data, width, height); // keep the image regardless of the decode outcome

		// While a set is active, each frame advances imageSequence. The 20th frame raises it to
		// 20, which exceeds 19 and ends the set, so the next frame can report success again.
		if (imageSet > 0 && ++imageSequence > 19) {
			imageSequence = 0;
			imageSet = 0;
		}

		final Result theResult = (selector.decode(data, width, height));

		// A null result sends nothing to the activity, so neither decode_succeeded nor
		// decode_failed arrives for that frame.
		if (theResult == null) return;
		long decodeId = theResult.getDecodeId();
		long time = theResult.getTime();
		final String theReader = theResult.getReader();

		activity.getViewfinderView().getStatsCollector().recordStats(decodeId, theReader, time, theResult);

		if (imageSet > 0) theResult.setSavingImages(true);

		Message message;

		// An R.id.enabled message flips enabled, so sending two of them restores the previous
		// state.
		if (theResult.isValid() && (imageSet == 0) && enabled) {
			message = Message.obtain(activity.getHandler(), R.id.decode_succeeded, theResult);
			vinFound=true;
		} else message = Message.obtain(activity.getHandler(), R.id.decode_failed);

		if (message != null) {
			message.sendToTarget();

			// The update is posted to the activity's handler, so the viewfinder changes on that
			// handler's thread and not on this decode thread.
			activity.getHandler().post(new Runnable() {
				@Override
				public void run() {
					activity.getViewfinderView().setResult(theReader, theResult);
				}
			});
		}
	}
}
