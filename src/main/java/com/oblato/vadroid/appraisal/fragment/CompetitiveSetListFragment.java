/*
 * Shows a competitive-set vehicle list sorted by a user-chosen field and direction, with the
 * choice kept per user and entity in SharedPreferences. onCreate builds the sort storage.
 * onCreateView builds the list, adapter and filter bar and applies the stored or default sort,
 * then onActivityCreated picks one of two view models from the arguments, observes its vehicle
 * data and starts a load. Arriving data goes to the adapter and hides the progress bar, while the
 * filter bar opens a dialog whose spinners change the sort at once through setSortDir and
 * setSortField. A load is cancelled when state is saved and restarted in onStart, and the host
 * activity must implement Callbacks to receive tapped rows that have a detail URI.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.CompSetListAdapter;
import com.oblato.vadroid.appraisal.model.RankType;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetVehicles;
import com.oblato.vadroid.model.competitivesets.FullCompetitiveSetVehicle;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.LabelValueSpinnerAdapter;
import com.oblato.vadroid.viewmodel.CompetitiveSetViewModel;
import com.oblato.vadroid.viewmodel.ICompetitiveSetViewModel;
import com.oblato.vadroid.viewmodel.RadarCompetitiveSetViewModel;

import java.io.Serializable;

import javax.inject.Inject;

public class CompetitiveSetListFragment extends FragmentBase implements Injectable
{
    public static final String TAG = "CompetitiveSetListFragment";

    private static final String KEY_SORT_COLUMN = "vadroid:sort_column";
    private static final String KEY_SORT_DIRECTION = "vadroid:sort_direction";

    private static final String KEY_VIEWMODEL_TYPE = "vadroid:viewmodel_type";

    /**
     * Made visible when the view is built and hidden only once non-null vehicle data arrives
     * through observer.
     */
    private ProgressBar progressBar;

    /**
     * Current sort direction and field, kept so the sort dialog can preselect them; both stay null
     * until setSortDir and setSortField have run.
     */
    private CompSetListAdapter.SortDir dir;
    private CompSetListAdapter.SortField field;

    private TextView desc;
    private TextView filterLabel;
    private ImageView filterIcon;
    private Callbacks callbacks;
    private CompSetListAdapter adapter;
    /**
     * While null, sort choices are neither read nor saved; onCreate sets it and onDetach clears
     * it.
     */
    private SortStorage storage = null;
    /**
     * Set when onSaveInstanceState cancels a load, so that onStart knows a reload is owed.
     */
    private boolean loadCancelled = false;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    protected ICompetitiveSetViewModel viewModel;

    public enum ViewModelType
    {
        COMPETITIVE_SET,
        RADAR_COMPETITIVE_SET
    }

    /**
     * Null emissions are ignored, so the progress bar stays visible until real data arrives.
     */
    private Observer<CompetitiveSetVehicles> observer = new Observer<CompetitiveSetVehicles>()
    {
        @Override
        public void onChanged(@Nullable CompetitiveSetVehicles msg)
        {
            if (msg != null)
            {
                adapter.onCompSetResponse(msg);
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The type travels in the arguments bundle, which survives fragment recreation, and
     * onActivityCreated reads it back.
     */
    public static CompetitiveSetListFragment newInstance(ViewModelType vmType)
    {
        CompetitiveSetListFragment all = new CompetitiveSetListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_VIEWMODEL_TYPE, vmType);
        all.setArguments(bundle);
        return all;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // With no arguments no view model is created or loaded, and viewModel stays null; onStart
        // checks for that case.
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            Serializable viewModelType = bundle.getSerializable(KEY_VIEWMODEL_TYPE);
            // Any other value, including a missing one, falls back to CompetitiveSetViewModel.
            // ViewModelProviders scopes the instance to this fragment, so after a configuration
            // change get returns the same view model.
            if (viewModelType == ViewModelType.RADAR_COMPETITIVE_SET)
            {
                viewModel = ViewModelProviders.of(this, viewModelFactory).get(RadarCompetitiveSetViewModel.class);
            }
            else
            {
                viewModel = ViewModelProviders.of(this, viewModelFactory).get(CompetitiveSetViewModel.class);
            }
            // Runs after onCreateView, so adapter and progressBar, which observer touches, already
            // exist when data arrives.
            reObserve(viewModel.getCompetitiveSetVehicles(), this, observer);
            viewModel.load();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.filtered_list_progress, container, false);
        progressBar = root.findViewById(R.id.progress_bar);
        // A fresh adapter for each view; the sort chosen below is written into it by setSortDir
        // and setSortField.
        adapter = new CompSetListAdapter();

        progressBar.setVisibility(View.VISIBLE);

        ListView lv = root.findViewById(android.R.id.list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                FullCompetitiveSetVehicle item = adapter.getItem(position);
                // Only launch the details page if we actually have a URL with details
                if (item.getDetailUri() != null)
                {
                    // Forwarded to the host activity through the callbacks reference taken in
                    // onAttach.
                    onShowVehicleDetails(item);
                }
                else
                {
                    toasty(R.string.no_competetive_set_details);
                }
            }
        });
        View filterBarBarRoot = root.findViewById(R.id.filterBarBar);

        // The action bar loses its elevation and the filter bar takes that same elevation, so the
        // shadow falls below the filter bar instead.
        removeActionBarElevation();
        filterBarBarRoot.setElevation(getResources().getDimension(R.dimen.action_bar_elevation));
        filterBarBarRoot.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onFilterBarClick();
            }
        });

        desc = root.findViewById(R.id.filterBarActiveFilters);
        filterLabel = root.findViewById(R.id.filter_label);
        filterLabel.setText(R.string.sort_by_label);
        filterIcon = root.findViewById(R.id.filter_icon);

        // onCreate has set storage before this runs, so normally the saved sort is used and the
        // defaults below apply only when storage is null. Because the setters save, reading and
        // applying also writes the same values back.
        if (storage != null)
        {
            setSortDir(storage.readSortDirection());
            setSortField(storage.readSortField());
        }
        else
        {
            // Default sort is ascending, by PRICE when the enrollment maps to RankType.RANK,
            // otherwise by EFF_PRICE.
            setSortDir(CompSetListAdapter.SortDir.ASCENDING);
            if (RankType.get(viewModel.getEnrollment()) == RankType.RANK)
            {
                setSortField(CompSetListAdapter.SortField.PRICE);
            }
            else
            {
                setSortField(CompSetListAdapter.SortField.EFF_PRICE);
            }
        }

        return root;
    }

    private void onFilterBarClick()
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        Context builderContext = dialogBuilder.getContext();
        LayoutInflater inflater = LayoutInflater.from(builderContext);
        View contentView = inflater.inflate(R.layout.vertical_filter_header, null);
        // The horizontal padding is the theme's dialogPreferredPadding minus the floating label
        // padding; for example 24px and 4px give 20px left and right and 24px top and bottom.
        int filterLabelPadding = (int) builderContext.getResources().getDimension(R.dimen.floating_label_padding);
        int filterVerticalDimension = ViewHelper.getDimensionFromTheme(getActivity(), R.attr.dialogPreferredPadding);
        int filterHorizontalDimension = filterVerticalDimension - filterLabelPadding;
        contentView.setPadding(filterHorizontalDimension, filterVerticalDimension, filterHorizontalDimension, filterVerticalDimension);

        Spinner sortBySpinner = contentView.findViewById(R.id.sort_column);
        Spinner sortDirSpinner = contentView.findViewById(R.id.sort_direction);
        // These labels are handed over alongside SortField.values() and SortDir.values(), so each
        // array must list its labels in the matching enum's declaration order.
        String[] sortByLabels = new String[]{getString(R.string.sort_by_price), getString(R.string.vrank),
                getString(R.string.odometer), getString(R.string.distance)};
        String[] sortOrderLabels = new String[]{
                getString(R.string.filter_sort_order_ascending),
                getString(R.string.filter_sort_order_descending)
        };
        final LabelValueSpinnerAdapter sortByAdapter =
                new LabelValueSpinnerAdapter<>(sortBySpinner, getString(R.string.filter_sort_by),
                        sortByLabels, CompSetListAdapter.SortField.values());
        final LabelValueSpinnerAdapter sortOrderAdapter =
                new LabelValueSpinnerAdapter<>(sortDirSpinner, getString(R.string.filter_sort_order),
                        sortOrderLabels, CompSetListAdapter.SortDir.values());

        sortBySpinner.setAdapter(sortByAdapter);
        sortDirSpinner.setAdapter(sortOrderAdapter);

        // Preselects by ordinal, the enum's index in values(); skipped while no sort has been
        // applied yet.
        if (this.field != null)
        {
            sortBySpinner.setSelection(this.field.ordinal());
        }

        if (this.dir != null)
        {
            sortDirSpinner.setSelection(this.dir.ordinal());
        }

        dialogBuilder.setTitle(R.string.sort_options);
        dialogBuilder.setView(contentView);
        // Done has no listener and only closes the dialog, because each spinner selection is
        // applied as it happens.
        dialogBuilder.setPositiveButton(R.string.done, null);
        dialogBuilder.show();

        // Each pick goes straight to setSortField, which re-sorts the list, updates the header and
        // saves the field; closing the dialog does not undo it.
        sortBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                CompSetListAdapter.SortField newSort =
                        (CompSetListAdapter.SortField) sortByAdapter.getItem(position);
                setSortField(newSort);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        // Same pattern for direction: each pick re-sorts, swaps the icon and saves through
        // setSortDir.
        sortDirSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                CompSetListAdapter.SortDir newDir =
                        (CompSetListAdapter.SortDir) sortOrderAdapter.getItem(position);
                setSortDir(newDir);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    /**
     * Needs onCreateView to have run, because it writes to adapter and filterIcon. A null
     * direction is ignored and changes nothing, including storage.
     */
    public void setSortDir(CompSetListAdapter.SortDir sortDir)
    {
        if (sortDir != null)
        {
            dir = sortDir;
            adapter.setSortDir(sortDir);
            switch (sortDir)
            {
                case ASCENDING:
                    filterIcon.setImageResource(R.drawable.sort_ascending);
                    break;
                case DESCENDING:
                    filterIcon.setImageResource(R.drawable.sort_descending);
                    break;
            }
            if (storage != null)
            {
                storage.saveSortDirection(sortDir);
            }
        }
    }

    /**
     * Same contract as setSortDir: needs the view built, ignores null, and updates the adapter,
     * the header text in desc and storage together.
     */
    public void setSortField(CompSetListAdapter.SortField sortField)
    {
        if (sortField != null)
        {
            field = sortField;
            adapter.setSortField(sortField);
            switch (sortField)
            {
                case PRICE:
                    desc.setText(R.string.sort_by_price);
                    break;
                case EFF_PRICE:
                    desc.setText(R.string.vrank);
                    break;
                case ODOMETER:
                    desc.setText(R.string.odometer);
                    break;
                case DISTANCE:
                    desc.setText(R.string.distance);
                    break;
            }
            if (storage != null)
            {
                storage.saveSortField(sortField);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Any load in progress is cancelled whenever state is saved, and started again in onStart.
        viewModel.cancel();
        loadCancelled = true;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Reloads only after a cancel from onSaveInstanceState; the first load is started in
        // onActivityCreated.
        if (loadCancelled && viewModel != null)
        {
            loadCancelled = false;
            viewModel.load();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the saved sort is ready when the view is built.
        setStorage(createStorage());
    }

    protected SortStorage createStorage()
    {
        // For example "CompetitiveSetListFragment:42:7" for user id 42 and entity id 7, so each
        // user, each entity and, through getSimpleName, each subclass keeps its own sort file.
        String filename = this.getClass().getSimpleName();
        SessionApi session = AppFactory.get().provideSessionApi();
        filename += ":" + session.getActiveUser().getId();
        filename += ":" + session.getActiveEntity().getId();
        return new SortStorageImpl(getActivity(), filename);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Callbacks.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onDetach()
    {
        // From here on sort changes are no longer persisted.
        setStorage(null);
        super.onDetach();
    }

    public void onShowVehicleDetails(FullCompetitiveSetVehicle vehicle)
    {
        callbacks.onShowVehicleDetails(vehicle);
    }

    public void setStorage(SortStorage storage)
    {
        this.storage = storage;
    }

    @Override
    public String getAnalyticsTitle()
    {
        return "Compettitive Set";
    }

    @Override
    public int getTitleResId()
    {
        return R.string.competitive_set_title;
    }

    public interface Callbacks
    {
        void onShowVehicleDetails(FullCompetitiveSetVehicle item);
    }


    /**
     * The fragment reads the sort once per view creation and writes on every change.
     */
    public interface SortStorage
    {
        CompSetListAdapter.SortDir readSortDirection();

        CompSetListAdapter.SortField readSortField();

        void saveSortDirection(CompSetListAdapter.SortDir sortDir);

        void saveSortField(CompSetListAdapter.SortField sortField);
    }

    /**
     * Stores each choice as the enum constant's string under its own key and parses it back on
     * read.
     */
    public static class SortStorageImpl implements SortStorage
    {
        private SharedPreferences prefs;

        public SortStorageImpl(Context context, String prefname)
        {
            prefs = context.getSharedPreferences(prefname, Context.MODE_PRIVATE);
        }

        @Override
        public CompSetListAdapter.SortDir readSortDirection()
        {
            String sortDir = prefs.getString(KEY_SORT_DIRECTION, null);
            // With nothing stored, the first declared SortDir is returned.
            if (sortDir == null)
                return CompSetListAdapter.SortDir.values()[0];

            // A stored string that matches no constant makes Enum.valueOf throw
            // IllegalArgumentException.
            return Enum.valueOf(CompSetListAdapter.SortDir.class, sortDir);
        }

        @Override
        public CompSetListAdapter.SortField readSortField()
        {
            String sortCol = prefs.getString(KEY_SORT_COLUMN, null);
            if (sortCol == null)
                return CompSetListAdapter.SortField.EFF_PRICE;

            return Enum.valueOf(CompSetListAdapter.SortField.class, sortCol);
        }

        @Override
        public void saveSortDirection(CompSetListAdapter.SortDir sortDir)
        {
            // A null direction is written as null, which SharedPreferences treats as removing the
            // key, so the next read returns the default.
            String dir = sortDir != null ? sortDir.toString() : null;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_SORT_DIRECTION, dir);
            // apply commits in the background and reports no failure.
            editor.apply();
        }

        @Override
        public void saveSortField(CompSetListAdapter.SortField sortField)
        {
            String col = sortField != null ? sortField.toString() : null;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_SORT_COLUMN, col);
            editor.apply();
        }
    }
}
