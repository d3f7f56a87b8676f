package com.oblato.vadroid.viewmodel

/**
 * Result of checking the validity of providedOdometerText
 *
 * @property isOdometerValueCorrected True when a correction was applied to the providedOdometerText
 * @property providedOdometerText Original, user-provided text, which was checked for validity
 * @property cleanedOdometerText If isOdometerValueCorrected, then this is the cleaned text that should replace providedOdometerText. Else it's null
 * @property newCursorLocation When isOdometerValueCorrected, then this is where the cursor should be moved to
 */
data class OdometerCheckResult(
	val isOdometerValueCorrected: Boolean,
	val providedOdometerText: String,
	val cleanedOdometerText: String?,
	val newCursorLocation: Int?
) {
	/**
	 * No correction: the flag is false and cleaned text and cursor are null.
	 */
	constructor(providedOdometerText: String) :
			this(false, providedOdometerText, null, null)
	/**
	 * A correction always sets the flag true, so cleaned text and cursor are non-null whenever it
	 * is true.
	 */
	constructor(providedOdometerText: String, cleanedOdometerText: String, newCursorLocation: Int) :
			this(true, providedOdometerText, cleanedOdometerText, newCursorLocation)
}
