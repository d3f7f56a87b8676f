/*
 * In-memory bitmap cache measured in kilobytes, whose capacity is one eighth of the maximum heap;
 * for example, a 256 MB heap gives 32768 KB.
 */
package com.oblato.vadroid.auction.images;

import androidx.collection.LruCache;

import com.oblato.vadroid.util.DebugUtils;

public class RunListImageCache extends LruCache<String, android.graphics.Bitmap>
{

    private static int maxMem = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;

    public RunListImageCache()
    {
        super(maxMem);
        DebugUtils.error("MaxMem:%d", maxMem);
    }

    @Override
    protected int sizeOf(String key, android.graphics.Bitmap bitmap)
    {
        // Reports each bitmap's size in KB to match the capacity unit; integer division counts
        // bitmaps under 1 KB as zero.
        return bitmap.getHeight() * bitmap.getRowBytes() / 1024;
    }
}
