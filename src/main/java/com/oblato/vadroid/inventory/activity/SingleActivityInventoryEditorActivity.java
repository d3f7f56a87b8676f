/*
 * Hosts the inventory editor as one activity: it builds start Intents from several inventory
 * models, swaps fragments in for each editor subscreen, and launches other activities (tags, media
 * picker, camera, price guide, web pages) for their results. Editor fragments reach the activity
 * through the Callbacks interfaces it implements, and it passes values back by finding the target
 * fragment by tag in the support FragmentManager, so the tag given to startFragment must match the
 * tag each lookup uses. Results from launched activities come back through onActivityResult, keyed
 * by the four request constants. Screen state is shared through the inherited inventoryViewModel
 * and competitiveSetViewModel.
 */
package com.oblato.vadroid.inventory.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ixvino.vehiclekit.mediapicker.MediaPickerActivity;
import com.ixvino.vehiclekit.mediapicker.MediaPickerMediaModel;
import com.google.common.collect.Lists;
import com.oblato.vadroid.R;
import com.oblato.vadroid.activity.WebViewActivity;
import com.oblato.vadroid.appraisal.PriceGuideHelper;
import com.oblato.vadroid.appraisal.activity.PriceGuideActivity;
import com.oblato.vadroid.appraisal.activity.VACameraActivity;
import com.oblato.vadroid.appraisal.fragment.CompetitiveSetListFragment;
import com.oblato.vadroid.appraisal.fragment.ImageGalleryFragment;
import com.oblato.vadroid.appraisal.fragment.ImageSetFragment;
import com.oblato.vadroid.appraisal.model.GalleryImageInfo;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.images.ImageSetWrapper;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.fragment.CompetitiveSetFragment;
import com.oblato.vadroid.inventory.fragment.CustomBodyEntryFragment;
import com.oblato.vadroid.inventory.fragment.CustomDrivetrainEntryFragment;
import com.oblato.vadroid.inventory.fragment.CustomEngineEntryFragment;
import com.oblato.vadroid.inventory.fragment.CustomEntryFragmentBase;
import com.oblato.vadroid.inventory.fragment.CustomExteriorColorEntryFragment;
import com.oblato.vadroid.inventory.fragment.CustomTransEntryFragment;
import com.oblato.vadroid.inventory.fragment.InventoryDescriptionEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryDetailsEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryFeaturesEditorFragment;
import com.oblato.vadroid.inventory.fragment.InventoryMissingDetailsFragment;
import com.oblato.vadroid.model.carproof.CarProofResponse;
import com.oblato.vadroid.model.competitivesets.CompetitiveSet;
import com.oblato.vadroid.model.competitivesets.FullCompetitiveSetVehicle;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.inventory.InventoryDetails;
import com.oblato.vadroid.model.inventory.InventoryListItem;
import com.oblato.vadroid.model.inventory.InventoryRecord;
import com.oblato.vadroid.model.inventory.QuickSearchInventoryListItem;
import com.oblato.vadroid.model.merchandising.MerchandisingChannelFlags;
import com.oblato.vadroid.model.priceguides.Message;
import com.oblato.vadroid.model.recentitems.RecentItemListItem;
import com.oblato.vadroid.model.vehicle.Body;
import com.oblato.vadroid.model.vehicle.DriveTrain;
import com.oblato.vadroid.model.vehicle.Engine;
import com.oblato.vadroid.model.vehicle.Exterior;
import com.oblato.vadroid.model.vehicle.Transmission;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.model.vehicle.lookup.SimpleEditorLookupResponse;
import com.oblato.vadroid.net.retrofit.RetrofitManager;
import com.oblato.vadroid.stocking.fragment.StockingReportCardFragment;
import com.oblato.vadroid.tags.activity.TagsListActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SingleActivityInventoryEditorActivity extends AbstractInventoryEditorActivity implements
        InventoryDetailsEditorFragment.InventoryDetailsFragmentCallbacks,
        CustomBodyEntryFragment.Callbacks, CustomDrivetrainEntryFragment.Callbacks,
        CustomEngineEntryFragment.Callbacks, CustomExteriorColorEntryFragment.Callbacks,
        CustomTransEntryFragment.Callbacks, InventoryDescriptionEditorFragment.Callbacks,
        ImageSetFragment.Callbacks, CompetitiveSetFragment.Callbacks, CompetitiveSetListFragment.Callbacks,
        HasAndroidInjector {

    /**
     * Request codes that onActivityResult switches on; they must stay distinct from each other,
     * and any other code falls through to the superclass handler.
     */
    private static final int REQ_CONFIGURE_BOOK = 10;
    private static final int REQ_PHOTO_GALLERY = 11;
    private static final int REQ_CAMERA = 12;
    private static final int REQ_TAGS_LIST = 13;
    /**
     * Used only by onShowAutoCheck to build the report path appended to the base URL.
     */
    private Routes routes;

    /**
     * Returned from androidInjector, so Dagger can inject fragments hosted by this activity
     * through HasAndroidInjector.
     */
    @Inject
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    /**
     * Lets a caller supply the Routes directly instead of pulling them from AppFactory.
     */
    public SingleActivityInventoryEditorActivity(Routes routes) {
        this.routes = routes;
    }

    /**
     * Android creates activities through a public no-argument constructor, so this one fetches
     * Routes from AppFactory and delegates.
     */
    public SingleActivityInventoryEditorActivity() {
        this(AppFactory.get().provideRoutes());
    }

    /**
     * Each newIntent overload stores exactly one extra under its own key, so the started activity
     * receives one of six keys depending on which model the caller had.
     */
    public static Intent newIntent(Context context, String vin) {
        Intent intent = new Intent(context, SingleActivityInventoryEditorActivity.class);
        intent.putExtra("vadroid:inventory_id", vin);
        return intent;
    }

    public static Intent newIntent(Context context, InventoryListItem inventoryItem) {
        Intent intent = new Intent(context, SingleActivityInventoryEditorActivity.class);
        intent.putExtra("vadroid:list_item", inventoryItem);
        return intent;
    }

    public static Intent newIntent(Context context, InventoryDetails inventoryDetails) {
        Intent intent = new Intent(context, SingleActivityInventoryEditorActivity.class);
        intent.putExtra("vadroid:details_item", inventoryDetails);
        return intent;
    }

    public static Intent newIntent(Context context, InventoryRecord inventoryModel) {
        Intent intent = new Intent(context, SingleActivityInventoryEditorActivity.class);
        intent.putExtra("vadroid:record_item", inventoryModel);
        return intent;
    }

    public static Intent newIntent(Context context, RecentItemListItem recentListItem) {
        Intent intent = new Intent(context, SingleActivityInventoryEditorActivity.class);
        intent.putExtra("vadroid:inventory_recent_item", recentListItem);
        return intent;
    }

    public static Intent newIntent(Context context, QuickSearchInventoryListItem quickSearchInventoryListItem) {
        Intent intent = new Intent(context, SingleActivityInventoryEditorActivity.class);
        intent.putExtra("vadroid:inventory_quick_search_item", quickSearchInventoryListItem);
        return intent;
    }

    @Override
    protected void startTagsScreen() {
        // With no inventory record loaded the tags screen is not opened and the call does nothing.
        if( !inventoryViewModel.hasInventoryRecord() ) {
            return;
        }

        // Passes the current tags and the read-only flag; the edited tags come back under
        // REQ_TAGS_LIST and reach onTagsChanged.
        Intent intent = TagsListActivity.createIntent(
                this, inventoryViewModel.getTags(), inventoryViewModel.isReadOnly());

        startActivityForResult(intent, REQ_TAGS_LIST);
    }

    @Override
    protected void startDescriptionEditor() {
        // The view model's usePowerWriter flag is passed straight into the description fragment as
        // its transferData argument.
        boolean transferData = inventoryViewModel.usePowerWriter();
        Fragment frag = InventoryDescriptionEditorFragment.newInstance(transferData);
        startFragment(frag, "InventoryDescriptionEditorFragment", true);
    }

    @Override
    protected void startStockingReportCard() {
        InventoryRecord inventoryRecord = inventoryViewModel.getInventoryRecord();
        // No report card is shown until a record exists; the record and session context are both
        // handed to the fragment.
        if (inventoryRecord != null) {
            Fragment frag = StockingReportCardFragment.newInstance(inventoryRecord, inventoryViewModel.getSessionContext());
            startFragment(frag, "StockingReportCardFragment", true);
        }
    }

    @Override
    protected void startMissingDetails(SimpleEditorLookupResponse simpleEditorLookupResponse) {
        // Onward values reach this fragment through the "InventoryMissingDetailsFragment" tag
        // lookup in onDone, so both strings must stay identical.
        Fragment frag = InventoryMissingDetailsFragment.newInstance(simpleEditorLookupResponse);
        startFragment(frag, "InventoryMissingDetailsFragment", true);
    }

    @Override
    protected void startVehicleDetails(SimpleEditorLookupResponse simpleEditorLookupResponse) {
        // getInventoryDetailsFragment searches for this exact tag; if the two strings differ,
        // every onDone callback silently stops updating the details screen.
        Fragment frag = InventoryDetailsEditorFragment.newInstance(simpleEditorLookupResponse);
        startFragment(frag, "InventoryDetailsEditorFragment", true);
    }

    /**
     * Each custom entry screen gets the current value plus the session context; these tags are not
     * looked up here, because onBackPressed finds such screens by their CustomEntryFragmentBase
     * type instead.
     */
    private void startCustomExteriorScreen(Exterior initialExterior) {
        SessionContext sessionContext = inventoryViewModel.getSessionContext();
        Fragment frag = CustomExteriorColorEntryFragment.newInstance(initialExterior, sessionContext);
        startFragment(frag, "customExterior", true);
    }

    private void startCustomBodyScreen(Body initialBody) {
        SessionContext sessionContext = inventoryViewModel.getSessionContext();
        Fragment frag = CustomBodyEntryFragment.newInstance(initialBody, sessionContext);
        startFragment(frag, "customBody", true);
    }

    private void startCustomEngineScreen(Engine currentEngine) {
        SessionContext sessionContext = inventoryViewModel.getSessionContext();
        Fragment frag = CustomEngineEntryFragment.newInstance(currentEngine, sessionContext);
        startFragment(frag, "customEngine", true);
    }

    private void startCustomTransmissionScreen(Transmission currentTransmission) {
        SessionContext sessionContext = inventoryViewModel.getSessionContext();
        Fragment frag = CustomTransEntryFragment.newInstance(currentTransmission, sessionContext);
        startFragment(frag, "customTransmission", true);
    }

    private void startCustomDriveTrainScreen(DriveTrain currentDriveTrain) {
        SessionContext sessionContext = inventoryViewModel.getSessionContext();
        Fragment frag = CustomDrivetrainEntryFragment.newInstance(currentDriveTrain, sessionContext);
        startFragment(frag, "customDrivetrain", true);
    }

    @Override
    protected void startFeatureEditorScreen() {
        Fragment frag = new InventoryFeaturesEditorFragment();
        startFragment(frag, "InventoryFeaturesEditorFragment", true);
    }

    @Override
    protected void startImageSetScreen(ImageSetWrapper imageSet, boolean readOnly,
            SessionContext sessionContext) {
        // ImageSetFragment.TAG is also the tag onCameraResult and onPhotoGalleryResult use to find
        // this fragment, so camera and gallery results only arrive while it is present.
        startFragment(ImageSetFragment.newInstance(sessionContext, imageSet, null, readOnly), ImageSetFragment.TAG, true);
    }

    private void startImageSetGalleryScreen(ImageSetWrapper wrapper, int startPosition, boolean readOnly,
            SessionContext sessionContext) {
        // Uses the four-argument startFragment with an extra true flag, unlike the other screens
        // here; the URL gallery below calls it the same way.
        startFragment(
                ImageGalleryFragment.newInstance(sessionContext, wrapper, startPosition, readOnly),
                ImageGalleryFragment.TAG, true, true);
    }

    private void startUrlImagesGalleryScreen(ArrayList<String> imageUrlList, int startPosition, SessionContext sessionContext) {
        startFragment(ImageGalleryFragment.newInstance(sessionContext, imageUrlList, startPosition),
                ImageGalleryFragment.TAG, true, true);
    }

    private void startPhotoGalleryScreen() {
        // The picker only opens through runOrRequestPermission, with READ_EXTERNAL_STORAGE and the
        // gallery rationale text; its selection returns under REQ_PHOTO_GALLERY.
        runOrRequestPermission(new Runnable() {
            @Override
            public void run() {
                startActivityForResult(MediaPickerActivity.newMulSelectImagesOnlyIntent(SingleActivityInventoryEditorActivity.this), REQ_PHOTO_GALLERY);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE,
                getString(R.string.gallery_permission_text),
                2);

    }

    private void startCameraScreen(String imageSetDirectory, int maxImageDimension, ImageSetWrapper imageSet, SessionContext sessionContext) {
        // Guarded by the CAMERA permission; the same maxImageDimension goes into both dimension
        // parameters, and the result returns under REQ_CAMERA to onCameraResult.
        runOrRequestPermission(new Runnable() {
            @Override
            public void run() {
                Intent cameraIntent = VACameraActivity.newIntent(
                        SingleActivityInventoryEditorActivity.this,
                        imageSetDirectory,
                        maxImageDimension,
                        maxImageDimension,
                        imageSet,
                        sessionContext
                );
                startActivityForResult(cameraIntent, REQ_CAMERA);
            }
        }, Manifest.permission.CAMERA,
                getString(R.string.camera_permission_text),
                4);
    }

    @Override
    protected void startRefineCompetitiveSetScreen() {
        SessionContext sessionContext = inventoryViewModel.getSessionContext();
        Fragment frag = CompetitiveSetFragment.newInstance(sessionContext);
        startFragment(frag, "CompetitiveSetFragment", true);
    }

    private void startCompetitiveSetListScreen(SessionContext sessionContext) {
        // Requires a loaded inventory response; otherwise the list screen is not opened.
        if( !inventoryViewModel.hasInventoryResponse() ) {
            return;
        }

        // The list fragment is built from only a view-model type, so the session context travels
        // through competitiveSetViewModel and has to be set before the fragment is created.
        competitiveSetViewModel.setSessionContext(sessionContext);
        Fragment frag = CompetitiveSetListFragment.newInstance(CompetitiveSetListFragment.ViewModelType.COMPETITIVE_SET);
        startFragment(frag, "CompetitiveSetListFragment", true);
    }

    private void startVehicleCompScreen(FullCompetitiveSetVehicle vehicle) {
        // Opens the competing vehicle's detail URI in a web view; nothing is returned to this
        // activity.
        Intent intent = WebViewActivity.newIntent(this, vehicle.getDetailUri(), true, "Competitive Set Listing");
        startActivity(intent);
    }

    @Override
    public void onShowCarfaxCanada(CarProofResponse carProofResponse) {
        Intent intent = WebViewActivity.newIntent(this, getString(R.string.carfax_canada),
                carProofResponse.getUrl(), false, "Carproof");
        startActivity(intent);
    }

    @Override
    public void onShowAutoCheck(String uuid) {
        // Joins the base URL last used by RetrofitManager and the route path for the uuid by plain
        // concatenation, so base B and path P give B followed by P, and any separator must already
        // be in one of them.
        final String url = RetrofitManager.getLastBaseUrl() + routes.getAutoCheckReport(uuid);
        Intent intent = WebViewActivity.newIntent(this, getString(R.string.autocheck), url, false, "Autocheck");
        startActivity(intent);
    }

    @Override
    public void onVehicleModified() {
        // Refreshes the editor's report card from the view model's current vehicle, if the editor
        // fragment exists.
        InventoryEditorFragment editor = getInventoryEditor();
        if( editor != null ) {
            editor.updateReportCard(inventoryViewModel.getVehicle());
        }
    }

    @Override
    public void onStartCustomExteriorColorFragment(Exterior initialExterior) {
        startCustomExteriorScreen(initialExterior);
    }

    @Override
    public void onStartCustomBodyEntryFragment(Body initialBody) {
        startCustomBodyScreen(initialBody);
    }

    @Override
    public void onStartCustomEngineEntryFragment(Engine currentEngine) {
        startCustomEngineScreen(currentEngine);
    }

    @Override
    public void onStartCustomTransmissionEntryFragment(Transmission currentTransmission) {
        startCustomTransmissionScreen(currentTransmission);
    }

    @Override
    public void onStartCustomDrivetrainEntryFragment(DriveTrain currentDriveTrain) {
        startCustomDriveTrainScreen(currentDriveTrain);
    }

    @Override
    public void onSimpleEditorResponse(SimpleEditorLookupResponse simpleEditorLookupResponse) {
        // Forwards the lookup response to the editor fragment; when no editor is present the
        // response is dropped.
        InventoryEditorFragment editor = getInventoryEditor();
        if (editor != null) {
            editor.onSimpleEditorResponse(simpleEditorLookupResponse);
        }
    }

    @Override
    public void onDone(Exterior exterior) {
        // Calls onBackPressed to leave the custom entry screen before handing the value over;
        // while such a screen is visible and not finishing, onBackPressed instead calls its
        // onDoneSelected and returns.
        onBackPressed();
        InventoryDetailsEditorFragment frag = getInventoryDetailsFragment();
        if (frag != null) {
            frag.onCustomExteriorColor(exterior);
        }

        // Exterior color, like transmission, is passed to both the details editor and the
        // missing-details screen; body, drivetrain and engine go only to the details editor.
        InventoryMissingDetailsFragment missingDetailsFragment = (InventoryMissingDetailsFragment)
                    getSupportFragmentManager().findFragmentByTag("InventoryMissingDetailsFragment");
        if (missingDetailsFragment != null ) {
            missingDetailsFragment.onCustomExteriorColor(exterior);
        }
    }

    @Override
    public void onDone(DriveTrain driveTrain) {
        // Same order as the other onDone methods: back press first, then the value goes to the
        // details fragment if it is still attached.
        onBackPressed();
        InventoryDetailsEditorFragment frag = getInventoryDetailsFragment();
        if (frag != null) {
            frag.onCustomDriveTrain(driveTrain);
        }
    }

    @Override
    public void onDone(Body body) {
        onBackPressed();
        InventoryDetailsEditorFragment frag = getInventoryDetailsFragment();
        if (frag != null) {
            frag.onCustomBody(body);
        }
    }

    @Override
    public void onDone(Engine engine) {
        onBackPressed();
        InventoryDetailsEditorFragment frag = getInventoryDetailsFragment();
        if (frag != null) {
            frag.onCustomEngine(engine);
        }
    }

    @Override
    public void onDone(Transmission transmission) {
        onBackPressed();
        InventoryDetailsEditorFragment frag = getInventoryDetailsFragment();
        if (frag != null) {
            frag.onCustomTransmission(transmission);
        }
        // Either fragment may be absent, so each one is null-checked separately, and one can
        // receive the value without the other.
        InventoryMissingDetailsFragment missingDetailsFragment = (InventoryMissingDetailsFragment)
                getSupportFragmentManager().findFragmentByTag("InventoryMissingDetailsFragment");
        if (missingDetailsFragment != null) {
            missingDetailsFragment.onCustomTransmission(transmission);
        }
    }

    @Override
    public void onStartFeaturesListFragment() {
        // Same screen as startFeatureEditorScreen, which creates a fresh
        // InventoryFeaturesEditorFragment on each call.
        startFeatureEditorScreen();
    }

    @Override
    public void showImageSetGallery(ImageSetWrapper imageSet, int startPosition, boolean readOnly,
            SessionContext sessionContext) {
        // The gallery, photo picker and camera callbacks from ImageSetFragment forward straight to
        // the private start methods.
        startImageSetGalleryScreen(imageSet, startPosition, readOnly, sessionContext);
    }

    @Override
    public void showUrlImagesGallery(ArrayList<String> imageUrlList, int startPosition, SessionContext sessionContext) {
        startUrlImagesGalleryScreen(imageUrlList, startPosition, sessionContext);
    }

    @Override
    public void showPhotoGallery() {
        startPhotoGalleryScreen();
    }

    @Override
    public void showCamera(String imageSetDirectory,
            int maxImageDimension,
            ImageSetWrapper imageSet,
            SessionContext sessionContext
    ) {
        startCameraScreen(imageSetDirectory, maxImageDimension, imageSet, sessionContext);
    }

    @Override
    public void onCompetitiveSetChanged() {
        // Only asks the view model for a new competitive set; no screen is changed here.
        inventoryViewModel.requestNewCompetitiveSet();
    }

    @Override
    public void onViewCompetitiveSet(SessionContext sessionContext, InventoryRecord record, CompetitiveSet set) {
        // Only the session context is used; the record and set arguments are ignored, because the
        // list reads its data through competitiveSetViewModel.
        startCompetitiveSetListScreen(sessionContext);
    }

    @Override
    public void onShowVehicleDetails(FullCompetitiveSetVehicle vehicle) {
        startVehicleCompScreen(vehicle);
    }

    @Override
    public void onShowRetailListing(Vehicle vehicle, SessionContext sessionContext) {
    }

    @Override
    public void onShowCompetitiveSet(PriceGuideHelper.PriceGuideData priceGuideData) {
    }

    @Override
    public void onViewMerchandisingInfo(MerchandisingChannelFlags flags) {
    }

    @Override
    protected void startPriceGuideScreen(PriceGuideHelper.PriceGuideData priceGuideData,
            ArrayList<Message> messages,
            Bundle inputData) {

        // Opens the price guide under the "INVENTORY_SETTINGS" key; the chosen values come back
        // under REQ_CONFIGURE_BOOK to onPriceGuideResult.
        Intent intent = PriceGuideActivity.createViewGuideIntent(this,
                "INVENTORY_SETTINGS", priceGuideData, messages, inputData);
        startActivityForResult(intent, REQ_CONFIGURE_BOOK);
    }

    private InventoryDetailsEditorFragment getInventoryDetailsFragment() {
        // Returns null when no fragment has that tag, which is why every caller checks for null.
        return (InventoryDetailsEditorFragment) getSupportFragmentManager().findFragmentByTag("InventoryDetailsEditorFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes the four known request codes to their handlers; anything else goes to the
        // superclass.
        switch(requestCode) {
            case REQ_CONFIGURE_BOOK:
                onPriceGuideResult(resultCode, data);
                break;
            case REQ_PHOTO_GALLERY:
                onPhotoGalleryResult(resultCode, data);
                break;
            case REQ_CAMERA:
                onCameraResult(resultCode, data);
                break;
            case REQ_TAGS_LIST:
                onTagsChanged(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Walks the fragments in manager order and stops at the first visible custom entry screen
        // that is not finishing, asking it to complete and consuming the back press.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if( fragment != null && fragment.isVisible() && (fragment instanceof CustomEntryFragmentBase) ) {
                CustomEntryFragmentBase customEntryFragment = (CustomEntryFragmentBase)fragment;
                if( !customEntryFragment.isFinishing() ) {
                    customEntryFragment.onDoneSelected();
                    return;
                }
            }
        }

        // The action bar elevation is reset only on a real back navigation, not when a custom
        // entry screen consumed the press.
        setActionBarElevation();

        super.onBackPressed();
    }

    private void onPriceGuideResult(int resultCode, Intent data) {
        // Book values reach onBookResult only on RESULT_OK and only when both bundles are present;
        // otherwise the result is ignored.
        if ( (resultCode == RESULT_OK) ) {
            Bundle bookValues = data.getBundleExtra("vadroid:book_values");
            Bundle pricingType = data.getBundleExtra("vadroid:pricing_data");
            if( (bookValues != null) && (pricingType != null) ) {
                onBookResult(bookValues, pricingType);
            }
        }
    }

    private void onCameraResult(int resultCode, Intent data) {
        if( resultCode == RESULT_OK ) {
            // The camera result is forwarded only while the image set fragment is still attached;
            // otherwise it is discarded.
            ImageSetFragment fragment = (ImageSetFragment)getSupportFragmentManager()
                .findFragmentByTag(ImageSetFragment.TAG);
            if( fragment != null ) {
                fragment.onCameraResponse(data);
            }
        }
    }

    private void onPhotoGalleryResult(int resultCode, Intent data) {
        if( resultCode == RESULT_OK ) {
            ImageSetFragment fragment = (ImageSetFragment)getSupportFragmentManager()
                    .findFragmentByTag(ImageSetFragment.TAG);
            if( fragment != null ) {
                // Stays null when there is no data or nothing was selected, so the fragment may
                // receive null rather than an empty list.
                List<GalleryImageInfo> galleryImage = null;
                if( data != null ) {
                    List<MediaPickerMediaModel> selectedImages = data.<MediaPickerMediaModel>getParcelableArrayListExtra("selected_images");
                    if( (selectedImages != null) && (selectedImages.size() > 0)) {
                        galleryImage = Lists.newArrayList();
                        for( MediaPickerMediaModel store : selectedImages ) {
                            String path = store.getContentUrl();
                            // Items whose content URL is empty are skipped: with three selected
                            // and one empty, the fragment receives two entries, and if all are
                            // empty it receives an empty list.
                            if( !TextUtils.isEmpty(path) ) {
                                galleryImage.add(new GalleryImageInfo(store.getUrl(), path));
                            }
                        }
                    }
                }
                fragment.onCustomGalleryResponse(galleryImage);
            }
        }
    }

    private void onTagsChanged(int resultCode, Intent intent) {
        if( resultCode == RESULT_OK ) {
            // Stores the returned tags string in the view model, then invalidateOptionsMenu makes
            // Android rebuild the options menu so it reflects the new tags.
            String tags = intent.getStringExtra("tags");
            inventoryViewModel.setTags(tags);
            invalidateOptionsMenu();
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

}
