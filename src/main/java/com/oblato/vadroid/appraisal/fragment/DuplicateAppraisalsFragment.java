/*
 * Shows existing appraisal and inventory matches for a vehicle and lets the user act on one of
 * them through the host activity's Callbacks. newInstance stores the matches as a parcelable
 * ArrayList, and onCreate reads them back for the inner adapter, which draws each row. The list's
 * footer holds the action buttons: tapping a row stores it in selectedItem and shows only the
 * view, copy and reappraise buttons that the match permits, and each button then acts on
 * selectedItem. The ignore button is shown when any match can be ignored, and it lets the user go
 * on with the new appraisal.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.EntityRelationship;
import com.oblato.vadroid.model.appraisals.AppraisalSource;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.vehiclematch.AppraisalMatch;
import com.oblato.vadroid.util.DateHelper;
import com.oblato.vadroid.util.NumberHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DuplicateAppraisalsFragment extends FragmentBase {
    public static final String TAG = "DuplicateAppraisalsFragment";
    /**
     * The key is derived from TAG, which keeps it distinct from other fragments' argument keys.
     */
    private static final String KEY_MATCHES = TAG + "_MATCHES";
    private Callbacks callbacks;
    private Button viewButton;
    private Button copyButton;
    private Button reappraiseButton;
    private List<AppraisalMatch> matches;
    private AppraisalMatch selectedItem;
    private Enrollment enrollment = AppFactory.get().provideEnrollment();

    public interface Callbacks {
        void openInventory(String inventoryId);
        void openById(String appraisalId);
        void reopenAppraisal(String appraisalId);
        void copyAsNewAppraisal(String appraisalId);
        void duplicateVinScreenCancelled();
    }

    public static DuplicateAppraisalsFragment newInstance(List<AppraisalMatch> matches) {
        final DuplicateAppraisalsFragment fragment = new DuplicateAppraisalsFragment();
        Bundle args = new Bundle();
        // putParcelableArrayList needs an ArrayList, so any other List type is first copied into
        // one.
        args.putParcelableArrayList(KEY_MATCHES, matches instanceof ArrayList ? (ArrayList<AppraisalMatch>) matches : new ArrayList<AppraisalMatch>(matches));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement Callbacks.
        callbacks = (Callbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        matches = getArguments().getParcelableArrayList(KEY_MATCHES);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.duplicate_appraisals, container, false);
        ListView lv = (ListView) view.findViewById(R.id.list_view);
        View footerView = inflater.inflate(R.layout.duplicate_appraisals_footer, lv, false);
        AppraisalMatchesAdapter adapter = new AppraisalMatchesAdapter(matches);
        // The footer is added before setAdapter, which older Android versions require. Marking it
        // non-selectable keeps footer taps out of onItemClick, where the item would be cast to
        // AppraisalMatch.
        lv.addFooterView(footerView, null, false);
        lv.setAdapter(adapter);
        lv.setItemsCanFocus(false);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                AppraisalMatch item = (AppraisalMatch) parent.getItemAtPosition(position);
                onAppraisalMatchClick(item);
            }
        });

        viewButton = ((Button) footerView.findViewById(R.id.view_button));
        copyButton = ((Button) footerView.findViewById(R.id.copy_button));
        reappraiseButton = ((Button) footerView.findViewById(R.id.reappraise_button));
        View ignoreButton = footerView.findViewById(R.id.ignore_button);

        // The action buttons start hidden and appear only after onAppraisalMatchClick has set
        // selectedItem.
        viewButton.setVisibility(View.GONE);
        copyButton.setVisibility(View.GONE);
        reappraiseButton.setVisibility(View.GONE);
        ignoreButton.setVisibility(canIgnore(matches) ? View.VISIBLE : View.GONE);

        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewButtonClick(selectedItem);
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCopyButtonClick(selectedItem);
            }
        });
        reappraiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReappraiseButtonClick(selectedItem);
            }
        });
        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIgnoreButtonClick();
            }
        });

        return view;
    }

    private void onAppraisalMatchClick(AppraisalMatch item) {
        selectedItem = item;
        // Visibility is recomputed on every selection, so a button shown for an earlier row is
        // hidden again when the new row does not allow that action.
        viewButton.setVisibility(selectedItem.getCanView() ? View.VISIBLE : View.GONE);
        copyButton.setVisibility(selectedItem.getCanCopy() ? View.VISIBLE : View.GONE);
        reappraiseButton.setVisibility(selectedItem.getCanReappraise() ? View.VISIBLE : View.GONE);
    }

    private void onViewButtonClick(AppraisalMatch selectedItem) {
        // open the existing appraisal or the inventory
        if (selectedItem.getSource() == AppraisalSource.INVENTORY) {
            callbacks.openInventory(selectedItem.getInventoryId());
        } else {
            callbacks.openById(selectedItem.getAppraisalId());
        }
    }

    private void onCopyButtonClick(AppraisalMatch selectedItem) {
        // create a new appraisal from the selected one and continue editing that one
        callbacks.copyAsNewAppraisal(selectedItem.getAppraisalId());
    }

    private void onReappraiseButtonClick(AppraisalMatch selectedItem) {
        // continue to edit the selected appraisal
        callbacks.reopenAppraisal(selectedItem.getAppraisalId());
    }

    private void onIgnoreButtonClick() {
        // continue with the new appraisal
        callbacks.duplicateVinScreenCancelled();
    }

    /**
     * Returns true as soon as one match allows ignoring. An empty list returns false, which hides
     * the ignore button.
     */
    private boolean canIgnore(List<AppraisalMatch> matches) {
        for (AppraisalMatch m : matches) {
            if (m.getCanIgnore()) {
                return true;
            }
        }
        return false;
    }

    private String formatEntityName(String dealerName, EntityRelationship dealerRelationship) {
        // Only SAME picks the current-entity string; every other relationship, null included,
        // picks the other-entity string. The dealer name is passed as the format argument.
        int resourceId = dealerRelationship == EntityRelationship.SAME
                ? R.string.duplicate_appraisal_current_entity
                : R.string.duplicate_appraisal_other_entity;
        return getString(resourceId, dealerName);
    }

    /**
     * An inventory source takes priority over any status. A status outside the four cases returns
     * 0, and setBackgroundResource(0) removes the background.
     */
    private int formatStatusColor(AppraisalStatus status, AppraisalSource source) {
        if (source == AppraisalSource.INVENTORY) {
            return R.color.appraisal_inventory_color;
        }
        switch (status) {
            case COMPLETED: return R.color.appraisal_completed_color;
            case PENDING: return R.color.appraisal_pending_color;
            case IN_PROCESS: return R.color.appraisal_inprocess_color;
            case DELETED: return R.color.appraisal_deleted_color;
        }
        return 0;
    }

    /**
     * Follows the same rule as formatStatusColor: inventory first, then status, and 0 for an
     * unlisted status.
     */
    private int formatAppraisalStatus(AppraisalStatus status, AppraisalSource source) {
        if (source == AppraisalSource.INVENTORY) {
            return R.drawable.dupappr_inventory;
        }
        switch (status) {
            case COMPLETED: return R.drawable.dupappr_completed;
            case PENDING: return R.drawable.dupappr_pending;
            case IN_PROCESS: return R.drawable.dupappr_inprocess;
            case DELETED: return R.drawable.dupappr_deleted;
        }
        return 0;
    }


    @Override
    public int getTitleResId() {
        return R.string.title_duplicate;
    }

    @Override
    public String getAnalyticsTitle() {
        // A fixed analytics name, separate from the localized title resource.
        return "Duplicate";
    }

    private class AppraisalMatchesAdapter extends BaseAdapter {

        private List<AppraisalMatch> list;

        public AppraisalMatchesAdapter(List<AppraisalMatch> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty instead of throwing.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View cellView, ViewGroup container) {
            LayoutInflater inflater;
            // Recycled cells reuse the view holder stored in their tag; only a newly inflated cell
            // gets one.
            if (cellView == null) {
                inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                cellView = inflater.inflate(R.layout.duplicate_appraisals_cell, container, false);
                cellView.setTag(new AppraisalMatchViewCollection(cellView));
            }
            AppraisalMatch item = (AppraisalMatch) getItem(position);
            AppraisalMatchViewCollection cellViewCollection = (AppraisalMatchViewCollection) cellView.getTag();

            boolean isAppraiser = enrollment.hasAccess(Feature.APPRAISAL_APPRAISE);
            boolean canSeeAppraisalPrice = enrollment.getEntitySettings().getBoolean(EntitySettings.APPRAISAL_SHOW_COMPLETED_APPRAISAL_VALUES_FOR_SALESPEOPLE);
            // The price is shown to anyone with the appraise feature, or to others when the
            // salespeople setting is on and the match is COMPLETED. For example, a non-appraiser
            // looking at a PENDING match sees no price even with the setting on.
            final boolean shouldShowAppraisalPrice = isAppraiser || (canSeeAppraisalPrice && item.getStatus() == AppraisalStatus.COMPLETED);
            // A null appraiser name shows as "(Not Specified)".
            cellViewCollection.appraiser.setText(StringUtils.defaultString(item.getAppraiserName(), "(Not Specified)"));
            cellViewCollection.entityName.setText(formatEntityName(item.getDealerName(), item.getDealerRelationship()));
            cellViewCollection.matchType.setText(getSourceLabel(item.getSource()));
            cellViewCollection.lastModified.setText(DateHelper.formatDate(item.getLastModified()));
            if (shouldShowAppraisalPrice) {
                cellViewCollection.price.setText(NumberHelper.formatCurrency(item.getAppraisedValue()));
            } else {
                // Clearing the price is needed because a recycled cell may still show the previous
                // row's value.
                cellViewCollection.price.setText(null);
            }
            cellViewCollection.appraisalStatus.setBackgroundResource(formatStatusColor(item.getStatus(), item.getSource()));
            cellViewCollection.appraisalStatus.setImageResource(formatAppraisalStatus(item.getStatus(), item.getSource()));
            return cellView;
        }

        public String getSourceLabel(AppraisalSource source) {
            // INVENTORY, LEASE_RETURN and STOCKING have their own labels; any other source falls
            // through to the generic appraisal label.
            switch (source) {
                case INVENTORY: return getString(R.string.duplicate_appraisal_inventory);
                case LEASE_RETURN: return getString(R.string.lease_return);
                case STOCKING: return getString(R.string.stocking);
            }
            return getString(R.string.appraisal);
        }
    }

    /**
     * Holds one cell's child views so getView looks them up once per inflated cell instead of on
     * every bind.
     */
    private class AppraisalMatchViewCollection {
        public TextView appraiser;
        public TextView entityName;
        public TextView matchType;
        public TextView lastModified;
        public TextView price;
        public ImageView appraisalStatus;

        public AppraisalMatchViewCollection(View view) {
            appraiser = (TextView) view.findViewById(R.id.appraiser);
            entityName = (TextView) view.findViewById(R.id.entity_name);
            matchType = (TextView) view.findViewById(R.id.match_type);
            lastModified = (TextView) view.findViewById(R.id.last_modified);
            price = (TextView) view.findViewById(R.id.price);
            appraisalStatus = (ImageView) view.findViewById(R.id.appraisal_status);
        }
    }
}
