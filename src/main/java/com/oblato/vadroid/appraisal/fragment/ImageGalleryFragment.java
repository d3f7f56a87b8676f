/*
 * Displays a swipeable gallery of either an image set or a list of image URLs, with delete and
 * share actions. The factories put the source, the start page, the read-only flag and the session
 * context into the arguments. onActivityCreated hands these to an activity-scoped
 * ImageGalleryViewModel and observes the LiveData matching the source, and each change creates or
 * refreshes a GalleryAdapter on the pager, which onCreateView must already have set. The fragment
 * also listens on the event bus for image manipulation results and pushes its set back into the
 * ViewModel when images of that set were replaced. Deleting a page removes the image locally,
 * queues a delete operation and posts the changed set on the bus.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvino.vehiclekit.util.VkLog;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.oblato.vadroid.R;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.gen.images.ImageDC;
import com.oblato.vadroid.gen.images.ImageManipulationResultDC;
import com.oblato.vadroid.images.ImageDeleteOperation;
import com.oblato.vadroid.images.ImageSetWrapper;
import com.oblato.vadroid.images.services.ImageOperationHandler;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.util.SharePhotoAsyncTask;
import com.oblato.vadroid.view.ZoomableImageView;
import com.oblato.vadroid.viewmodel.ImageGalleryViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

/**
 * Shows the images of an image set, or a list of image URLs, in a swipeable pager.
 * The data is taken from the arguments and observed through the ImageGalleryViewModel.
 */
@Instrumented
public class ImageGalleryFragment extends FragmentBase implements Injectable {
    public static final String TAG = ImageGalleryFragment.class.getSimpleName();
    private static final String KEY_IMAGE_SET = "imageSetId";
    private static final String KEY_URL_IMAGES = "urlImages";
    private static final String KEY_POSITION = "position";
    private static final String KEY_READ_ONLY = "read_only";
    private static final String KEY_API_CONTEXT = "apiContext";

    /**
     * Obtained with the host activity as scope, so it outlives this fragment's view.
     */
    private ImageGalleryViewModel viewModel;

    /**
     * Injected factory used in onActivityCreated to build the ViewModel.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Assigned in onCreateView; the observers, the menu actions and the adapter all reach the
     * pages through it.
     */
    private ViewPager pager;
    private boolean isReadOnly;
    /**
     * Page to open first, read from the arguments; the observers fall back to page 0 when it is
     * past the current count.
     */
    private int position;
    private EventBus eventBus = AppFactory.get().provideEventBus();

    public static ImageGalleryFragment newInstance(@NonNull SessionContext sessionContext, @NonNull ImageSetWrapper imageSet, int position,
                                                   boolean readOnly) {
        return newInstance(sessionContext, imageSet, null, position, readOnly);
    }

    /**
     * URL galleries are always read-only, so the delete item is hidden for them.
     */
    public static ImageGalleryFragment newInstance(@NonNull SessionContext sessionContext, @NonNull ArrayList<String> urlImages, int position) {
        return newInstance(sessionContext, null, urlImages, position, true);
    }

    /**
     * Only non-null sources and session context go into the bundle, so onActivityCreated tells the
     * two modes apart by which key is present.
     */
    private static ImageGalleryFragment newInstance(SessionContext sessionContext, ImageSetWrapper imageSet, ArrayList<String> urlImages, int position,
                                                   boolean readOnly) {
        ImageGalleryFragment fragment = new ImageGalleryFragment();
        Bundle bundle = new Bundle();
        if (imageSet != null) {
            bundle.putParcelable(KEY_IMAGE_SET, imageSet);
        }
        if (urlImages != null) {
            bundle.putStringArrayList(KEY_URL_IMAGES, urlImages);
        }
        if (sessionContext != null){
            bundle.putParcelable(KEY_API_CONTEXT, sessionContext);
        }
        bundle.putInt(KEY_POSITION, position);
        bundle.putBoolean(KEY_READ_ONLY, readOnly);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(ImageGalleryViewModel.class);

        SessionContext sessionContext = getArguments().getParcelable(KEY_API_CONTEXT);

        if (sessionContext != null) {
            viewModel.setSessionContext(sessionContext);
        }

        // The image set takes precedence over URLs; with neither key present only an error is
        // logged, no observer is set and the pager never gets an adapter.
        if (getArguments().containsKey(KEY_IMAGE_SET)) {
            ImageSetWrapper imageSetId = getArguments().getParcelable(KEY_IMAGE_SET);
            viewModel.setImageSet(imageSetId);

            // Observed with the view lifecycle owner, so updates stop once the view is destroyed.
            viewModel.getImageSetData().observe(getViewLifecycleOwner(), imageSetObserver);
        } else if (getArguments().containsKey(KEY_URL_IMAGES)) {
            ArrayList<String> urlImages = getArguments().getStringArrayList(KEY_URL_IMAGES);
            viewModel.setUrlImages(urlImages);

            viewModel.getUrlImagesData().observe(getViewLifecycleOwner(), urlImagesObserver);
        } else {
            VkLog.Companion.e(TAG, "invalid parameters");
        }

        isReadOnly = getArguments().getBoolean(KEY_READ_ONLY, false);

        position = getArguments().getInt(KEY_POSITION, 0);

        // Registered here and unregistered in onDestroy, so the @Subscribe method receives events
        // between those two calls.
        eventBus.register(this);
    }

    private Observer<ImageSetWrapper> imageSetObserver = new Observer<ImageSetWrapper>() {
        @Override
        public void onChanged(ImageSetWrapper imageSetWrapper) {
            onSetWrapperChanged(imageSetWrapper);
            // After the adapter is refreshed, opens the requested page, or page 0 when the set has
            // fewer pages; e.g. position 5 with 3 images opens page 0.
            pager.setCurrentItem(position < pager.getAdapter().getCount()? position:0);
        }
    };

    private Observer<ArrayList<String>> urlImagesObserver = new Observer<ArrayList<String>>() {
        @Override
        public void onChanged(ArrayList<String> strings) {
            onUrlImagesChanged(strings);
            pager.setCurrentItem(position < pager.getAdapter().getCount()? position:0);
        }
    };


    /**
     * Creates the adapter on the first update and reuses it afterwards; notifyDataSetChanged
     * combined with getItemPosition returning POSITION_NONE makes the pager rebuild every page.
     */
    private void onSetWrapperChanged(ImageSetWrapper imageSetWrapper){
        if(pager.getAdapter() != null)
        {
            VkLog.Companion.d(TAG, "refresh adapter for setwrapper");
            ((GalleryAdapter) pager.getAdapter()).setImageSet(imageSetWrapper);
            pager.getAdapter().notifyDataSetChanged();
        }
        else
        {
            VkLog.Companion.d(TAG, "create adapter with setwrapper");
            pager.setAdapter(new GalleryAdapter(imageSetWrapper));
        }
    }

    private void onUrlImagesChanged(ArrayList<String> urlImages) {
        if(pager.getAdapter() != null)
        {
            VkLog.Companion.d(TAG, "refresh adapter for urls");
            ((GalleryAdapter) pager.getAdapter()).setUrls(urlImages);
            pager.getAdapter().notifyDataSetChanged();
        }
        else
        {
            VkLog.Companion.d(TAG, "create adapter with urls");
            pager.setAdapter(new GalleryAdapter(urlImages));
        }
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.image_grid_context_menu, menu);

        // Read-only galleries hide and disable delete, while share stays available.
        if(isReadOnly){
            MenuItem delete = menu.findItem(R.id.delete);
            delete.setVisible(false);
            delete.setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete){
            deleteCurrentPhoto();
        }
        else if (item.getItemId() == R.id.share) {
            shareCurrentPhoto();
        }
        // The superclass is called for every item, including delete and share.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_set_gallery_panel, null);
        pager = (ViewPager) view.findViewById(R.id.pager);

        return view;
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * The adapter checks the index and asks for confirmation itself.
     */
    private void deleteCurrentPhoto() {
        GalleryAdapter adapter = (GalleryAdapter) pager.getAdapter();
        adapter.delete(pager.getCurrentItem());
    }

    private void shareCurrentPhoto() {
        // Shares only when an adapter exists and the current page lies within its count.
        if (pager.getAdapter() != null && pager.getCurrentItem() < pager.getAdapter().getCount()) {
            // The ViewModel turns the page index into request tags, which SharePhotoAsyncTask
            // receives together with the currently loaded image set.
            HashSet<String> requestTags = viewModel.getPhotoToShare(pager.getCurrentItem());

            //noinspection unchecked
            AsyncTaskInstrumentation.execute(new SharePhotoAsyncTask(this, requestTags, viewModel.getImageSetData().getValue()), new Void[0]);
        }
    }

    @Subscribe
    public void onImageManipulation(ImageOperationHandler.EventImageManipulationResult eventImageManipulationResult) {
        // Events that arrive before an image set is loaded, or that carry a different set id, are
        // dropped.
        ImageSetWrapper imageSetWrapper = viewModel.getImageSetData().getValue();

        if (imageSetWrapper == null) {
            VkLog.Companion.d(TAG, "Our imageSet is null, returning");
            return;
        } else {

            if (!eventImageManipulationResult.setId.equals(imageSetWrapper.getId())) {
                VkLog.Companion.d(TAG, "Not ours, ignoring.");
                return;
            }
        }

        boolean success = false;
        ImageManipulationResultDC result = eventImageManipulationResult.result;

        // A result lacking its image set or image list is ignored as a whole.
        if (result == null || result.getImageSet() == null || result.getImageSet().getImages() == null) {
            VkLog.Companion.e(TAG, "Received an image manipulation event, but some data qas missing. Ignoring..");
            return;
        }

        // Only images that match a local file name and have a different config hash are replaced.
        // success records whether any replacement succeeded, so the ViewModel is updated if at
        // least one image was replaced.
        for (Image received : result.getImageSet().getImages()) {
            Image local = imageSetWrapper.getImage(received.getFileName());
            if (local != null && !local.getConfigHash().equals(received.getConfigHash())) {
                // replaceImage runs before the OR in its own statement, so every matching image is
                // tried even after an earlier replacement succeeded.
                boolean replaced = imageSetWrapper.replaceImage(local, received);
                success |= replaced;

                VkLog.Companion.d(TAG, String.format("%s %s with %s", replaced ? "SUCCESS: Replaced" : "FAILED: Could not replace", local, received));
            }
        }

        if (success) {
            viewModel.setImageSet(imageSetWrapper);
        }
    }

    @Override
    public String getAnalyticsTitle() {
        return "Image Gallery";
    }

    /**
     * Pager adapter over one of two sources: the image set when it is set, otherwise the URL list.
     * Pages are created on demand and their images are loaded by the ViewModel.
     */
    public class GalleryAdapter extends PagerAdapter {
        private ImageSetWrapper imageSet;
        private ArrayList<String> urls;

        private GalleryAdapter(ImageSetWrapper imageSet) {
            this.imageSet = imageSet;
        }

        private GalleryAdapter(ArrayList<String> urls){
            this.urls = urls;
        }

        public void setImageSet(ImageSetWrapper imageSet) {
            this.imageSet = imageSet;
        }

        public void setUrls(ArrayList<String> urls){
            this.urls = urls;
        }

        @Override
        public int getCount() {
            // The image set wins when both are set; when the image set is null, urls must be
            // non-null.
            return imageSet != null ? imageSet.getImages().size() : urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a new ZoomableImageView added to the container and returned as its own
            // key object, which isViewFromObject compares by identity.
            ZoomableImageView image = new ZoomableImageView(getActivity());
            container.addView(image);

            // The ViewModel loads the image for this position into the view through a weak
            // reference, so a destroyed page can still be collected; 1024 is passed as both size
            // arguments.
            viewModel.getImageIntoViewFromPosition(new WeakReference<>(image), position, 1024, 1024);

            return image;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all
            // pages, so a deletion or a refreshed set shows at once.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        /**
         * Out-of-range positions are ignored; otherwise removal happens only after the user
         * confirms the dialog.
         */
        public void delete(final int position) {
            if (position < 0 || position >= getCount()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.delete_photo);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The image is removed from the adapter's set before the page's pending
                    // request is cancelled, and the removed file name is used for the delete
                    // operation.
                    ImageDC deleted = imageSet.getImages().remove(position);
                    viewModel.cancelImageRequest(position);

                    ImageOperationHandler handler = new ImageOperationHandler(imageSet.getId(), imageSet.getType(), viewModel.getSessionContext());
                    ImageDeleteOperation imageDeleteOperation = new ImageDeleteOperation(deleted.getFileName());

                    handler.push(getActivity(), imageDeleteOperation);

                    // Refreshes the pager to reflect one image fewer, then posts the set on the
                    // bus.
                    notifyDataSetChanged();

                    dispatchImageSetChanged();
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        }

        private void dispatchImageSetChanged(){
            // The image set itself is posted as the event object.
            eventBus.post(imageSet);
        }
    }
}
