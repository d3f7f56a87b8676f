/*
 * Hosts a buy-list browsing flow: it opens on a list of buy lists for the active session's
 * profile, pushes a selected list's vehicles as a second fragment, and, for a chosen vehicle,
 * starts either the appraisal editor or the add/remove buy-list screen. Both child screens return
 * under one request code, and on an OK result the returned vehicle and selected list ids are
 * pushed into whichever of the two fragments can still be found. Fragments are found again only
 * through the tag strings given to startFragment, so those strings and the lookups must stay in
 * step.
 */
package com.oblato.vadroid.auction.activity;

import android.content.Context;
import android.content.Intent;

import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.auction.AuctionListType;
import com.oblato.vadroid.auction.ListVehiclesUpdatedCallBack;
import com.oblato.vadroid.auction.fragment.ListOfBuyListFragment;
import com.oblato.vadroid.auction.fragment.OmniBuyListFragment;
import com.oblato.vadroid.auction.fragment.OmniVehicleListCallback;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.omni.BuyListInfo;
import com.oblato.vadroid.session.net.SessionApi;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.List;

import javax.inject.Inject;

public class ListOfBuyListActivity extends AbstractOmniActivity
                                    implements ListOfBuyListFragment.Callbacks, OmniVehicleListCallback,
                                            HasAndroidInjector {

    /**
     * Filled by Dagger member injection and returned from androidInjector, which lets fragments
     * hosted here be injected.
     */
    @Inject
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    /**
     * The framework calls the no-argument form, which takes the session API from the app-wide
     * factory; the other form lets a caller supply it.
     */
    public ListOfBuyListActivity() {
        this(AppFactory.get().provideSessionApi());
    }

    public ListOfBuyListActivity(final SessionApi sessionApi) {
        super(sessionApi);
    }

    public static Intent newIntent(final Context context) {
        return new Intent(context, ListOfBuyListActivity.class);
    }

    @Override
    protected void createChildFragment() {
        final String profileId = sessionApi.getActiveSession().getContext().getProfile().getId();
        // Registered as "ListOfBuyListFragment", the tag that updateChildFragments uses to find it
        // again.
        startFragment(ListOfBuyListFragment.newInstance(profileId), "ListOfBuyListFragment", false);
    }

    @Override
    public void onBuyListClick(BuyListInfo selectedList) {
        final OmniBuyListFragment omniFragment = OmniBuyListFragment.newInstance(selectedList);
        // "OmniBuyListFragment" is the tag that onAuctionVehicleSelected, updateWithNewList and
        // updateChildFragments all look up.
        startFragment(omniFragment, "OmniBuyListFragment", true);
    }

    @Override
    public void onAuctionVehicleSelected(final AuctionListing auctionListing) {
        // Passes the vehicles currently held by the buy-list fragment's adapter along with the
        // chosen one, with list type BUY_LISTS and no list parameters.
        final Intent singleAppraisalIntent = SingleAppraisalEditorActivity.newIntent(this, auctionListing, getCurrentAuctionVehicleListFromAdapter("OmniBuyListFragment"), null, null, true, AuctionListType.BUY_LISTS, null);
        // Both child screens use request code EDIT_BUY_LIST_REQUEST, so onActivityResult treats
        // their results alike.
        this.startActivityForResult(singleAppraisalIntent, AddRemoveBuyListActivity.EDIT_BUY_LIST_REQUEST);
    }

    @Override
    public void onBuyListAdd(final AuctionListing auctionListing) {
        final Intent buyListIntent = AddRemoveBuyListActivity.newIntent(this, auctionListing);
        this.startActivityForResult(buyListIntent, AddRemoveBuyListActivity.EDIT_BUY_LIST_REQUEST);
    }

    @Override
    protected void onActivityResult(int aRequestCode, int aResultCode, Intent aIntent) {

        // A cancelled result or any other request code skips the refresh and goes straight to
        // super.
        if (aRequestCode == AddRemoveBuyListActivity.EDIT_BUY_LIST_REQUEST && aResultCode == RESULT_OK) {
            // The keys "vadroid:vehicle" and "vadroid:selected_ids" must match the extras the
            // child screens put into their result.
            AuctionListing updated = aIntent.getParcelableExtra("vadroid:vehicle");
            List<String> buyListIds = aIntent.getStringArrayListExtra("vadroid:selected_ids");

            // If either extra is absent, no fragment is refreshed, but the result still reaches
            // super.
            boolean valid = updated != null
                    && buyListIds != null;    // empty list is OK

            if (valid) {
                this.updateChildFragments(updated, buyListIds);
            }
        }
        // Runs for every result, handled or not, so the base class also sees it.
        super.onActivityResult(aRequestCode, aResultCode, aIntent);

    }

    @Override
    protected void updateWithNewList(Intent aIntent){

        // The cast requires the fragment under this tag to implement ListVehiclesUpdatedCallBack;
        // the intent is handed on unchanged.
        final ListVehiclesUpdatedCallBack fragment = (ListVehiclesUpdatedCallBack) getSupportFragmentManager().findFragmentByTag("OmniBuyListFragment");
        fragment.updateWithNewList(aIntent);
 
    }

    private void updateChildFragments(final AuctionListing updated, final List<String> buyListIds) {
        // Either fragment may be absent, so each lookup is null-checked; the vehicle list gets the
        // changed listing and its list ids, while the list of buy lists is only told to update.
        OmniBuyListFragment omniFragment = (OmniBuyListFragment)
                getSupportFragmentManager().findFragmentByTag("OmniBuyListFragment");

        if (null != omniFragment) {
            omniFragment.updateList(updated, buyListIds);
        }

        ListOfBuyListFragment listFragment = (ListOfBuyListFragment)
                getSupportFragmentManager().findFragmentByTag("ListOfBuyListFragment");

        if (null != listFragment) {
            listFragment.updateList();
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

}
