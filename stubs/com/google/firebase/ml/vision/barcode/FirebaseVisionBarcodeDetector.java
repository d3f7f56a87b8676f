// Stand-in for Firebase ML Kit vision's barcode detector: there is no model here, so it reads the
// formats asked for with zxing from the image's luminance (NV21 frames).
package com.google.firebase.ml.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class FirebaseVisionBarcodeDetector {
    private final FirebaseVisionBarcodeDetectorOptions options;

    public FirebaseVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        this.options = options;
    }

    /**
     * Decodes on the calling thread into an already finished Task with at most one barcode, while
     * ML Kit runs asynchronously and reports every barcode found.
     */
    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int format : options.getFormats()) {
            if (format == FirebaseVisionBarcode.FORMAT_CODE_39) formats.add(BarcodeFormat.CODE_39);
            if (format == FirebaseVisionBarcode.FORMAT_CODE_128) formats.add(BarcodeFormat.CODE_128);
            if (format == FirebaseVisionBarcode.FORMAT_QR_CODE) formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Rotation and format from the metadata are ignored here.
        int width = image.getMetadata().getWidth(), height = image.getMetadata().getHeight();
        try {
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(image.getData(), width, height, 0, 0, width, height, false))), hints).getText();
            return Tasks.forResult(Collections.singletonList(new FirebaseVisionBarcode(text)));
        } catch (NotFoundException e) {
            return Tasks.forResult(Collections.<FirebaseVisionBarcode>emptyList());
        }
    }
}
