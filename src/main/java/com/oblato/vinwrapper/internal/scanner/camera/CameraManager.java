package com.oblato.vinwrapper.internal.scanner.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.oblato.vinscanner.scanner.BarcodeImage;
import com.oblato.vinwrapper.direct.util.VinLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Owns the camera for the scanner: opens it on the preview surface, hands preview frames (NV21,
 * luminance first) to every handler that asked for one, and runs auto focus. With no camera every
 * request is a no-op.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

	private static final String TAG = CameraManager.class.getSimpleName();
	private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private boolean previewing;
	private Point cameraResolution;
	private Point screenResolution;
	private final List<Message> frameRequests = new ArrayList<>();
	private Handler autoFocusHandler;
	private int autoFocusMessage;

	private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera cam) {
			List<Message> requests;
			synchronized (frameRequests) {
				requests = new ArrayList<>(frameRequests);
				frameRequests.clear();
			}
			Point size = cameraResolution;
			for (Message request : requests) {
				// each decode thread gets its own copy, as they run at the same time
				request.obj = data.clone();
				request.arg1 = size.x;
				request.arg2 = size.y;
				request.sendToTarget();
			}
		}
	};

	private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera cam) {
			Handler handler = autoFocusHandler;
			if (handler != null) {
				Message message = handler.obtainMessage(autoFocusMessage, success);
				handler.sendMessageDelayed(message, AUTO_FOCUS_INTERVAL_MS);
				autoFocusHandler = null;
			}
		}
	};

	private CameraManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static void init(Context context) {
		if (cameraManager == null) cameraManager = new CameraManager(context);
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/** Opens the camera onto the surface; throws IOException when there is no usable camera. */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			try {
				camera = Camera.open();
			} catch (RuntimeException e) {
				throw new IOException("Camera unavailable", e);
			}
			if (camera == null) throw new IOException("No camera");
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPreviewFormat(ImageFormat.NV21);
			camera.setParameters(parameters);
			Camera.Size size = camera.getParameters().getPreviewSize();
			cameraResolution = new Point(size.width, size.height);
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
		}
		camera.setPreviewDisplay(holder);
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
		synchronized (frameRequests) {
			frameRequests.clear();
		}
		autoFocusHandler = null;
	}

	/** The next preview frame goes to handler as message what (obj = data, arg1/arg2 = size). */
	public synchronized void requestPreviewFrame(Handler handler, int what) {
		if (camera == null || !previewing || handler == null) return;
		synchronized (frameRequests) {
			frameRequests.add(handler.obtainMessage(what));
		}
		camera.setOneShotPreviewCallback(previewCallback);
	}

	/** Focuses once, then sends handler message what (after a pause, so focusing repeats). */
	public synchronized void requestAutoFocus(Handler handler, int what) {
		if (camera == null || !previewing) return;
		autoFocusHandler = handler;
		autoFocusMessage = what;
		try {
			camera.autoFocus(autoFocusCallback);
		} catch (RuntimeException e) {
			VinLog.w(TAG, "Auto focus failed: " + e.getMessage());
		}
	}

	/** The frame's image, limited to the middle third (the viewfinder's band) when it is tall enough. */
	public BarcodeImage buildImage(byte[] data, int width, int height) {
		Rect roi = height >= 3 ? new Rect(0, height / 3, width, height * 2 / 3) : null;
		return new BarcodeImage(data, width, height, roi);
	}

	/** Maps a point of the camera frame onto the screen. */
	public Point getScreenPoint(float x, float y) {
		if (cameraResolution == null || screenResolution == null) return new Point((int) x, (int) y);
		return new Point((int) (x * screenResolution.x / cameraResolution.x),
				(int) (y * screenResolution.y / cameraResolution.y));
	}
}
