/*
 * Shows a refreshable list of wholesalers fetched from the appraisal API and lets the user tick or
 * untick each one, reporting every toggle to the host through Callback. The arguments carry the
 * starting selection and an optional session context, which onCreate uses to seed the adapter and
 * set the API session. A fetch starts after the view is built if the adapter is still empty, and a
 * forced reload comes from the refresh menu item or a swipe. At most one request is tracked at a
 * time. The adapter owns both the fetched list and the selected set, and saves and restores them
 * with the instance state.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.appraisals.ExitStrategyWholesaler;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.IntentUtils;
import com.oblato.vadroid.view.formatters.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class WholesalersListFragment extends FragmentBase
{

	public final static String TAG = WholesalersListFragment.class.getSimpleName();

	private WholesalersAdapter adapter;

	private static final String KEY_OFFERS = "vadroid:offers";
	private static final String KEY_SESSION_CONTEXT = "vadroid:session_context";

	/**
	 * The session is replaced in onCreate only when a session context was passed; otherwise
	 * loadWholesalers uses whatever session this provided api already holds.
	 */
	private AppraisalApi api = AppFactory.get().provideAppraisalApi();

	/**
	 * Set in onAttach only when the host implements Callback; otherwise it stays null.
	 */
	private Callback callback;

	public interface Callback
	{
		public void onWholesalerChecked(ExitStrategyWholesaler wholesaler, boolean isChecked);
	}

	/**
	 * Either argument may be null: a null selection becomes an empty set, and a null context
	 * leaves the api session unchanged.
	 */
	public static WholesalersListFragment newInstance(ArrayList<ExitStrategyWholesaler> selectedWholesalers, SessionContext sessionContext)
	{
		WholesalersListFragment fragment = new WholesalersListFragment();

		Bundle arguments = new Bundle();
		arguments.putParcelableArrayList(KEY_OFFERS, selectedWholesalers);
		arguments.putParcelable(KEY_SESSION_CONTEXT, sessionContext);
		fragment.setArguments(arguments);

		return fragment;
	}

	@Override
	public void onAttach(Context activity)
	{
		super.onAttach(activity);

		if (activity instanceof Callback) {
			callback = (Callback) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.adapter = new WholesalersAdapter();
		// getArguments is read without a null check, so the fragment must be created through
		// newInstance.
		ArrayList<ExitStrategyWholesaler> selectedWholesalers = getArguments().getParcelableArrayList(KEY_OFFERS);
		adapter.setSelectedWholesalers(selectedWholesalers);

		SessionContext context = getArguments().getParcelable(KEY_SESSION_CONTEXT);
		if (context != null) {
			// Pairs the authenticator's current session with the passed context, so requests use
			// that context's entity.
			Session session = new Session(AppFactory.get().provideAuthenticator().getSession(), context);
			api.setSession(session);
		}

		// Restoring after setSelectedWholesalers brings back the fetched list, so a re-created
		// fragment skips the initial load (onCreateView loads only when the adapter is empty). The
		// selection is seeded from the arguments, then replaced by the saved selection if any.
		if (savedInstanceState != null) {
			adapter.onRestoreInstanceState(savedInstanceState);
		}

		// Without this call onCreateOptionsMenu is not invoked and the refresh item never appears.
		setHasOptionsMenu(true);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		adapter.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Non-null exactly while a fetch is outstanding; cleared in the response, on a forced reload
	 * and in onDestroy.
	 */
	private Cancelable wholesalersRequest;

	/**
	 * Without force, a pending request wins and the call returns, so the automatic first load
	 * never doubles one already running. With force, the pending request is canceled and a new one
	 * starts, and the flag is also passed to getWholesalers.
	 */
	private void loadWholesalers(boolean force)
	{
		if (wholesalersRequest != null) {
			if (!force) {
				return;
			}

			wholesalersRequest.cancel();
			wholesalersRequest = null;
		}

		showRefresh();
		wholesalersRequest = api.getWholesalers(new ApiCallback<List<ExitStrategyWholesaler>>() {
			@Override
			public void onResponse(RequestStatus status, List<ExitStrategyWholesaler> wholesalers)
			{
				// Cleared before anything else so later loads are not blocked; on a failed status
				// the current list is left as it is, and the refresh indicator is hidden in both
				// cases.
				wholesalersRequest = null;
				if (status.getApiStatus() == ApiStatus.SUCCESS) {
					loadWholesalers(wholesalers);
				}
				hideRefresh();
			}
		}, api.getSession().getContext().getEntity(), force);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Cancels any fetch still running when the fragment is destroyed.
		if (wholesalersRequest != null) {
			wholesalersRequest.cancel();
			wholesalersRequest = null;
		}
	}

	/**
	 * Copies into a fresh ArrayList so the adapter owns its list and can save it as a parcelable
	 * list; the selection is left untouched.
	 */
	public void loadWholesalers(List<ExitStrategyWholesaler> wholesalers)
	{
		adapter.setWholesalers(new ArrayList<>(wholesalers));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.refresh, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.refresh) {
			// A menu refresh always forces a reload, canceling any pending request.
			loadWholesalers(true);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View result = inflater.inflate(R.layout.section_list_refreshable, container, false);

		SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) result.findViewById(R.id.swipe_refresh_layout);
		swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
		setSwipeRefreshLayout(swipeRefreshLayout);

		ListView list = (ListView) result.findViewById(android.R.id.list);
		list.setAdapter(adapter);
		list.setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.list_divider)));
		list.setDividerHeight((int) getResources().getDimension(R.dimen.list_divider));

		// Skipped when a restored or earlier list exists. The load is posted, so it runs after
		// onCreateView returns rather than during view creation.
		if (adapter.getCount() == 0) {
			result.post(new Runnable() {
				@Override
				public void run()
				{
					loadWholesalers(false);
				}
			});
		}

		return result;
	}

	private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh()
		{
			loadWholesalers(true);
		}
	};

	/**
	 * Holds the four child views found once per inflated cell; it is stored as the cell's tag and
	 * reused when the cell is recycled.
	 */
	public static class WholesaleListCellTag
	{

		public TextView name;
		public TextView phoneNumber;
		public TextView description;
		public CheckedTextView checkbox;

		public WholesaleListCellTag(View cell)
		{
			name = (TextView) cell.findViewById(R.id.wholesaler_name);
			phoneNumber = (TextView) cell.findViewById(R.id.wholesaler_phone);
			description = (TextView) cell.findViewById(R.id.wholesaler_description);
			checkbox = (CheckedTextView) cell.findViewById(R.id.checkbox);
		}

		public TextView getName()
		{
			return name;
		}

		public TextView getPhoneNumber()
		{
			return phoneNumber;
		}

		public TextView getDescription()
		{
			return description;
		}

		public CheckedTextView getCheckbox()
		{
			return checkbox;
		}
	}

	public class WholesalersAdapter extends BaseAdapter
	{

		public static final String KEY_WHOLESALERS_LIST = "wholesalersList";
		private static final String KEY_SELECTED_WHOLESALERS_LIST = "selectedWholesalersList";

		/**
		 * Membership decides each row's checkbox; the whole set is replaced by
		 * setSelectedWholesalers and by a restore.
		 */
		private HashSet<ExitStrategyWholesaler> selectedWholesalers;
		/**
		 * Null until the first load or a restore; getCount then reports 0.
		 */
		private ArrayList<ExitStrategyWholesaler> wholesalers;

		private LayoutInflater inflater;

		public WholesalersAdapter()
		{
			// Built in onCreate, after onAttach, so getActivity already returns the host.
			inflater = LayoutInflater.from(getActivity());
		}

		public void setWholesalers(ArrayList<ExitStrategyWholesaler> wholesalers)
		{
			this.wholesalers = wholesalers;
			notifyDataSetChanged();
		}

		/**
		 * Copies into a new set, so later changes to the caller's list have no effect; a null list
		 * gives an empty set, and rows are redrawn only when a list is present.
		 */
		public void setSelectedWholesalers(List<ExitStrategyWholesaler> selectedWholesalers)
		{
			this.selectedWholesalers = new HashSet<>();
			if (selectedWholesalers != null) {
				this.selectedWholesalers.addAll(selectedWholesalers);
			}

			if (wholesalers != null) {
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount()
		{
			return wholesalers != null ? wholesalers.size() : 0;
		}

		@Override
		public ExitStrategyWholesaler getItem(int position)
		{
			return wholesalers != null ? wholesalers.get(position) : null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// The dialer listener and underline are added once per inflated cell and stay with it
			// when recycled. The listener reads the shown text, so it dials the formatted number
			// of whichever wholesaler the cell currently displays.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.wholesaler_list_cell, parent, false);
				WholesaleListCellTag tag = new WholesaleListCellTag(convertView);
				if (IntentUtils.canShowPhoneDialer(getActivity())) {
					TextView phoneNumberView = tag.getPhoneNumber();
					phoneNumberView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v)
						{
							String pn = ((TextView) v).getText().toString();
							if (!pn.isEmpty()) {
								IntentUtils.showPhoneDialer(getActivity(), pn);
							}
						}
					});
					phoneNumberView.setPaintFlags(phoneNumberView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				}
				convertView.setTag(tag);
			}

			final ExitStrategyWholesaler wholesaler = getItem(position);
			boolean isSelected = selectedWholesalers.contains(wholesaler);

			WholesaleListCellTag tag = (WholesaleListCellTag) convertView.getTag();

			tag.getName().setText(wholesaler.getName());
			tag.getPhoneNumber().setText(PhoneNumberFormatter.getInstance().format(wholesaler.getPhone()));
			// A null phone hides the view, so a cell without a number cannot be tapped to dial.
			tag.getPhoneNumber().setVisibility(wholesaler.getPhone() != null ? View.VISIBLE : View.GONE);
			tag.getDescription().setText(wholesaler.getDescription());
			tag.getDescription().setVisibility(wholesaler.getDescription() != null ? View.VISIBLE : View.GONE);
			tag.getCheckbox().setChecked(isSelected);

			// Re-set on every bind because it captures this position's wholesaler; a recycled cell
			// keeping an old listener would toggle the previous item.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view)
				{
					// Toggles membership. For example, an unselected row is added, the callback
					// gets true and the checkbox is checked directly, so only this row changes
					// instead of the whole list being redrawn.
					boolean wasSelected = selectedWholesalers.contains(wholesaler);
					if (wasSelected) {
						selectedWholesalers.remove(wholesaler);
					}
					else {
						selectedWholesalers.add(wholesaler);
					}

					callback.onWholesalerChecked(wholesaler, !wasSelected);
					WholesaleListCellTag tag = (WholesaleListCellTag) view.getTag();
					tag.getCheckbox().setChecked(!wasSelected);
				}
			});

			return convertView;
		}

		public void onSaveInstanceState(Bundle outState)
		{
			// The fetched list and the selection are both kept across re-creation.
			outState.putParcelableArrayList(KEY_WHOLESALERS_LIST, wholesalers);
			// The set is copied into an ArrayList to go into the Bundle, so the saved order
			// follows the set's iteration order.
			outState.putParcelableArrayList(KEY_SELECTED_WHOLESALERS_LIST, new ArrayList<ExitStrategyWholesaler>(selectedWholesalers));
		}

		public void onRestoreInstanceState(Bundle savedInstance)
		{
			if (savedInstance != null) {
				// The list is taken as saved, null included. The selection replaces the seeded one
				// only when a saved selection exists; without it the selection from the arguments
				// stays.
				wholesalers = savedInstance.getParcelableArrayList(KEY_WHOLESALERS_LIST);
				ArrayList<ExitStrategyWholesaler> selected = savedInstance.getParcelableArrayList(KEY_SELECTED_WHOLESALERS_LIST);
				if (selected != null) {
					selectedWholesalers = new HashSet<>(selected);
				}
			}
		}
	}
}
