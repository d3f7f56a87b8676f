/*
 * Holds one popup page: an identifier, a title and its items.
 */
package com.oblato.vadroid.view

/**
 * Because items is a var, reassigning it changes equals and hashCode.
 */
data class PopupWindowPage(val id: Any, val pageTitle: CharSequence, var items:List<PopupPageItem> )
