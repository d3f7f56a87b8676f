/*
 * Shows either one price guide's fragment or a Radar competitive-set list, and returns edited book
 * values to the caller. A view-guide intent carries the guide data as extras; the guide type
 * stored in them selects the fragment, and all extras are copied into that fragment's arguments.
 * Fragments report edits through onPriceGuideDirty, and the dirty flag is kept across recreation.
 * On up navigation, or on back from the last screen, saveBookResult packs the guide's book values
 * and compressed pricing data into a RESULT_OK intent; otherwise the result stays RESULT_CANCELED.
 */
package com.oblato.vadroid.appraisal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.oblato.vadroid.activity.WebViewActivity;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.fragment.AuctionFragment;
import com.oblato.vadroid.appraisal.fragment.CompetitiveSetListFragment;
import com.oblato.vadroid.appraisal.fragment.GuidebookFragment;
import com.oblato.vadroid.appraisal.fragment.KelleyBlueBookFragment;
import com.oblato.vadroid.appraisal.fragment.ManheimFragment;
import com.oblato.vadroid.appraisal.fragment.PriceGuideFragment;
import com.oblato.vadroid.appraisal.fragment.RadarFragment;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideContext;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideManager;
import com.oblato.vadroid.lib.activity.BackActivityBase;
import com.oblato.vadroid.model.competitivesets.FullCompetitiveSetVehicle;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.priceguides.RadarPricingData;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.viewmodel.RadarCompetitiveSetViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.ArrayList;

import javax.inject.Inject;

public class PriceGuideActivity extends BackActivityBase implements PriceGuideFragment.Callbacks, CompetitiveSetListFragment.Callbacks, HasAndroidInjector {
    public static final String KEY_BOOKS_PREF_KEY = "vadroid:books_pref_key";

    private static final String ACTION_VIEW_GUIDE = "vadroid:view_guide";
    private static final String ACTION_SHOW_COMPETITIVE_SET = "vadroid:show_competitive_set";
    private static final String KEY_MESSAGES = "vadroid:messages";
    private static final String KEY_BUNDLE_EXTRAS = "vadroid:bundle_extras";
    private static final String KEY_DIRTY = "dirty";
    private static final String TAG_GUIDE_FRAG = "guide_frag";

    /**
     * Result bundles keyed by PriceGuideType.toString(): one holds book values and the other holds
     * compressed pricing data.
     */
    public static final String RES_BOOK_VALUES = "vadroid:book_values";
    public static final String RES_PRICING_DATA = "vadroid:pricing_data";

    private boolean dirty;
    private RadarCompetitiveSetViewModel viewModel;

    @Inject
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * replaceExtras runs first because it discards any extras already present; the extras added
     * after it would otherwise be lost. Messages and bundle extras are added only when non-null,
     * so readers see null when they are absent.
     */
    public static Intent createViewGuideIntent(Context context, String booksPrefKey, PriceGuideHelper.PriceGuideData tickData, ArrayList<Message> messages, Bundle bundleExtras) {

        Intent intent = new Intent(context, PriceGuideActivity.class);
        intent.setAction(ACTION_VIEW_GUIDE);
        intent.replaceExtras(tickData.toBundle());
        intent.putExtra(KEY_BOOKS_PREF_KEY, booksPrefKey);
        if (messages != null) {
            intent.putExtra(KEY_MESSAGES, messages);
        }

        if (bundleExtras != null) {
            intent.putExtra(KEY_BUNDLE_EXTRAS, bundleExtras);
        }
        return intent;
    }

    public static Intent createViewRadarCompSetIntent(Context context) {
        Intent intent = new Intent(context, PriceGuideActivity.class);
        intent.setAction(ACTION_SHOW_COMPETITIVE_SET);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragments start only on first creation; on recreation the fragment manager restores
        // them, and only the dirty flag is read back here.
        if (savedInstanceState == null) {
            if (ACTION_VIEW_GUIDE.equals(getIntent().getAction())) {
                startBookFragment();
            } else {
                // Any action other than view-guide, including the competitive-set intent, opens
                // the Radar list.
                startRadarCompetitiveSetScreen(false, null);
            }
        } else {
            dirty = savedInstanceState.getBoolean(KEY_DIRTY);
        }

        // Created after startRadarCompetitiveSetScreen(false, null), which is safe only because a
        // null radarPricingData skips the one branch that uses viewModel.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RadarCompetitiveSetViewModel.class);

        setResult(RESULT_CANCELED);
    }

    /**
     * An unrecognized guide-type name makes valueOf throw, which leaves guideType null, so no
     * fragment is started.
     */
    private void startBookFragment() {
        Bundle bundle = getIntent().getExtras();
        PriceGuideType guideType = null;

        try {
            guideType = PriceGuideType.valueOf(bundle.getString("vadroid:price_guide_helper_guide_type"));
        } catch (IllegalArgumentException e) {
            //Nothing is happening here, we're going to bail if the guide type doesn't work.
        }

        if (guideType != null) {
            ArrayList<Message> messages = bundle.getParcelableArrayList(KEY_MESSAGES);

            Fragment guideFragment;
            // Both KBB types share one fragment, both Manheim types also receive the bundle
            // extras, and types not listed fall through to GuidebookFragment.
            switch (guideType) {
                case KELLEY_BLUE_BOOK:
                case KBB_ONLINE:
                    guideFragment = KelleyBlueBookFragment.newInstance(messages);
                    break;

                case MANHEIM:
                case MANHEIM_CANADA:
                    guideFragment = ManheimFragment.newInstance(messages, bundle.getBundle(KEY_BUNDLE_EXTRAS));
                    break;

                case NAAA:
                    guideFragment = AuctionFragment.newInstance(messages);
                    break;

                case RADAR:
                    guideFragment = RadarFragment.newInstance(messages);
                    break;

                default:
                    guideFragment = GuidebookFragment.newInstance(messages);
                    break;
            }

            // Existing fragment arguments are kept and the intent extras are merged over them, so
            // a shared key takes the intent's value.
            Bundle fragBundle = guideFragment.getArguments();
            if (fragBundle == null) {
                fragBundle = new Bundle();
                guideFragment.setArguments(fragBundle);
            }
            //Pass all intent extras through to the fragment.
            fragBundle.putAll(bundle);

            startFragment(guideFragment, TAG_GUIDE_FRAG, false);
        }
    }

    /**
     * With radar data, the stored pricing data is decompressed, given the radar data, compressed
     * again, and rebuilt into price guide data for the view model. A null radarPricingData skips
     * this step and simply shows the list.
     */
    private void startRadarCompetitiveSetScreen(boolean addToBackStack, RadarPricingData radarPricingData) {
        Bundle extras = getIntent().getExtras();

        if (radarPricingData != null) {
            PricingData pricingData = (PricingData) ParcelableHelper.decompress(extras.getParcelable("vadroid:price_guide_helper_pricing_data"));
            pricingData.setRadar(radarPricingData);
            extras.putParcelable("vadroid:price_guide_helper_pricing_data", ParcelableHelper.compress((Parcelable) pricingData));
            viewModel.setPriceGuideData(PriceGuideHelper.getPriceGuideData(extras));
        }

        // Added to the back stack when opened from a guide, so back returns to the guide fragment.
        Fragment fragment = CompetitiveSetListFragment.newInstance(CompetitiveSetListFragment.ViewModelType.RADAR_COMPETITIVE_SET);
        startFragment(fragment, "CompetitiveSetListFragment", addToBackStack);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_DIRTY, dirty);
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (dirty) {
            saveBookResult();
        }

        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // The result is saved only when back leaves the activity itself; backing out of the
        // competitive-set list to the guide saves nothing.
        boolean lastScreen = getSupportFragmentManager().getBackStackEntryCount() == 0;
        if (lastScreen && dirty) {
            saveBookResult();
        }
        setActionBarElevation();
        super.onBackPressed();
    }

    /**
     * Does nothing when no guide fragment exists, as in the competitive-set-only flow. For each
     * guide type it saves the primary type and its KBB sibling; for example, with primary
     * KBB_ONLINE both KBB_ONLINE and KELLEY_BLUE_BOOK are saved, if each has a context.
     */
    private void saveBookResult() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_GUIDE_FRAG);
        if (fragment != null) {
            Intent intent = new Intent();
            PriceGuideFragment guideFrag = (PriceGuideFragment)fragment;

            PriceGuideType primaryGuideType = guideFrag.getGuideType();

            PriceGuideManager priceGuideManager = guideFrag.getPriceGuides();

            Bundle bookValues = new Bundle();
            Bundle pricingData = new Bundle();

            for (PriceGuideType priceGuideType : PriceGuideType.values()) {
                //Kelley Blue Book and KBB Online are saved together
                boolean excludeFromTicker = (priceGuideType == PriceGuideType.KELLEY_BLUE_BOOK && primaryGuideType == PriceGuideType.KBB_ONLINE) ||
                        (priceGuideType == PriceGuideType.KBB_ONLINE && primaryGuideType == PriceGuideType.KELLEY_BLUE_BOOK);
                PriceGuideContext priceGuideContext = priceGuideManager.getPriceGuideContext(priceGuideType);
                if (priceGuideContext != null && (priceGuideType == primaryGuideType || excludeFromTicker)) {
                    bookValues.putParcelable(priceGuideType.toString(), (Parcelable) priceGuideContext.getBookValue());
                    pricingData.putParcelable(priceGuideType.toString(), ParcelableHelper.compress((Parcelable) priceGuideContext.getPricingData()));
                }
            }

            intent.putExtra(RES_BOOK_VALUES, bookValues);
            intent.putExtra(RES_PRICING_DATA, pricingData);

            setResult(RESULT_OK, intent);
        }
    }

    /**
     * The type is ignored; any edit marks the result to be saved.
     */
    @Override
    public void onPriceGuideDirty(PriceGuideType type) {
        dirty = true;
    }

    @Override
    public void onViewRadarCompetitiveSetList(RadarPricingData radarPricingData) {
        startRadarCompetitiveSetScreen(true, radarPricingData);
    }

    @Override
    public void onShowVehicleDetails(FullCompetitiveSetVehicle competitiveSetVehicle) {
        startActivity(WebViewActivity.newIntent(this, competitiveSetVehicle.getDetailUri(), true, "Competitive Set Listing"));
    }

    /**
     * Gives Dagger the injector to use for this activity's fragments.
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }
}
