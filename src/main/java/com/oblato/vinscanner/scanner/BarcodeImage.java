/*
 * Wraps a raw frame, read as one byte per pixel in row-major order, with an optional region of
 * interest, and copies rows of that region out on demand; width and height give the region size,
 * not the frame size.
 */
package com.oblato.vinscanner.scanner;

import android.graphics.Rect;

public class BarcodeImage {
	
	private byte[] data;
	private int dataWidth;
	private int dataHeight;
	private int offsetX;
	private int offsetY;
	private int width;
	private int height;

    public BarcodeImage(byte[] imageData, int imageWidth, int imageHeight, Rect roi) {
    	data = imageData;
    	dataWidth = imageWidth;
    	dataHeight = imageHeight;
    	width = imageWidth;
    	height = imageHeight;
        if (roi != null) {
        	offsetX = roi.left;
        	offsetY = roi.top;
        	// Rect right and bottom are exclusive, e.g. roi (10,20,110,70) gives a 100x50 region
        	// starting at column 10, row 20.
        	width = roi.right - offsetX;
        	height = roi.bottom - offsetY;
        }
    }
    
    /**
     * y is relative to the region; buffer must hold at least getWidth() bytes and is filled in
     * place and returned. With the roi above and dataWidth 640, x=0, y=0 reads index 20*640+10 =
     * 12810.
     */
    public byte[] getRow(byte[] buffer, int y) {
    	for (int x = 0; x < width; x++) {
    		int offset = (y + offsetY) * dataWidth + x + offsetX;
    		buffer[x] = data[offset];
    	}
        return buffer;
    }

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

}
