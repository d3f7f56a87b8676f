package com.oblato.vadroid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.oblato.vadroid.view.formatters.OdometerFormatter
import com.oblato.vadroid.view.formatters.OdometerFormatter.MAX_ALLOWED_MILEAGE
import com.oblato.vadroid.view.formatters.OdometerFormatter.MIN_ALLOWED_MILEAGE

import org.apache.commons.lang3.StringUtils

/**
 * View model check whether outgoing odometer text should be modified
 */
class OdometerCheckViewModel(): ViewModel()
{
	// If a user typed a value above the limit then this is true
	private var _onUserTypedAboveOdometerLimit = MutableLiveData<Boolean>(false)
	/**
	 * Only ever set to true in this class and never reset here.
	 */
	val onUserTypedAboveOdometerLimit: LiveData<Boolean>
		get() = _onUserTypedAboveOdometerLimit

	/**
	 * Replaces user-provided odometer value if it is outside the allowed range
	 *
	 * @param userProvidedOdometerValue Text provided by user to odometer field
	 *
	 * @return [OdometerCheckResult] holding the original text and, if a correction was applied,
	 *  the corrected text and the new cursor location
	 */
	fun replaceOdometerValueIfNecessary(userProvidedOdometerValue: String): OdometerCheckResult
	{
		// Check for blank string
		if (StringUtils.isBlank(userProvidedOdometerValue)) {
			// Blank text is returned unchanged and never parsed.
			return OdometerCheckResult(userProvidedOdometerValue)
		}

		// Text that fails to parse falls through to the unchanged result.
		val odometer = OdometerFormatter.getInstance().parse(userProvidedOdometerValue)
		if (odometer != null) {
			// Below min limit
			if (odometer.getOdometer() < MIN_ALLOWED_MILEAGE) {
				// Values below the minimum become "0" with the cursor after that single digit.
				return OdometerCheckResult(providedOdometerText = userProvidedOdometerValue,
					cleanedOdometerText = "0",
					newCursorLocation = 1)
			}

			// Above max limit
			if (odometer.getOdometer() > MAX_ALLOWED_MILEAGE) {
				// Keep only as many leading digits as the max limit has
				val userValueOfFirstMaxLimitDigits =
					userProvidedOdometerValue.substring(0 until MAX_ALLOWED_MILEAGE.toString().length)
				// The prefix keeps as many digits as the maximum has, but it can still exceed the
				// maximum, so it is clamped to it.
				val maxLimitInt = if (userValueOfFirstMaxLimitDigits.toInt() > MAX_ALLOWED_MILEAGE) MAX_ALLOWED_MILEAGE else
					userValueOfFirstMaxLimitDigits.toInt()

				// Notify observers that the user typed an odometer over limit
				_onUserTypedAboveOdometerLimit.value = true

				// The cursor goes to the end of the corrected text.
				return OdometerCheckResult(providedOdometerText = userProvidedOdometerValue,
					cleanedOdometerText = maxLimitInt.toString(),
					newCursorLocation = maxLimitInt.toString().length)
			}
		}

		// No changes to the text
		return OdometerCheckResult(userProvidedOdometerValue)
	}
}
