package com.oblato.vinscanner.scanner.reader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.oblato.vinscanner.scanner.Result;
import com.oblato.vinscanner.scanner.VSPoint;
import com.oblato.vinwrapper.direct.util.VinUtil;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Reads VINs from 2D codes (Data Matrix, QR) in a camera frame with zxing.
 */
public class NativeZxing2DReader {

	private static final String NAME = "zxing2d";

	private final MultiFormatReader reader = new MultiFormatReader();

	public NativeZxing2DReader() {
		Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.DATA_MATRIX, BarcodeFormat.QR_CODE));
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		reader.setHints(hints);
	}

	public String getName() {
		return NAME;
	}

	/**
	 * Decodes an NV21 (or plain luminance) frame. Never returns null: without a code the result
	 * has no VIN; with a code it carries the code's corners and the VIN read from its text.
	 */
	public Result decode(byte[] data, int width, int height) {
		Result result = new Result(NAME, data, null, false);
		if (data == null || width <= 0 || height <= 0 || data.length < width * height) return result;
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			com.google.zxing.Result decoded = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			String vin = VinUtil.extractVin(decoded.getText());
			result.setVin(vin);
			result.setValid(vin != null);
			ResultPoint[] points = decoded.getResultPoints();
			if (points != null) {
				List<VSPoint> corners = new ArrayList<>();
				for (ResultPoint p : points) {
					if (p != null) corners.add(new VSPoint(p.getX(), p.getY()));
				}
				result.setCorners(corners);
			}
		} catch (ReaderException e) {
			// no code in this frame
		} finally {
			reader.reset();
		}
		return result;
	}
}
