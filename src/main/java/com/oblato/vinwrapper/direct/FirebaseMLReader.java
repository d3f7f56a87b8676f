/*
 * Reads a VIN from one NV21 camera frame with Firebase ML Kit. The barcode detector runs first.
 * Only when none of its results passes both VinUtil.isValid and NativeVinUtil.isValidVin does an
 * on-device text recognizer scan the same image for a 17-character candidate. Results arrive
 * asynchronously through the caller's success, failure and cancel listeners, and each success
 * carries a one-element list. The outcome handlers record the result in lastDetectedVin and clear
 * detectionIsProgress, which callers can read between frames. Instances come only from the
 * getInstance factories, which return null when FBDetector.canUseFirebaseInstance() is false.
 */
package com.oblato.vinwrapper.direct;

import android.graphics.ImageFormat;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.oblato.vinscanner.scanner.NativeVinUtil;
import com.oblato.vinwrapper.FBDetector;
import com.oblato.vinwrapper.direct.util.VinLog;
import com.oblato.vinwrapper.direct.util.VinUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FirebaseMLReader {

    /**
     * Shared by every detectInImage call on this instance and replaced only by initDetector.
     */
    private volatile FirebaseVisionBarcodeDetector detector;
    /**
     * Holds the VIN from the most recent successful detection. It is null after a failure, a
     * cancellation, clearLastDetectedBarcode or initDetector.
     */
    private volatile String lastDetectedVin;
    /**
     * Set true when detectInImage starts and reset to false by the result callbacks below, which
     * lets a caller check whether a scan is still pending.
     */
    private volatile boolean detectionIsProgress;

    /**
     * When true, a frame with no valid barcode VIN goes on to on-device text recognition. When
     * false, that case fails at once with the message "No valid vins".
     */
    private static final boolean IS_TEXT_DETECTOR_ENABLED = true;

    private FirebaseMLReader() {
        initDetectorWithDefaultCodes();
    }

    /**
     * Returns null instead of throwing when FBDetector.canUseFirebaseInstance() reports false, so
     * callers must null-check the result. The detector from this factory reports QR, Code 128 and
     * Code 39 codes.
     */
    public static FirebaseMLReader getInstance() {
        if (FBDetector.canUseFirebaseInstance()) {
            return new FirebaseMLReader();
        } else {
            return null;
        }
    }

    private FirebaseMLReader(@FirebaseVisionBarcode.BarcodeFormat int format, @FirebaseVisionBarcode.BarcodeFormat int... moreFormats) {
        initDetector(format, moreFormats);
    }

    /**
     * Follows the same null rule as the no-argument factory, but the detector reports only the
     * given barcode formats.
     */
    public static FirebaseMLReader getInstance(@FirebaseVisionBarcode.BarcodeFormat int format, @FirebaseVisionBarcode.BarcodeFormat int... moreFormats) {
        if (FBDetector.canUseFirebaseInstance()) {
            return new FirebaseMLReader(format, moreFormats);
        } else {
            return null;
        }
    }

    private void initDetectorWithDefaultCodes() {
        initDetector(FirebaseVisionBarcode.FORMAT_QR_CODE, FirebaseVisionBarcode.FORMAT_CODE_128, FirebaseVisionBarcode.FORMAT_CODE_39);
    }

    /**
     * Splitting the parameters into format plus moreFormats means at least one format is always
     * passed to the builder. Each call builds a new detector and forgets any previously detected
     * VIN.
     */
    private void initDetector(@FirebaseVisionBarcode.BarcodeFormat int format, @FirebaseVisionBarcode.BarcodeFormat int... moreFormats) {

        FirebaseVisionBarcodeDetectorOptions options =
                new FirebaseVisionBarcodeDetectorOptions.Builder()
                        .setBarcodeFormats(
                                format, moreFormats)
                        .build();

        detector = FirebaseVision.getInstance()
                .getVisionBarcodeDetector(options);
        lastDetectedVin = null;
    }

    public String getLastDetectedVin() {
        return lastDetectedVin;
    }

    /**
     * Only resets lastDetectedVin; the detector and the progress flag keep their state.
     */
    public void clearLastDetectedBarcode() {
        lastDetectedVin = null;
    }


    /**
     * Starts an asynchronous VIN scan of one frame. rawData must be an NV21 buffer of width by
     * height pixels, taken with no rotation. The returned Task is the barcode task only. When that
     * task succeeds without a valid VIN, text recognition carries on after it has completed, so
     * the final answer is known only through the listeners. Any of the three listeners may be
     * null.
     */
    public Task<List<FirebaseVisionBarcode>> detectInImage(byte[] rawData, int width, int height,
                                                           final OnSuccessListener<List<String>> onSuccessListener,
                                                           final OnFailureListener onFailureListener,
                                                           final OnCanceledListener onCanceledListener) {
        detectionIsProgress = true;
        // Falls back to the default formats when no detector is held.
        if (detector == null) {
            initDetectorWithDefaultCodes();
        }
        // Run barcode detector
        final FirebaseVisionImage image = FirebaseVisionImage.fromByteArray(rawData, new FirebaseVisionImageMetadata.Builder()
                .setWidth(width)
                .setHeight(height)
                .setFormat(ImageFormat.NV21)
                .setRotation(0)
                .build());
        // The listeners are attached without an executor, so the Play services Tasks API runs them
        // on the main thread. That is why the shared fields are volatile.
        return detector.detectInImage(image)
                .addOnSuccessListener(
                        new OnSuccessListener<List<FirebaseVisionBarcode>>() {
                            @Override
                            public void onSuccess(final List<FirebaseVisionBarcode> barcodes) {
                                //add the first valid barcode display value into list
                                final ArrayList<String> returnList = new ArrayList<>();
                                // Barcodes are checked in the order the detector returns them. The
                                // loop stops at the first display value that passes both
                                // validators after VinUtil's correction. Later barcodes are
                                // ignored, so returnList holds at most one entry.
                                if (barcodes != null && barcodes.size() > 0) {
                                    for (FirebaseVisionBarcode barcode : barcodes) {
                                        final String vin = VinUtil.getFBCorrectionIfNeeded(barcode.getDisplayValue());
                                        if (VinUtil.isValid(vin) && NativeVinUtil.isValidVin(vin)) {
                                            returnList.add(vin);
                                            break;
                                        }
                                    }
                                }
                                if (returnList.size() <= 0) {
                                    VinLog.e("fbml detector:no valid vins");
                                    //if no vin detecte using barcodes try to detect TEXT
                                    if (IS_TEXT_DETECTOR_ENABLED) {
                                        VinLog.e("try text detection");
                                        // A new recognizer is created for each fallback. The
                                        // complete listener below closes it once the text task
                                        // finishes.
                                        final FirebaseVisionTextRecognizer textRecognizer = FirebaseVision.getInstance()
                                                .getOnDeviceTextRecognizer();
                                        // Reuses the FirebaseVisionImage built for the barcode
                                        // pass, so the same frame is read twice.
                                        textRecognizer.processImage(image)
                                                .addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                                                    @Override
                                                    public void onSuccess(FirebaseVisionText firebaseVisionText) {
                                                        VinLog.e("text detector: success! = " + firebaseVisionText.getText());
                                                        //find most probable vin code from array of text
                                                        final String mostPrObableVinFromText = getMostProbableVinFromText(firebaseVisionText);
                                                        if (!TextUtils.isEmpty(mostPrObableVinFromText)) {
                                                            //if text detector found valid vin - use it.
                                                            VinLog.e("FB_TAG", "guessedVin = " + mostPrObableVinFromText);
                                                            // A VIN found in text is stored and delivered
                                                            // exactly like a barcode VIN. The caller receives
                                                            // the same one-element list either way.
                                                            lastDetectedVin = mostPrObableVinFromText;
                                                            returnList.add(mostPrObableVinFromText);
                                                            detectionIsProgress = false;
                                                            if (onSuccessListener != null) {
                                                                onSuccessListener.onSuccess(returnList);
                                                            }
                                                        } else {
                                                            //cant find vin - its an error
                                                            lastDetectedVin = null;
                                                            detectionIsProgress = false;
                                                            if (onFailureListener != null) {
                                                                // The message "No recognized vins" marks a failure
                                                                // after the text pass ran. "No valid vins" marks the
                                                                // case where the text pass is switched off.
                                                                onFailureListener.onFailure(new Exception("No recognized vins"));
                                                            }
                                                        }
                                                    }

                                                })
                                                .addOnFailureListener(new OnFailureListener() {
                                                    @Override
                                                    public void onFailure(Exception e) {
                                                        VinLog.e("text detector: onfaiulre = " + e.getMessage());
                                                        lastDetectedVin = null;
                                                        detectionIsProgress = false;
                                                        if (onFailureListener != null) {
                                                            // The recognizer's own exception is swapped for the
                                                            // generic message, so its cause appears only in the
                                                            // log.
                                                            onFailureListener.onFailure(new Exception("No recognized vins"));
                                                        }
                                                    }
                                                })
                                                .addOnCompleteListener(new OnCompleteListener<FirebaseVisionText>() {
                                                    @Override
                                                    public void onComplete(Task<FirebaseVisionText> task) {
                                                        try {
                                                            textRecognizer.close();
                                                        } catch (IOException e) {
                                                            VinLog.e("text detector: close failed = " + e.getMessage());
                                                        }
                                                    }
                                                });

                                    } else {
                                        lastDetectedVin = null;
                                        detectionIsProgress = false;
                                        if (onFailureListener != null) {
                                            onFailureListener.onFailure(new Exception("No valid vins"));
                                        }
                                    }
                                } else {
                                    // At this point returnList holds exactly one VIN, taken from
                                    // the barcode loop.
                                    lastDetectedVin = returnList.get(0);
                                    detectionIsProgress = false;
                                    if (onSuccessListener != null) {
                                        onSuccessListener.onSuccess(returnList);
                                    }

                                }

                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                VinLog.e("fbml detector: failure: " + e.getMessage());
                                lastDetectedVin = null;
                                detectionIsProgress = false;
                                if (onFailureListener != null) {
                                    // Unlike the text-pass failures, the barcode detector's
                                    // exception is passed to the caller unchanged.
                                    onFailureListener.onFailure(e);
                                }
                            }
                        })
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        VinLog.e("fbml detector: canceled: ");
                        lastDetectedVin = null;
                        detectionIsProgress = false;
                        if (onCanceledListener != null) {
                            onCanceledListener.onCanceled();
                        }
                    }

                });
    }

    /**
     * Walks blocks, then lines, then elements in recognizer order. Returns the first element that
     * normalizes to a 17-character string accepted by VinUtil.isValid, or null if none does. Each
     * element is tested on its own, so a VIN split across several elements is not found.
     * NativeVinUtil is not consulted on this path.
     */
    private String getMostProbableVinFromText(FirebaseVisionText firebaseVisionText) {
        if (firebaseVisionText == null) {
            return null;
        }
        if (firebaseVisionText.getTextBlocks() == null) {
            return null;
        }
        int blockCount = firebaseVisionText.getTextBlocks().size();
        for (FirebaseVisionText.TextBlock block : firebaseVisionText.getTextBlocks()) {
            if (block.getLines() == null) {
                continue;
            }
            //lines of a text block may hold a potential VIN, e.g. one labelled "VIN:"

            for (FirebaseVisionText.Line line : block.getLines()) {
                if (line.getElements() == null) {
                    continue;
                }
                for (FirebaseVisionText.Element element : line.getElements()) {
                    if (element == null) {
                        continue;
                    }
                    //normalize string - uppercase, keep only letters and digits
                    String vinCandidate = element.getText().toUpperCase().replaceAll("[^A-Z0-9]", "");
                    // strip a leading VIN label or a misread form of it
                    if (vinCandidate.startsWith("VIN") || vinCandidate.startsWith("VLN") || vinCandidate.startsWith("V1N") || vinCandidate.startsWith("VIM") || vinCandidate.startsWith("VLM") || vinCandidate.startsWith("V1M") || vinCandidate.startsWith("UIN") || vinCandidate.startsWith("ULN") || vinCandidate.startsWith("U1N")) {
                        // A three-character label is cut whatever the remaining length. For
                        // example, "VIN:" followed by 17 characters normalizes to 20 characters
                        // and is cut back to 17. Only the length check further down decides
                        // whether the result is kept.
                        vinCandidate = vinCandidate.substring(3);
                    } else if ((vinCandidate.startsWith("IN") || vinCandidate.startsWith("LN")) && vinCandidate.length() == 19) {
                        // Shorter fragments of the label are cut only when exactly 17 characters
                        // would remain. Removing "IN" or "LN" from 19 characters leaves 17, so a
                        // 17-character VIN that itself begins with those letters is kept whole.
                        vinCandidate = vinCandidate.substring(2);

                    } else if (vinCandidate.startsWith("N") && vinCandidate.length() == 18) {
                        // In the same way, a lone "N" is cut only from an 18-character string,
                        // leaving 17.
                        vinCandidate = vinCandidate.substring(1);
                    }
                    // replace i->1, o->0, q->0
                    vinCandidate = vinCandidate.replace("I", "1")
                            .replace("O", "0")
                            .replace("Q", "0");

                    if (vinCandidate.length() == 17 && VinUtil.isValid(vinCandidate)) {
                        VinLog.e("FB_TAG","========text vin found = " + vinCandidate);

                            VinLog.e("========text vin found = " + vinCandidate);
                            return vinCandidate;
                    }

                }
            }

        }

        return null;
    }

    /**
     * Returns the flag written by the result callbacks. Because the field is volatile, a thread
     * other than the main thread sees the latest value.
     */
    public boolean isDetectionIsProgress() {
        return detectionIsProgress;
    }
}
