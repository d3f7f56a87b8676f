package com.oblato.vinscanner.scanner.reader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.oned.Code39Reader;
import com.google.zxing.oned.OneDReader;
import com.oblato.vinscanner.scanner.BarcodeImage;
import com.oblato.vinscanner.scanner.Hints;
import com.oblato.vinscanner.scanner.Result;
import com.oblato.vinwrapper.direct.util.VinUtil;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads VINs from linear barcodes (Code 39, Code 128) with zxing's row decoders. Each frame it
 * scans several rows, both ways, and collects the VINs read per row; the VIN read on most rows
 * wins.
 */
public class MultiVinReader {

	private static final String NAME = "multivin";

	private final OneDReader[] readers = {new Code39Reader(), new Code128Reader()};
	private final Map<DecodeHintType, Object> zxingHints = new EnumMap<>(DecodeHintType.class);
	private final Map<String, Integer> votes = new LinkedHashMap<>();
	private byte[] rowBuffer = new byte[0];

	public MultiVinReader() {
		zxingHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
	}

	public String getName() {
		return NAME;
	}

	/**
	 * Returns null when no row decodes; otherwise a result with the rows checked and read, and
	 * the VIN read most often (which may still fail validation).
	 */
	public Result decode(BarcodeImage image, Hints hints) {
		int width = image.getWidth();
		int height = image.getHeight();
		if (width <= 0 || height <= 0) return null;
		if (rowBuffer.length < width) rowBuffer = new byte[width];
		int rows = Math.max(1, Math.min(hints.rowCount, height));
		int step = Math.max(1, height / rows);
		List<Integer> checked = new ArrayList<>();
		List<Integer> success = new ArrayList<>();
		int[] rowsToCheck = new int[rows];
		for (int i = 0; i < rows; i++) {
			int y = (hints.rowOffset + i * step) % height;
			rowsToCheck[i] = y;
			checked.add(y);
			String text = decodeRow(image, y, width);
			if (text != null) {
				String vin = VinUtil.getFBCorrectionIfNeeded(text);
				Integer n = votes.get(vin);
				votes.put(vin, n == null ? 1 : n + 1);
				success.add(y);
			}
		}
		if (votes.isEmpty()) return null;
		String best = null;
		int bestVotes = 0;
		for (Map.Entry<String, Integer> e : votes.entrySet()) {
			// a valid VIN beats any number of invalid readings
			boolean better = best == null
					|| (VinUtil.isValid(e.getKey()) && !VinUtil.isValid(best))
					|| (VinUtil.isValid(e.getKey()) == VinUtil.isValid(best) && e.getValue() > bestVotes);
			if (better) {
				best = e.getKey();
				bestVotes = e.getValue();
			}
		}
		Result result = new Result(NAME, null, best, VinUtil.isValid(best));
		result.setCheckedRows(checked);
		result.setSuccessRows(success);
		result.setRowsToCheck(rowsToCheck);
		return result;
	}

	private String decodeRow(BarcodeImage image, int y, int width) {
		byte[] row = image.getRow(rowBuffer, y);
		BitArray bits = binarize(row, width);
		for (int pass = 0; pass < 2; pass++) {
			for (OneDReader reader : readers) {
				try {
					return reader.decodeRow(y, bits, zxingHints).getText();
				} catch (ReaderException e) {
					// not this format
				}
			}
			bits.reverse();
		}
		return null;
	}

	/** Black where the luminance is below the midpoint of the row's darkest and lightest pixel. */
	private static BitArray binarize(byte[] row, int width) {
		int min = 255, max = 0;
		for (int x = 0; x < width; x++) {
			int l = row[x] & 0xff;
			if (l < min) min = l;
			if (l > max) max = l;
		}
		int threshold = (min + max) / 2;
		BitArray bits = new BitArray(width);
		if (max - min < 24) return bits; // flat row: nothing to read
		for (int x = 0; x < width; x++) {
			if ((row[x] & 0xff) < threshold) bits.set(x);
		}
		return bits;
	}

	/** Forgets the readings collected for the current frame. */
	public void reset() {
		votes.clear();
		for (OneDReader reader : readers) reader.reset();
	}

	/** Stops reading: drops readings and buffers. */
	public void stop() {
		reset();
		rowBuffer = new byte[0];
	}
}
