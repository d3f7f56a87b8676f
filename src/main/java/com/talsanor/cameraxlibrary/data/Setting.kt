/*
 * Pairs a setting value with its icon, exposed unchanged as iconResourceId.
 */
package com.talsanor.cameraxlibrary.data

data class Setting(val value: Int, val icon: Int) {
    val iconResourceId: Int get() = icon
}
