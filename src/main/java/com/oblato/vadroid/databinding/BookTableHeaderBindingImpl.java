/*
 * Wires up the book table header layout, whose only bound data is a ManheimConciergeViewModel that
 * is handed on to an included table_manex_tile binding. The static tables tell mapBindings where
 * the include sits and which views with ids to collect into 13 slots. Dirty bits track the tile
 * (0x1), the model (0x2) and a full invalidation (0x4). Lifecycle owner, invalidation and pending
 * checks are all passed on to the tile.
 */
package com.oblato.vadroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.oblato.vadroid.R;
import com.oblato.vadroid.viewmodel.ManheimConciergeViewModel;

public class BookTableHeaderBindingImpl extends BookTableHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // One entry per binding slot, 13 in all.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // The view in slot 1 holds an include of table_manex_tile, and that include's binding is
    // placed in slot 4.
    sIncludes.setIncludes(1, 
            new String[] {"table_manex_tile"},
            new int[] {4},
            new int[] {R.layout.table_manex_tile});
    // Views that have ids but no bound expressions, mapped to their slots; the root and inner
    // layouts (slots 0 and 1) are absent.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.books_section_header, 2);
    sViewsWithIds.put(R.id.book_vehicles_button2, 3);
    sViewsWithIds.put(R.id.book_header, 5);
    sViewsWithIds.put(R.id.book_icon, 6);
    sViewsWithIds.put(R.id.book_title, 7);
    sViewsWithIds.put(R.id.book_summary, 8);
    sViewsWithIds.put(R.id.progress_spinner, 9);
    sViewsWithIds.put(R.id.book_header_select_trim, 10);
    sViewsWithIds.put(R.id.indicator, 11);
    sViewsWithIds.put(R.id.book_data_view, 12);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final LinearLayout innerLayout;

  private long mDirtyFlags = -1L;
  public BookTableHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private BookTableHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves field 0 for watching the included tile binding.
    super(bindingComponent, root, 1
        , (com.oblato.vadroid.view.VaTable) bindings[12]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[3]
        , (com.oblato.vadroid.databinding.TableManexTileBinding) bindings[4]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ProgressBar) bindings[9]
        );
    // Registers the tile as a child, so its changes come back through onFieldChange as local field
    // 0.
    setContainedBinding(this.bookVehiclesManexTile);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.innerLayout = (android.widget.LinearLayout) bindings[1];
    this.innerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The tile is invalidated too, so the next pass rebuilds it fully and not just the header.
    bookVehiclesManexTile.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the tile counts as pending for the whole header.
    if (bookVehiclesManexTile.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setConciergeViewModel((ManheimConciergeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setConciergeViewModel(@Nullable ManheimConciergeViewModel ConciergeViewModel) {
    this.mConciergeViewModel = ConciergeViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    bookVehiclesManexTile.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBookVehiclesManexTile((com.oblato.vadroid.databinding.TableManexTileBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBookVehiclesManexTile(
      com.oblato.vadroid.databinding.TableManexTileBinding BookVehiclesManexTile, int fieldId) {
    // Field id 0 means any property of the tile changed; the bit is recorded and true is returned
    // so the change is treated as relevant.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.oblato.vadroid.viewmodel.ManheimConciergeViewModel conciergeViewModel = mConciergeViewModel;

    // 0x6 is the model bit plus the full-invalidation bit. Example: after setConciergeViewModel,
    // dirtyFlags is 0x2, and 0x2 & 0x6 is 2, so the tile gets the model; a change reported only by
    // the tile sets 0x1, which skips this step.
    if ((dirtyFlags & 0x6L) != 0) {

        bookVehiclesManexTile.setConciergeViewModel(conciergeViewModel);
    }
    // Runs after the forward, so the tile applies the new model in this same pass.
    executeBindingsOn(bookVehiclesManexTile);
  }
  /* flag mapping
      flag 0 (0x1L): bookVehiclesManexTile
      flag 1 (0x2L): conciergeViewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
