package com.ixvino.vehiclekit.featurehighlighter

/**
 * Receives one callback when a sequence of highlights is dismissed.
 */
interface FeatureHighlighterSequenceListener {

    fun onDismiss()

}
