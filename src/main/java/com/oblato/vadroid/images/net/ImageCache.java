package com.oblato.vadroid.images.net;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.LruCache;

import com.ixvino.vehiclekit.util.VkLog;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.util.BitmapUtil;
import com.oblato.vadroid.util.DebugUtils;
import com.oblato.vadroid.util.StringHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;

/**
 * Image cache kept on disk and in memory. When the config hash of an
 * image changes, the old cached file is deleted.
 *
 *      Images saved in the cache have the following formats:
 *
 *      (DISK CACHE)                /cacheDirName
 *
 *      (Full sized image)
 *          IMAGE_TYPE_clientId_fileName
 *
 *      (Scaled image)
 *          IMAGE_TYPE_clientId_fileName_screenWidthxscreenHeight
 *
 *      (Scaled image of an image set with a hash)
 *          IMAGE_TYPE_clientId_fileName_imageSetHash_screenWidthxscreenHeight
 *
 *      The config hash of each file is stored in a file of the same name
 *      in the .metadata subdirectory.
 *
 *      (MEMORY CACHE)
 *
 *      Keyed by the disk file name and the config hash of the image.
 *
 */
@Instrumented
public class ImageCache {

    private static final String FILE_DELIMITER = "_";

    private File cacheDir;

    // this is an Image to the File instead of the actual data,
    // because it is possible that not all the data will fit in memory.
    // and for those that do fit in memory, the in memory cache will
    // take care of that.
    private LruCache<Image, File> diskCache;
    private LruCache<Image, Bitmap> inMemoryCache;

    public ImageCache(Context context, String cacheDirName) {

        // setup disk cache
        Resources res = context.getResources();
        // Unlike the cache directory, Android does not clear files here when storage runs low, so
        // the eviction below is what keeps this directory bounded.
        cacheDir = new File(context.getFilesDir(), "cache/"+cacheDirName);
        cacheDir.mkdirs();
        // The budget is one eighth of the heap limit in bytes, matching sizeOf below. A 256 MB
        // heap gives 33,554,432 bytes.
        int inMemorySize = (int) (Runtime.getRuntime().maxMemory() / 8);
        createInMemoryCache(inMemorySize);
        // The resource value is in megabytes, so 50 gives 52,428,800 bytes. Values of 2048 or more
        // overflow int.
        int diskSize = res.getInteger(R.integer.config_cache_disk_maxsize) * 1024 * 1024;
        createDiskCache(diskSize);
    }


    private void createDiskCache(int size) {

        diskCache = new LruCache<Image, File>(size) {

            @Override
            protected int sizeOf(Image key, File value) {
                // An entry's cost is the file length at insert time, and LruCache keeps that
                // figure. Rewriting a file without putting it again leaves the total stale.
                return (int)value.length();
            }

            @Override
            protected void entryRemoved(boolean evicted, Image key, File oldValue, File newValue) {
                // This runs on eviction (newValue is null) and on replacement by put. Putting the
                // same File again after rewriting it must not delete the file just written, hence
                // the equality check.
                if(!oldValue.equals(newValue)) {
                    oldValue.delete();
                    File metadata = getMetadataFile(oldValue, false);
                    if(metadata.exists()) {
                        metadata.delete();
                    }
                }
            }
        };

        // populate the cache with existing image files, so
        // that we don't have to download them again
        DebugUtils.trace("Populating disk cache:");
        // Files are added in listFiles order, which is unspecified. If they exceed the limit,
        // LruCache evicts some during this loop and entryRemoved deletes them from disk.
        File[] existingImageFiles = this.cacheDir.listFiles();
        for(File file:existingImageFiles) {
            DebugUtils.trace("    Adding %s from file @ %s", constructImageFromFile(file), file.getAbsolutePath());
            diskCache.put(constructImageFromFile(file), file);
        }
    }

    private Image constructImageFromFile(File file) {
        // The key is the disk name plus the stored config hash, the same shape that putImage and
        // the lookups use.
        return new Image(file.getName(), getHashForFile(file));
    }

    private String getHashForFile(File file) {
        String hash = "";
        // This creates an empty metadata file if it is missing, so a file without a recorded hash
        // reads back as an empty hash rather than failing. Only a failed creation reaches the
        // throw.
        File metaFile = getCreateMetadataFile(file);
        if(!metaFile.exists()) {
             throw new RuntimeException("Metadata dir "+metaFile.getAbsolutePath()+" was never created!! Fix this!!");
        }
        try {
            BufferedReader reader = new BufferedReader(new FileReader(metaFile));
            // Only the first line holds the hash. Read failures are logged and also yield an empty
            // hash.
            hash = StringHelper.getStringOrDefault(reader.readLine(), "");
            reader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return hash;
    }

    private void setHashForFile(File file, String hash) {
        // The file is not created up front. FileWriter creates or truncates it, so the hash is
        // replaced, not appended.
        File metaFile = getMetadataFile(file, false);
        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(metaFile));
            writer.write(hash);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File getCreateMetadataFile(File file) {
        return getMetadataFile(file, true);
    }

    private File getMetadataFile(File file, boolean create) {
        // append the metadata directory path onto the current dir
        File metadataDir = new File(file.getParent().concat(String.valueOf(File.separatorChar)).concat(".metadata"));
        metadataDir.mkdirs();

        File metadataFile = new File(metadataDir, file.getName());
        if(!metadataFile.exists() && create) {
            try {
                metadataFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return metadataFile;
    }

    private void createInMemoryCache(int size) {
        DebugUtils.trace("Creating memory cache: max size = %d", size);
        // implementation of memory cache
        inMemoryCache = new LruCache<Image, Bitmap>(size) {

            @Override
            protected int sizeOf(Image key, Bitmap value) {
                if(value != null) {
                    // This counts the bytes held by the pixels. A 1080-pixel-wide ARGB_8888 row is
                    // 4,320 bytes, and 1,920 such rows make 8,294,400.
                    return value.getRowBytes() * value.getHeight();
                }
                else {
                    return 0;
                }
            }

            @Override
            protected void entryRemoved(boolean evicted, Image key, Bitmap oldValue, Bitmap newValue) {
                // Evicted bitmaps are not recycled, so ones already returned to callers stay
                // drawable.
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    /**
     * Puts an image into the cache (i.e. writing to the disk and caching in memory)
     */
    public void putImage(String imageClientId, ImageType imageType, Image image,
                         Bitmap bitmap, int screenWidth, int screenHeight) throws IOException {

        File file;
        // Nothing is written or cached for a null bitmap.
        if(bitmap == null) {
            return;
        }
        else if(image.getImageSetHash() == null) {
            file = getImageFile(imageClientId, imageType, image.getFileName(), screenWidth, screenHeight);
        }
        else {
            // remove cached files stored under the "emptyfilename" placeholder
            removeFilesContainingName(imageClientId, imageType, "emptyfilename");
            file = getImageFile(imageClientId, imageType, image.getFileName(), image.getImageSetHash(), screenWidth, screenHeight);
        }

        // write the image to disk
        FileOutputStream out = new FileOutputStream(file);
        // Every cached file is JPEG at full quality whatever the source format, so any alpha
        // channel is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100 /*quality*/, out);
        out.close();
        // The hash is written after the image. A crash in between leaves a file with no recorded
        // hash, which later lookups compare as an empty hash.
        setHashForFile(file, image.getConfigHash());

        // put the image in the disk cache, and the memory cache
        diskCache.put(new Image(file.getName(), image.getConfigHash()), file);
        inMemoryCache.put(new Image(file.getName(), image.getConfigHash()), bitmap);

    }

    /**
     * This copies the file under the name without dimensions and gives it an empty metadata file.
     * The copy is not registered in either LRU cache, so it counts toward the disk limit only once
     * the cache is rebuilt on construction.
     */
    public void putImage(String imageSetId, ImageType imageType, File imageFile) throws IOException {
        File file = getImageFile(imageSetId, imageType, imageFile.getName());
        FileUtils.copyFile(imageFile, file);
        getCreateMetadataFile(file);
    }

    /**
     * Checks if the image exists in the cache
     * @return true if the image exists in the cache, false otherwise.
     */
    public boolean hasImage(String imageClientId, ImageType imageType, Image image,
                            int screenWidth, int screenHeight) {

        File fileWithScaledHeightWidthAndFileName;
        if(image.getImageSetHash() == null) {
            fileWithScaledHeightWidthAndFileName = getImageFile(imageClientId, imageType, image.getFileName(), screenWidth, screenHeight);
        }
        else {
            fileWithScaledHeightWidthAndFileName = getImageFile(imageClientId, imageType, image.getFileName(), image.getImageSetHash(), screenWidth, screenHeight);
        }

        // check if the hash changed.. if it did we need to remove the old file.
        if(fileWithScaledHeightWidthAndFileName.exists() && !image.getConfigHash().equals(getHashForFile(fileWithScaledHeightWidthAndFileName))) {
            removeCachedFile(fileWithScaledHeightWidthAndFileName);
        }

        // check the memory cache
        boolean metFileWithScaledHeightWidthAndFileNameInCache = inMemoryCache.get(
                new Image(fileWithScaledHeightWidthAndFileName.getName(), image.getConfigHash())) != null;

        // check the disk cache
        metFileWithScaledHeightWidthAndFileNameInCache = metFileWithScaledHeightWidthAndFileNameInCache ||
                fileWithScaledHeightWidthAndFileName.exists();

        boolean metFileWithOnlyFileNameInCache = false;
        // The full-size file is consulted only when no scaled copy exists, under the same hash
        // rule.
        if(!metFileWithScaledHeightWidthAndFileNameInCache) {
            // fall back to the file stored without dimensions
            File fileWithFileName = getImageFile(imageClientId, imageType, image.getFileName());

            // check hash for file, if we have it
            if(fileWithFileName.exists() && !image.getConfigHash().equals(getHashForFile(fileWithFileName))) {
                removeCachedFile(fileWithFileName);
            }

            // check the memory cache
            metFileWithOnlyFileNameInCache = inMemoryCache.get(new Image(fileWithFileName.getName(), image.getConfigHash())) != null;

            // check the disk cache
            metFileWithOnlyFileNameInCache = metFileWithOnlyFileNameInCache || fileWithFileName.exists();
        }

        return  metFileWithScaledHeightWidthAndFileNameInCache ||metFileWithOnlyFileNameInCache;
    }

    private void removeCachedFile(File file) {
        DebugUtils.error("%s: Hash mismatch, removing cached file %s", file.getAbsolutePath(), file.getName());
        diskCache.remove(constructImageFromFile(file));
        if(file.exists()) {
            file.delete();
        }

        File metaFile = getMetadataFile(file, false);
        if(metaFile.exists()) {
            metaFile.delete();
        }
    }

    /**
     * Gets an image from the image cache based on the specified parameters
     * @return bitmap if the image was in the cache, null if it wasn't
     */
    public Bitmap getImage(String imageClientId, ImageType imageType, Image image,
                           int scaledWidth, int scaledHeight) {

        DebugUtils.trace("Trying to get %s", image);
        File file;
        String imageSetHash = image.getImageSetHash();
        String fileName= image.getFileName();

        if(imageSetHash == null) {
            file = getImageFile(imageClientId, imageType, fileName, scaledWidth, scaledHeight);
        }
        else {
            file = getImageFile(imageClientId, imageType, fileName, image.getImageSetHash(), scaledWidth, scaledHeight);
        }

        // first check the memory cache
        Bitmap bitmap = inMemoryCache.get(new Image(file.getName(), image.getConfigHash()));

        // next check the disk (this is much slower then checking the memory cache
        if(bitmap == null) {
            // Unlike hasImage, a file with a stale hash is skipped here, not deleted.
            if(file.exists() && image.getConfigHash().equals(getHashForFile(file))) {
                bitmap = BitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath());

                // put the image into the memory cache
                if(bitmap != null) {
                    inMemoryCache.put(new Image(file.getName(), image.getConfigHash()), bitmap);
                }
            }
            else {
                //try to get the full size image with only the file name
                File fullSizeFile = getImageFile(imageClientId, imageType, image.getFileName());

                // see if we have it in memory
                bitmap = inMemoryCache.get(new Image(fullSizeFile.getName(), image.getConfigHash()));

                // next, try to see if we have it on disk
                if(bitmap == null) {
                    if(fullSizeFile.exists() && image.getConfigHash().equals(getHashForFile(fullSizeFile))) {
                        // this one is a large full sized image, so we need to give it some dimensions
                        bitmap = BitmapUtil.load(fullSizeFile, scaledWidth, scaledHeight);
                        if(bitmap != null) {
                            // put in memory cache under the scaled file name
                            inMemoryCache.put(new Image(file.getName(), image.getConfigHash()), bitmap);
                        }
                    }
                }
            }
        }
        return bitmap;
    }

    private File getImageFile(String imageClientId, ImageType imageType, String fileName,
                              String imageSetHash, int screenWidth, int screenHeight) {
        // For type T, client "42", file "a/b/photo.jpg", set hash "h1" and 1080×1920, the name is
        // "T_42_photo.jpg_h1_1080x1920".
        File file = new File(cacheDir, String.valueOf(imageType) + FILE_DELIMITER + imageClientId + FILE_DELIMITER +
                getCleanedFilename(fileName) + FILE_DELIMITER + imageSetHash + FILE_DELIMITER +
                screenWidth + "x" + screenHeight);
        return file;
    }


    private void removeFilesContainingName(final String imageClientId, final ImageType imageType,
                                           final String imageFilename) {
        File[] filesContainingName =
                cacheDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        // This is a substring match on type, client and name, so every size and
                        // hash variant of that name is removed.
                        return name.contains(String.valueOf(imageType) + FILE_DELIMITER + imageClientId +
                                FILE_DELIMITER + imageFilename);
                    }
                });

        // listFiles returns null if the directory cannot be read.
        if(filesContainingName != null) {
            for(File file:filesContainingName) {
                this.removeCachedFile(file);
            }
        }
    }

    private File getImageFile(String imageClientId, ImageType imageType, String fileName, int screenWidth, int screenHeight) {
        return new File(cacheDir, String.valueOf(imageType) + FILE_DELIMITER + imageClientId + FILE_DELIMITER +
                getCleanedFilename(fileName) + FILE_DELIMITER + screenWidth + "x" + screenHeight);
    }

    private File getImageFile(String imageClientId, ImageType imageType, String fileName) {
        return new File(cacheDir, String.valueOf(imageType) + FILE_DELIMITER + imageClientId + FILE_DELIMITER +
                getCleanedFilename(fileName));
    }


    private String getCleanedFilename(String fileName) {
        // Null and empty names pass through unchanged. String concatenation then writes a null
        // name as "null".
        if(TextUtils.isEmpty(fileName))return fileName;

        // Only the last path segment is kept, so "images/2/photo.jpg" becomes "photo.jpg" and
        // names differing only by directory share one cache file.
        String[] parts = fileName.split("/");
        return parts[parts.length-1];
    }


    /**
     * The returned callback has the raw ApiCallback type. It takes a ResponseBody and forwards a
     * Bitmap to the given callback.
     */
    public ApiCallback storeImage(String imageClientId, ImageType imageType, Image image,
                                  int screenWidth, int screenHeight, ApiCallback<Bitmap> callback) {
        return new ImageCacheCallBack(imageClientId, imageType, image, screenWidth, screenHeight, callback);
    }

    /**
     * Decodes a response body, caches the bitmap, then hands it on with the original status,
     * delivering null when decoding fails.
     */
    @Instrumented
    private class ImageCacheCallBack implements ApiCallback<ResponseBody> {

        private ApiCallback<Bitmap> callback;

        private String setId;
        private ImageType type;
        private Image image;
        private int width;
        private int height;

        public ImageCacheCallBack(String setId, ImageType type, Image image,
                                  int width, int height, ApiCallback<Bitmap> callback) {
            this.callback = callback;
            this.setId = setId;
            this.type = type;
            this.image = image;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onResponse(RequestStatus requestStatus, ResponseBody response) {
            // With no callback, the response is neither decoded nor cached.
            if (callback != null) {

                Bitmap bitmap = null;
                if (response != null) {
                    try {
                        // decodeStream gives null for undecodable data. putImage then stores
                        // nothing, and null is delivered.
                        bitmap = BitmapFactoryInstrumentation.decodeStream(response.byteStream());
                        try {
                            putImage(setId, type, image, bitmap, width, height);
                        } catch (IOException ex) {
                            // A failed cache write is only logged, and the decoded bitmap is still
                            // delivered.
                            VkLog.Companion.e("Could not cache " + image.getFileName() + ": " + Log.getStackTraceString(ex));
                        }
                    } catch (Exception ex) {
                        VkLog.Companion.e("BitmapApiCallBack: bitmap error:" + Log.getStackTraceString(ex));
                        // Any other failure recycles the bitmap and delivers null instead.
                        if (bitmap != null) {
                            try {
                                bitmap.recycle();
                                bitmap = null;
                            } catch (Exception exception) {
                                //ignore this exception, it really does not matter.
                            }
                        }
                    }
                }
                callback.onResponse(requestStatus, bitmap);
            }
        }
    }
}
