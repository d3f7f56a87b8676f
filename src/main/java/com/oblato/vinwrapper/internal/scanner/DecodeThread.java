package com.oblato.vinwrapper.internal.scanner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.oblato.vinwrapper.R;
import com.oblato.vinwrapper.direct.ReaderType;
import com.oblato.vinwrapper.direct.ui.CaptureActivity;

import java.util.concurrent.CountDownLatch;

/**
 * A looper thread that decodes frames with one reader through its {@link DecodeHandler}.
 */
public final class DecodeThread extends Thread {

	private final CaptureActivity activity;
	private final ReaderType readerType;
	private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
	private Handler handler;

	public DecodeThread(CaptureActivity activity, ReaderType readerType) {
		super("DecodeThread-" + readerType.getLabel());
		this.activity = activity;
		this.readerType = readerType;
	}

	/** Waits until the thread's looper runs. */
	public Handler getHandler() {
		try {
			handlerInitLatch.await();
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
		}
		return handler;
	}

	/** Starts a capture set on this thread's decoder. */
	public void capture() {
		Message.obtain(getHandler(), R.id.capture).sendToTarget();
	}

	/** Toggles this thread's decoder on or off. */
	public void enabled() {
		Message.obtain(getHandler(), R.id.enabled).sendToTarget();
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(activity, readerType);
		handlerInitLatch.countDown();
		Looper.loop();
	}
}
