package com.oblato.vadroid.manex

class ThreeStatesTogglesHolder(
        val textLabel: String,
        val leftButtonLabel: String,
        val rightButtonLabel: String
) {

    val isSelected: Boolean
        get() = selected == true

    val isUnselected: Boolean
        get() = selected == false

    fun hasNoSelection(): Boolean = selected == null

    /**
     * Tri-state: true means the right button (YES), false the left (NO), null nothing declared.
     */
    private var selected: Boolean? = null

    var enabled: Boolean = true

    fun setSelected(selected: Boolean?) {
        this.selected = selected
    }

    /**
     * Unchecking the side already chosen clears the choice; every other click selects this side.
     */
    fun onLeftToggleClicked(isChecked: Boolean) {
        selected = when {
            isChecked -> false         // left toggle is a selection, NO
            selected == false -> null  // left toggle was chosen and then un-chosen, UNDECLARED
            else -> false              // left toggle now chosen, NO
        }
    }

    /**
     * Mirrors onLeftToggleClicked, with true in place of false.
     */
    fun onRightToggleClicked(isChecked: Boolean) {
        selected = when {
            isChecked -> true          // right toggle is a selection, YES
            selected == true -> null   // right toggle was chosen and then un-chosen, UNDECLARED
            else -> true               // right toggle now chosen, YES
        }
    }

}
