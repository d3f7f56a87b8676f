/*
 * Shows one stocking recommendation in four tabs (market totals, guidance, VSquare and notes). It
 * loads an appraisal for the recommendation from the appraisal API, hands the pricing data to a
 * child books fragment and a child VSquare fragment, and saves the edited appraisal with the
 * notes. onCreate reads the arguments, starts the load and adds the two children. The response is
 * kept in appraisalResponse and pushed to the children once per load, guarded by
 * isAppraisalApplied. onViewCreated re-applies it after the fragment is recreated. save() starts
 * the save request, and the host is told to continue finishing through Callbacks once the save
 * succeeds.
 */
package com.oblato.vadroid.stocking.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.fragment.AppraisalCostLineItemsListFragment;
import com.oblato.vadroid.appraisal.fragment.BooksFragment;
import com.oblato.vadroid.appraisal.fragment.VSquareFragment;
import com.oblato.vadroid.appraisal.model.AppraisalRankingContext;
import com.oblato.vadroid.appraisal.model.LockedField;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideException;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideManager;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.fragment.PriceRangeSeekBarFragment;
import com.oblato.vadroid.fragment.TabHostFragment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.ErrorType;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalCostType;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.appraisals.AppraisalRecommendationRequest;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.AppraisalSaveRequest;
import com.oblato.vadroid.model.appraisals.AppraisalSaveResponse;
import com.oblato.vadroid.model.appraisals.AppraisalWholesaleOffer;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.omni.Financials;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.recentitems.RecentItemListItem;
import com.oblato.vadroid.model.stocking.AuctionProviderSummary;
import com.oblato.vadroid.model.stocking.IsMarketTotal;
import com.oblato.vadroid.model.stocking.Recommendation;
import com.oblato.vadroid.model.stocking.RecommendationAuctionData;
import com.oblato.vadroid.model.stocking.RecommendationAuctionProviderTotal;
import com.oblato.vadroid.model.stocking.RecommendationListItem;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.stocking.StockingHelper;
import com.oblato.vadroid.stocking.StockingViewCollection;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.TabStrip;
import com.oblato.vadroid.view.ViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interfaces of its child fragments. Most of these methods only forward to
 * the host Callbacks, while the slider, cost-item and exit-strategy methods act on the loaded
 * appraisal.
 */
public class RecommendationEditorFragment extends TabHostFragment implements BooksFragment.Callbacks,
		VSquareFragment.Callbacks, BooksFragment.PriceGuideLoadedListener, AppraisalCostLineItemsListFragment.Callbacks,
		PriceRangeSeekBarFragment.Callback {
	public static final String TAG = "RecommendationEditorFragment";

	/**
	 * Argument and saved-state keys. A fragment holds either a recommendation list item or a
	 * recent item in its arguments, never both, because each factory method puts only one.
	 */
	private static final String KEY_RECOMMENDATION = "vadroid:recommendation";
	private static final String KEY_APPRAISAL_RESPONSE = "vadroid:appraisal_response";
	private static final String KEY_RECENT_ITEM = "vadroid:recent_item";
	/**
	 * Used both as the fragment tag and as the back-stack entry name, so that
	 * popBackStackImmediate with this name removes the slider again.
	 */
	private static final String NAME_SEEKBAR = "vadroid:seekbar";

	/**
	 * The child fragments are tagged so they can be found again after recreation, when the fields
	 * below start out null.
	 */
	private static final String TAG_BOOKS_FRAG = "vadroid:books";
	private static final String TAG_VSQUARE_FRAG = "vadroid:vsquare";

	private AppraisalApi api = AppFactory.get().provideAppraisalApi();
	private Enrollment enrollment = AppFactory.get().provideEnrollment();
	private ProgressBar editorProgress;

	private BooksFragment booksFragment;
	private VSquareFragment vSquareFragment;

	private ViewBinder<BindingContext> binder;

	/**
	 * Created in the constructor so it exists before onCreate stores a recommendation in it and
	 * before onCreateView binds views to it.
	 */
	private BindingContext context;

	/**
	 * Null when the editor was opened from a recent item and the server has not yet returned a
	 * recommendation.
	 */
	private Recommendation recommendation;

	/**
	 * Null until a load succeeds or after a discard. When it is non-null, save() sends a request
	 * and the menu items can appear. It is the only editor state written to the saved-instance
	 * bundle.
	 */
	private AppraisalResponse appraisalResponse;
	private RecentItemListItem recentItem;

	/**
	 * Handles for in-flight API calls. Starting a new load or save cancels the previous one of the
	 * same kind.
	 */
	private Cancelable saveRequest;
	private Cancelable loadRequest;

	private ViewGroup marketTab;

	private EditText notes;

	private Callbacks callbacks;

	/**
	 * Filled by children through onAddPriceGuideListener. onPriceGuideLoaded relays every load
	 * event from the books fragment to each entry.
	 */
	private List<BooksFragment.PriceGuideLoadedListener> priceGuideListeners = Lists.newArrayList();

	/**
	 * Makes applyAppraisal push data to the children only once per loaded response. The load
	 * callback resets it before applying a new response.
	 */
	private boolean isAppraisalApplied;

	public static RecommendationEditorFragment newInstance(RecommendationListItem recommendation) {
		RecommendationEditorFragment fragment = new RecommendationEditorFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		args.putParcelable(KEY_RECOMMENDATION, recommendation);
		return fragment;
	}

	/**
	 * Opens the editor from a recent item. onCreate then builds a minimal recommendation from the
	 * item's vehicle fields for the bound views.
	 */
	public static RecommendationEditorFragment newInstance(RecentItemListItem recentItem) {
		RecommendationEditorFragment fragment = new RecommendationEditorFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		args.putParcelable(KEY_RECENT_ITEM, recentItem);
		return fragment;
	}

	public RecommendationEditorFragment() {
		context = new BindingContext();
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The host activity must implement Callbacks, otherwise this cast throws
		// ClassCastException when the fragment is attached.
		callbacks = (Callbacks) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isAppraisalApplied = false;
		Bundle args = getArguments();
		if (args != null) {
			RecommendationListItem listItem = args.getParcelable(KEY_RECOMMENDATION);
			recommendation = Recommendation.fromListItem(listItem);
			recentItem = args.getParcelable(KEY_RECENT_ITEM);
			// No recommendation in the arguments, so a recommendation carrying only year, make,
			// model, series and series detail is built for the bound header views. It goes only
			// into the binding context, and the recommendation field stays null.
			if (null == recommendation) {
				// Build the bound recommendation from the recent item's vehicle details
				Recommendation rec = new Recommendation();
				rec.setModelYear(recentItem.getModelYear());
				rec.setMake(recentItem.getMake());
				rec.setModel(recentItem.getModel());
				rec.setSeries(recentItem.getSeries());
				rec.setSeriesDetail(recentItem.getSeriesDetail());
				context.setRecommendation(rec);
			} else {
				context.setRecommendation(recommendation);
			}
		}

		// On recreation the saved response also carries the recommendation, which replaces the one
		// rebuilt from the arguments. The children are restored by the fragment manager and
		// re-found by tag in onViewCreated, so they are not added again here.
		if (savedInstanceState != null) {
			appraisalResponse = savedInstanceState.getParcelable(KEY_APPRAISAL_RESPONSE);
			if (appraisalResponse != null) {
				recommendation = appraisalResponse.getRecommendation();
				context.setRecommendation(recommendation);
			}
		} else if (recentItem != null || canViewAppraisal()) {
			if (recommendation != null) {
				requestAppraisal(recommendation);
			} else if (recentItem != null) {
				requestAppraisal(recentItem);
			}

			// The children are created only on this path. Without the appraisal features and
			// without a recent item, no books or VSquare fragment is added.
			vSquareFragment = VSquareFragment.newInstance(true);
			booksFragment = BooksFragment.newInstance(BooksFragment.BookContext.RECOMMENDATION);
			FragmentManager manager = getChildFragmentManager();
			FragmentTransaction trans = manager.beginTransaction();
			trans.add(R.id.vsquare_container, vSquareFragment, TAG_VSQUARE_FRAG);
			trans.add(R.id.books_container, booksFragment, TAG_BOOKS_FRAG);
			trans.commit();
		}

		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.recommendation_editor_menu, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		Appraisal a = null;
		if (appraisalResponse != null) {
			a = appraisalResponse.getAppraisal();
		}
		// The discard item shows for any loaded, non-stub appraisal. The slider additionally needs
		// the VSquare tab selected and the appraisal not locked to its appraisal value.
		boolean hasAppraisal = appraisalResponse != null && !appraisalResponse.getAppraisal().isStub();
		boolean lockedToWS = (a != null) && (LockedField.APPRAISAL_VALUE == LockedField.fromString(a.getLockedField()));
		boolean showingVSquare = getSelectedTab() == R.id.vsquare_button;
		menu.findItem(R.id.appraisal_slider).setVisible(hasAppraisal && showingVSquare && !lockedToWS);
		menu.findItem(R.id.appraisal_discard).setVisible(hasAppraisal);
	}

	@Override
	protected void onTabChanged(int tabId) {
		// Slider visibility depends on the selected tab, so the menu is rebuilt on every tab
		// switch.
		invalidateOptionsMenu();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case R.id.appraisal_discard:
			onDiscard();
			return true;
		case R.id.appraisal_slider:
			onShowSlider();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void onShowSlider() {
		Appraisal appraisal = appraisalResponse.getAppraisal();
		FragmentManager manager = getChildFragmentManager();
		// If the slider is already on the back stack, popping it and returning makes this menu
		// item a toggle.
		if (manager.popBackStackImmediate(NAME_SEEKBAR, FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
			return;
		}

		// The slider starts at the appraisal's current value, bounded by the suggested minimum and
		// maximum appraised values.
		PriceRangeSeekBarFragment frag = PriceRangeSeekBarFragment.newInstance(appraisal.getSuggestedAppraisedValueMin(),
				appraisal.getSuggestedAppraisedValueMax(), appraisal.getValue());

		FragmentTransaction trans = manager.beginTransaction();
		trans.setCustomAnimations(R.anim.animate_in_from_bottom, R.anim.animate_out_to_bottom, R.anim.animate_in_from_bottom,
				R.anim.animate_out_to_bottom);
		trans.add(R.id.recommendation_editor_root, frag, NAME_SEEKBAR);
		// It is added to the back stack under the same name, so the back button, the menu toggle
		// or onCloseSliderFragment can remove it.
		trans.addToBackStack(NAME_SEEKBAR);
		trans.commit();
	}

	private void onDiscard() {
		// The response is cleared before the host is told, so a later save() call returns true
		// without sending a request.
		unloadAppraisalResponse();
		callbacks.onDiscard();
	}

	private void unloadAppraisalResponse() {
		appraisalResponse = null;
	}

	@Override
	public void onSliderValueChanged(Double value) {
		// Slider moves write straight into the loaded appraisal object. Nothing is sent until
		// saveAppraisal puts that same object in its request.
		appraisalResponse.getAppraisal().setValue(value);
	}

	@Override
	public void onCloseSliderFragment() {
		FragmentManager manager = getChildFragmentManager();
		manager.popBackStackImmediate(NAME_SEEKBAR, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		serializeGuides();
		outState.putParcelable(KEY_APPRAISAL_RESPONSE, appraisalResponse);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.recommendation_editor, container, false);
		TabStrip tabStrip = (TabStrip) root.findViewById(R.id.tab_selector);
		tabStrip.addButton(getString(R.string.rec_for_sale), R.id.rec_market_button);
		tabStrip.addButton(getString(R.string.rec_guidance), R.id.rec_guidance_button);
		tabStrip.addButton(getString(R.string.appraisal_editor_vsquare), R.id.vsquare_button);
		tabStrip.addButton(getString(R.string.notes), R.id.rec_notes_button);
		// Uses the same feature check as onCreate. Without it the VSquare tab is disabled and the
		// books label is hidden.
		boolean appraisalPermitted = canViewAppraisal();
		root.findViewById(R.id.vsquare_button).setEnabled(appraisalPermitted);
		root.findViewById(R.id.books_label).setVisibility(appraisalPermitted ? View.VISIBLE : View.GONE);
		root.findViewById(R.id.rec_grade_letter).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onReportCardClick();
			}
		});
		marketTab = (ViewGroup) root.findViewById(R.id.market_tab);
		// The binder observes the binding context, so later setRecommendation calls refresh the
		// bound views. It is recycled in onDestroyView.
		binder = new ViewBinder<BindingContext>(context);
		binder.bind(root);
		editorProgress = (ProgressBar) root.findViewById(R.id.recommendation_editor_progress);
		notes = (EditText) root.findViewById(R.id.rec_notes);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// After recreation the child fields are null, because onCreate skipped the creation
		// branch, so the children are looked up by their tags.
		if (savedInstanceState != null) {
			booksFragment = (BooksFragment) getChildFragmentManager().findFragmentByTag(TAG_BOOKS_FRAG);
			vSquareFragment = (VSquareFragment) getChildFragmentManager().findFragmentByTag(TAG_VSQUARE_FRAG);
		}
		if (booksFragment != null) {
			booksFragment.addPriceGuideLoadedListener(this);
		}

		// isAppraisalApplied was reset in onCreate, so a restored response is pushed to the
		// re-found children again.
		if (appraisalResponse != null) {
			applyAppraisal(appraisalResponse);
		}
		// With only an appraisal and no recommendation, the market and notes tabs are disabled
		// instead of filled.
		if (recommendation != null) {
			applyRecommendation(recommendation);
		} else if (appraisalResponse != null) {
			hideRecommendationFields();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		View view = getView();
		view.clearFocus();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binder.recycle();
	}

	@Override
	public void onDestroy() {
		// Cancelling the load keeps its callback from touching this fragment after destruction.
		if (loadRequest != null) {
			loadRequest.cancel();
			loadRequest = null;
		}
		super.onDestroy();
	}

	@Override
	public String getAnalyticsTitle() {
		return "Recommendations Editor";
	}

	/**
	 * Returns false when a save was started, in which case the host should wait for
	 * continueFinishing. Returns true when there is no appraisal to save and the host may finish
	 * at once.
	 */
	public boolean save() {
		if (appraisalResponse != null) {
			saveAppraisal(true);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Both features are required. Either one alone leaves the appraisal hidden and not loaded.
	 */
	private boolean canViewAppraisal() {
		return (enrollment.hasAccess(Feature.APPRAISAL_APPRAISE) && enrollment.hasAccess(Feature.RECOMMENDATION_APPRAISAL));
	}

	private void serializeGuides() {
		// Re-finds the books fragment by tag on each call rather than trusting the field, so it
		// also works before onViewCreated has restored it.
		booksFragment = (BooksFragment) getChildFragmentManager().findFragmentByTag(TAG_BOOKS_FRAG);
		if (null != booksFragment) {
			booksFragment.serializeBooks();
		}
	}

	private void onReportCardClick() {
		callbacks.onOpenReportCard(recommendation);
	}

	/**
	 * Needs the view to exist, since it reads getView() and the notes field set in onCreateView.
	 * Callers only reach it when the view is present.
	 */
	public void applyRecommendation(Recommendation recommendation) {
		createMarketTabViews(recommendation.getAuctionData());
		View root = getView();
		StockingViewCollection views = StockingViewCollection.fromRecommendationCell(root);
		views.apply(recommendation.getReportCard());
		notes.setText(recommendation.getNotes());
	}

	private void hideRecommendationFields() {
		View root = getView();
		if (root != null) {
			root.findViewById(R.id.recommendation_guidance_info).setVisibility(View.GONE);
			root.findViewById(R.id.rec_market_button).setEnabled(false);
			root.findViewById(R.id.rec_notes_button).setEnabled(false);
			// Two tabs were just disabled, so the tab host is asked to settle the selection.
			normalizeTabSelection();
		}
	}

	/**
	 * Rebuilds the market tab from scratch on each call. The market-wide total comes first, then
	 * one cell per provider. For example, a market total plus three providers gives four cells,
	 * each tagged with its total for the click listener.
	 */
	private void createMarketTabViews(RecommendationAuctionData auctionData) {
		if (marketTab != null) {
			if (marketTab.getChildCount() > 0) {
				marketTab.removeAllViews();
			}

			if (auctionData != null) {
				View.OnClickListener marketSelectedListener = createMarketTotalOnClickListener();

				List<RecommendationAuctionProviderTotal> auctionProviderTotals = auctionData.getProviders();
				// The list capacity counts one slot for the market row plus one for each provider.
				int total = 1;
				if (auctionProviderTotals != null) {
					total += auctionProviderTotals.size();
				}
				ArrayList<IsMarketTotal> totals = new ArrayList<IsMarketTotal>(total);

				if (auctionData.getTotals() != null && auctionData.getTotals().getMarket() != null) {
					totals.add(auctionData.getTotals().getMarket());
				}
				if (auctionProviderTotals != null) {
					totals.addAll(auctionData.getProviders());
				}

				for (IsMarketTotal t : totals) {
					View child = createMarketTotalView(t);
					child.setOnClickListener(marketSelectedListener);
					child.setTag(t);
					marketTab.addView(child);
				}
			}
		}
	}

	private View.OnClickListener createMarketTotalOnClickListener() {
		// The incoming tag should either be "AuctionProviderSummary" or
		// "RecommendationAuctionProviderTotal", depending on which composite auction
		// field was clicked.
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The view tag is the total the cell was built from, set in createMarketTabViews.
				// A tag of any other type is ignored.
				Object listener = v.getTag();
				if (listener instanceof AuctionProviderSummary) {
					callbacks.onMarketSelected(recommendation.getId());
				} else if (listener instanceof RecommendationAuctionProviderTotal) {
					callbacks.onAuctionProviderSelected(recommendation.getId(), (RecommendationAuctionProviderTotal) listener);
				}
			}
		};
	}

	private View createMarketTotalView(IsMarketTotal marketTotal) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View view = inflater.inflate(R.layout.rec_market_cell, marketTab, false);
		TextView label = (TextView) view.findViewById(android.R.id.text1);
		TextView total = (TextView) view.findViewById(android.R.id.text2);
		// Any total that is not the market summary is treated as a provider total and cast, which
		// matches the two kinds added in createMarketTabViews.
		if (marketTotal instanceof AuctionProviderSummary) {
			label.setText(getString(R.string.market));
		} else {
			label.setText(((RecommendationAuctionProviderTotal) marketTotal).getName());
		}
		total.setText(StockingHelper.formatAuctionData(marketTotal));
		return view;
	}

	/**
	 * The observable object the ViewBinder binds views to. It holds only the recommendation shown
	 * in the header fields.
	 */
	public static class BindingContext extends ObservableBean {
		private Recommendation recommendation;

		@BoundField
		public Recommendation getRecommendation() {
			return recommendation;
		}

		@BoundField
		public void setRecommendation(Recommendation recommendation) {
			Recommendation old = this.recommendation;
			// Assigning the same instance fires nothing. A different instance fires two events,
			// old to null and then null to new, so a listener that compares the values with equals
			// still sees a change when the two recommendations are equal but distinct objects.
			if (recommendation != old) {
				this.recommendation = recommendation;
				firePropertyChange("recommendation", old, null);
				firePropertyChange("recommendation", null, recommendation);
			}
		}
	}

	private void showErrorAndClose(int titleResId, int messageResId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(titleResId);
		builder.setMessage(messageResId);
		builder.setPositiveButton(R.string.ok, null);
		// Any dismissal, including the OK button, tells the host to continue finishing, so a
		// failed load closes the editor.
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				callbacks.continueFinishing();
			}
		});
		builder.show();
	}

	private void requestAppraisal(RecentItemListItem recentItem) {
		requestAppraisal(null, recentItem);
	}

	private void requestAppraisal(Recommendation recommendation) {
		requestAppraisal(recommendation, null);
	}

	/**
	 * Cancels an earlier load and shows the spinner only when the view exists. A recommendation is
	 * loaded as a new appraisal by its id, and a recent item is loaded by its item id.
	 */
	private void requestAppraisal(Recommendation recommendation, RecentItemListItem recentItem) {
		if (loadRequest != null) {
			loadRequest.cancel();
		}
		if (getView() != null) {
			editorProgress.setVisibility(View.VISIBLE);
		}
		ApiCallback<AppraisalResponse> callback = new ApiCallback<AppraisalResponse>() {
			public void onResponse(RequestStatus status, AppraisalResponse data) {
				// Offer data is passed to the books fragment whenever a body arrives, even before
				// the status is checked.
				if (data != null) {
					booksFragment.setKbbIcoOfferData(data.getKbbIcoOfferData());
				}
				loadRequest = null;
				// Cleared so the response handled below is pushed to the children even if an
				// earlier one had been applied.
				isAppraisalApplied = false;
				ApiStatus apiStatus = status.getApiStatus();
				// Authentication problems go to the host. A permission failure and any other
				// failure each show their own error and close the editor. Only success stores the
				// response.
				if (apiStatus == ApiStatus.AUTHENTICATION_REQUIRED) {
					callbacks.onAuthenticationRequired();
				} else if (apiStatus != ApiStatus.SUCCESS) {
					if (apiStatus == ApiStatus.PERMISSION_DENIED) {
						showErrorAndClose(R.string.error, R.string.recommendations_no_perm);
					} else {
						showErrorAndClose(R.string.error, R.string.unable_to_load_recommendation);
					}
				} else {
					onAppraisalResponse(data);
				}
				if (getView() != null) {
					editorProgress.setVisibility(View.GONE);
				}
			}
		};

		if (recommendation != null) {
			loadRequest = api.getNewAppraisalByRecommendation(callback, recommendation.getId());
		} else if (recentItem != null) {
			loadRequest = api.getAppraisal(callback, recentItem.getItemId(), false);
		}
	}

	/**
	 * Stores the response, refreshes the menu and updates the session and recommendation. When the
	 * view is not built yet, onViewCreated applies the stored response later.
	 */
	private void onAppraisalResponse(AppraisalResponse response) {
		appraisalResponse = response;
		booksFragment.setKbbIcoOfferData(response.getKbbIcoOfferData());
		invalidateOptionsMenu();
		if (response.getNewSessionContext() != null) {
			// A new session context from the server replaces the API's session, wrapped together
			// with the current session.
			Session session = new Session(api.getSession(), response.getNewSessionContext());
			api.setSession(session);
		}
		Recommendation newRecommendation = response.getRecommendation();
		if (null != newRecommendation) {
			recommendation = newRecommendation;
			context.setRecommendation(recommendation);
		}
		if (getView() != null) {
			applyAppraisal(response);
			// A response without a recommendation leaves an appraisal-only editor: the
			// recommendation tabs are hidden and the user is told it could not be loaded.
			if (null != newRecommendation) {
				applyRecommendation(newRecommendation);
			} else {
				hideRecommendationFields();
				toasty(R.string.unable_to_load_recommendation);
			}
		}
	}

	/**
	 * Builds one price guide data object from the session context (the response's new one,
	 * otherwise the current session's), the response, its pricing data and a new manager, then
	 * hands it to the books fragment and the VSquare fragment. A PriceGuideException from the
	 * books fragment is only printed, and VSquare still receives the data.
	 */
	private void applyAppraisal(AppraisalResponse response) {
		if (!isAppraisalApplied) {
			isAppraisalApplied = true;
			booksFragment.setKbbIcoOfferData(response.getKbbIcoOfferData());
			SessionContext ctx = response.getNewSessionContext();
			if (ctx == null) {
				ctx = api.getSession().getContext();
			}
			PriceGuideManager priceGuideManager = PriceGuideHelper.newManager(ctx, response);
			PriceGuideHelper.PriceGuideDataImpl priceGuideData = new PriceGuideHelper.PriceGuideDataImpl();
			priceGuideData.setSessionContext(ctx);
			priceGuideData.setAppraisalResponse(response);
			priceGuideData.setPricingData(response.getPricingData());
			priceGuideData.setPriceGuideManager(priceGuideManager);
			try {
				booksFragment.setPriceGuideData(priceGuideData, true);
			} catch (PriceGuideException e) {
				e.printStackTrace();
			}
			vSquareFragment.setAppraisalData(priceGuideData);
		}
	}

	private void saveAppraisal(final boolean hasPendingAction) {
		// Guides are serialized before the request is built from the appraisal object that the
		// slider and cost edits changed.
		serializeGuides();
		AppraisalSaveRequest request = new AppraisalSaveRequest();
		request.setAppraisal(appraisalResponse.getAppraisal());
		if (recommendation != null) {
			AppraisalRecommendationRequest recommendationRequest = new AppraisalRecommendationRequest();
			request.setRecommendation(recommendationRequest);
			recommendationRequest.setReccomendationId(recommendation.getId());
			// Uses the trimmed notes text, or the recommendation's stored notes when that text is
			// blank. For example, "  " keeps the stored notes, while " ok " sends "ok".
			recommendationRequest.setNotes(TextUtils.isEmpty(notes.getText().toString().trim()) ? recommendation.getNotes()
					: notes.getText().toString().trim());
		}

		if (saveRequest != null) {
			saveRequest.cancel();
		}

		saveRequest = api.saveAppraisal(new ApiCallback<AppraisalSaveResponse>() {
			public void onResponse(RequestStatus status, AppraisalSaveResponse data) {
				// Success shows a toast. A row-version mismatch and other failures each show an
				// error dialog that offers discard. The host is told to continue only when a
				// pending action exists and the save succeeded, and the progress dialog closes in
				// every case.
				if (status.getApiStatus() == ApiStatus.SUCCESS) {
					toasty(R.string.recommendation_saved);
				} else if (status.getErrorType() == ErrorType.ROW_VERSION_MISMATCH) {
					showErrorDialog(R.string.row_version_mismatch_error_message);
				} else {
					showErrorDialog(R.string.error_saving_recommendation);
				}
				if (hasPendingAction && status.getApiStatus() == ApiStatus.SUCCESS) {
					callbacks.continueFinishing();
				}
				dismissProgressDialog();
			}
		}, request);
		// The progress dialog is tied to the request handle.
		showProgressDialog(R.string.saving_recommendation, saveRequest);
	}

	/**
	 * Forwards to the books fragment, so it must only be called once that child exists.
	 */
	public void setBookValues(Bundle priceGuideValues, Bundle encodedValues) {
		booksFragment.setBookValues(priceGuideValues, encodedValues);
	}

	private void showErrorDialog(int messageResId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.error);
		builder.setMessage(messageResId);
		// Discard drops the loaded appraisal and tells the host. Cancel keeps the user in the
		// editor with the unsaved edits.
		builder.setPositiveButton(R.string.discard, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				onDiscard();
			}
		});
		builder.setNegativeButton(R.string.cancel, null);
		builder.show();
	}

	@Override
	public void onCostItemsChanged(AppraisalExitStrategy shortName, AppraisalCostType type) {
		// Applies the changed exit strategy to the loaded appraisal in memory. It is sent with the
		// next save.
		Appraisal a = appraisalResponse.getAppraisal();
		a.updateExitStrategy(shortName);
	}

	/**
	 * The contract the host activity must fulfil, cast in onAttach. It extends the books callbacks
	 * so guide clicks can be handed straight through.
	 */
	public interface Callbacks extends BooksFragment.Callbacks {
		void onAuthenticationRequired();

		void continueFinishing();

		void onOpenReportCard(Recommendation rec);

		void onMarketSelected(String id);

		void onAuctionProviderSelected(String id, RecommendationAuctionProviderTotal provider);

		void onDiscard();

		void onEditAppraisalCosts(AppraisalExitStrategy strategy, AppraisalCostType type);

		void onShowExitStrategy(Appraisal appraisal, AppraisalRankingContext context);
	}

	@Override
	public void onShowWholeOffer(AppraisalWholesaleOffer offer) {
		FragmentBase.toasty(getActivity(), "Not implemented yet");
	}

	@Override
	public void onShowWholesalersList() {
		FragmentBase.toasty(getActivity(), "Not implemented yet");
	}

	@Override
	public void onGuideBookClick(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> messages) {
		// The guide-click methods below pass their arguments on to the host unchanged.
		callbacks.onGuideBookClick(priceGuideData, messages);
	}

	@Override
	public void onRadarGuideClick(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> messages) {
		callbacks.onRadarGuideClick(priceGuideData, messages);
	}

	@Override
	public void onShowCompetitiveSet(PriceGuideHelper.PriceGuideData priceGuideData) {
		callbacks.onShowCompetitiveSet(priceGuideData);
	}

	@Override
	public void onManheimGuideClick(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> messages, Bundle data) {
		callbacks.onManheimGuideClick(priceGuideData, messages, data);
	}

	@Override
	public void onAuctionGuideClick(PriceGuideHelper.PriceGuideData priceGuideData, ArrayList<Message> messages) {
		callbacks.onAuctionGuideClick(priceGuideData, messages);
	}

	@Override
	public void onShowExitStrategy(AppraisalRankingContext rankingContext) {
		// Adds the loaded appraisal to the ranking context, so it requires a response to be
		// present.
		callbacks.onShowExitStrategy(appraisalResponse.getAppraisal(), rankingContext);
	}

	@Override
	public void onEditAppraisalCosts(AppraisalExitStrategy strategy, AppraisalCostType type) {
		callbacks.onEditAppraisalCosts(strategy, type);
	}

	@Override
	public int getTitleResId() {
		return R.string.recommendation;
	}

	@Override
	public void onAddPriceGuideListener(BooksFragment.PriceGuideLoadedListener listener) {
		// Children register here. This fragment itself listens on the books fragment, registered
		// in onViewCreated, and relays each load event in onPriceGuideLoaded.
		priceGuideListeners.add(listener);
	}

	@Override
	public void onRemovePriceGuideListener(BooksFragment.PriceGuideLoadedListener listener) {
		priceGuideListeners.remove(listener);
	}

	@Override
	public void onPriceGuideLoaded(PriceGuideType vehicleGuide) {
		// Calls every registered listener in registration order. An empty list makes this a no-op.
		for (BooksFragment.PriceGuideLoadedListener listener : priceGuideListeners) {
			listener.onPriceGuideLoaded(vehicleGuide);
		}
	}

	@Override
	public void onShowRetailListing(Vehicle vehicle, SessionContext ctx) {

	}

	@Override
	public void onSWGoToAuction(String id) {

	}

	@Override
	public void onSWFinancialsModified(Financials origFinancials) {

	}

	@Override
	public void onManageBuyListClick(VehicleAtAuction vehicleAtAuction) {

	}
}
