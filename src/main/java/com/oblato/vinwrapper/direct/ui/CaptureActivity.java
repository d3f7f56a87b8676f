package com.oblato.vinwrapper.direct.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.oblato.vinscanner.scanner.Result;
import com.oblato.vinwrapper.R;
import com.oblato.vinwrapper.direct.ReaderType;
import com.oblato.vinwrapper.direct.Scanner;
import com.oblato.vinwrapper.direct.util.VinLog;
import com.oblato.vinwrapper.internal.scanner.camera.CameraManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The VIN scanner screen: camera preview under the viewfinder, decoding on three threads (see
 * {@link CaptureActivityHandler}). It finishes with RESULT_OK and the VIN in
 * {@link #EXTRA_VIN} once one is read (or typed, through {@link #handleFinish}); back cancels.
 * Extras: {@link #EXTRA_SHOW_KB} shows the keyboard button, {@link #EXTRA_SERVER} names the server
 * whose VIN prefixes are refreshed.
 */
public abstract class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	public static final String EXTRA_SHOW_KB = "com.oblato.vinwrapper.CAPTURE_ACTIVITY_SHOW_KB";
	public static final String EXTRA_SERVER = "com.oblato.vinwrapper.CAPTURE_ACTIVITY_SERVER";
	public static final String EXTRA_VIN = "com.oblato.vinwrapper.CAPTURE_ACTIVITY_VIN";
	public static final String EXTRA_READER = "com.oblato.vinwrapper.CAPTURE_ACTIVITY_READER";

	private static final String TAG = CaptureActivity.class.getSimpleName();
	private static final int REQ_CAMERA_PERMISSION = 0x5ca;

	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	private TextView statusView;
	private boolean hasSurface;
	private long startTime;

	private final Object imageLock = new Object();
	private byte[] currentImage;
	private int currentImageWidth;
	private int currentImageHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vinwrapper_capture);
		if (Scanner.factory() == null) Scanner.initialize(getApplication());
		CameraManager.init(getApplication());

		viewfinderView = findViewById(R.id.viewfinder_view);
		statusView = findViewById(R.id.status_view);

		Intent intent = getIntent();
		View keyboardButton = findViewById(R.id.keyboard_button);
		keyboardButton.setVisibility(intent.getBooleanExtra(EXTRA_SHOW_KB, false) ? View.VISIBLE : View.GONE);
		keyboardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onKeyboardButtonClicked(v, getCurrentImageAsJpeg());
			}
		});
		findViewById(R.id.tips_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTipsButtonClick(v);
			}
		});
		Scanner.queryAndUpdatePrefixes(this, intent.getStringExtra(EXTRA_SERVER));
		startTime = System.currentTimeMillis();
		if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.CAMERA}, REQ_CAMERA_PERMISSION);
		}
	}

	/** The camera opens once the user allows it (denied, the screen says there is no camera). */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQ_CAMERA_PERMISSION && hasSurface) {
			initCamera(((SurfaceView) findViewById(R.id.preview_view)).getHolder());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		SurfaceView surfaceView = findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	public void onBackPressed() {
		onFinishNoVin(System.currentTimeMillis() - startTime);
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException | RuntimeException e) {
			VinLog.e(TAG, "Camera not opened: " + e.getMessage());
			statusView.setText(R.string.vinwrapper_no_camera);
			return;
		}
		statusView.setText(R.string.vinwrapper_status);
		if (handler == null) handler = new CaptureActivityHandler(this, null);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public Handler getHandler() {
		return handler;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	/** Keeps the latest frame (NV21), whatever came of decoding it. */
	public void setCurrentImage(byte[] data, int width, int height) {
		synchronized (imageLock) {
			currentImage = data;
			currentImageWidth = width;
			currentImageHeight = height;
		}
	}

	/** The latest frame as the camera gave it (NV21), or null. */
	public byte[] getNotModifiedCurrentImage() {
		synchronized (imageLock) {
			return currentImage;
		}
	}

	public int getCurrentImageWidth() {
		synchronized (imageLock) {
			return currentImageWidth;
		}
	}

	public int getCurrentImageHeight() {
		synchronized (imageLock) {
			return currentImageHeight;
		}
	}

	/** The latest frame as JPEG, or null when there is none. */
	public byte[] getCurrentImageAsJpeg() {
		synchronized (imageLock) {
			if (currentImage == null || currentImageWidth <= 0 || currentImageHeight <= 0) return null;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			YuvImage image = new YuvImage(currentImage, ImageFormat.NV21, currentImageWidth, currentImageHeight, null);
			image.compressToJpeg(new Rect(0, 0, currentImageWidth, currentImageHeight), 80, out);
			return out.toByteArray();
		}
	}

	/** A decode thread read a valid VIN. */
	public void onVinDecoded(Result result) {
		handleFinish(result.getVin(), result, readerTypeOf(result.getReader()));
	}

	private static ReaderType readerTypeOf(String reader) {
		for (ReaderType type : ReaderType.values()) {
			if (type.getLabel().equals(reader)) return type;
		}
		if ("multivin".equals(reader)) return ReaderType.ONED_READER;
		if ("zxing2d".equals(reader)) return ReaderType.TWOD_READER;
		return null;
	}

	/**
	 * Finishes with the VIN (RESULT_OK) after reporting it to {@link #onFinishVinRecognized};
	 * without a VIN nothing happens. result and readerType may be null (a typed VIN).
	 */
	protected void handleFinish(String vin, Result result, ReaderType readerType) {
		if (vin == null) return;
		onFinishVinRecognized(vin, System.currentTimeMillis() - startTime, readerType);
		Intent data = new Intent();
		data.putExtra(EXTRA_VIN, vin);
		if (readerType != null) data.putExtra(EXTRA_READER, readerType.getLabel());
		setResult(RESULT_OK, data);
		finish();
	}

	/** The keyboard button was clicked; imageData is the latest frame as JPEG, or null. */
	protected abstract void onKeyboardButtonClicked(View viewButtonKeyboard, byte[] imageData);

	protected abstract void onTipsButtonClick(View viewButtonTips);

	/** The screen is left without a VIN. */
	protected abstract void onFinishNoVin(long durationMillis);

	/** A VIN was read (readerType set) or typed (readerType null). */
	protected abstract void onFinishVinRecognized(String vin, long durationMillis, ReaderType readerType);
}
