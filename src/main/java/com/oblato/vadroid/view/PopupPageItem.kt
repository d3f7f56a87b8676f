package com.oblato.vadroid.view

/**
 * Represents an "item" within a page of items to be displayed in a popup window
 * @param id    The ID of the item
 * @param itemText     :     The text that will be shown for this item
 */
data class PopupPageItem(val id: Any, val itemText: CharSequence, var selected: Boolean)
