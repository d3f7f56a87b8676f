/*
 * Shows the details of one saved search whose data is passed in as a parcelable argument.
 * newInstance stores it in the arguments bundle, and onCreateView reads it back and fills six rows
 * of the inflated layout: the name, the creator, the profile, the last-run date and two filter
 * summaries. Each row holds a title TextView (text1) and a value TextView (text2).
 * setTitleValueInfo hides the value view when there is no value. setTitleSummaryInfo always shows
 * the value view and writes one line per filter value into it.
 */
package com.oblato.vadroid.auction.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.omni.FieldFilter;
import com.oblato.vadroid.model.omni.SavedSearchInfo;

import java.util.List;

/**
 * Holds no state beyond its arguments bundle, so the screen is rebuilt from that bundle every time
 * the view is created.
 */
public class SavedSearchDetailsFragment extends FragmentBase {
    private static final String KEY_SAVED_SEARCH_INFO = "saved_search_info";

    public static final String TAG = "SavedSearchDetailsFragment";

    public SavedSearchDetailsFragment() {
    }

    /**
     * Use this factory rather than the bare constructor, because onCreateView reads getArguments()
     * without a null check.
     */
    public static SavedSearchDetailsFragment newInstance(SavedSearchInfo savedSearchInfo) {
        SavedSearchDetailsFragment fragment = new SavedSearchDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_SAVED_SEARCH_INFO, savedSearchInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.saved_search_details, container, false);

        // A null SavedSearchInfo is tolerated: every row below then gets a null value and hides
        // its value view.
        SavedSearchInfo savedSearchInfo = getArguments().getParcelable(KEY_SAVED_SEARCH_INFO);

        String name = savedSearchInfo != null ? savedSearchInfo.getName() : null;
        View title = view.findViewById(R.id.title);
        // The search name is used as the row title with no value, so this row shows only the title
        // line.
        setTitleValueInfo(title, name, null);

        String createdBy = savedSearchInfo != null ? savedSearchInfo.getCreatedBy() : null;
        View savedBy = view.findViewById(R.id.saved_by);
        setTitleValueInfo(savedBy, getString(R.string.saved_by), createdBy);

        String profileName = savedSearchInfo != null ? savedSearchInfo.getProfileName() : null;
        View profile = view.findViewById(R.id.profile);
        setTitleValueInfo(profile, getString(R.string.business_plan), profileName);

        // Formats getLastRun() with the device's long date format for the host activity's locale,
        // then shows it under the "last viewed" label.
        final String dateString = savedSearchInfo != null ? DateFormat.getLongDateFormat(getActivity()).format(savedSearchInfo.getLastRun()) : null;
        View lastViewed = view.findViewById(R.id.last_viewed);
        setTitleValueInfo(lastViewed, getString(R.string.last_viewed), dateString);

        // Profile filters and search filters use the same multi-line summary layout; a null list
        // produces an empty summary, not a hidden row.
        List<FieldFilter> profileFilters = savedSearchInfo != null ? savedSearchInfo.getProfileFilters() : null;
        View profileFiltersSummary = view.findViewById(R.id.profile_filters);
        setTitleSummaryInfo(profileFiltersSummary,
                            getString(R.string.business_plan_filters),
                            profileFilters);

        List<FieldFilter> searchFilters = savedSearchInfo != null ? savedSearchInfo.getSearchFilters() : null;
        View searchFiltersSummary = view.findViewById(R.id.search_filters);
        setTitleSummaryInfo(searchFiltersSummary,
                            getString(R.string.search_filters),
                            searchFilters);

        return view;
    }

    /**
     * Every row layout must contain android.R.id.text1, or the cast result is null and setText
     * fails.
     */
    private static void setTitleText(View activityViewItem, String title) {
        TextView titleTextView = (TextView)activityViewItem.findViewById(android.R.id.text1);
        titleTextView.setText(title);
    }

    /**
     * Builds one line per filter value, repeating the filter name for each value. For example, a
     * filter "Make" with values Ford and Toyota gives "Make: Ford\nMake: Toyota". Filters with
     * null or empty value lists are skipped.
     */
    private static void setTitleSummaryInfo(View activityViewItem, String title, List<FieldFilter> summaryValues) {
        setTitleText(activityViewItem, title);
        TextView textView = (TextView)activityViewItem.findViewById(android.R.id.text2);
        StringBuilder stringBuilder = new StringBuilder();
        if (summaryValues != null) {
            for (FieldFilter fieldFilterDC : summaryValues) {
                if (fieldFilterDC.getValues() != null && fieldFilterDC.getValues().size() > 0) {
                    for(String value : fieldFilterDC.getValues()){
                        stringBuilder.append(fieldFilterDC.getName());
                        stringBuilder.append(": ");
                        stringBuilder.append(value);
                        stringBuilder.append("\n");
                    }
                }
            }
        }
        // Removes the newline left after the last line; the length check keeps an empty builder
        // from being indexed at -1.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        textView.setText(stringBuilder.toString());
    }

    /**
     * The title is always set, but the value view is hidden (GONE) when the value is null, so the
     * row collapses to its title.
     */
    private static void setTitleValueInfo(View activityViewItem, String title, String value) {
        setTitleText(activityViewItem, title);
        TextView textView = (TextView)activityViewItem.findViewById(android.R.id.text2);
        if (value != null) {
            textView.setText(value);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getAnalyticsTitle() {
        return "Saved Search Details";
    }

    @Override
    public int getTitleResId() {
        return R.string.search_details;
    }
}
