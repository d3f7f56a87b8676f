/*
 * Checks the VIN helpers and barcode decoding under Robolectric. It covers check-digit validation,
 * mending of common reader mistakes, and the prefix table that narrows what counts as a VIN. It
 * also decodes camera frames built from ZXing-encoded Code 39 and Data Matrix symbols from end to
 * end. The prefix table is static state in NativeVinUtil, so it is cleared after each test. The
 * decode tests draw a synthetic NV21 frame and pass it to a ReaderSelector, which the helper
 * builds after initialising CameraManager.
 */
package com.oblato.vadroid.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.Code39Writer;
import com.oblato.vinscanner.scanner.NativeVinUtil;
import com.oblato.vinscanner.scanner.Result;
import com.oblato.vinwrapper.direct.ReaderType;
import com.oblato.vinwrapper.direct.util.VinUtil;
import com.oblato.vinwrapper.internal.scanner.PrefixTable;
import com.oblato.vinwrapper.internal.scanner.ReaderSelector;
import com.oblato.vinwrapper.internal.scanner.camera.CameraManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The VIN rules the scanner and the VIN keyboard rest on, and the decoding of barcode frames. */
@RunWith(RobolectricTestRunner.class)
public class VinRulesTest {

    /**
     * A VIN accepted as valid; the negative cases change its ninth character, the check digit, to
     * make it invalid.
     */
    private static final String VIN = "1HGCM82633A004352";

    @After
    public void forgetPrefixTable() {
        // The table is held statically, so without this reset the one set in
        // prefixTableLimitsWhatCanBeAVin could reject VINs in tests that run later.
        NativeVinUtil.setPrefixTable(null);
    }

    @Test
    public void checkDigitDecidesValidity() {
        // The check digit can be the letter X, not only a digit; the ninth character of this VIN
        // is that X, so the same string also passes isValid.
        assertEquals('X', VinUtil.computeCheckDigit("1M8GDM9AXKP042788"));
        assertTrue(VinUtil.isValid("1M8GDM9AXKP042788"));
        // Validation ignores case.
        assertTrue(VinUtil.isValid(VIN.toLowerCase()));
        assertFalse(VinUtil.isValid("1HGCM82643A004352"));    // wrong check digit
        assertFalse(VinUtil.isValid("1HGCM8263"));            // too short
        assertFalse(VinUtil.isValid("IHGCM82633A004352"));    // I is never in a VIN
    }

    @Test
    public void readerMistakesAreMended() {
        // getFBCorrectionIfNeeded returns the plain uppercase VIN, so the extra leading character
        // is dropped, lowercase is raised and the trailing space is trimmed.
        assertEquals(VIN, VinUtil.getFBCorrectionIfNeeded("I" + VIN));             // Code 39 import marker
        assertEquals(VIN, VinUtil.getFBCorrectionIfNeeded("1hgcm82633a0O4352 "));  // O read for 0
        // extractVin finds a VIN inside surrounding text and yields null when there is none.
        assertEquals(VIN, VinUtil.extractVin("VIN: " + VIN + " / 2003"));
        assertNull(VinUtil.extractVin("no vehicle here"));
    }

    @Test
    public void prefixTableLimitsWhatCanBeAVin() {
        // parse accepts a JSON array or a comma-separated list, uppercases its entries, drops
        // those that are not prefixes and keeps the input order.
        assertEquals(Arrays.asList("1HG", "JHM"), PrefixTable.parse("[\"1hg\", \"JHM\", \"not a prefix!\"]"));
        assertEquals(Arrays.asList("1HG", "JHM"), PrefixTable.parse("1HG, JHM"));
        assertTrue(NativeVinUtil.isValidVin(VIN));                 // no table: any valid VIN
        NativeVinUtil.setPrefixTable("[\"JHM\", \"1HG\"]");
        // A string shorter than a prefix matches when it begins one, here 1HG, so a VIN being
        // typed is not rejected before it is complete.
        assertTrue(NativeVinUtil.matchesPrefix("1H"));
        assertTrue(NativeVinUtil.isValidVin(VIN));
        // This VIN passes the check digit, but its start is in no listed prefix, so it is now
        // rejected.
        assertFalse(NativeVinUtil.isValidVin("1M8GDM9AXKP042788"));
    }

    @Test
    public void code39FrameDecodesToItsVin() throws Exception {
        // Code 39 goes to the one-dimensional reader with no added white margin.
        Result result = decode(ReaderType.ONED_READER, new Code39Writer(), BarcodeFormat.CODE_39, VIN, 640, 120, 0);
        assertEquals(VIN, result.getVin());
        assertTrue(result.isValid());
    }

    @Test
    public void code39FrameWithABadVinShowsNoVin() throws Exception {
        // The text has a wrong check digit, so the result exposes no VIN.
        Result result = decode(ReaderType.ONED_READER, new Code39Writer(), BarcodeFormat.CODE_39, "1HGCM82643A004352", 640, 120, 0);
        assertNull(result.getVin());
    }

    @Test
    public void dataMatrixFrameDecodesToItsVin() throws Exception {
        // The Data Matrix text carries a label before the VIN, which has to be extracted; the
        // 60-pixel white margin gives the 2D reader a quiet zone around the symbol.
        Result result = decode(ReaderType.TWOD_READER, new DataMatrixWriter(), BarcodeFormat.DATA_MATRIX, "VIN " + VIN, 120, 120, 60);
        assertEquals(VIN, result.getVin());
        assertTrue(result.isValid());
    }

    /**
     * Draws the barcode into the luminance plane of a white NV21 camera frame (with margin pixels
     * of white around it) and hands the frame to the scanner's reader selector.
     */
    private static Result decode(ReaderType reader, Writer writer, BarcodeFormat format, String text,
                                 int width, int height, int margin) throws Exception {
        BitMatrix bits = writer.encode(text, format, width, height);
        // Scale is the largest whole factor that fits the matrix into the requested size, and at
        // least 1; for example, a 20 by 20 matrix asked for at 120 by 120 would give scale 6.
        int scale = Math.max(1, Math.min(width / bits.getWidth(), height / bits.getHeight()));
        int frameWidth = bits.getWidth() * scale + 2 * margin;
        int frameHeight = bits.getHeight() * scale + 2 * margin;
        // NV21 stores a full-size Y plane followed by a half-size interleaved VU plane, hence 3/2
        // bytes per pixel; for example, 640 by 120 pixels need 115200 bytes.
        byte[] frame = new byte[frameWidth * frameHeight * 3 / 2];
        // 0xff makes every luminance byte white; the chroma bytes after them are filled too, but
        // only the Y plane is drawn on.
        Arrays.fill(frame, (byte) 0xff);
        // The loops cover only the scaled symbol, which sits inside a margin of white on each
        // side.
        for (int y = 0; y < frameHeight - 2 * margin; y++) {
            for (int x = 0; x < frameWidth - 2 * margin; x++) {
                // Each frame pixel maps back to its matrix module by integer division by scale.
                if (bits.get(x / scale, y / scale)) {
                    // The Y plane is row-major with stride frameWidth, and set modules become
                    // luminance 0, which is black.
                    frame[(y + margin) * frameWidth + x + margin] = 0;
                }
            }
        }
        CameraManager.init(RuntimeEnvironment.getApplication());
        ReaderSelector selector = new ReaderSelector();
        // The reader type is chosen before decode is called on the frame.
        selector.select(reader);
        return selector.decode(frame, frameWidth, frameHeight);
    }
}
