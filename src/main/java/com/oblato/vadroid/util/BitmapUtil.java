/*
 * Loads an image from a file or a content URI at reduced memory cost, then turns it upright using
 * its EXIF orientation and scales it to fit a maximum box. Both loaders decode in two passes. The
 * first pass reads only the size, calculateInSampleSize picks a power-of-two step, and the second
 * pass decodes at that step. resizeAndRotateImage then applies one matrix for the rotation and the
 * scale. shrink runs the URI loader and writes the result to a file.
 */
package com.oblato.vadroid.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.oblato.vadroid.appraisal.model.GalleryImageInfo;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@Instrumented
public class BitmapUtil {

    private static final String TAG = "BitmapUtil";

    /**
     * This is the highest value Bitmap.compress accepts for quality, on its 0–100 scale.
     */
    public static final int IMAGE_COMPRESSION_QUALITY = 100;

	/**
	 * Returns null when the file is missing or cannot be decoded. Otherwise it returns a bitmap
	 * fitted to maxWidth by maxHeight.
	 */
	public static Bitmap load(File file, int maxWidth, int maxHeight) {
        if(!file.exists()) {
            Log.d(TAG, "Could not find image: "+file);
            return null;
        }

		Bitmap bitmap = decodeFile(file, maxWidth, maxHeight);
        
        if (bitmap == null) {
            DebugUtils.error("Issue decoding bitmap file: " + file);
            return null;
        }
        return resizeAndRotateImage(bitmap, file.getAbsolutePath(), maxWidth, maxHeight);
    }
	
    /**
     * The image bytes come from the URI, but EXIF orientation is read from
     * galleryImageInfo.getPath(), so the two must name the same image. Returns null on an empty
     * URI, a null descriptor, a decode failure or an IOException.
     */
    private static Bitmap load(Context context, GalleryImageInfo galleryImageInfo, int maxWidth, int maxHeight) {
        String filePath = galleryImageInfo.getUri();
        if(!TextUtils.isEmpty(filePath)) {
            try {
				final ContentResolver contentResolver = context.getContentResolver();
				// The descriptor is opened read-only and is closed when this block ends, after the
				// bitmap is fully decoded.
				try (final ParcelFileDescriptor fileDescriptor = contentResolver.openFileDescriptor(Uri.parse(filePath), "r")) {
				if (fileDescriptor != null) {
					final FileDescriptor fd = fileDescriptor.getFileDescriptor();
            		final Bitmap bitmap = decodeFileDescriptor(fd, maxWidth, maxHeight);
            		if(bitmap == null) {
                		DebugUtils.error("Issue decoding bitmap file: " + filePath);
                		return null;
            		}
	            	return resizeAndRotateImage(bitmap, galleryImageInfo.getPath(), maxWidth, maxHeight);
				}
				}
            } catch (FileNotFoundException e) {
                DebugUtils.error(TAG, "file not found: " + filePath, e);
            } catch (IOException e) {
                DebugUtils.error(TAG, "could not close: " + filePath, e);
            }
        }
        return null;
    }
    
	private static Bitmap decodeFile(File file, int maxWidth, int maxHeight) {
       // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeFile only fills outWidth and outHeight, which the sample-size
        // step needs before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(), options);
        

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(), options);
	}
    
    @SuppressLint("NewApi")
	private static Bitmap decodeFileDescriptor(FileDescriptor fileDescriptor, int maxWidth, int maxHeight)
    {
        // Decode image size
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This is the bounds-only pass, like the one in decodeFile. The same descriptor is then
        // decoded a second time below.
        BitmapFactoryInstrumentation.decodeFileDescriptor(fileDescriptor, null, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactoryInstrumentation.decodeFileDescriptor(fileDescriptor, null, options);
    }

    /**
     * Doubles the step while both halved dimensions, divided by the step, still reach the
     * maximums, so the decoded image stays at least as large as the box. For 4000x3000 and a
     * 1000x1000 box, halves are 2000 and 1500. Step 1 passes, step 2 gives 750 < 1000, so 2 is
     * returned and the decode is 2000x1500.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > maxHeight || width > maxWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= maxHeight
                    && (halfWidth / inSampleSize) >= maxWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static Bitmap resizeAndRotateImage(final Bitmap bitmap, final String path, final int maxWidth, final int maxHeight) {
        final Matrix matrix = new Matrix();
        float scaleWidth;
        float scaleHeight;
        int currentWidth = bitmap.getWidth();
        int currentHeight = bitmap.getHeight();

        // If the EXIF data cannot be read, the error is logged and the image is scaled without
        // rotation.
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(-90);
                    break;
            }
        }catch(IOException e) {
            DebugUtils.error(TAG, "file not found: " + path, e);
        }
        
        // Aspect ratios use the unrotated width and height. Only the dimension that overflows the
        // box is kept at the maximum. For 2000x1500 in 1000x1000, maxAspect 1.0 < 1.33, so
        // newHeight = 1000*1500/2000 = 750, giving scales of 0.5 and 0.5.
        int newWidth = maxWidth;
        int newHeight = maxHeight;
        
        float currentAspectRatio = (float) currentWidth / (float) currentHeight;
        float maxAspectRatio = (float) maxWidth / (float) maxHeight;
        
        if(maxAspectRatio > currentAspectRatio) {
        	newWidth = maxHeight * currentWidth / currentHeight;
        } else if (maxAspectRatio < currentAspectRatio) {
        	newHeight = maxWidth * currentHeight/ currentWidth;
        }
        
        scaleWidth = (float) newWidth / (float) currentWidth;
        scaleHeight = (float) newHeight / (float) currentHeight;
        matrix.postScale(scaleWidth, scaleHeight);

        // The rotation and scale are applied together with filtering, so the output may be upright
        // with width and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, currentWidth, currentHeight, matrix, true);
    }

	/**
	 * Returns false if the image cannot be loaded, and true once compress has been called. An
	 * IOException from opening targetFile propagates to the caller.
	 */
	public static boolean shrink(Context context,
			GalleryImageInfo sourceImage, int maxWidth, int maxHeight,
			File targetFile, Bitmap.CompressFormat format, int quality) throws IOException {
		final Bitmap scaledBitmap = load(context, sourceImage, maxWidth, maxHeight);
		if (scaledBitmap == null) {
			return false;
		}
		
		try (FileOutputStream fos = new FileOutputStream(targetFile)) {
			scaledBitmap.compress(format, quality, fos);
			return true;
		} finally {
			// Recycling in finally frees the pixels even when writing fails, so scaledBitmap must
			// not be used after this method.
			scaledBitmap.recycle();
		}
	}
}
