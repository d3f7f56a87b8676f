package com.ixvino.vehiclekit.featurehighlighter

/**
 * Receives the click events of a shown highlighter, each naming the highlighter that was clicked.
 */
interface FeatureHighlighterListener {

    fun onBackgroundDimClick(highlighter: FeatureHighlighter)

    fun onMessageViewClick(highlighter: FeatureHighlighter)

    fun onTargetClick(highlighter: FeatureHighlighter)

    fun onCloseActionImageClick(highlighter: FeatureHighlighter)

}
