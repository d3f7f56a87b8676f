/*
 * Draws a grid of keyboard buttons from a row-by-row layout, tracks one pressed key from touch
 * input, and reports key values to registered listeners. setKeyboardLayout builds the button rows,
 * and updateKeyboardStats expands each row into one slot per width unit. onMeasure turns those
 * unit counts into pixel key sizes and row paddings, which onDraw and setTarget both depend on, so
 * a layout must be measured before it can be drawn or touched. The pressed key is held as a
 * unit-column/row point in target, and drawing, repeating and emitting all read it through
 * getTargetKey. A set of disabled values is shared by drawing and emitting, while toggle keys keep
 * their own on/off state, which getMetaFlags reports.
 */
package com.oblato.vinwrapper.direct.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.oblato.vinwrapper.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VinKeyboardView extends View implements VirtualKeyboard {

    /**
     * One key: a width in grid units, either a label or an icon, an int value sent to listeners,
     * optional per-key drawables and paints, and flags for repeat, always-enabled and toggle
     * behaviour. Null drawables and paints are filled with the view's defaults by
     * setKeyboardLayout.
     */
    public static class KeyboardButton {

        /**
         * Counts grid units, not pixels; onDraw multiplies it by keyWidth, so a width-2 key is
         * twice as wide as a width-1 key.
         */
        private int width;
        private String label;
        private Drawable icon;
        private Drawable background;
        private Paint enabledPaint, disabledPaint, highlightedPaint;
        private Drawable overlay;
        /**
         * Code passed to listeners and also the entry kept in the disabled set, so keys sharing a
         * value are enabled and disabled together.
         */
        private int value;
        private boolean isRepeatable;
        private boolean isAlwaysEnabled;
        private boolean isToggle;
        /**
         * Bits ORed into getMetaFlags while this key is a toggle and its toggle value is true.
         */
        private int toggleFlag;
        private boolean toggleValue;

        /**
         * Leaves icon null, so onDraw draws this label as text.
         */
        public KeyboardButton(int width, String label, int value) {
            this.width = width;
            this.label = label;
            this.value = value;
        }

        public Drawable getOverlay() {
            return overlay;
        }

        public void setOverlay(Drawable overlay) {
            this.overlay = overlay;
        }

        /**
         * Leaves label null; onDraw takes the icon branch, so the null label is never measured or
         * drawn.
         */
        public KeyboardButton(int width, Drawable icon, int value) {
            this.width = width;
            this.icon = icon;
            this.value = value;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public Drawable getBackground() {
            return background;
        }

        public void setBackground(Drawable background) {
            this.background = background;
        }

        public Paint getEnabledPaint() {
            return enabledPaint;
        }

        public void setEnabledPaint(Paint paint) {
            this.enabledPaint = paint;
        }

        public Paint getDisabledPaint() {
            return disabledPaint;
        }

        public void setDisabledPaint(Paint paint) {
            this.disabledPaint = paint;
        }

        public Paint getHighlightedPaint() {
            return highlightedPaint;
        }

        public void setHighlightedPaint(Paint paint) {
            this.highlightedPaint = paint;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public boolean isRepeatable() {
            return isRepeatable;
        }

        public void setRepeatable(boolean isRepeatable) {
            this.isRepeatable = isRepeatable;
        }

        public boolean isAlwaysEnabled() {
            return isAlwaysEnabled;
        }

        public void setAlwaysEnabled(boolean isAlwaysEnabled) {
            this.isAlwaysEnabled = isAlwaysEnabled;
        }

        public boolean isToggle() {
            return isToggle;
        }

        public void setToggle(boolean isToggle) {
            this.isToggle = isToggle;
        }

        public int getToggleFlag() {
            return toggleFlag;
        }

        public void setToggleFlag(int toggleFlag) {
            this.toggleFlag = toggleFlag;
        }

        public boolean getToggleValue() {
            return toggleValue;
        }

        public void setToggleValue(boolean toggleValue) {
            this.toggleValue = toggleValue;
        }

        /**
         * Called by onTouchEvent on release of a toggle key, before the key's value is emitted.
         */
        public void toggle() {
            toggleValue = !toggleValue;
        }

    }

    /**
     * Runs the key-repeat timer; onTouchEvent calls stopRepeat before each startRepeat, so a new
     * key's timer follows the cancel of the old one.
     */
    private RepeatingHandler handler = new RepeatingHandler();

    /**
     * keys holds one entry per button as laid out; keyMap holds one entry per width unit, so a
     * unit column from setTarget indexes its button directly. A row [A(width 2), B(width 1)]
     * becomes the keyMap row [A, A, B].
     */
    private KeyboardButton[][] keys;
    private KeyboardButton[][] keyMap;
    /**
     * Holds key values, not buttons.
     */
    private Set<Integer> disabled = new HashSet<Integer>();
    private List<OnKeyPressListener> listeners;
    /**
     * x is a unit column and y a row; null while no key is pressed.
     */
    private Point target;
    private Paint disabledPaint, enabledPaint, highlightedPaint;

    private int maxRowSize;
    /**
     * rowSizes[i] is the sum of widths in row i and maxRowSize the largest of them; onMeasure
     * divides the content width by maxRowSize so the widest row fills it.
     */
    private int[] rowSizes;

    /**
     * Left offset in pixels per row that centres rows narrower than maxRowSize; filled in
     * onMeasure.
     */
    private int[] paddings;

    private int keyHeight, keyWidth;

    /**
     * Given in dp here and replaced by pixel rects in init; margin bounds the backplate and
     * padding separates the backplate edge from the buttons, and totalInset is their sum.
     */
    private Rect padding = new Rect(0, 6, 0, 12);
    private Rect margin = new Rect(0, 96, 0, 0);
    private Rect totalInset;

    /**
     * listeners is created before init. In edit mode init is skipped and onMeasure and onDraw
     * return early, so totalInset and the paints stay unset there.
     */
    public VinKeyboardView(Context context) {
        super(context);
        listeners = new ArrayList<OnKeyPressListener>();

        if (!isInEditMode()) {
            init();
        }
    }

    public VinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listeners = new ArrayList<OnKeyPressListener>();

        if (!isInEditMode()) {
            init();
        }
    }

    public VinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        listeners = new ArrayList<OnKeyPressListener>();

        if (!isInEditMode()) {
            init();
        }
    }

    /**
     * Each layout entry is either a KeyboardButton used as given, or any other object, which
     * becomes a width-2 key labelled with its toString and valued with that string's first char
     * code: "A" gives label "A" and value 65. Such an object needs a non-empty toString, since
     * charAt(0) throws on an empty string.
     */
    public void setKeyboardLayout(Object[][] layout) {
        // create array of buttons based on layout
        keys = new KeyboardButton[layout.length][0];
        for (int i = 0; i < layout.length; i++) {
            Object[] row = layout[i];

            keys[i] = new KeyboardButton[row.length];
            for (int j = 0; j < row.length; j++) {
                KeyboardButton key = null;
                Object obj = row[j];
                if (obj instanceof KeyboardButton) {
                    key = (KeyboardButton) obj;
                } else {
                    key = new KeyboardButton(2, obj.toString(), obj.toString()
                            .charAt(0));
                }

                // Defaults fill only null slots, so a button's own settings win; the passed button
                // objects are changed in place and keep these defaults afterwards.
                if (key.getOverlay() == null) {
                    key.setOverlay(buttonOverlay);
                }

                if (key.getBackground() == null) {
                    key.setBackground(buttonBackground);
                }

                if (key.getDisabledPaint() == null) {
                    key.setDisabledPaint(disabledPaint);
                }
                if (key.getEnabledPaint() == null) {
                    key.setEnabledPaint(enabledPaint);
                }
                if (key.getHighlightedPaint() == null) {
                    key.setHighlightedPaint(highlightedPaint);
                }

                keys[i][j] = key;
            }
        }

        // Must run before the next measure because onMeasure reads maxRowSize and rowSizes.
        updateKeyboardStats();
        // key sizes and row paddings are computed in onMeasure, so measure again before drawing
        requestLayout();
        invalidate();
    }

    private void updateKeyboardStats() {

        // find row sizes and map each width unit to its button
        maxRowSize = 0;
        rowSizes = new int[keys.length];
        keyMap = new KeyboardButton[keys.length][0];

        for (int i = 0; i < keys.length; i++) {
            KeyboardButton[] row = keys[i];

            int rowSize = 0;
            for (KeyboardButton key : row)
                rowSize += key.getWidth();
            rowSizes[i] = rowSize;
            maxRowSize = Math.max(rowSize, maxRowSize);

            // Each keyMap row is exactly rowSize long, so a column past the row's last unit falls
            // outside it and getTargetKey returns null for it.
            keyMap[i] = new KeyboardButton[rowSize];

            int k = 0;
            for (KeyboardButton key : row) {
                for (int m = 0; m < key.getWidth(); m++) {
                    keyMap[i][k++] = key;
                }
            }
        }
    }

    /**
     * Loaded once and shared by every instance in the process; buttons given these defaults hold
     * the same objects, so the setState and setBounds calls in onDraw act on one shared drawable
     * per kind.
     */
    private static Drawable buttonBackground;
    private static Drawable backplate;
    private static Drawable buttonOverlay;

    /**
     * Starts from an empty layout so onMeasure and updateKeyboardStats have arrays before
     * setKeyboardLayout. It must run before setKeyboardLayout, because the default paints and
     * drawables handed to buttons are created here.
     */
    private void init() {
        keys = new KeyboardButton[0][0];

        updateKeyboardStats();

        // init drawing tools
        float scale = getResources().getDisplayMetrics().density;

        // Converts dp to pixels, truncating: with density 2, padding top 6 becomes 12 px and
        // margin top 96 becomes 192 px.
        padding = new Rect((int) (padding.left * scale),
                (int) (padding.top * scale),
                (int) (padding.right * scale),
                (int) (padding.bottom * scale));
        margin = new Rect((int) (margin.left * scale),
                (int) (margin.top * scale),
                (int) (margin.right * scale),
                (int) (margin.bottom * scale));
        totalInset = new Rect(
                padding.left + margin.left,
                padding.top + margin.top,
                padding.right + margin.right,
                padding.bottom + margin.bottom
        );

        // setup paints
        disabledPaint = new Paint();
        // This colour has zero alpha; the setAlpha(128) below then makes disabled text
        // half-transparent white.
        disabledPaint.setColor(0xffffff);
        disabledPaint.setTextSize(24 * scale);
        disabledPaint.setFakeBoldText(true);
        disabledPaint.setAntiAlias(true);
        disabledPaint.setAlpha(128);

        enabledPaint = new Paint();
        enabledPaint.setColor(0xffffffff);
        enabledPaint.setTextSize(24 * scale);
        enabledPaint.setFakeBoldText(true);
        enabledPaint.setAntiAlias(true);

        highlightedPaint = new Paint();
        highlightedPaint.setColor(0xffffffff);
        // Larger than the other two paints (36 against 24 dp); used only for the label drawn on
        // the overlay above a pressed key.
        highlightedPaint.setTextSize(36 * scale);
        highlightedPaint.setFakeBoldText(true);
        highlightedPaint.setAntiAlias(true);

        if (buttonBackground == null) {
            buttonBackground = getResources().getDrawable(
                    R.drawable.keyboard_button);
        }

        if (backplate == null) {
            backplate = getResources().getDrawable(
                    R.drawable.keyboard_backplate);
        }

        if (buttonOverlay == null) {
            buttonOverlay = getResources().getDrawable(
                    R.drawable.keyboard_button_overlay);
        }
    }

    /**
     * Chosen by whether the key's value is in the disabled set, not by the button itself.
     */
    private Paint getButtonPaint(KeyboardButton key) {
        if (disabled.contains(key.getValue()))
            return key.getDisabledPaint();
        else
            return key.getEnabledPaint();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets the measured size first; key sizes below are derived from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (isInEditMode())
            return;

        // calculate key width and height
        int contentWidth = getMeasuredWidth() - totalInset.left
                - totalInset.right;
        int contentHeight = getMeasuredHeight() - totalInset.top
                - totalInset.bottom;

        if (keys.length > 0) {
            // Integer division: content width 1000 and maxRowSize 20 give keyWidth 50; leftover
            // pixels end up split into the row paddings.
            keyWidth = contentWidth / maxRowSize;
            keyHeight = contentHeight / keys.length;

            // Reused when already large enough, so it can be longer than keys.
            if (paddings == null || paddings.length < keys.length) {
                paddings = new int[keys.length];
            }

            for (int i = 0; i < keys.length; i++) {
                // Centres the row: content width 1000, keyWidth 50 and rowSize 18 give (1000 -
                // 900) / 2 = 50 px on the left.
                paddings[i] = (contentWidth - (keyWidth * rowSizes[i])) / 2;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode())
            return;

        // draw background
        backplate.setBounds(margin.left, margin.top, getMeasuredWidth()
                - margin.right, getMeasuredHeight() - margin.bottom);
        backplate.draw(canvas);

        canvas.save();
        // After this, button coordinates start at the content origin, matching paddings and the
        // totalInset subtraction in setTarget.
        canvas.translate(totalInset.left, totalInset.top);

        // draw each button + text
        int currentY = 0;
        for (int i = 0; i < keys.length; i++) {
            KeyboardButton[] row = keys[i];

            int currentX = paddings[i];
            for (int j = 0; j < row.length; j++) {
                KeyboardButton key = row[j];

                String label = key.getLabel();
                Drawable icon = key.getIcon();
                Drawable drawable = key.getBackground();

                int buttonWidth = key.getWidth() * keyWidth;


                // Sized to exactly the states that apply: pressed when this is the target, enabled
                // unless its value is disabled, selected when it is a toggle that is on. A pressed
                // enabled non-toggle key gets {pressed, enabled}.
                int[] stateSet = new int[(getTargetKey() == key ? 1 : 0)
                        + (disabled.contains(key.getValue()) ? 0 : 1)
                        + ((key.isToggle() && key.getToggleValue()) ? 1 : 0)];
                int k = 0;
                if (getTargetKey() == key)
                    stateSet[k++] = android.R.attr.state_pressed;
                if (!disabled.contains(key.getValue()))
                    stateSet[k++] = android.R.attr.state_enabled;
                if (key.isToggle() && key.getToggleValue())
                    stateSet[k++] = android.R.attr.state_selected;

                // Fallback loads a new drawable on each draw of a key with no background.
                if (drawable == null)
                    drawable = getResources().getDrawable(
                            R.drawable.keyboard_button);
                drawable.setState(stateSet);

                drawable.setBounds(currentX, currentY, currentX + buttonWidth,
                        currentY + keyHeight);

                drawable.draw(canvas);

                if (icon != null) {
                    icon.setState(stateSet);
                    // center icon
                    int offsetX = currentX + buttonWidth / 2 - icon.getIntrinsicWidth()/2;
                    int offsetY = keyHeight / 2 + currentY - icon.getIntrinsicHeight()/2;
                    icon.setBounds(offsetX, offsetY, offsetX + icon.getIntrinsicWidth(), offsetY + icon.getIntrinsicHeight());
                    icon.draw(canvas);
                } else {
                    Paint paint = getButtonPaint(key);

                    float textWidth = paint.measureText(label);
                    // Centres the text: x is the key's centre minus half the text width; ascent is
                    // negative, so subtracting half of descent plus ascent moves the baseline down
                    // to centre the glyphs vertically.
                    canvas.drawText(label, (currentX + currentX + buttonWidth)
                            / 2 - textWidth / 2,
                            (currentY + currentY + keyHeight) / 2
                                    - (paint.descent() + paint.ascent()) / 2,
                            paint);

                    // Only pressed, enabled label keys get the overlay; icon keys never show it.
                    if (getTargetKey() == key && !disabled.contains(key.getValue())) {
                        Drawable overlay = key.getOverlay();
                        paint = key.getHighlightedPaint();

                        // Fixed in pixels, not scaled by density, and shadows the padding field
                        // within this block.
                        int padding = 12;
                        int left = currentX - padding;
                        int top = currentY - padding;
                        int right = currentX + buttonWidth + padding;
                        int bottom = currentY + keyHeight + padding;

                        // get padding of overlay
                        Rect overlayPadding = new Rect();
                        overlay.getPadding(overlayPadding);

                        // Centres the text within the overlay's padded content area; the sums and
                        // the division by 2 are in int before the float text width is subtracted.
                        float textOffsetX = (left + right + overlayPadding.left - overlayPadding.right) / 2- paint.measureText(label) / 2;
                        float textOffsetY = (top + bottom + overlayPadding.top - overlayPadding.bottom) / 2 - paint.ascent() / 2;

                        // overlay is drawn one key height above the pressed key
                        overlay.setBounds(left, top - keyHeight, right,
                                bottom - keyHeight);
                        overlay.draw(canvas);

                        canvas.drawText(label, textOffsetX , textOffsetY - keyHeight, paint);

                    }
                }

                // Rows share one height, so only x advances per key; y advances per row below.
                currentX += buttonWidth;
            }

            currentY += keyHeight;
        }

        canvas.restore();
    }

    /**
     * Maps view coordinates to the unit grid. keyHeight is 0 before measuring or with an empty
     * layout, leaving no target. With totalInset top 200, keyHeight 100 and y 350 the row is 1;
     * with x 300, paddings[1] 50, left inset 0 and keyWidth 50 the column is 5.
     */
    private void setTarget(int x, int y) {
        target = null;

        if (keyHeight == 0)
            return;

        int row = (y - totalInset.top) / keyHeight;
        int col = -1;

        if (row >= 0 && row < paddings.length) {
            col = (x - paddings[row] - totalInset.left) / keyWidth;
        }

        // A column past the row's end is still stored; getTargetKey turns it into null.
        if (col >= 0) {
            target = new Point(col, row);
        }
    }

    /**
     * Bounds are checked against keyMap, so a target outside the current layout yields null rather
     * than an exception.
     */
    private KeyboardButton getTargetKey() {
        if (target != null && target.y < keyMap.length
                && target.x < keyMap[target.y].length) {
            return keyMap[target.y][target.x];
        } else {
            return null;
        }
    }

    private void startRepeat(KeyboardButton key) {
        // Toggle keys never repeat. The runnable re-reads the target each time it runs; the
        // repeat is stopped whenever the finger moves to another key.
        if (key != null && key.isRepeatable() && !key.isToggle()) {
            // The runnable emits whichever key is targeted when it runs, not the key passed in
            // here.
            handler.postTimer(new Runnable() {

                @Override
                public void run() {
                    emitKey();
                }
            }, 250, 75);
        }
    }

    private void stopRepeat() {
        handler.cancelTimer();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first pointer's down, move and up are handled; other pointers fall through to
        // the checks at the end.
        int pointerIndex = ((event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT);
        int actionCode = (event.getAction() & MotionEvent.ACTION_MASK);

        // Presses in the top inset, above the buttons, are not handled.
        if (event.getY() > totalInset.top) {
            // MOVE also retargets, so sliding the finger moves the press; repeat restarts and a
            // redraw happens only when the key changes.
            if ((actionCode == MotionEvent.ACTION_DOWN || actionCode == MotionEvent.ACTION_MOVE)
                    && pointerIndex == 0) {
                // press key
                KeyboardButton oldKey = getTargetKey();
                setTarget((int) event.getX(), (int) event.getY());
                KeyboardButton newKey = getTargetKey();

                if (oldKey != newKey) {
                    stopRepeat();
                    startRepeat(newKey);
                    invalidate();
                }

                return true;
            } else if (actionCode == MotionEvent.ACTION_UP && pointerIndex == 0) {
                // release key
                KeyboardButton key = getTargetKey();
                // The key captured before retargeting decides only the toggle; emitKey uses the
                // target recomputed from the release point, which normally matches because MOVE
                // already tracked the finger.
                setTarget((int) event.getX(), (int) event.getY());
                stopRepeat();

                if (key != null && key.isToggle()) {
                    key.toggle();
                }
                emitKey();

                // Cleared after emitting so the redraw shows no pressed key and a later repeat
                // tick finds none.
                target = null;
                invalidate();
                return true;
            }
        }

        // A release above the buttons, or a cancelled gesture, still ends the press, and emits
        // nothing.
        if (actionCode == MotionEvent.ACTION_UP || actionCode == MotionEvent.ACTION_CANCEL) {
            stopRepeat();
            target = null;
            invalidate();
        }

        // Reports unhandled events, including ones above the buttons, so they can go to other
        // handlers.
        return false;
    }

    /**
     * Nothing is sent for no target or a disabled value; otherwise every listener gets the value
     * in the order added.
     */
    private void emitKey() {
        KeyboardButton key = getTargetKey();
        if (key != null && !disabled.contains(key.getValue())) {
            for (OnKeyPressListener listener : listeners) {
                listener.onKeyPress(key.getValue());
            }
        }
    }

    @Override
    public void addListener(OnKeyPressListener listener) {
        // Duplicates are kept, so a listener added twice is called twice per key; remove drops one
        // occurrence.
        listeners.add(listener);
    }

    @Override
    public void removeListener(OnKeyPressListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void clearListeners() {
        listeners.clear();
    }

    @Override
    public void disableKey(int... values) {
        // Values need not belong to any key in the layout.
        for (int value : values)
            disabled.add(value);

        invalidate();
    }

    @Override
    public void enableKey(int value) {
        // Works on values, so it also re-enables keys disabled through disableAllKeys.
        disabled.remove(value);
        invalidate();
    }

    @Override
    public void disableAllKeys() {
        // isAlwaysEnabled is honoured only here; disableKey can still disable such keys.
        for (KeyboardButton[] row : keys) {
            for (KeyboardButton key : row) {
                if (!key.isAlwaysEnabled())
                    disabled.add(key.getValue());
            }
        }

        invalidate();
    }

    @Override
    public void enableAllKeys() {
        // Also clears values that no key in the layout uses.
        disabled.clear();

        invalidate();
    }

    @Override
    public int getMetaFlags() {
        // ORs the flags of every toggle that is on; keys sharing bits merge, and the result is 0
        // when none is on.
        int flags = 0;

        for (KeyboardButton[] row : keys) {
            for (KeyboardButton key : row) {
                if (key.isToggle() && key.getToggleValue()) {
                    flags |= key.getToggleFlag();
                }
            }
        }

        return flags;
    }

}
