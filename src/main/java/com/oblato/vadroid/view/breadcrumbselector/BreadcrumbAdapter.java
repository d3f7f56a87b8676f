/*
 * Base adapter for one level of a breadcrumb selector: subclasses supply the items, the selected
 * position and the crumb text, and each notifyDataSetChanged also reports this adapter to the
 * registered dataset listener.
 */
package com.oblato.vadroid.view.breadcrumbselector;

import android.widget.BaseAdapter;

public abstract class BreadcrumbAdapter extends BaseAdapter {
  protected OnNewDatasetReady mDatasetListener;

  public OnNewDatasetReady getDatasetListener() {
    return mDatasetListener;
  }

  public void setDatasetListener(OnNewDatasetReady datasetListener) {
    this.mDatasetListener = datasetListener;
  }

  /**
   * Returns -1 by default, meaning there is nothing to auto-select; subclasses may override this
   * to return a position.
   */
  public int autoSelect() {
    return -1;
  }

  public abstract void updateItems();
  public abstract int getSelected();
  public abstract void setSelected(int num);
  public abstract CharSequence getBreadcrumbText();
  public abstract int getDataSetCount();

  @Override
  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();

    if(mDatasetListener != null) {
      mDatasetListener.onNewDatasetReady(this);
    }
  }

  public interface OnNewDatasetReady {
    public void onNewDatasetReady(BreadcrumbAdapter adapter);
  }
}
