/*
 * Holds one decode's outcome. The constructor fixes the reader name, frame bytes, VIN and validity
 * flag, and setters fill in the rest as later steps learn it. Getters return the stored lists and
 * arrays themselves, so callers share them with the result. Validity needs both the flag and a
 * non-null VIN.
 */
package com.oblato.vinscanner.scanner;

import java.util.List;

/**
 * Outcome of one decode: the reader, the frame, the VIN read (if any) and what the viewfinder
 * draws about it (rows checked, rows that decoded, corners).
 */
public class Result {

	private String reader;
	/**
	 * Has no setter, so it is fixed at construction; MultiVinReader passes null here.
	 */
	private byte[] data;
	private String vin;
	/**
	 * Example: after setVin(null), isValid is false even with this flag set; a later setVin with a
	 * VIN makes it true again.
	 */
	private boolean valid;
	private long time;
	private long decodeId;
	private boolean savingImages;
	private List<Integer> checkedRows;
	private List<Integer> successRows;
	/**
	 * MultiVinReader fills this and checkedRows with the same rows, and successRows with the
	 * subset that decoded.
	 */
	private int[] rowsToCheck;
	private int[] leadingWhiteSpace;
	private List<VSPoint> corners;

	public Result(String reader, byte[] data, String vin, boolean valid) {
		this.reader = reader;
		this.data = data;
		this.vin = vin;
		this.valid = valid;
	}

	public String getReader() {
		return reader;
	}

	public void setReader(String reader) {
		this.reader = reader;
	}

	public byte[] getData() {
		return data;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	/** A result is valid only while it holds a VIN. */
	public boolean isValid() {
		// Both conditions are checked on every call, so the answer follows later setVin and
		// setValid calls.
		return valid && vin != null;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public long getDecodeId() {
		return decodeId;
	}

	public void setDecodeId(long decodeId) {
		this.decodeId = decodeId;
	}

	public boolean isSavingImages() {
		return savingImages;
	}

	public void setSavingImages(boolean savingImages) {
		this.savingImages = savingImages;
	}

	public List<Integer> getCheckedRows() {
		return checkedRows;
	}

	public void setCheckedRows(List<Integer> checkedRows) {
		this.checkedRows = checkedRows;
	}

	public List<Integer> getSuccessRows() {
		return successRows;
	}

	public void setSuccessRows(List<Integer> successRows) {
		this.successRows = successRows;
	}

	public int[] getRowsToCheck() {
		return rowsToCheck;
	}

	public void setRowsToCheck(int[] rowsToCheck) {
		this.rowsToCheck = rowsToCheck;
	}

	public int[] getLeadingWhiteSpace() {
		return leadingWhiteSpace;
	}

	public void setLeadingWhiteSpace(int[] leadingWhiteSpace) {
		this.leadingWhiteSpace = leadingWhiteSpace;
	}

	public List<VSPoint> getCorners() {
		return corners;
	}

	public void setCorners(List<VSPoint> corners) {
		this.corners = corners;
	}
}
