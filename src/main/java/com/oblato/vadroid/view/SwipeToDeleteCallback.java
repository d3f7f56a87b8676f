/*
 * ItemTouchHelper callback that lets list rows be swiped away, asks the adapter row by row whether
 * swiping is allowed, and passes only rightward swipes back to it. While a finger holds a row it
 * paints a red background and a delete icon behind the row and moves the row itself. After
 * release, drawing falls back to ItemTouchHelper's default handling, and drag-to-reorder is always
 * refused.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.oblato.vadroid.R;

public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private Context context;
    private SwipeToDismissAdapter adapter;

    /**
     * Leaves context and adapter unset, while getMovementFlags and drawDeleteView both use them,
     * so the four-argument constructor is the one that works with them.
     */
    public SwipeToDeleteCallback(int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
    }

    public SwipeToDeleteCallback(int dragDirs, int swipeDirs, Context context, SwipeToDismissAdapter adapter) {
        this(dragDirs, swipeDirs);
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning 0 turns off both swipe and drag for that row.
        if (!adapter.canSwipe(viewHolder)) {
            return 0;
        } else {
            return super.getMovementFlags(recyclerView, viewHolder);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swipes in any other enabled direction reach this method but are not passed to the
        // adapter.
        if (direction == ItemTouchHelper.RIGHT) {
            adapter.onItemSwipedToDismiss(viewHolder);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                            boolean isCurrentlyActive) {
        // During an active touch super.onChildDraw is skipped, so drawDeleteView must move the row
        // itself.
        if (isCurrentlyActive) {
            drawDeleteView(c, viewHolder, dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * For a 100px row and a 48px icon the icon sits 26px below the row top with a 13px margin from
     * the side being revealed. A leftward swipe (dX <= 0) places it near the right edge and fills
     * from right + dX to right; a rightward one places it near the left edge and fills from the
     * row's left to x = dX.
     */
    private void drawDeleteView(Canvas c, RecyclerView.ViewHolder viewHolder, float dX) {
        View itemView = viewHolder.itemView;

        // Draw the red delete background
        ColorDrawable background = new ColorDrawable();
        background.setColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));

        // Draw the delete icon
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_action_discard);
        if (icon != null) {
            int iconHeight = icon.getIntrinsicHeight();
            int iconWidth = icon.getIntrinsicWidth();
            int itemHeight = itemView.getBottom() - itemView.getTop();
            int iconTop = itemView.getTop() + (itemHeight - iconHeight) / 2;
            int iconMargin = (itemHeight - iconHeight) / 4;
            int iconLeft = dX <= 0 ? (itemView.getRight() - iconMargin - iconWidth) : itemView.getLeft() + iconMargin;
            int iconRight = dX <= 0 ? itemView.getRight() - iconMargin : itemView.getLeft() + iconMargin + iconWidth;
            int iconBottom = iconTop + iconHeight;

            int backgroundLeft = dX > 0 ? (itemView.getLeft()) : (int) (itemView.getRight() + dX);
            int backgroundTop = itemView.getTop();
            int backgroundRight = dX > 0 ? (int) dX : itemView.getRight();
            int backgroundBottom = itemView.getBottom();

            background.setBounds(backgroundLeft, backgroundTop, backgroundRight, backgroundBottom);
            background.draw(c);
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            icon.draw(c);

            itemView.setTranslationX(dX);
        }
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        // Ignores the default passed in and uses a fixed escape velocity of 55 pixels per second.
        return 55;
    }
}
