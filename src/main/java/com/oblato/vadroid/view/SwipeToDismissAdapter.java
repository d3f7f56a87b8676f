/*
 * Adapter contract for SwipeToDeleteCallback: canSwipe allows or blocks each row's swipe, and
 * onItemSwipedToDismiss receives rows swiped to the right.
 */
package com.oblato.vadroid.view;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SwipeToDismissAdapter extends RecyclerView.Adapter {
    public abstract void onItemSwipedToDismiss(RecyclerView.ViewHolder holder);
    public abstract boolean canSwipe(RecyclerView.ViewHolder holder);
}
