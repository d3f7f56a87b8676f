/*
 * Runs the scan loop for a capture screen. It starts three DecodeThread workers, one per
 * ReaderType, and asks the camera to send preview frames to each worker's handler. It then reacts
 * to the messages that the workers and the camera post back. The State field gates the loop:
 * restartPreviewAndDecode runs only from SUCCESS, auto-focus repeats only in PREVIEW, and DONE
 * stops both. quitSynchronously stops the preview and joins the workers.
 */
package com.oblato.vinwrapper.direct.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.oblato.vinscanner.scanner.Result;
import com.oblato.vinwrapper.R;
import com.oblato.vinwrapper.direct.ReaderType;
import com.oblato.vinwrapper.direct.util.VinLog;
import com.oblato.vinwrapper.internal.scanner.DecodeThread;
import com.oblato.vinwrapper.internal.scanner.camera.CameraManager;

public final class CaptureActivityHandler extends Handler {

	private static final String TAG = CaptureActivityHandler.class
			.getSimpleName();
	private final CaptureActivity activity;
	/**
	 * One worker per reader type. All three get the same frame requests and are told to capture,
	 * enable or quit together.
	 */
	private final DecodeThread onedThread;
	private final DecodeThread twodThread;
	private final DecodeThread fbmlThread;
	private State state;

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	CaptureActivityHandler(CaptureActivity activity, String decodeFormats) {
		this.activity = activity;

		// Starting in SUCCESS lets the restartPreviewAndDecode call at the end of the constructor
		// pass its guard and issue the first frame and focus requests.
		state = State.SUCCESS;

		// Start ourselves capturing previews and decoding.

		onedThread = new DecodeThread(activity, ReaderType.ONED_READER);
		twodThread = new DecodeThread(activity, ReaderType.TWOD_READER);
		fbmlThread = new DecodeThread(activity, ReaderType.FB_ML_READER);

		onedThread.start();
		twodThread.start();
		fbmlThread.start();

		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.capture) {
			onedThread.capture();
			twodThread.capture();
			fbmlThread.capture();

		} else if (message.what == R.id.enabled) {
			onedThread.enabled();
			twodThread.enabled();
			fbmlThread.enabled();

		} else if (message.what == R.id.auto_focus) {
			// When one auto focus pass finishes, start another while still
			// previewing.
			VinLog.d(TAG, "Got auto-focus message: " + state);
			// After a successful decode or a shutdown, the focus cycle ends here. It resumes only
			// when restartPreviewAndDecode requests focus again.
			if (state == State.PREVIEW) {
				CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
			}
		} else if (message.what == R.id.set_reader) {
			// Ignored.
		} else if (message.what == R.id.restart_preview) {
			VinLog.d(TAG, "Got restart preview message");
			restartPreviewAndDecode();
		} else if (message.what == R.id.decode_succeeded) {
			VinLog.d(TAG, "Got decode succeeded message");
			state = State.SUCCESS;
			activity.onVinDecoded((Result) message.obj);
		} else if (message.what == R.id.decode_failed) {
			state = State.PREVIEW;
		} else if (message.what == R.id.return_scan_result) {
			VinLog.d(TAG, "Got return scan result message");
			activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
			activity.finish();
		}
	}

	private void quitDecoder(DecodeThread t) {
		Message quit = Message.obtain(t.getHandler(), R.id.quit);
		quit.sendToTarget();
	}

	public void quitSynchronously() {
		// DONE is set first so that an auto-focus message arriving during shutdown does not
		// request another focus pass.
		state = State.DONE;
		CameraManager.get().stopPreview();

		quitDecoder(onedThread);
		quitDecoder(twodThread);
		quitDecoder(fbmlThread);
		// Each join waits for the worker to handle its quit message. An interruption skips that
		// wait and moves on to the next thread.
		try {
			onedThread.join();
		} catch (InterruptedException e) {
			// continue
		}
		try {
			twodThread.join();
		} catch (InterruptedException e) {
			// continue
		}
		try {
			fbmlThread.join();
		} catch (InterruptedException e) {
			// continue
		}

		// Be absolutely sure we don't send any queued up messages
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	private void restartPreviewAndDecode() {
		// Calls made while in PREVIEW or DONE do nothing, so repeated restart_preview messages do
		// not stack up frame requests.
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(onedThread.getHandler(),
					R.id.decode);
			CameraManager.get().requestPreviewFrame(twodThread.getHandler(),
					R.id.decode);
			CameraManager.get().requestPreviewFrame(fbmlThread.getHandler(),
					R.id.decode);
			CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
			activity.drawViewfinder();
		}
	}

}
