/*
 * Routes each camera frame to one of three readers chosen by select, defaulting to ONED_READER: a
 * peak-collecting 1D reader, a native 2D reader, or an ML reader that detects in the background.
 * decode returns null when data is null, when the chosen reader is disabled in Scanner, or when
 * that reader yields nothing. Any result is stamped with its start time as decode id and with the
 * elapsed milliseconds.
 */
package com.oblato.vinwrapper.internal.scanner;

import com.oblato.vinscanner.scanner.BarcodeImage;
import com.oblato.vinscanner.scanner.Hints;
import com.oblato.vinscanner.scanner.Result;
import com.oblato.vinscanner.scanner.reader.MultiVinReader;
import com.oblato.vinscanner.scanner.reader.NativeZxing2DReader;
import com.oblato.vinwrapper.direct.FirebaseMLReader;
import com.oblato.vinwrapper.direct.ReaderType;
import com.oblato.vinwrapper.direct.Scanner;
import com.oblato.vinwrapper.direct.util.VinLog;
import com.oblato.vinwrapper.direct.util.VinUtil;
import com.oblato.vinwrapper.internal.scanner.camera.CameraManager;

/**
 * provides support to switch between Vin readers
 */
public class ReaderSelector {

	private MultiVinReader collectingPeaks = new MultiVinReader();
	private com.oblato.vinscanner.scanner.reader.NativeZxing2DReader datamatrixReader = new NativeZxing2DReader();
	private FirebaseMLReader firebaseMLReader = FirebaseMLReader.getInstance();

	private Hints hints = new Hints();
	private ReaderType selector = ReaderType.ONED_READER;

	public void select(ReaderType selector){
		this.selector= selector;
	}

	public Result decode(byte[] data, int width, int height) {

		long time = System.currentTimeMillis();
		Result result = null;

		if (data != null)
		{
			BarcodeImage image = CameraManager.get().buildImage(data, width, height);
			switch (selector) {
				case ONED_READER:
					if (Scanner.isReaderEnabled(ReaderType.ONED_READER)){
						try {
							// The offset grows by one per frame and wraps at the image height,
							// e.g. with height 480 an offset of 479 becomes 0.
							hints.rowOffset=(hints.rowOffset+1)%image.getHeight();//scan a different row each frame
							result = collectingPeaks.decode(image,hints);
							// Results without a reader name get the 1D reader's name, which
							// DecodeHandler passes on to stats and the viewfinder.
							if(result!=null && result.getReader()==null) result.setReader(collectingPeaks.getName());
							if(result!=null) {
								//code for only showing valid vins
								String vinLabel = result.getVin();
								// Clearing only the VIN still returns the result, so its timing
								// and stats are recorded.
								if((vinLabel != null) && !VinUtil.isValid(vinLabel)) //only allows valid vins to show
									result.setVin(null); //if its not a real vin, don't show
							}

						} finally {//guarantee that we reset the readers
							collectingPeaks.reset();
							hints.reset();
						}
					}
				break;
				case TWOD_READER:
					if (Scanner.isReaderEnabled(ReaderType.TWOD_READER)){
						result = datamatrixReader.decode(data,width,height);
						VinLog.d("ReaderSelector","Result: "+result.getVin());
						if(result.getReader()==null) result.setReader(datamatrixReader.getName());
					}
				break;
				// The ML reader spans frames. A frame with no stored VIN and no detection running
				// starts detection and returns a VIN-less result. While detection runs, the result
				// is null. A later frame returns the stored VIN, corrected, with true as the last
				// argument.
				case FB_ML_READER:
					if (Scanner.isReaderEnabled(ReaderType.FB_ML_READER)) {
						if(firebaseMLReader != null) {
							final String detectedVin = firebaseMLReader.getLastDetectedVin();
							final boolean detectInProgress = firebaseMLReader.isDetectionIsProgress();
							if (!detectInProgress) {
								if (detectedVin == null) {
									//Step 1 - start detection; the result carries no VIN yet
									result = new Result(ReaderType.FB_ML_READER.getLabel(), data, null, false);
									firebaseMLReader.detectInImage(data, width, height, null, null, null);
								} else {
									//Step 2 - return the detected VIN, corrected if needed
									result = new Result(ReaderType.FB_ML_READER.getLabel(), data, VinUtil.getFBCorrectionIfNeeded(detectedVin), true);
									// Clearing the stored VIN makes the next frame start a fresh
									// detection rather than report the same VIN again.
									firebaseMLReader.clearLastDetectedBarcode();
								}
							}
						}
					}
				break;
				default: break;
			}
		}

		if (result!=null)
		{
			// If decoding started at 1000 ms and ends at 1045 ms, time is 45 and the decode id is
			// 1000.
			result.setTime(System.currentTimeMillis() - time);
			result.setDecodeId(time);
		}
		return result;
	}

	/**
	 * Only the 1D reader is stopped; the 2D and ML readers are left as they are.
	 */
	public void reset() {
		collectingPeaks.stop();
	}
}
