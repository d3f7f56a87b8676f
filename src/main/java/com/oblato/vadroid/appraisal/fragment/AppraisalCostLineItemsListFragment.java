/*
 * Shows and edits the line items of one appraisal cost, picked by cost type from an exit strategy
 * passed in the arguments, in a list whose checkboxes decide which items count toward a shown
 * total. Adding and editing go through a CostItemDialog, whose result listener appends or replaces
 * an item; a long click opens a contextual mode where rows are marked and then deleted after a
 * confirmation dialog. Changes to the total, and deletions, call fireChangeEvent, which writes the
 * items and total back to the cost, swaps that cost into the strategy's cost list and hands the
 * strategy to the host activity through Callbacks. The number of checked items is capped by an
 * entity setting, and itemsChecked is kept in step on each check, add and delete.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.oblato.vadroid.R;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.appraisals.AppraisalCost;
import com.oblato.vadroid.model.appraisals.AppraisalCostType;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.appraisals.CostLineItem;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppraisalCostLineItemsListFragment extends FragmentBase implements AdapterView.OnItemClickListener,
    AdapterView.OnItemLongClickListener {

  public static final String TAG = "com.oblato.vadroid.cost.fragment.ReconCostsListFragment";

  private static final String KEY_COST_TYPE = "vadroid:costTypeId";
  private static final String KEY_EXIT_STRATEGY = "vadroid:strategy";

  /**
   * One formatter is shared by all instances and formats both row values and the total.
   */
  private static final CurrencyFormatter formatter = new CurrencyFormatter();

  private ListView listView;
  private CostLineItemListAdapter listAdapter;
  /**
   * Stays -1 until onCreateView first sums it; after that it is the sum of the values of selected
   * items, moved up or down by deltas.
   */
  private double total = -1;
  /**
   * Default cap, kept when the entity setting is absent.
   */
  private int maxItemsChecked = 10;
  /**
   * Counted from the items in onCreateView, then raised or lowered on each check, uncheck, add and
   * delete, and compared against maxItemsChecked.
   */
  private int itemsChecked = 0;
  private boolean dirty = false;
  private AppraisalCost cost;
  private TextView totalTextView;
  private ActionMode.Callback deleteItemsActionMode;
  /**
   * Non-null only while the delete action mode is open; indexed by adapter position and sized to
   * the item count when the mode starts. Its null state switches onItemClick between marking rows
   * and opening the edit dialog.
   */
  private boolean[] actionModelSelectedItems;
  private CostItemDialogListener dialogListener;
  private Callbacks callbacks;

  /**
   * Registered on the cost's lineItems property in onCreateView and removed in onDestroyView, so
   * list changes reported by the cost redraw the rows.
   */
  private PropertyChangeListener reconItemsListener = new PropertyChangeListener() {
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
      if (listAdapter != null) {
        listAdapter.notifyDataSetChanged();
      }
    }
  };

  // Constructor
  public AppraisalCostLineItemsListFragment() {
    // Entity setting 364 holds the maximum number of selectable items
    Integer iMaxItemsChecked = AppFactory.get().provideEnrollment().getEntitySettings()
        .getInteger(EntitySettings.APPRAISAL_MAX_RECON_ITEMS);

    // A missing setting leaves the default of 10.
    if (iMaxItemsChecked != null) {
      maxItemsChecked = iMaxItemsChecked.intValue();
    }
  }

  /**
   * The host activity must implement this; onAttach casts to it.
   */
  public interface Callbacks {

    void onCostItemsChanged(AppraisalExitStrategy exitStrategy, AppraisalCostType costTypeId);
  }

  public static AppraisalCostLineItemsListFragment newInstance(
      AppraisalExitStrategy appraisalExitStrategy, AppraisalCostType costTypeId) {
    Bundle args = new Bundle();
    AppraisalCostLineItemsListFragment fragment = new AppraisalCostLineItemsListFragment();
    // The Bundle is filled after setArguments, which works because the fragment keeps that same
    // Bundle object.
    fragment.setArguments(args);
    args.putParcelable(KEY_EXIT_STRATEGY, appraisalExitStrategy);
    args.putSerializable(KEY_COST_TYPE, costTypeId);
    return fragment;
  }

  @Override
  public void onAttach(final Context activity) {
    super.onAttach(activity);
    // A host that does not implement Callbacks makes this cast throw ClassCastException.
    callbacks = (Callbacks) activity;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);

    Bundle args = getArguments();
    if (args != null) {
      AppraisalExitStrategy appraisalExitStrategy =
          (AppraisalExitStrategy) args.getParcelable(KEY_EXIT_STRATEGY);
      AppraisalCostType costTypeId = (AppraisalCostType) args.getSerializable(KEY_COST_TYPE);

      // Takes the first cost whose type matches; with no match, cost stays null and onCreateView
      // builds no adapter or listeners.
      for (AppraisalCost cost : appraisalExitStrategy.getCosts()) {
        if (cost.getCostType() == costTypeId) {
          this.cost = cost;
          break;
        }
      }
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.recon_costs_list_menu, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.add_recon_item) {
      createNewReconItem();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View contentView = inflater.inflate(R.layout.recon_costs_list, container, false);
    listView = (ListView) contentView.findViewById(R.id.recon_costs_list);

    if (cost != null) {
      List<CostLineItem> reconItems = cost.getLineItems();
      // The adapter works on the cost's own list: an add or edit saves before it changes the list,
      // and setLineItems keeps an equal old list, so a copy lost the first change.
      listAdapter = new CostLineItemListAdapter(reconItems);
      listView.setAdapter(listAdapter);
      listView.setOnItemClickListener(this);
      listView.setOnItemLongClickListener(this);
      // The ListView's own choice tracking is off; checks live in the items and delete marks in
      // actionModelSelectedItems.
      listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
      totalTextView = (TextView) contentView.findViewById(R.id.recon_costs_total_value);
      // Passing null makes updateTotal sum the selected items from scratch.
      updateTotal(null);

      // Get count of checked items
      itemsChecked = 0;
      for (CostLineItem reconItem : reconItems) {
        if (reconItem.getIsSelected()) {
          ++itemsChecked;
        }
      }

      cost.addPropertyChangeListener("lineItems", reconItemsListener);
    }

    return contentView;
  }

  @Override
  public void onDestroyView() {
    if (cost != null) {
      // Unregistering here stops the cost from notifying an adapter whose views are gone.
      cost.removePropertyChangeListener("lineItems", reconItemsListener);
    }
    super.onDestroyView();
  }

  @Override
  public String getTitleStr() {
    return cost.getName();
  }

  public void createNewReconItem() {
    showReconItem(null);
  }

  /**
   * Writes back the adapter's list, which is the cost's own list, together with the running total;
   * returns true in every case.
   */
  protected boolean save() {
    if (cost != null) {
      cost.setLineItems(listAdapter.reconItems);
      cost.setCost(total);
    }
    return true;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
    // While the delete mode is open a tap toggles the mark on a non-default row; default rows
    // cannot be marked and only show a warning.
    if (actionModelSelectedItems != null) {
      if (!listAdapter.getItem(position).getIsDefault()) {
        actionModelSelectedItems[position] = !actionModelSelectedItems[position];
        if (actionModelSelectedItems[position]) {
          highlightRowView(view);
        } else {
          unHighlightRowView(view);
        }
      } else {
        warnUserRemoveDefaultItem();
      }
    } else {
      showReconItem(listAdapter.getItem(position));
    }
  }

  private void highlightRowView(final View view) {
    if (view != null) {
      Holder holder = (Holder) view.getTag();
      holder.selectionOverlay.setVisibility(View.VISIBLE);
    }
  }

  private void unHighlightRowView(final View view) {
    if (view != null) {
      Holder holder = (Holder) view.getTag();
      holder.selectionOverlay.setVisibility(View.GONE);
    }
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    // Only non-default rows start the delete mode; a long click on a default row shows the warning
    // and returns true to consume the event.
    if (!listAdapter.getItem(position).getIsDefault()) {
      if (deleteItemsActionMode == null) {
        deleteItemsActionMode = new MultiSelectDeleteActionMode();
      }
      ((AppCompatActivity) getActivity()).startSupportActionMode(deleteItemsActionMode);
      return false;
    }

    warnUserRemoveDefaultItem();
    return true;
  }

  private void warnUserRemoveDefaultItem() {
    Toast.makeText(getActivity(), R.string.recon_items_remove_default, Toast.LENGTH_SHORT).show();
  }

  protected void showReconItem(CostLineItem reconItem) {
    if (dialogListener == null) {
      dialogListener = new CostItemDialogListener();
    }
    // A null original means the dialog result is an add; the listener is shared across dialogs, so
    // it is reset before every show.
    dialogListener.setOriginalItem(reconItem);
    final CostItemDialog dialog = new CostItemDialog(getActivity());
    dialog.showCostLineItem(reconItem, dialogListener);
  }

  public final class CostItemDialogListener implements
      CostItemDialog.CostItemResultListener {

    private CostLineItem originalItem;

    public void setOriginalItem(CostLineItem originalItem) {
      this.originalItem = originalItem;
    }

    @Override
    public void onResult(CostLineItem reconItem) {
      if (originalItem == null) {
        // This result is from ADD
        addReconItem(reconItem);
      } else {
        // indexOf compares with equals; if the original is no longer in the list, the result is
        // appended as a new item.
        int index = cost.getLineItems().indexOf(originalItem);
        if (index >= 0) {
          updateReconItem(index, reconItem);
        } else {
          addReconItem(reconItem);
        }
      }
    }
  };

  protected void addReconItem(CostLineItem reconItem) {
    double addedValue = 0;
    // New items are auto-selected only while below the cap; for example with a cap of 10 and 10
    // checked, the item is added unchecked and addedValue stays 0.
    if (itemsChecked < maxItemsChecked) {
      reconItem.setIsSelected(true);
      ++itemsChecked;
      addedValue = reconItem.getValue();
    }

    listAdapter.add(reconItem);
    // Runs even with a zero delta, so the change event still saves the list that now holds the new
    // item.
    onAppraisalCostsChange(addedValue);
    // Scrolls to the last row, where add appended the item.
    listView.setSelection(listAdapter.getCount() - 1);
    dirty = true;
  }

  protected void updateReconItem(final int pos, CostLineItem reconItem) {
    // Adjust total money line if this Item was SELECTED

    CostLineItem removedItem = cost.getLineItems().get(pos);
    if (reconItem.getIsSelected()) {
      // The total moves by the value difference, for example old 100 and new 150 give +50; this
      // happens only when the new item is selected.
      onAppraisalCostsChange(reconItem.getValue() - removedItem.getValue());
    }

    // Ensure we don't call notifyDataSetChanged
    listAdapter.setNotifyOnChange(false);

    // Remove the old Item and add the new one
    listAdapter.remove(removedItem);
    listAdapter.insert(reconItem, pos);

    // Enable notifyDataSetChanged
    listAdapter.setNotifyOnChange(true);

    // Instead of a full refresh, only the row at pos is rebound, by handing its existing view back
    // to getView; rows off screen get bound when scrolled into view.
    int firstListItemPosition = listView.getFirstVisiblePosition();
    int lastListItemPosition = listView.getLastVisiblePosition();
    if ((pos >= firstListItemPosition) && (pos <= lastListItemPosition)) {
      // Child views are indexed from the first visible position, so pos is shifted by it.
      View updatedView = listView.getChildAt(pos - firstListItemPosition);
      if (updatedView != null) {
        listAdapter.getView(pos, updatedView, (ViewGroup) updatedView.getParent());
      }
    }

    // When the new item is not selected no change event fires here, though the shared list already
    // holds the replacement.
    dirty = true;
  }

  protected void deleteReconItems(CostLineItem[] itemsToDelete) {
    // Mark dirty if anything was deleted

    for (CostLineItem deleteItem : itemsToDelete) {
      // Remove item from list
      listAdapter.remove(deleteItem);

      // Adjust total if the SELECTED Item was deleted;
      if (deleteItem.getIsSelected()) {
        // Deleting a selected item subtracts its value, for example 40 becomes -40, and frees one
        // check slot; each such delete also fires a change event through onAppraisalCostsChange.
        onAppraisalCostsChange(deleteItem.getValue() * -1);
        --itemsChecked;
      }
    }

    // An empty array leaves dirty unchanged and fires nothing.
    if (itemsToDelete.length > 0) {
      dirty = true;
      fireChangeEvent();
    }
  }

  /**
   * With null the total is rebuilt by summing selected items; otherwise the delta is added. For
   * example, selected values 200 and 50 give 250, and unchecking the 50 passes -50 for 200.
   */
  private void updateTotal(Double addedValue) {
    if (addedValue == null) {
      // calculate total based on selected check boxes
      total = 0;
      for (CostLineItem reconItem : cost.getLineItems()) {
        if (reconItem.getIsSelected()) {
          total += reconItem.getValue();
        }
      }
    } else {
      total += addedValue;
    }

    totalTextView.setText(formatter.format(total));
  }

  /**
   * Wraps the cost's own list, so add, remove and insert on the adapter change cost.getLineItems()
   * directly; reconItems refers to that same list.
   */
  private final class CostLineItemListAdapter extends ArrayAdapter<CostLineItem> {

    protected List<CostLineItem> reconItems;
    private View.OnClickListener checkboxListener;

    public CostLineItemListAdapter(List<CostLineItem> reconItems) {
      super(getActivity(), R.layout.simple_title_value_checkable_clickable_text_item,
          R.id.checkbox, reconItems);

      this.reconItems = reconItems;
      checkboxListener = new CheckedTextViewListener();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
      View row = convertView;

      // Inflating, building the Holder and wiring listeners happen once per row view; recycled
      // rows skip this and are only rebound below.
      if (row == null) {
        LayoutInflater inflater =
            (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        row = inflater.inflate(R.layout.simple_title_value_checkable_clickable_text_item,
            parent, false);

        Holder holder = new Holder(row, pos);
        row.setTag(holder);

        // Make sure InList actions don't process on the item
        holder.title.setClickable(false);
        holder.title.setFocusable(false);

        // Attach click event directly to the checkbox
        holder.checkbox.setOnClickListener(checkboxListener);
      }

      CostLineItem item = getItem(pos);
      Holder holder = (Holder) row.getTag();
      holder.title.setText(item.getName());
      holder.value.setText(formatter.format(item.getValue()));
      holder.checkbox.setChecked(item.getIsSelected());
      // Reset on every bind because a recycled row can show a different position; the checkbox
      // listener reads it to find its item.
      holder.index = pos;

      // Brings the overlay in line with the delete marks, so a recycled row that was highlighted
      // for another position is cleared.
      boolean itemIsCurrentlyHighlighted =
          ((Holder) row.getTag()).selectionOverlay.getVisibility() == View.VISIBLE;

      if (!itemIsCurrentlyHighlighted && actionModelSelectedItems != null
          && actionModelSelectedItems[pos]) {
        highlightRowView(row);
      } else if (itemIsCurrentlyHighlighted && (actionModelSelectedItems == null || !actionModelSelectedItems[pos])) {
        unHighlightRowView(row);
      }

      return row;
    }
  }

  private final class CheckedTextViewListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      CheckedTextView checkbox = (CheckedTextView) v;

      boolean doCheck = !checkbox.isChecked();

      // Checking is blocked once the cap is reached and a toast names the cap; unchecking is
      // always allowed.
      if (doCheck && (itemsChecked >= maxItemsChecked)) {
        // ignore request, but notify user
        toasty(getString(R.string.recon_items_max_selected, maxItemsChecked));
        return;
      }

      // The row is taken as the checkbox's direct parent, so the layout must keep the checkbox
      // directly under the view that carries the Holder tag.
      View row = (View) checkbox.getParent();
      Holder holder = (Holder) row.getTag();
      CostLineItem item = listAdapter.getItem(holder.index);
      item.setIsSelected(doCheck);
      checkbox.toggle();

      // Update the count of checked items
      itemsChecked += doCheck ? 1 : -1;

      Double value = item.getValue();
      if (!doCheck) {
        // Unchecking passes the value negated, for example 75 becomes -75.
        value *= -1;
      }

      onAppraisalCostsChange(value);
      dirty = true;
    }
  }

  private void onAppraisalCostsChange(Double addedValue) {
    // The total is updated before the event fires, so save writes the new total.
    updateTotal(addedValue);
    fireChangeEvent();
  }

  /**
   * Caches the row's views; index is the adapter position of the most recent bind.
   */
  private class Holder {

    public TextView title;
    public CheckedTextView checkbox;
    public TextView value;
    public View selectionOverlay;
    public int index;

    public Holder(View row, int pos) {
      title = (TextView) row.findViewById(R.id.simple_title_value_checkable_text_item_title);
      checkbox =
          (CheckedTextView) row.findViewById(R.id.simple_title_value_checkable_text_item_checkbox);
      value = (TextView) row.findViewById(R.id.simple_title_value_checkable_text_item_value);
      selectionOverlay =
          row.findViewById(R.id.simple_title_value_checkable_text_item_selection_overlay);
      index = pos;
    }
  }

  @Override
  public String getAnalyticsTitle() {
    return "Appraisal Reconditioning";
  }

  private final class MultiSelectDeleteActionMode implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      // A fresh array sized to the current count is made every time the mode opens.
      actionModelSelectedItems = new boolean[listAdapter.getCount()];
      for (boolean aModelSelectedItem : actionModelSelectedItems) {
        aModelSelectedItem = false;
      }

      MenuInflater inflater = mode.getMenuInflater();
      inflater.inflate(R.menu.delete_contextual_menu, menu);
      return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      // Returning false reports that the menu was not changed.
      return false;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
      // Root View Action
      if (item.getItemId() == R.id.delete) {
        // Marked items are gathered before the confirmation dialog; nothing is removed if the user
        // cancels.
        List<CostLineItem> itemsToDelete = new ArrayList<CostLineItem>(5);

        for (int i = 0; i < actionModelSelectedItems.length; i++) {
          if (actionModelSelectedItems[i]) {
            CostLineItem item1 = listAdapter.getItem(i);
            itemsToDelete.add(item1);
          }
        }
        confirmAndDelete(itemsToDelete, mode);
        return true;
      } else {
        return false;
      }
    }

    private void confirmAndDelete(final List<CostLineItem> itemsToDelete, final ActionMode actionMode) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle(R.string.recon_items_delete_dialog_title);
      builder.setMessage(R.string.recon_items_delete_dialog_message);
      builder.setNegativeButton(R.string.cancel, null);
      builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          if (which == DialogInterface.BUTTON_POSITIVE) {
            // delete everything
            actionModelSelectedItems = null;

            deleteReconItems(itemsToDelete.toArray(new CostLineItem[itemsToDelete.size()]));
            actionMode.finish();
          }
        }
      });
      builder.show();
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
      // After a confirmed delete the marks are already cleared, so there is nothing to undo.
      if (actionModelSelectedItems == null) {
        return;
      }

      // Might not be the fastest solution but we iterate through the items in
      // the list clearing selection
      boolean[] actionModelSelectedItemsCopy = actionModelSelectedItems;
      // Cleared before the loop so later binds treat every row as unmarked.
      actionModelSelectedItems = null;

      int firstListItemPosition = listView.getFirstVisiblePosition();
      int lastListItemPosition = listView.getLastVisiblePosition();

      // Only visible rows have child views; rows off screen are cleared in getView when they are
      // next bound.
      for (int i = firstListItemPosition; i <= lastListItemPosition; i++) {
        if (actionModelSelectedItemsCopy[i]) {
          unHighlightRowView(listView.getChildAt(i - firstListItemPosition));
        }
      }
    }
  }

  public void fireChangeEvent() {
    // Saves first so the cost holds the current items and total before it is handed on.
    save();
    AppraisalExitStrategy exitStrategy = getArguments().getParcelable(KEY_EXIT_STRATEGY);
    AppraisalCostType costTypeId = 
        (AppraisalCostType) getArguments().getSerializable(KEY_COST_TYPE);

    List<AppraisalCost> costs = exitStrategy.getCosts();
    int index = 0;

    Iterator<AppraisalCost> iter = costs.iterator();
    while (iter.hasNext()) {
      AppraisalCost costItem = iter.next();

      if (costTypeId == costItem.getCostType()) {
        // Removing and re-adding at the same index puts this fragment's cost in place of the
        // matching entry; the loop must break right after, as the iterator cannot go on once the
        // list is changed directly.
        costs.remove(costItem);
        costs.add(index, cost);
        exitStrategy.setCosts(costs);
        // The host gets the updated strategy and the cost type that changed.
        callbacks.onCostItemsChanged(exitStrategy, costTypeId);
        break;
      }
      index++;
    }
  }
}
