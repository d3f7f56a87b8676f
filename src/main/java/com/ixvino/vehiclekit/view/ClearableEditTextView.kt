/*
 * An EditText that shows its end drawable as a clear icon only while it has text. At inflation,
 * the start, top, end and bottom drawable references are read from the XML attributes. All but the
 * end drawable are drawn, and the end one is kept aside. A lazily built text watcher and focus
 * listener then toggle that icon, together with a touch listener, through setClearIconAndListener.
 * The touch listener empties the text, which makes the watcher hide the icon again.
 */
package com.ixvino.vehiclekit.view

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

class ClearableEditTextView : AppCompatEditText {

    /**
     * Kotlin runs the property initializers, which set the drawables and clearTouchListener to
     * null, before this body, so init starts from cleared state.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        attrs?.let {
            setDrawables(it)
        }
        // Reading the property runs its getter, which builds the watcher on first use. Writing it
        // back runs the setter, which registers it. The next line does the same for the focus
        // listener.
        textChangedListener = textChangedListener
        focusChangeListener = focusChangeListener
    }

    protected var drawableStart: Drawable? = null
    protected var drawableTop: Drawable? = null
    protected var drawableEnd: Drawable? = null
    protected var drawableBottom: Drawable? = null

    private fun setDrawables(attrs: AttributeSet) {
        // End falls back to right and start falls back to left, so either attribute name works. A
        // value of -1 means neither was given as a resource reference.
        var endDrawableResource = getDrawableInt(attrs, "drawableEnd")
        if (endDrawableResource == -1) endDrawableResource =
            getDrawableInt(attrs, "drawableRight")

        val bottomDrawableResource = getDrawableInt(attrs, "drawableBottom")
        val topDrawableResource = getDrawableInt(attrs, "drawableTop")

        var startDrawableResource = getDrawableInt(attrs, "drawableStart")
        if (startDrawableResource == -1) startDrawableResource =
            getDrawableInt(attrs, "drawableLeft")

        val resources: Resources = context.resources
        drawableStart =
            if (startDrawableResource != -1) resources.getDrawable(startDrawableResource) else null
        drawableTop =
            if (topDrawableResource != -1) resources.getDrawable(topDrawableResource) else null
        drawableEnd =
            if (endDrawableResource != -1) resources.getDrawable(endDrawableResource) else null
        drawableBottom =
            if (bottomDrawableResource != -1) resources.getDrawable(bottomDrawableResource) else null

        // The end drawable is held back here and appears only after setClearIconAndListener(true).
        setCompoundDrawablesWithIntrinsicBounds(drawableStart, drawableTop, null, drawableBottom)
    }

    private fun getDrawableInt(attrs: AttributeSet, attrName: String): Int {

        // The cast holds only when attrs comes from an XML parser, as during layout inflation.
        val xmlParser = attrs as XmlResourceParser

        // The lookup uses the namespace of the first attribute in the tag, so only attributes in
        // that namespace are found. A missing attribute yields the default -1.
        return attrs.getAttributeResourceValue(
            xmlParser.getAttributeNamespace(0),
            attrName,
            -1
        )
    }

    private fun setClearIconAndListener(visible: Boolean) {
        val clearIcon = if (visible) drawableEnd else null
        setCompoundDrawablesWithIntrinsicBounds(drawableStart, drawableTop, clearIcon, drawableBottom)
        // The touch listener is attached only while the icon shows, so touches in the end area do
        // nothing once the text is empty.
        setOnTouchListener(if (visible) clearTouchListener else null)
    }

    // Clears the text when a touch ends over the end drawable area.
    protected var clearTouchListener: View.OnTouchListener? = null
        get() {
            if (field == null)
                field = object : View.OnTouchListener {
                    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                        if (motionEvent.action == MotionEvent.ACTION_UP) {
                            // Example: with width 500 and totalPaddingRight 60, the text clears
                            // when x is 440 or more.
                            if (motionEvent.x >= (width - totalPaddingRight))
                                // Setting empty text fires afterTextChanged, which hides the icon
                                // and detaches this listener.
                                setText("")
                        }
                        // Returning false lets the EditText still handle the touch itself, for
                        // example to place the cursor.
                        return false
                    }
                }
            return field
        }
        set(value) {
            field = value
            setOnTouchListener(value)
        }

    protected var textChangedListener: TextWatcher? = null
        get() {
            if (field == null)
                field = object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        // This runs on every change, whether typed or set in code, so the icon
                        // follows the text even when the field lacks focus.
                        if (editable.isNullOrEmpty()) setClearIconAndListener(false)
                        else setClearIconAndListener(true)
                    }

                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {

                    }

                    override fun onTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {

                    }
                }
            return field
        }
        set(value) {
            field = value
            // addTextChangedListener adds this watcher alongside any registered earlier.
            addTextChangedListener(value)
        }

    protected var focusChangeListener: View.OnFocusChangeListener? = null
        get() {
            if (field == null)
                field = object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View, hasFocus: Boolean) {

                        // Gaining focus with text shows the icon. Losing focus, or a view that is
                        // not both focusable and clickable, hides it. Gaining focus with empty
                        // text leaves the current state unchanged.
                        if (hasFocus &&
                            v.isFocusable &&
                            v.isClickable
                        ) {
                            // text is this view's own text, not read from v.
                            if (!text.isNullOrEmpty())
                                if (v.isClickable ||
                                    v.isFocusable
                                ) {
                                    setClearIconAndListener(true)
                                }
                        } else {
                            setClearIconAndListener(false)
                        }
                    }
                }
            return field
        }
        set(value) {
            field = value
            setOnFocusChangeListener(value)
        }
}
