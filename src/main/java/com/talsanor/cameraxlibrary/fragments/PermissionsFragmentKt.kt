package com.talsanor.cameraxlibrary.fragments

import android.Manifest

/** Combination of all permissions required for the camera to function */
internal val PERMISSIONS_REQUIRED = arrayOf(
    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
)
