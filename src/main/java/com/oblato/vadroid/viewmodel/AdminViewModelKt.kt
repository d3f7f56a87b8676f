/*
 * Holds the module-internal log tag that AdminViewModel passes to VkLog.
 */
@file:JvmName("AdminViewModelKt")

package com.oblato.vadroid.viewmodel

internal const val TAG = "AdminFragment"
