/*
 * Kind of image set; stored in ImageSetWrapper and passed to every ImageApi call the operations
 * make.
 */
package com.oblato.vadroid.images;

public enum ImageType {
    APPRAISAL_IMAGE,
    INVENTORY_IMAGE,
    URL_IMAGE,
    NONE
}
