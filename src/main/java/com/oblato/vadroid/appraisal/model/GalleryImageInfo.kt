/*
 * Pairs an optional file path with a required URI string for a gallery image.
 */
package com.oblato.vadroid.appraisal.model

data class GalleryImageInfo(val path:String?, val uri: String)
