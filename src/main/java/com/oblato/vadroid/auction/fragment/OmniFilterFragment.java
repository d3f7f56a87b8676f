/*
 * Builds a filter screen for vehicle search: it turns a starting SearchRequest into editable state
 * (facet terms, selected profile filters, sort field, profit target), shows that state as a
 * grouped list, and hands a rebuilt SearchRequest to the host activity when Apply is pressed.
 * Every load shows a spinner, builds the profile-filter rows locally, then asks OmniApi for sort
 * options and facet results; the adapter is first created once the facet response arrives. Each
 * change made in the list is read back into searchTerms and selectedProfileFilters, and the whole
 * list is then reloaded. Reset re-runs the initialisation from the stored starting request.
 */
package com.oblato.vadroid.auction.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity;
import com.oblato.vadroid.gen.omni.FieldFilterDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.activity.ActivityBase;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.omni.Bucket;
import com.oblato.vadroid.model.omni.Facet;
import com.oblato.vadroid.model.omni.FacetResult;
import com.oblato.vadroid.model.omni.FieldFilter;
import com.oblato.vadroid.model.omni.ProfileFilter;
import com.oblato.vadroid.model.omni.ProjectedProfitRange;
import com.oblato.vadroid.model.omni.SearchRequest;
import com.oblato.vadroid.model.omni.SearchTerm;
import com.oblato.vadroid.model.omni.SortOption;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.omni.net.OmniApi;
import com.oblato.vadroid.util.CollectionHelper;
import com.oblato.vadroid.view.formatters.NumberFormatter;
import com.oblato.vadroid.view.formatters.PercentageFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stockwave filter screen
 */
public class OmniFilterFragment extends FragmentBase implements StockwaveFilterAdapter.Callbacks {
    /**
     * Bundle key for the free-text keywords; they are passed through unchanged to the facet
     * request and to onApplyFilters.
     */
    public static final String KEY_KEYWORDS = "keywords";

    private static final String KEY_PROFILE_ID                    = "profileId";
    /**
     * Argument key for the profile's default filters; selectedProfileFilters is re-seeded from
     * this list by every initFromRequest call.
     */
    private static final String KEY_DEFAULT_FILTERS               = "vadroid:default_profile_filters";
    /**
     * State key for the user's current profile-filter choices, stored apart from the request
     * because initFromRequest overwrites that list.
     */
    private static final String KEY_SELECTED_FILTERS              = "vadroid:selected_profile_filters";
    /**
     * Half-width of the window of profit ranges shown around the profile's target; with a target
     * of 1500 only range starts from 1000 to 2000 are listed.
     */
    private static final int    PROFIT_RANGE = 500;
    public static final  String KEY_SEARCH_REQUEST = "search_request";
    public static final  String TAG                = "OmniFilterFragment";

    /**
     * Starting request. It comes from the arguments, from saved state, or from the activity
     * default, and Reset reinitialises from it.
     */
    private SearchRequest defaultSearchRequest;
    /**
     * True when the profile's first profit-objective term is the percentage field; this choice
     * decides both the field name and the label format of the profit rows.
     */
    private boolean usePercentage = false;
    private StockwaveFilterAdapter adapter;
    /**
     * Last total reported by a successful facet response; it is shown again after a failed one.
     */
    private int numResults;
    protected Cancelable otherFilterRequest;
    protected Cancelable profileFilterRequest;
    protected Cancelable sortOptionsRequest;
    private List<StockwaveFilterAdapter.Item> otherItems;
    private List<StockwaveFilterAdapter.Item> profileFilters;
    private List<StockwaveFilterAdapter.Item> sortOptions;
    private RecyclerView recyclerView;
    private ArrayList<SearchTerm> selectedProfileFilters;
    private Map<String, List<String>> parentChildMap;
    /**
     * Current facet terms, kept in a TreeSet, so their order and duplicate removal follow
     * SearchTerm's natural ordering.
     */
    private TreeSet<SearchTerm> searchTerms;
    private StockwaveFilterAdapter.Item profitTargetItem;
    private TextView results;
    private ProgressBar resultsProgress;
    private AnimationDrawable wave;
    private ImageView imageView;
    private ArrayList<SearchTerm> defaultProfileFilters;
    private String sortField;
    private String profileId;
    private Callbacks callbacks;
    /**
     * Set by Reset and consumed by the next updateAdapter, which passes it to the adapter and then
     * clears it.
     */
    private boolean reset = false;
    /**
     * Profit target from the profile filters; it is the centre of the displayed range window and
     * the value the user's choice is compared against.
     */
    private String profileProfitTarget;
    /**
     * Profit target the user picked; it falls back to the profile target when the request has
     * none.
     */
    private String userProfitTarget;
    private String keywords;
    protected OmniApi omni = AppFactory.get().provideOmniApi();

    public interface Callbacks {
        void onApplyFilters(SearchRequest searchRequest, String keywords);
    }

    /**
     * Arguments are set on the fragment before the remaining values are added, which works because
     * the same Bundle instance is filled afterwards; a null savedRequest is left out so onCreate
     * falls back to the default request.
     */
    public static OmniFilterFragment newInstance(SearchRequest savedRequest, String profileId, ArrayList<SearchTerm> defaultFilters, String keywords) {
        OmniFilterFragment fragment = new OmniFilterFragment();
        Bundle args = new Bundle();
        if (savedRequest != null) {
            args.putParcelable(KEY_SEARCH_REQUEST, savedRequest);
        }
        fragment.setArguments(args);
        args.putString(KEY_KEYWORDS, keywords);
        args.putString(KEY_PROFILE_ID, profileId);
        args.putParcelableArrayList(KEY_DEFAULT_FILTERS, defaultFilters);
        return fragment;
    }

    /**
     * Flattens field filters into one SearchTerm per entry of each filter's value map: the map key
     * becomes the value and the map value becomes the display value. A filter with two entries
     * therefore yields two terms with the same field.
     */
    public static List<SearchTerm> getSearchTerm(List<FieldFilter> fieldFilters) {
        List<SearchTerm> result = new ArrayList<SearchTerm>(fieldFilters.size());
        for (FieldFilterDC fieldFilterDC : fieldFilters) {
            Map<String, String> keyValue = fieldFilterDC.getValueMap();
            Set<String> keys = keyValue.keySet();
            for (String key : keys) {
                SearchTerm searchTerm = new SearchTerm();
                searchTerm.setField(fieldFilterDC.getField());
                searchTerm.setValue(key);
                searchTerm.setDisplayValue(keyValue.get(key));
                result.add(searchTerm);
            }
        }
        return result;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host context must implement Callbacks; otherwise this cast throws ClassCastException
        // on attach.
        callbacks = (Callbacks) activity;
    }

    @Override
    public String getTitleStr() {
        return getString(R.string.refine);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        parentChildMap = new HashMap<String, List<String>>();
        // Default profile filters always come from the arguments, even on recreation, because
        // initFromRequest copies them into selectedProfileFilters.
        defaultProfileFilters = getArguments().getParcelableArrayList(KEY_DEFAULT_FILTERS);
        if (state != null) {
            defaultSearchRequest = (SearchRequest) state.getParcelable(KEY_SEARCH_REQUEST);
            profileId = state.getString(KEY_PROFILE_ID);
            selectedProfileFilters = state.getParcelableArrayList(KEY_SELECTED_FILTERS);
            keywords = state.getString(KEY_KEYWORDS);
        } else {
            if (getArguments() != null) {
                defaultSearchRequest = (SearchRequest) getArguments().getParcelable(KEY_SEARCH_REQUEST);
                profileId = getArguments().getString(KEY_PROFILE_ID);
                keywords = getArguments().getString(KEY_KEYWORDS);
            }
        }

        // With neither arguments nor saved state supplying a request, the activity's default
        // request is used so initFromRequest always has a request to read.
        if (defaultSearchRequest == null) {
            defaultSearchRequest = OmniVehicleListActivity.defaultRequest();
        }
        initFromRequest();
        // Read again after initFromRequest, which overwrote selectedProfileFilters with the
        // defaults; this restores the user's saved profile-filter choices.
        if (state != null) {
            selectedProfileFilters = state.getParcelableArrayList(KEY_SELECTED_FILTERS);
        }
    }

    /**
     * Copies the terms into a TreeSet, so terms that SearchTerm's ordering treats as equal
     * collapse into one.
     */
    private static TreeSet<SearchTerm> initializeValidTerms(List<SearchTerm> searchTerms) {
        TreeSet<SearchTerm> validTerms = new TreeSet<SearchTerm>();
        for (SearchTerm term : searchTerms) {
            validTerms.add(term);
        }
        return validTerms;
    }

    /**
     * Rebuilds all editable state from defaultSearchRequest; it is called on create and again on
     * Reset. It runs no network calls, so loadFilters must follow it for the list to change.
     */
    private void initFromRequest() {
        // usePercentage is reassigned on each pass and the loop breaks at the first
        // profit-objective field, so the flag ends true only when that first match is the
        // percentage field.
        for (SearchTerm searchTerm : defaultSearchRequest.getProfileFilters()) {
            usePercentage = "ProfitObjectivePct".equals(searchTerm.getField());
            if (searchTerm.getField().equals("ProfitObjectiveFixed") || usePercentage) {
                profileProfitTarget = searchTerm.getValue();
                break;
            }
        }
        selectedProfileFilters = new ArrayList<SearchTerm>(defaultProfileFilters);
        // Falls back to the activity's default terms when the request has none; the cast assumes
        // getTerms returns an ArrayList.
        searchTerms = initializeValidTerms(defaultSearchRequest.getTerms() != null ? (ArrayList<SearchTerm>) defaultSearchRequest.getTerms() : OmniVehicleListActivity.defaultSearchTerms());
        String field = "ProfitObjectiveFixed";
        if (usePercentage) {
            field = "ProfitObjectivePct";
        }
        // Re-reads the target using the field chosen above; this yields the same first match the
        // loop found, or null when the profile has no profit objective.
        profileProfitTarget = getSearchValueFromSearchTerms(defaultSearchRequest.getProfileFilters(), field);
        // A profit term among the user's terms overrides the profile's; for example, request terms
        // holding ProfitObjectiveFixed=1200 give userProfitTarget "1200" while the profile target
        // stays as it was.
        userProfitTarget    = defaultSearchRequest.getTerms() != null ? getSearchValueFromSearchTerms(defaultSearchRequest.getTerms(), field) : null;
        if (userProfitTarget == null) {
            userProfitTarget = profileProfitTarget;
        }
        sortField = defaultSearchRequest.getSortField();
    }

    /**
     * Linear search for the first term whose field equals fieldName; returns null when none match
     * or the list is empty.
     */
    private String getSearchValueFromSearchTerms(List<SearchTerm> searchTerms, String fieldName) {
        for (SearchTerm term : searchTerms) {
            if (term.getField().equals(fieldName)) {
                return term.getValue();
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.recycler_view_with_footer,
                container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        results = (TextView) v.findViewById(R.id.results);
        resultsProgress = (ProgressBar) v.findViewById(R.id.results_progress);
        imageView = (ImageView) v.findViewById(R.id.animate);
        final View apply = v.findViewById(R.id.apply);
        TextView reset = (TextView) v.findViewById(R.id.reset);
        // The ImageView background is assumed to be an AnimationDrawable; it plays as a loading
        // wave until the first facet response arrives.
        wave = (AnimationDrawable) imageView.getBackground();
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the request from the current state at click time, so unsaved list changes
                // already read back by updateFilters are included.
                callbacks.onApplyFilters(createRequest(searchTerms, sortField), keywords);
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the flag before reloading so the next updateAdapter tells the adapter the
                // list was reset.
                OmniFilterFragment.this.reset = true;
                initFromRequest();
                loadFilters();
            }
        });

        // An existing adapter means filters were already loaded and only the view was recreated;
        // the adapter is reattached without another network round trip.
        boolean initializedAdapter = adapter != null;
        if (initializedAdapter) {
            recyclerView.setAdapter(adapter);
        } else {
            imageView.setVisibility(View.VISIBLE);
            wave.start();
            loadFilters();
        }
        return v;
    }

    /**
     * Builds the outgoing request. Terms are copied in TreeSet order, the sort field is only set
     * when one is known, and the profile filters are copied from the current selection. A null
     * term set yields the activity default request.
     */
    public SearchRequest createRequest(TreeSet<SearchTerm> validTerms, String sortField) {
        if (validTerms == null) {
            return OmniVehicleListActivity.defaultRequest();
        }
        SearchRequest searchRequest = new SearchRequest();
        List<SearchTerm> terms = new ArrayList<SearchTerm>(validTerms.size() + 1);
        for (SearchTerm validTerm : validTerms) {
            terms.add(validTerm);
        }
        searchRequest.setTerms(terms);
        if (sortField != null) {
            searchRequest.setSortField(sortField);
        }
        searchRequest.setProfileFilters(generateProfileFiltersForRequest());
        return searchRequest;
    }


    /**
     * Returns a new list so later changes to selectedProfileFilters do not alter a request that
     * was already built.
     */
    private List<SearchTerm> generateProfileFiltersForRequest() {
        List<SearchTerm> searchTerms = new ArrayList<SearchTerm>();
        for (SearchTerm selectedProfileFilter : selectedProfileFilters) {
            searchTerms.add(selectedProfileFilter);
        }
        return searchTerms;
    }

    /**
     * Produces a GROUP header followed by one PARENT per facet; facets that are hidden or have no
     * buckets are skipped.
     */
    private List<StockwaveFilterAdapter.Item> itemListFromFacets(List<Facet> facets) {
        List<StockwaveFilterAdapter.Item> items = new ArrayList<>();

        Resources res = getActivity().getResources();
        StockwaveFilterAdapter.Item header = new StockwaveFilterAdapter.Item(StockwaveFilterAdapter.GROUP, res.getString(R.string.other_filters));
        items.add(header);
        for (Facet facet : facets) {
            if (facet.getValues().size() > 0 && facet.getVisible()) {
                StockwaveFilterAdapter.Item parent = createParentFromFacet(facet);
                items.add(parent);
            }
        }
        return items;
    }

    /**
     * The facet's field name is used as both the parent's field and its value;
     * createChildFromBucket matches search terms against that value.
     */
    private StockwaveFilterAdapter.Item createParentFromFacet(Facet facet) {
        StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item> parent =
                new StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item>(StockwaveFilterAdapter.PARENT,
                        facet.getDisplayName(),
                        facet.getFieldName(),
                        facet.getFieldName(),
                        "",
                        facet.getSingleValue());
        List<Bucket> buckets = facet.getValues();
        for (Bucket bucket : buckets) {
            // Only facets that depend on a parent field record their bucket values in
            // parentChildMap.
            if (!TextUtils.isEmpty(facet.getParentField())) {
                updateParentChildMap(bucket);
            }
            StockwaveFilterAdapter.Item child = createChildFromBucket(parent, bucket);
            addChildToParent(parent, child);
        }

        // A multi-value parent shows how many children are checked. The ternary mixes an int and a
        // String, so String.valueOf turns it into "3" for three checked children, or into an empty
        // label when none are checked.
        if (!parent.isSingleValue()) {
            int checkCount = getCheckedCount(parent);
            parent.setOtherInfo( String.valueOf( checkCount != 0  ? checkCount : ""));
        }

        return parent;
    }

    /**
     * The bucket count becomes the child's extra info text, and the child starts unchecked.
     */
    private StockwaveFilterAdapter.Item createChildFromBucket(StockwaveFilterAdapter.Item parent, Bucket bucket) {
        StockwaveFilterAdapter.Item child = new StockwaveFilterAdapter.Item(StockwaveFilterAdapter.CHILD,
                bucket.getDisplayValue(),
                parent.getField(),
                bucket.getValue(),
                String.valueOf(bucket.getCount()),
                false, false);
        // A bucket is checked when a current search term has the facet's field name and the
        // bucket's value; for example, a term Make=Ford checks the Ford bucket under the Make
        // facet.
        for (SearchTerm searchTerm : searchTerms) {
            if (parent.getValue().equals(searchTerm.getField())
                    && searchTerm.getValue().equals(bucket.getValue())) {
                child.setChecked(true);
                break;
            }
        }
        // A single-value parent shows the title of its checked child as its summary, or an empty
        // string when that title is null.
        if (child.isChecked() && parent.isSingleValue()) {
            parent.setOtherInfo(child.getTitle() != null ? child.getTitle() : "");
        }

        return child;
    }

    /**
     * Creates the parent's child list on first use; a checked child of a single-value parent also
     * sets the parent's summary, here without a null check on the title.
     */
    private void addChildToParent(StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item> parent, StockwaveFilterAdapter.Item child) {
        List<StockwaveFilterAdapter.Item> children = parent.getChildList();
        if (children == null) {
            children = new ArrayList<>();
            parent.setChildItemList(children);
        }
        if (child.isChecked() && parent.isSingleValue()) {
            parent.setOtherInfo(child.getTitle());
        }
        children.add(child);
    }

    /**
     * Groups bucket values under their parent value, skipping values already recorded, so a bucket
     * repeated across loads is listed once.
     */
    private void updateParentChildMap(Bucket bucket) {
        String parentValue = bucket.getParentValue();
        List<String> childrenValues = parentChildMap.get(parentValue);
        if (childrenValues == null) {
            childrenValues = new ArrayList<>();
        }
        if (!childrenValues.contains(bucket.getValue())) {
            childrenValues.add(bucket.getValue());
            parentChildMap.put(parentValue, childrenValues);
        }
    }

    /**
     * Stops and hides the wave once a load finishes. The result count is formatted every time, but
     * the text is shown only when the spinner is hidden, so the 0 passed at load start stays
     * invisible.
     */
    private void showResultsProgress(boolean showProgress, int numResults) {
        if (!showProgress && (wave.isRunning() || imageView.getVisibility() == View.VISIBLE)) {
            imageView.setVisibility(View.GONE);
            wave.stop();
        }
        results.setText(String.format(getResources().getString(R.string.num_results),
                NumberFormatter.getDefaultFormatter().format(numResults)));
        results.setVisibility(showProgress ? View.INVISIBLE : View.VISIBLE);
        resultsProgress.setVisibility(showProgress ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Counts checked children; a parent with no child list gives 0.
     */
    public static int getCheckedCount(StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item> parent) {

        int checkCount = 0;
        List<StockwaveFilterAdapter.Item> childList = parent.getChildList();
        if (childList != null) {
            for (StockwaveFilterAdapter.Item child : parent.getChildList()) {
                if (child.isChecked()) {
                    checkCount++;
                }
            }
        }

        return checkCount;
    }


    /**
     * The profile-filter rows are built first because that step sets profileProfitTarget, which
     * the profit rows from the facet response need for their range window.
     */
    private void loadFilters() {

        showResultsProgress(true, 0);
        buildProfileFilterItems();
        requestSortOptions();
        requestOtherFilters();
    }

    private void requestSortOptions() {
        // Skips the call while a sort request is in flight; the handle is cleared in the callback
        // whether or not the call succeeds.
        if (sortOptionsRequest == null) {
            ApiCallback<List<SortOption>> callback = new ApiCallback<List<SortOption>>() {
                @Override
                public void onResponse(RequestStatus requestStatus, List<SortOption> sortOptionList) {
                    if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                        sortOptions = itemListFromSortOptions(sortOptionList);
                        // The adapter is only refreshed once facet items exist, so a sort response
                        // that arrives first waits for the facet callback to show it.
                        if (otherItems != null) {
                            updateAdapter();
                        }
                    }
                    sortOptionsRequest = null;
                }
            };
            sortOptionsRequest = omni.getSortOptions(callback);

        }
    }

    /**
     * Builds a GROUP header and a single-value "sort by" PARENT whose children are the sort
     * options.
     */
    private List<StockwaveFilterAdapter.Item> itemListFromSortOptions(List<SortOption> sortOptionList) {
        List<StockwaveFilterAdapter.Item> items = new ArrayList<>();

        StockwaveFilterAdapter.Item header = new StockwaveFilterAdapter.Item(StockwaveFilterAdapter.GROUP,
                getString(R.string.refine_results));
        items.add(header);
        StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item> parent =
                new StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item>(StockwaveFilterAdapter.PARENT,
                        getString(R.string.sort_by), "", "", "", true);
        boolean anyChecked = false;
        for (SortOption option : sortOptionList) {
            // Without a known sort field, the first option the server marks as selected is adopted
            // before the children are built, so that option is checked.
            if (sortField == null && option.getSelected()) {
                sortField = option.getValue();
            }
            StockwaveFilterAdapter.Item child = createChildFromSortOption(option);
            // Latches true once any child is checked.
            anyChecked = anyChecked ? anyChecked : child.isChecked();
            addChildToParent(parent, child);
        }

        // Fall back to the first option when none is selected
        if (!anyChecked && sortOptionList.size() > 0 && parent.getChildList() != null) {
            // When no option matches sortField, for example a saved field that is no longer
            // offered, the first option is checked and becomes the sort field.
            StockwaveFilterAdapter.Item child = parent.getChildList().get(0);
            child.setChecked(true);
            onSortOptionClick(child.getValue());
            parent.setOtherInfo(child.getTitle());
        }

        items.add(parent);
        return items;
    }

    private StockwaveFilterAdapter.Item createChildFromSortOption(SortOption option) {
        // An option is checked only when its value equals the current sort field.
        boolean checked = sortField != null && sortField.equals(option.getValue());
        return new StockwaveFilterAdapter.Item(StockwaveFilterAdapter.CHILD_SORT,
                option.getDisplayName(), "", option.getValue(), "", false, checked
        );
    }

    private void requestOtherFilters() {
        // The request is built from the state as it is now, before any older facet request is
        // cancelled.
        SearchRequest request = OmniFilterFragment.this.createRequest(searchTerms, sortField);
        if (otherFilterRequest != null) {
            // Cancelling the previous facet request keeps only the newest selection's response, so
            // an older reply cannot overwrite newer results.
            otherFilterRequest.cancel();
            otherFilterRequest = null;
        }
        otherFilterRequest = omni.getFacetResults(
                new ApiCallback<FacetResult>() {
                    @Override
                    public void onResponse(RequestStatus requestStatus, FacetResult facetResult) {
                        if (ApiStatus.SUCCESS == requestStatus.getApiStatus()) {
                            numResults = facetResult.getTotalCount();
                            otherItems = itemListFromFacets(facetResult.getFacets());
                            profitTargetItem = parentItemFromProfitRangeList(facetResult.getProjectedProfitHistogram());
                            updateAdapter();
                        }
                        // Runs on failure too, hiding the spinner and showing the previous
                        // numResults.
                        showResultsProgress(false, numResults);
                        otherFilterRequest = null;
                    }
                }
                , request
                , profileId
                , keywords);
    }

    /**
     * The parent is single-value and uses the profit field that matches usePercentage, so a
     * checked child reads back as a term on that field.
     */
    private StockwaveFilterAdapter.Item parentItemFromProfitRangeList(List<ProjectedProfitRange> projectedProfitRanges) {
        StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item> parent = new StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item>(StockwaveFilterAdapter.PARENT,
                getString(R.string.profit_target),
                usePercentage
                        ? "ProfitObjectivePct"
                        : "ProfitObjectiveFixed",
                "",
                "",
                true);


        for (ProjectedProfitRange range : projectedProfitRanges) {
            createChildFromProfitRange(parent, range);
        }

        return parent;
    }

    private void createChildFromProfitRange(StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item> parent, ProjectedProfitRange range) {
        // The label is formatted from the raw range start, while the row value is the floored
        // integer; a start of 1250.7 gives the value "1250".
        String title = formatProfitObjective(range.getRangeStart());
        int rangeStart = (int) Math.floor(range.getRangeStart());
        if (withinRangeToDisplay(rangeStart)) {
            StockwaveFilterAdapter.Item child = new StockwaveFilterAdapter.Item(StockwaveFilterAdapter.CHILD_PROFIT,
                    title,
                    parent.getField(),
                    String.valueOf(rangeStart),
                    String.valueOf(range.getCount()),
                    true, false);
            // Matching is done on strings, so userProfitTarget "1200" checks the row whose floored
            // start is 1200, and a target with decimals never matches.
            if (TextUtils.equals(userProfitTarget, String.valueOf(rangeStart))) {
                child.setChecked(true);
                parent.setOtherInfo(child.getTitle());
            }
            addChildToParent(parent, child);
        }
    }

    /**
     * Percent targets are held as whole numbers, so 15 is divided to 0.15 before percent
     * formatting; fixed targets are shown as currency. Both get a trailing "+".
     */
    private String formatProfitObjective(double profit) {
        if (usePercentage) {
            return PercentageFormatter.getFormatter().format(profit / 100) + "+";
        } else {
            return NumberFormatter.formatCurrency(profit) + "+";
        }
    }

    /**
     * Hides every profit row when the profile target is missing or not all digits, for example a
     * decimal or signed value. A digit string too large for an int makes parseInt throw
     * NumberFormatException.
     */
    private boolean withinRangeToDisplay(int rangeStart) {
        if (profileProfitTarget == null || !TextUtils.isDigitsOnly(profileProfitTarget)) {
            return false;
        }
        int profitTarget = Integer.parseInt(profileProfitTarget);
        // Keeps starts within PROFIT_RANGE of the target and never below zero; with target 300 the
        // window is 0 to 800.
        return rangeStart >= profitTarget - PROFIT_RANGE && rangeStart <= profitTarget + PROFIT_RANGE && rangeStart >= 0;
    }

    /**
     * Runs synchronously on the main thread; no network call is involved.
     */
    private void buildProfileFilterItems() {
        profileFilters = itemListFromProfileFilters();
    }

    /**
     * Builds a GROUP header and one PARENT whose children are the activity's default profile
     * filters. The parent's label shows the checked count, or stays empty when none are checked.
     */
    private List<StockwaveFilterAdapter.Item> itemListFromProfileFilters() {
        List<StockwaveFilterAdapter.Item> filters = new ArrayList<>();
        StockwaveFilterAdapter.Item header = new StockwaveFilterAdapter.Item(StockwaveFilterAdapter.GROUP,
                getString(R.string.business_plan_filters));
        filters.add(header);
        StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item> filterGroupParent =
                new StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item>(StockwaveFilterAdapter.PARENT,
                        getString(R.string.applied_filters));

        List<ProfileFilter> profileFilterList = OmniVehicleListActivity.getDefaultProfileFilters();
        if (profileFilterList != null) {
            for (ProfileFilter filter : profileFilterList) {
                createChildFromProfileFilter(filterGroupParent, filter);
            }
        }
        int checkCount = getCheckedCount(filterGroupParent);
        filterGroupParent.setOtherInfo( checkCount > 0 ? String.valueOf(checkCount) : "");
        filters.add(filterGroupParent);
        return filters;
    }

    /**
     * The profile filter's display value is stored as the child's extra info; updateFilters reads
     * it back from there as the display value.
     */
    private void createChildFromProfileFilter(StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item> parent, ProfileFilter profileFilter) {
        StockwaveFilterAdapter.Item child = new StockwaveFilterAdapter.Item<>(
                StockwaveFilterAdapter.CHILD_PROFILE_FILTER,
                profileFilter.getDisplayName(),
                profileFilter.getField(),
                profileFilter.getValue(),
                profileFilter.getDisplayValue(),
                false,
                true
        );

        List<StockwaveFilterAdapter.Item> children = parent.getChildList();
        if (children == null) {
            children = new ArrayList<>();
            parent.setChildItemList(children);
        }
        // A profit-objective profile filter refreshes profileProfitTarget as a side effect of
        // building the row.
        if ("ProfitObjectiveFixed".equals(profileFilter.getField()) || "ProfitObjectivePct".equals(profileFilter.getField())) {
            profileProfitTarget = profileFilter.getValue();
        }
        // The check state depends on SearchTerm.equals for a term rebuilt from the filter's
        // display value, field and value.
        child.setChecked(selectedProfileFilters.contains(searchTermFromProfileFilter(profileFilter)));
        children.add(child);
    }

    private SearchTerm searchTermFromProfileFilter(ProfileFilter profileFilter) {
        SearchTerm searchTerm = new SearchTerm();
        searchTerm.setDisplayValue(profileFilter.getDisplayValue());
        searchTerm.setField(profileFilter.getField());
        searchTerm.setValue(profileFilter.getValue());
        return searchTerm;
    }


    /**
     * On first use the adapter is created; later calls swap in the rebuilt list, passing and then
     * clearing the reset flag, and scroll back to the first row that was visible before.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = createAdapter();
        } else {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
            adapter.updateList(assembleItemsList(), reset);
            reset = false;
            recyclerView.scrollToPosition(firstVisiblePos);
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * Fixes the on-screen order: sort options, the profit-target parent, profile filters, then
     * facet filters. Sections not yet loaded are skipped, and the list is presized to their
     * combined length.
     */
    private List<StockwaveFilterAdapter.Item> assembleItemsList() {
        List<StockwaveFilterAdapter.Item> items = new ArrayList<>(
                (sortOptions != null ? sortOptions.size() : 0)
                        + (profitTargetItem != null ? 1 : 0)
                        + (profileFilters != null ? profileFilters.size() : 0)
                        + (otherItems != null ? otherItems.size() : 0)
        );
        if (sortOptions != null) {
            for (StockwaveFilterAdapter.Item item : sortOptions) {
                items.add(item);
            }
        }
        if (profitTargetItem != null) {
            items.add(profitTargetItem);
        }
        if (profileFilters != null) {
            for (StockwaveFilterAdapter.Item item : profileFilters) {
                items.add(item);
            }
        }
        if (otherItems != null) {
            for (StockwaveFilterAdapter.Item item : otherItems) {
                items.add(item);
            }
        }
        return items;
    }

    private StockwaveFilterAdapter createAdapter() {
        return new StockwaveFilterAdapter(assembleItemsList(), this);
    }

    /**
     * Each change made in the list reads the whole state back, then reloads sort options and
     * facets for the new selection.
     */
    @Override
    public void onFilterClick(List<StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item>> filterGroups) {
        updateFilters(filterGroups);
        loadFilters();
    }

    // Item types: PARENT group, CHILD facet value, CHILD_PROFIT profit range,
    // CHILD_PROFILE_FILTER profile filter
    private void updateFilters(List<StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item>> filterGroups) {
        // Both collections are rebuilt from scratch, so anything unchecked in the list is dropped.
        selectedProfileFilters.clear();
        searchTerms.clear();
        for (StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item> filterGroup : filterGroups) {
            // A group's kind is read from its first child's type; groups of any other kind, such
            // as sort options, match no branch because sortField is updated through
            // onSortOptionClick.
            if (filterGroup.getType() == StockwaveFilterAdapter.PARENT
                    && !CollectionHelper.isEmpty(filterGroup.getChildList())
                    && filterGroup.getChildList().get(0).getType() == StockwaveFilterAdapter.CHILD_PROFILE_FILTER) {

                for (StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item> filter : filterGroup.getChildList()) {
                    if (filter.isChecked()) {
                        SearchTerm searchTerm = new SearchTerm();
                        // Profile-filter children carry their display value in the extra info
                        // field, set when the row was built.
                        searchTerm.setDisplayValue(filter.getOtherInfo());
                        searchTerm.setField(filter.getField());
                        searchTerm.setValue(filter.getValue());
                        if (!searchTerms.contains(searchTerm)) {
                            selectedProfileFilters.add(searchTerm);
                        }
                    }
                }
            } else if (filterGroup.getType() == StockwaveFilterAdapter.PARENT
                    && !CollectionHelper.isEmpty(filterGroup.getChildList())
                    && filterGroup.getChildList().get(0).getType() == StockwaveFilterAdapter.CHILD) {
                for (StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item> filter : filterGroup.getChildList()) {
                    if (filter.isChecked()) {
                        SearchTerm searchTerm = new SearchTerm();
                        searchTerm.setDisplayValue(filter.getTitle());
                        searchTerm.setField(filter.getField());
                        searchTerm.setValue(filter.getValue());
                        if (!searchTerms.contains(searchTerm)) {
                            searchTerms.add(searchTerm);
                        }
                    }
                }
            } else if (filterGroup.getType() == StockwaveFilterAdapter.PARENT
                    && !CollectionHelper.isEmpty(filterGroup.getChildList())
                    && filterGroup.getChildList().get(0).getType() == StockwaveFilterAdapter.CHILD_PROFIT) {
                // Each profit group starts from the profile target, so leaving every row unchecked
                // restores it.
                String value = "";
                userProfitTarget = profileProfitTarget;
                for (StockwaveFilterAdapter.Item<StockwaveFilterAdapter.Item> filter : filterGroup.getChildList()) {
                    if (filter.isChecked()) {
                        String field = usePercentage
                                ? "ProfitObjectivePct"
                                : "ProfitObjectiveFixed";

                        SearchTerm searchTerm = new SearchTerm();
                        searchTerm.setDisplayValue(filter.getTitle());
                        searchTerm.setField(field);
                        searchTerm.setValue(filter.getValue());
                        value = filter.isChecked() ? filter.getValue() : "";
                        userProfitTarget = TextUtils.isEmpty(value) ? profileProfitTarget : value;
                        // A profit choice is sent only when it differs from the profile's own
                        // target; for example, with profile target "1500", picking 1200 adds
                        // ProfitObjectiveFixed=1200, while picking 1500 adds nothing.
                        if (!selectedProfileFilters.contains(searchTerm) && !userProfitTarget.equals(profileProfitTarget)) {
                            selectedProfileFilters.add(searchTerm);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onSortOptionClick(String value) {
        sortField = value;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current state as a request, which onCreate restores as defaultSearchRequest,
        // so after recreation Reset returns to this saved selection.
        outState.putParcelable(KEY_SEARCH_REQUEST, createRequest(searchTerms, sortField));
        outState.putString(KEY_PROFILE_ID, profileId);
        outState.putParcelableArrayList(KEY_SELECTED_FILTERS, selectedProfileFilters);
        outState.putString(KEY_KEYWORDS, keywords);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only ActivityBase hosts have their action bar elevation removed when the view is
        // destroyed.
        if (getActivity() != null && getActivity() instanceof ActivityBase) {
            ((ActivityBase) getActivity()).removeActionBarElevation();
        }
    }

    @Override
    public void onDestroy() {
        // In-flight requests are cancelled before the fragment is torn down.
        cancelRequests();
        super.onDestroy();
    }

    /**
     * Cancels each non-null request handle and clears it.
     */
    private void cancelRequests() {
        if (otherFilterRequest != null) {
            otherFilterRequest.cancel();
            otherFilterRequest = null;
        }
        if (profileFilterRequest != null) {
            profileFilterRequest.cancel();
            profileFilterRequest = null;
        }
        if (sortOptionsRequest != null) {
            sortOptionsRequest.cancel();
            sortOptionsRequest = null;
        }
    }

    @Override
    public String getAnalyticsTitle() {
        return "Refine";
    }

}
