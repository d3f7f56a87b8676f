/*
 * Shows a stocking strategy as a pull-to-refresh list of price-bucket rows and sends row taps back
 * to the hosting activity. The host must implement Callbacks. A refresh asks the host to fetch
 * data, and the host then calls updateStrategy, which on success stores the strategy in a static
 * field and binds it into ListAdapter. ListAdapter flattens categories, items and included buckets
 * into rows ordered by StockingStrategyItemComparator. Its click handlers read the static
 * strategy, callbacks and stockingApi at tap time. The last stored strategy is written to the
 * instance state bundle, and a new fragment instance rebinds it instead of fetching again.
 */
package com.oblato.vadroid.stocking.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.inventory.InventoryFilters;
import com.oblato.vadroid.model.omni.SearchTerm;
import com.oblato.vadroid.model.stocking.StockingStrategy;
import com.oblato.vadroid.model.stocking.StrategyBucket;
import com.oblato.vadroid.model.stocking.StrategyBucketDefinition;
import com.oblato.vadroid.model.stocking.StrategyCategory;
import com.oblato.vadroid.model.stocking.StrategyItem;
import com.oblato.vadroid.stocking.StockingStrategyItem;
import com.oblato.vadroid.stocking.net.StockingApi;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.StrategyUtil;
import com.oblato.vadroid.view.StrategyBuyActionView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class StockingStrategyFragment extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Bundle key under which onSaveInstanceState stores the strategy and onCreateView restores it.
     */
    private static final String KEY_STRATEGY = "vadroid:strategy";
    public static final String TAG = StockingStrategyFragment.class.getCanonicalName();
    /**
     * Static, so it is shared by all instances and can be read from the static ListAdapter, whose
     * click handlers pass its exit strategy types on tap. It holds the last strategy from a
     * successful response or a restored bundle.
     */
    private static StockingStrategy strategy;
    private RecyclerView recyclerView;
    /**
     * Kept across view recreation; when it still exists, onCreateView reattaches it instead of
     * fetching again.
     */
    private ListAdapter adapter;
    /**
     * Set in onAttach and cleared in onDetach; static so ListAdapter's click handlers can reach
     * it.
     */
    private static Callbacks callbacks;
    /**
     * Resolved once when the class loads. Its enrollment decides which row clicks are enabled, and
     * it is passed to each StrategyUtil builder.
     */
    private static StockingApi stockingApi = AppFactory.get().provideStockingApi();

    /**
     * Must be implemented by the hosting context, since onAttach casts the context to it.
     * fetchStrategyData starts a load whose result the host hands back through updateStrategy; the
     * other methods receive what a row tap built.
     */
    public interface Callbacks
    {
        void fetchStrategyData();

        void onHeaderClick(ArrayList<SearchTerm> searchTerms);

        void onHeaderClick(AuctionVehicleFilters vehicleFilters);

        void onActiveClick(String token);

        void onSoldClick(InventoryFilters inventoryFilters);
    }

    public StockingStrategyFragment()
    {
        // Requires empty public constructor
    }

    public static Fragment newInstance()
    {
        return new StockingStrategyFragment();
    }

    @Override
    public String getTitleStr()
    {
        return getString(R.string.strategy);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // A host that does not implement Callbacks fails here with ClassCastException.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.swipe_refresh_recycle_list_with_action_bar, container, false);
        setUpSwipeToRefresh(root);
        setUpRecyclerView(root);
        // Restores from the bundle only when no adapter exists, meaning this fragment instance has
        // not bound data before; an existing adapter already holds the current rows.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_STRATEGY) && adapter == null)
        {
            strategy = savedInstanceState.getParcelable(KEY_STRATEGY);
            bindData(strategy);
        }
        if (adapter == null)
        {
            // With no adapter there is nothing to show, so a load is started. Posting it defers
            // the refresh until after onCreateView has returned and the view is in place.
            root.post(new Runnable()
            {
                @Override
                public void run()
                {
                    onRefresh();
                }
            });
        }
        else
        {
            // Reattaches the adapter kept from an earlier view, so the rows come back without a
            // new request.
            recyclerView.setAdapter(adapter);
        }
        setHasOptionsMenu(true);
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.refresh, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the refresh entry inflated in onCreateOptionsMenu is handled; any other item
        // returns false.
        if (item.getItemId() == R.id.refresh)
        {
            onRefresh();
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh()
    {
        showRefresh();
        if (adapter != null)
        {
            // Empties the list, because a null strategy builds no rows, so stale rows are not
            // shown while the new load runs.
            adapter.updateStrategy(null);
        }
        // The result does not come back here; the host must call updateStrategy.
        callbacks.fetchStrategyData();
    }

    private void setUpSwipeToRefresh(View root)
    {
        swipeRefreshLayout = root.findViewById(R.id.swipe_recycler_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Hands the layout to FragmentBase, in addition to listening for swipes on it.
        setSwipeRefreshLayout(swipeRefreshLayout);
    }

    private void setUpRecyclerView(View root)
    {
        recyclerView = root.findViewById(R.id.recycler_list_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Called by the host with a fetch result. The spinner is hidden whatever the status. On any
     * status other than SUCCESS, the list stays as onRefresh left it, and the static strategy
     * keeps its previous value.
     */
    public void updateStrategy(RequestStatus status, StockingStrategy strategy)
    {
        hideRefresh();

        if (ApiStatus.SUCCESS == status.getApiStatus())
        {
            StockingStrategyFragment.strategy = strategy;
            bindData(strategy);
        }
    }

    private void bindData(StockingStrategy strategy)
    {
        // The first result creates the adapter; later ones rebuild its rows in place.
        if (adapter == null)
        {
            adapter = new ListAdapter(getActivity(), strategy);
            recyclerView.setAdapter(adapter);
        }
        else
        {
            adapter.updateStrategy(strategy);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Writes the static field, which may still be null if no strategy has been stored yet.
        outState.putParcelable(KEY_STRATEGY, strategy);
    }

    @Override
    public String getAnalyticsTitle()
    {
        return "Strategy";
    }

    /**
     * Holds rows built from one strategy. The strategy object itself is not kept here, so the
     * click handlers read StockingStrategyFragment.strategy instead.
     */
    public static class ListAdapter extends RecyclerView.Adapter<StrategyViewHolder>
    {
        private ArrayList<StockingStrategyItem> listData;
        private SparseArray<StrategyBucketDefinition> bucketDefinitions;
        /**
         * Highest position that has played the slide-in animation; -1 means none yet.
         */
        private int lastDisplayedPosition = -1;
        private Context context;

        public ListAdapter(Context context, StockingStrategy strategy)
        {
            this.context = context;
            updateData(strategy);
        }

        /**
         * Maps each bucket definition's list index to the definition, because rows store only that
         * index and look the definition up when bound and compared. Example: definitions [A, B]
         * give 0 -> A and 1 -> B, so a row built from an item's second bucket shows B's long name.
         * A null strategy yields an empty map and no rows.
         */
        private void updateData(StockingStrategy strategy)
        {
            lastDisplayedPosition = -1; // reset animation
            bucketDefinitions = new SparseArray<>();
            if (strategy != null)
            {
                List<StrategyBucketDefinition> defs = strategy.getBucketDefinitions();
                for (int i = 0; i < defs.size(); i++)
                {
                    bucketDefinitions.put(i, defs.get(i));
                }
            }
            listData = buildDataList(strategy, bucketDefinitions);
        }

        private static ArrayList<StockingStrategyItem> buildDataList(StockingStrategy strategy, SparseArray<StrategyBucketDefinition> bucketDefinitions)
        {
            ArrayList<StockingStrategyItem> list = new ArrayList<>();
            // The TreeSet sorts rows as they are added. A row the comparator ranks equal to one
            // already present is not added again.
            TreeSet<StockingStrategyItem> sortedList = new TreeSet<>(new StockingStrategyItemComparator(bucketDefinitions));
            if (strategy != null)
            {
                List<StrategyCategory> categories = strategy.getCategories();
                for (int i = 0; i < categories.size(); i++)
                {
                    StrategyCategory strategyCategory = categories.get(i);
                    List<StrategyItem> strategyItems = strategyCategory.getItems();

                    for (int j = 0; j < strategyItems.size(); j++)
                    {
                        StrategyItem strategyItem = strategyItems.get(j);

                        List<StrategyBucket> buckets = strategyItem.getBuckets();
                        for (int k = 0; k < buckets.size(); k++)
                        {
                            StrategyBucket strategyBucket = buckets.get(k);

                            // Buckets not marked included produce no row.
                            if (strategyBucket.getInclude())
                            {
                                Integer buyAction = strategyBucket.getAction();
                                // A category with a non-empty display name counts as custom: its
                                // name is appended to the row text, and the comparator ranks it
                                // apart. Example: item "SUV" in category "Premium" gives "SUV,
                                // Premium"; with an empty category name the text stays "SUV".
                                boolean hasCustomCategory = !TextUtils.isEmpty(strategyCategory.getDisplayName());

                                String text = strategyItem.getDisplayName() + (hasCustomCategory ? ", " + strategyCategory.getDisplayName() : "");
                                // The category index i goes to the builder constructor, the item
                                // index j becomes the sub-segment id, and the bucket index k
                                // becomes the bucket definition key used to look up
                                // bucketDefinitions.
                                sortedList.add(new StockingStrategyItem.StockingStrategyItemBuilder(i, text)
                                        .bucketDefinition(k)
                                        .subSegmentId(j)
                                        .buyAction(buyAction)
                                        .active(strategyBucket.getInventoryCount())
                                        .sold(strategyBucket.getSaleCount())
                                        .setCustomCategory(hasCustomCategory)
                                        .included(strategyBucket.getInclude())
                                        .setStrategyItem(strategyItem).build());
                            }
                        }
                    }
                }

                // Rows are listed in the reverse of the comparator's order, so the row it ranks
                // greatest is displayed first.
                for (StockingStrategyItem item : sortedList.descendingSet())
                {
                    list.add(item);
                }
            }

            return list;
        }

        @Override
        public StrategyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.strategy_list_item, parent, false);
            return new StrategyViewHolder(view);
        }

        /**
         * Finds the row by counting through listData until the count equals position, then fills
         * the holder. The result is the same as listData.get(position).
         */
        @Override
        public void onBindViewHolder(StrategyViewHolder holder, int position)
        {
            int count = 0;
            for (StockingStrategyItem item : listData)
            {
                if (count == position)
                {
                    holder.buyActionView.setBuyAction(item.getBuyAction(), item.isIncluded());
                    holder.priceRange.setText(bucketDefinitions.get(item.getBucketDefinition()).getDisplayNameLong());
                    holder.bucketText.setText(item.getCategory());
                    holder.soldCount.setText(context.getString(R.string.num_sold, String.valueOf(item.getSold())));
                    holder.activeCount.setText(context.getString(R.string.num_active, String.valueOf(item.getActive())));
                    setAnimation(holder.itemView, position);
                    // The active and sold counts are clickable only when StrategyUtil allows
                    // provisioning clicks for the current enrollment and the count is above zero;
                    // otherwise both flags stay false.
                    boolean isNotProvisioned = StrategyUtil.allowStrategyClicksToProvision(stockingApi.getEnrollment());
                    boolean enableActive = false;
                    boolean enableSold = false;

                    if (isNotProvisioned)
                    {
                        enableActive = item.getActive() > 0;
                        enableSold = item.getSold() > 0;
                    }

                    // These listeners read the static strategy and callbacks when tapped, not when
                    // bound.
                    if (enableActive)
                    {
                        holder.activeCount.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                callbacks.onActiveClick(StrategyUtil.buildActivePredicate(item,
                                        bucketDefinitions.get(item.getBucketDefinition()),
                                        strategy.getExitStrategyTypes(),
                                        stockingApi));
                            }
                        });
                    }

                    if (enableSold)
                    {
                        holder.soldCount.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                callbacks.onSoldClick(StrategyUtil.buildSoldFilters(item,
                                        bucketDefinitions.get(item.getBucketDefinition()),
                                        strategy.getExitStrategyTypes(),
                                        stockingApi));
                            }
                        });
                    }

                    // A header tap goes to one of two destinations: Stockwave search terms when
                    // the enrollment allows it, otherwise auction vehicle filters. Both are
                    // delivered through onHeaderClick overloads.
                    if (StrategyUtil.allowStrategyClicksToStockwave(stockingApi.getEnrollment()))
                    {
                        holder.bucketContainer.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                callbacks.onHeaderClick(StrategyUtil.buildStrategySearchTerms(item,
                                        bucketDefinitions.get(item.getBucketDefinition()),
                                        strategy.getExitStrategyTypes(),
                                        stockingApi));
                            }
                        });
                    }
                    else
                    {
                        holder.bucketContainer.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                callbacks.onHeaderClick(StrategyUtil.buildAuctionVehicleFilters(item,
                                        bucketDefinitions.get(item.getBucketDefinition()),
                                        strategy.getExitStrategyTypes(),
                                        stockingApi));
                            }
                        });
                    }

                    // The enabled state follows the same flags, so a disabled count on a recycled
                    // holder does not respond to taps, even if an earlier binding attached a
                    // listener.
                    holder.activeCount.setEnabled(enableActive);
                    holder.soldCount.setEnabled(enableSold);
                    return;
                }
                count++;
            }
        }

        /**
         * Slides in only rows beyond the furthest one already shown, so scrolling back does not
         * replay the animation. Example: after rows 0 to 5 appear, lastDisplayedPosition is 5;
         * rebinding row 3 does nothing, while binding row 6 animates and moves the marker to 6.
         */
        private void setAnimation(View viewToAnimate, int position)
        {
            if (position > lastDisplayedPosition)
            {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
                viewToAnimate.startAnimation(animation);
                lastDisplayedPosition = position;
            }
        }

        @Override
        public void onViewDetachedFromWindow(StrategyViewHolder holder)
        {
            super.onViewDetachedFromWindow(holder);
            // Stops any running slide-in on the row's container view once the row leaves the
            // window.
            holder.clearAnimation();
        }

        @Override
        public int getItemCount()
        {
            return listData.size();
        }

        /**
         * Rebuilds the rows and definitions, resets the animation marker and redraws the whole
         * list; a null strategy empties it.
         */
        public void updateStrategy(StockingStrategy strategy)
        {
            updateData(strategy);
            notifyDataSetChanged();
        }

        /**
         * Orders rows for the TreeSet in buildDataList. Because that set is read in descending
         * order, the row this comparator ranks greater is displayed first. The keys are applied in
         * turn: buy action, custom category, vehicle segment, sub-segment and bucket minimum.
         */
        public static class StockingStrategyItemComparator implements Comparator<StockingStrategyItem>
        {
            private SparseArray<StrategyBucketDefinition> bucketDefinitions;

            public StockingStrategyItemComparator(SparseArray<StrategyBucketDefinition> bucketDefinitions)
            {
                this.bucketDefinitions = bucketDefinitions;
            }

            @Override
            public int compare(StockingStrategyItem first, StockingStrategyItem second)
            {
                int compare = compareBuyAction(first.getBuyAction(), second.getBuyAction());
                if (compare != 0) return compare;

                // If first is custom category and second is not, it comes after
                if ((!first.isCustomCategory() && !second.isCustomCategory()) || (first.isCustomCategory() && second.isCustomCategory()))
                {
                    // Rows of the same kind, both custom or both not, fall through to the segment
                    // and bucket keys; only a mixed pair reaches the else branch.
                    compare = compareSegment(first.getVehicleSegmentId(), second.getVehicleSegmentId());
                    if (compare != 0) return compare;

                    compare = compareSegment(first.getSubSegmentId(), second.getSubSegmentId());
                    if (compare != 0) return compare;

                    // The last key is the minimum of each row's bucket definition, compared in
                    // reverse so smaller minimums are displayed first.
                    return compareBucketDefinitions(bucketDefinitions.get(first.getBucketDefinition()).getMin(),
                            bucketDefinitions.get(second.getBucketDefinition()).getMin());
                }
                else
                {
                    // Ranks the custom row greater, so after the descending read it is displayed
                    // ahead of a non-custom row with the same buy action.
                    return second.isCustomCategory() ? -1 : 1;
                }
            }

            /**
             * Uses plain numeric order, except that when both values are zero or below, their
             * absolute values are compared. Examples: -2 vs -1 becomes 2 vs 1 and returns 1, so -2
             * is displayed first; 0 vs -3 returns -1; 2 vs -1 is not both at or below zero and
             * returns 1.
             */
            private int compareBuyAction(int a1, int a2)
            {
                int result;
                boolean bothNegative = a1 <= 0 && a2 <= 0;

                if (bothNegative)
                {
                    a1 = Math.abs(a1);
                    a2 = Math.abs(a2);
                }

                if (a1 == a2) result = 0;
                else if (a1 <= a2) result = -1;
                else result = 1;

                return result;
            }

            /**
             * Non-null ids compare in reverse, so after the descending read, smaller ids are
             * displayed first; for example, compare(1, 3) is 3.compareTo(1), which is 1. A null
             * ranks below any id, and two nulls are equal.
             */
            private int compareSegment(Integer segment1, Integer segment2)
            {
                if (segment1 == null || segment2 == null)
                {
                    if (NumberHelper.bothNull(segment1, segment2))
                    {
                        return 0;
                    }
                    else
                    {
                        return segment2 == null ? 1 : -1;
                    }
                }
                else
                {
                    return segment2.compareTo(segment1);
                }
            }

            /**
             * Reversed difference: minimums 5000 and 10000 give 10000 - 5000 = 5000, ranking the
             * 5000 row greater so it is displayed first.
             */
            private int compareBucketDefinitions(int bd1, int bd2)
            {
                return bd2 - bd1;
            }
        }
    }

    /**
     * Looks up the row's views once per holder, so binding does not search the layout again.
     */
    private static class StrategyViewHolder extends RecyclerView.ViewHolder
    {
        private View container;
        private StrategyBuyActionView buyActionView;
        private TextView priceRange;
        private TextView bucketText;
        private TextView soldCount;
        private TextView activeCount;
        private View bucketContainer;

        public StrategyViewHolder(View itemView)
        {
            super(itemView);

            container = itemView.findViewById(R.id.strategy_item_container);
            buyActionView = itemView.findViewById(R.id.buy_action_view);
            bucketText = itemView.findViewById(R.id.bucket_text);
            priceRange = itemView.findViewById(R.id.price_range);
            activeCount = itemView.findViewById(R.id.num_active);
            soldCount = itemView.findViewById(R.id.num_sold);
            bucketContainer = itemView.findViewById(R.id.bucket_container);
        }

        public void clearAnimation()
        {
            container.clearAnimation();
        }
    }
}
