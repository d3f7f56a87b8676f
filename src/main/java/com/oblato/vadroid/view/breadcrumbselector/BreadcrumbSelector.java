package com.oblato.vadroid.view.breadcrumbselector;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewAnimator;

import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.util.ViewHelper;

import java.util.ArrayList;

import org.apache.commons.lang3.ObjectUtils;

public class BreadcrumbSelector extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener, BreadcrumbAdapter.OnNewDatasetReady {
  public interface BreadcrumbListener {
    public void onListItemSelected(int listIndex, int buttonIndex);
    public void setSwipeRefreshEnabled(boolean enabled);
    public void onBreadcrumbClicked(int listIndex);
  }

  private ArrayList<Button> mBreadcrumbs;
  private ViewAnimator mViewAnim;
  private ArrayList<ListView> mLists;
  private int mBreadcrumbBarBackground = 0;
  private int mListDivider = 0;
  private int mAnimationDuration = 200;
  private BreadcrumbListener mListener;
  private HorizontalScrollView mHorizontalScrollView;
  private ColorStateList mCrumbTextColorList;
  private Runnable mAutoSelectionRunnable;


  public BreadcrumbSelector(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BreadcrumbSelector);

    // Styleable indices: 0 = animation duration, 1 = breadcrumb bar background, 2 = list divider
    mListDivider = a.getResourceId(2, mListDivider);
    mAnimationDuration = a.getInt(0, mAnimationDuration);
    // Falls back to cloud_blue when the attribute is not set.
    mBreadcrumbBarBackground = a.getResourceId(1, R.color.cloud_blue);

    a.recycle();
  }

  /**
   * Rebuilds every child view. Index i in mBreadcrumbs, index i in mLists and child i of mViewAnim
   * always refer to the same level.
   */
  private void init(int numCrumbs) {
    setOrientation(VERTICAL);
    removeAllViews();
    mLists = new ArrayList<>(numCrumbs);
    mBreadcrumbs = new ArrayList<>(numCrumbs);

    LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    btnParams.gravity = Gravity.CENTER;

    LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    // Load in the button text color from theme
    TypedValue tv = new TypedValue();
    getContext().getTheme().resolveAttribute(R.attr.breadcrumbButtonStyle, tv, true);

    TypedArray ta = getContext().getTheme().obtainStyledAttributes(tv.resourceId, new int[] { android.R.attr.textColor });
    mCrumbTextColorList = ta.getColorStateList(0);
    ta.recycle();

    DisplayMetrics dm = getResources().getDisplayMetrics();
    for(int i = 0; i < numCrumbs; i++) {
      Button btn = new Button(getContext(), null, R.attr.breadcrumbButtonStyle);

      // Only the first crumb has its compound drawables cleared. The others get 8dp of drawable
      // padding and 8dp of right padding.
      if(i == 0) {
        btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }
      else {
        int generatedPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm);
        btn.setCompoundDrawablePadding(generatedPadding);
        btn.setPadding(0, 0, generatedPadding, 0);
      }

      btn.setLayoutParams(btnParams);
      btn.setMinWidth((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  52, dm));
      // Caps a crumb at 5/12 of the screen width, for example 450px on a 1080px wide screen.
      // Longer text is ellipsized at the end.
      btn.setMaxWidth(this.getContext().getResources().getDisplayMetrics().widthPixels * 5 / 12);
      btn.setText(String.valueOf(i));
      btn.setEllipsize(TextUtils.TruncateAt.END);
      btn.setVisibility(VISIBLE);
      btn.setOnClickListener(this);
      mBreadcrumbs.add(btn);

      final ListView list = new ListView(getContext());

      if(mListDivider != 0) {
        list.setDivider(ContextCompat.getDrawable(getContext(), mListDivider));
      }
      else {
        list.setDivider(null);
      }

      list.setLayoutParams(listParams);
      list.setOnItemClickListener(this);
      list.setBackgroundColor(Color.TRANSPARENT);
      list.setOnScrollListener(new AbsListView.OnScrollListener() {
        @Override public void onScrollStateChanged(AbsListView view, int scrollState) { }
        @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
          if(mListener != null) {
            boolean enabled = false;

            // The user wants to scroll up when the first item is at the top of the list
            // Don't refresh if it's not the first item though
            if(list.getChildCount() > 0) {
              // Swipe refresh is enabled only when row 0 sits flush at the top. A partly scrolled
              // first row keeps it disabled.
              enabled = list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() == 0;
            }

            // Notify the listener if swipe refresh should be enabled
            mListener.setSwipeRefreshEnabled(enabled);
          }
        }
      });
      mLists.add(list);
    }

    mHorizontalScrollView = new HorizontalScrollView(getContext());
    mHorizontalScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    mHorizontalScrollView.setHorizontalScrollBarEnabled(false);
    int generatedPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm);
    mHorizontalScrollView.setPadding(generatedPadding, 0, generatedPadding, 0);
    mHorizontalScrollView.setBackgroundResource(mBreadcrumbBarBackground);

    LinearLayout lin = new LinearLayout(getContext());
    Integer i = ViewHelper.getDimensionFromTheme(getContext(), R.attr.minTouchSize);
    // Without a theme minTouchSize, the crumb bar wraps its content.
    int height = i != null ? i : LinearLayout.LayoutParams.WRAP_CONTENT;
    lin.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    lin.setOrientation(LinearLayout.HORIZONTAL);

    for(Button b : mBreadcrumbs) {
      lin.addView(b);
    }

    mHorizontalScrollView.addView(lin);
    addView(mHorizontalScrollView);

    mViewAnim = new ViewAnimator(getContext());

    for(ListView l : mLists) {
      mViewAnim.addView(l);
    }

    // A height of 0 with weight 1 makes the lists fill whatever space the crumb bar leaves.
    mViewAnim.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    addView(mViewAnim);
  }

  /**
   * Crumb i is shown only when its own adapter and the previous adapter both have a selection.
   * Crumb 0 checks its own adapter twice. The highest such index becomes the displayed list.
   */
  public void setAdapters(BreadcrumbAdapter... adapters) {
    init(adapters.length);

    // Set everything to not visible
    for (Button b : mBreadcrumbs) {
      b.setVisibility(INVISIBLE);
    }

    // Show and animate to all previously selected
    // Also start at the highest index since the adapters may auto-select
    int curButtonIndex = 0;
    for (int i = 0; i < adapters.length; i++) {
      mLists.get(i).setAdapter(adapters[i]);
      adapters[i].setDatasetListener(this);

      if(adapters[i].getSelected() >= 0) {
        int prevButton = i - 1;

        if(prevButton < 0) {
          prevButton = 0;
        }

        if(adapters[prevButton].getSelected() >= 0) {
          mBreadcrumbs.get(i).setVisibility(VISIBLE);
          curButtonIndex = i;
          setBreadcrumbText(i);
        }
      }
    }

    // Jump to the position without animating
    moveToPosition(curButtonIndex, true, false);
  }

  /**
   * Shows crumbs for the leading run of lists that have a selection and stops at the first list
   * without one. When every list has a selection, it stays on the last list.
   */
  public void jumpSelectedAdapters(boolean animate) {
    int i;

    for (i = 0; i < mLists.size(); i++) {
      if(((BreadcrumbAdapter) mLists.get(i).getAdapter()).getSelected() >= 0) {
        mBreadcrumbs.get(i).setVisibility(VISIBLE);
        setBreadcrumbText(i);
      }
      else {
        break;
      }
    }

    if(i >= mLists.size()) {
      i = i - 1;
    }

    // Jump to the first list without a selection, or the last list
    moveToPosition(i, true, animate);
  }

  public int getCurrentListIndex() {
    return mViewAnim.getDisplayedChild();
  }

  public ListView getCurrentList() {
    return mLists.get(getCurrentListIndex());
  }

  /**
   * fromPopBackstack allows a one-item list to be auto-selected. addToBackStack enables the slide
   * animation. Positions at or beyond the list count are ignored, which covers a click on the last
   * list.
   */
  private void moveToPosition(int pos, boolean fromPopBackstack, boolean addToBackStack) {
    // Just return if beyond the number of lists
    if(pos >= mViewAnim.getChildCount()) {
      return;
    }

    int currentPos = mViewAnim.getDisplayedChild();
    boolean doAnimation = currentPos != pos;
    boolean navForward = currentPos < pos;

    if(addToBackStack && doAnimation) {
      setAnimatorAnimations(navForward);
    }
    else {
      mViewAnim.setInAnimation(null);
      mViewAnim.setOutAnimation(null);
    }

    mViewAnim.setDisplayedChild(pos);

    final Button btn = mBreadcrumbs.get(pos);
    // Clearing and then setting the flag makes the crumb reapply its selected state even when it
    // was already selected.
    btn.setSelected(false);
    btn.setSelected(true);
    btn.setVisibility(View.VISIBLE);
    setBreadcrumbText(pos);

    BreadcrumbAdapter mDropDownAdapter = (BreadcrumbAdapter) mLists.get(pos).getAdapter();
    doAutoSelect(mDropDownAdapter, fromPopBackstack);

    // If the position changed, smooth scroll the breadcrumb bar to the crumb
    if(doAnimation) {
      // The 50 ms delay lets the crumb's visibility and text changes be laid out before its
      // left edge in the bar is read.
      mHorizontalScrollView.postDelayed(new Runnable() {
        @Override
        public void run() {
          mHorizontalScrollView.smoothScrollTo(btn.getLeft(), 0);
        }
      }, 50);
    }
  }

  /**
   * Forward navigation slides the new list in from the right and the old one out to the left.
   * Backward navigation reverses both.
   */
  private void setAnimatorAnimations(boolean navForward) {
    Animation inAnimation;
    Animation outAnimation;

    // Slide the incoming list in from the side
    inAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, navForward ? 1.0f : -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
    );
    inAnimation.setDuration(mAnimationDuration);
    inAnimation.setInterpolator(new LinearInterpolator());

    // Slide the outgoing list out to the other side
    outAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, navForward ? -1.0f : 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
    );
    outAnimation.setDuration(mAnimationDuration);
    outAnimation.setInterpolator(new LinearInterpolator());

    mViewAnim.setInAnimation(inAnimation);
    mViewAnim.setOutAnimation(outAnimation);
  }

  public void setListener(BreadcrumbListener listener) {
    this.mListener = listener;
  }

  public void removeListener(BreadcrumbListener listener) {
    // The listener is cleared only when the same listener is passed in. ObjectUtils.equals also
    // accepts null.
    if(ObjectUtils.equals(listener, mListener)) {
      mListener = null;
    }
  }

  public ListView getList(int index) {
    return mLists.get(index);
  }

  @Override
  public void onClick(View view) {
    int index = mBreadcrumbs.indexOf(view);
    moveToPosition(index, false, true);

    if(mListener != null) {
      mListener.onBreadcrumbClicked(index);
    }
  }

  /**
   * The selected row is placed one third of the screen height from the top, for example 640px on a
   * 1920px tall screen.
   */
  public void reloadAdapters() {
    for(ListView list : mLists) {
      ((BreadcrumbAdapter)list.getAdapter()).updateItems();
      list.setAdapter(list.getAdapter());
      list.setSelectionFromTop(((BreadcrumbAdapter)list.getAdapter()).getSelected(), getResources().getDisplayMetrics().heightPixels / 3);
    }
  }

  /**
   * Auto-select also calls this, with a null view and an id of 0.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    int index = mLists.indexOf(parent);
    int nextListIndex = index + 1;

    // Get the adapters
    BreadcrumbAdapter listAdapter = (BreadcrumbAdapter)parent.getAdapter();
    BreadcrumbAdapter nextAdapter = nextListIndex < mLists.size() ? (BreadcrumbAdapter)mLists.get(nextListIndex).getAdapter() : null;

    // Rows at or beyond getDataSetCount() are ignored.
    if(position < listAdapter.getDataSetCount()) {
      int preUpdateSelected = listAdapter.getSelected();
      listAdapter.setSelected(position);
      // A repeated click on the selected row skips the reset below, but still advances and
      // notifies the listener.
      boolean newSelection = listAdapter.getSelected() != preUpdateSelected;

      // If this is a newly selected item, update things
      if(newSelection) {
        // Update the text
        setBreadcrumbText(index);

        // Hide any items already added beyond what's visible
        hideCrumbs(nextListIndex + 1);

        // Reset the next adapter selection
        if (nextAdapter != null) {
          // Call update items on parent before child
          nextAdapter.updateItems();
          // The next adapter updates its items before its selection is cleared to -1.
          nextAdapter.setSelected(-1);
        }
      }

      // Move to next position
      moveToPosition(nextListIndex, true, true);

      if(this.mListener != null) {
        // buttonIndex is the clicked row position.
        mListener.onListItemSelected(index, position);
      }
    }
  }

  private void setBreadcrumbText(int index) {
    BreadcrumbAdapter selectedItemAdapter = (BreadcrumbAdapter) mLists.get(index).getAdapter();
    int selectedItem = selectedItemAdapter.getSelected();
    CharSequence text = selectedItemAdapter.getBreadcrumbText();

    // Color the crumb by whether its list has a selection
    Button breadCrumb = mBreadcrumbs.get(index);
    // A list with no selection (-1) uses the state_empty color, otherwise state_active. 0xFF40F040
    // is used when the color list matches neither.
    int state = selectedItem == -1 ? android.R.attr.state_empty : android.R.attr.state_active;
    breadCrumb.setTextColor(mCrumbTextColorList.getColorForState(new int[]{state}, 0xFF40F040));
    breadCrumb.setText(text);
  }

  /**
   * Crumbs below pos are shown and the rest become INVISIBLE, so they keep their space. For
   * example, pos 2 shows crumbs 0 and 1.
   */
  public void hideCrumbs(int pos) {
    for(int i = 0; i < mBreadcrumbs.size(); i++) {
      // Show or hide this crumb each based on the position stored
      mBreadcrumbs.get(i).setVisibility((i < pos) ? VISIBLE : INVISIBLE);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // Remove auto selection if it's still waiting
    if(mAutoSelectionRunnable != null) {
      // A pending auto-click must not fire after the view leaves the window.
      removeCallbacks(mAutoSelectionRunnable);
    }
  }

  @Override
  public void onNewDatasetReady(BreadcrumbAdapter list) {
    // Only the displayed list auto-selects, and an adapter that is not attached yields -1, which
    // never matches.
    if(getListNumFromAdapter(list) == mViewAnim.getDisplayedChild()) {
      doAutoSelect(list, true);
    }
  }

  /**
   * The adapter's autoSelect() is consulted only when nothing is selected. A list with exactly one
   * row is forced to row 0, but only when isPopBackStack is true.
   */
  public void doAutoSelect(final BreadcrumbAdapter adapter, boolean isPopBackStack) {
    int numItems = adapter.getDataSetCount();
    int currentSelection = adapter.getSelected();
    int itemToSelect = -1;

    // If the current selection is -1, then check for an item to be auto-selected
    if(currentSelection == -1) {
      // Check the adapter for any items to automatically select
      itemToSelect = adapter.autoSelect();
    }

    // If there is only one item to select and the current position is -1
    // then set the item to 0 so that it will be selected automatically
    if(isPopBackStack && numItems == 1 && currentSelection == -1) {
      itemToSelect = 0;
    }

    // If the item to be auto-selected is a valid position, then schedule a click on it
    if(itemToSelect >= 0) {
      // At most one auto-click is pending, and a newer one replaces the older.
      if(mAutoSelectionRunnable != null) {
        removeCallbacks(mAutoSelectionRunnable);
      }

      final int selection = itemToSelect;
      mAutoSelectionRunnable = new Runnable() {
        @Override
        public void run() {
          onItemClick(getListFromAdapter(adapter), null, selection, 0);
        }
      };

      // The click runs through onItemClick 500 ms later, just as if the user had tapped the row.
      postDelayed(mAutoSelectionRunnable, 500);
    }
  }

  /**
   * Returns -1 when no list holds this adapter.
   */
  private int getListNumFromAdapter(BreadcrumbAdapter adapter) {
    for(ListView list : mLists) {
      if(ObjectUtils.equals(list.getAdapter(), adapter)) {
        return mLists.indexOf(list);
      }
    }

    return -1;
  }

  private ListView getListFromAdapter(BreadcrumbAdapter adapter) {
    return mLists.get(getListNumFromAdapter(adapter));
  }

  public int getListCount() {
    // mLists stays null until setAdapters runs.
    if(mLists == null) {
      return 0;
    }
    else {
      return mLists.size();
    }
  }
}
