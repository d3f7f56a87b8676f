/*
 * Shows an image set's photos in one grid, followed by any extra image URLs, and keeps the
 * in-memory set current as photos are added, moved or removed. The set comes from saved state,
 * from the arguments, or from an ImageApi request when only its id was given. Every view update
 * goes through refresh, which does nothing until onCreateView has made the adapter. Additions
 * arrive as AddImagesPreparatorService results and deletions as an edited ImageSetWrapper, both
 * over the shared event bus; the fragment joins the bus in onCreate and leaves it in onDestroy.
 * Reordering is done by drag and drop, and each move is pushed to the server through
 * ImageOperationHandler.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.ClipData;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.content.Intent;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.appraisal.model.GalleryImageInfo;
import com.oblato.vadroid.images.ImageReorderOperation;
import com.oblato.vadroid.images.ImageSetWrapper;
import com.oblato.vadroid.images.ImageType;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.images.services.AddImagesPreparatorService;
import com.oblato.vadroid.images.services.ImageOperationHandler;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.model.images.ImageSet;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.view.ImageDownloaderView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the photos of one image set (appraisal or inventory). A tap opens the gallery; the menu
 * adds photos from the camera or the device gallery, which AddImagesPreparatorService queues for
 * upload. Every change of the set is posted on the event bus as an ImageSetChangedEvent. Image URLs
 * handed in (an auction listing's photos) follow the set's photos; a tap opens them in the URL gallery.
 */
public class ImageSetFragment extends FragmentBase {
    public static final String TAG = "com.oblato.vadroid.appraisal.fragment.IMAGE_SET_FRAGMENT";

    private static final String KEY_SESSION_CONTEXT = "vadroid:session_context";
    private static final String KEY_IMAGE_SET = "vadroid:image_set";
    private static final String KEY_SET_ID = "vadroid:set_id";
    private static final String KEY_IMAGE_TYPE = "vadroid:image_type";
    private static final String KEY_IMAGE_URLS = "vadroid:image_urls";
    private static final String KEY_READ_ONLY = "vadroid:read_only";
    /**
     * Passed to the camera as the single value it uses for both width and height.
     */
    private static final int MAX_IMAGE_DIMENSION = 1024;

    /**
     * The host activity must implement this interface, because onAttach casts the context to it.
     */
    public interface Callbacks {
        void showImageSetGallery(ImageSetWrapper imageSet, int index, boolean readOnly, SessionContext sessionContext);

        void showUrlImagesGallery(ArrayList<String> imageUrls, int index, SessionContext sessionContext);

        void showPhotoGallery();

        void showCamera(String dirName, int widthHeight, ImageSetWrapper imageSet, SessionContext sessionContext);
    }

    /**
     * Posted whenever photos are added to or removed from the set.
     */
    public static class ImageSetChangedEvent {
        private final ImageSetWrapper imageSet;

        public ImageSetChangedEvent(ImageSetWrapper imageSet) {
            this.imageSet = imageSet;
        }

        public ImageSetWrapper getImageSet() {
            return imageSet;
        }
    }

    /**
     * Both come from the app-wide factory when the fragment object is constructed, before any
     * lifecycle call.
     */
    private final EventBus eventBus = AppFactory.get().provideEventBus();
    private final ImageApi imageApi = AppFactory.get().provideImageApi();
    private Callbacks callbacks;
    private SessionContext sessionContext;
    private ImageSetWrapper imageSet;
    /**
     * Extra image addresses shown after the set's photos; may be null.
     */
    private ArrayList<String> imageUrls;
    private boolean readOnly;
    /**
     * The pending set load. It is cancelled in onDestroy and is null once the response has
     * arrived.
     */
    private Cancelable imageSetRequest;
    private ImageGridAdapter adapter;
    private TextView emptyText;

    /** Appraisal photos, from the appraisal response. */
    public static ImageSetFragment newInstance(SessionContext sessionContext, String setId, ImageSet images, ImageType type,
                                               List<String> imageUrls, boolean readOnly) {
        // A missing ImageSet becomes an empty one, so this fragment never needs a load.
        return newInstance(sessionContext, new ImageSetWrapper(images != null ? images : new ImageSet(new ArrayList<Image>()), setId, type),
                imageUrls, readOnly);
    }

    /** A set already loaded by the caller. */
    public static ImageSetFragment newInstance(SessionContext sessionContext, ImageSetWrapper imageSet, List<String> imageUrls,
                                               boolean readOnly) {
        ImageSetFragment fragment = new ImageSetFragment();
        Bundle args = createArgs(sessionContext, imageUrls, readOnly);
        // The set goes into the arguments, so onCreate finds it and starts no request.
        args.putParcelable(KEY_IMAGE_SET, imageSet);
        fragment.setArguments(args);
        return fragment;
    }

    /** A set loaded from the server by its id. */
    public static ImageSetFragment newInstance(SessionContext sessionContext, String setId, ImageType type, List<String> imageUrls,
                                               boolean readOnly) {
        ImageSetFragment fragment = new ImageSetFragment();
        Bundle args = createArgs(sessionContext, imageUrls, readOnly);
        // Only the id and the type are stored; onCreate finds no set and calls loadImageSet with
        // them.
        args.putString(KEY_SET_ID, setId);
        args.putSerializable(KEY_IMAGE_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    private static Bundle createArgs(SessionContext sessionContext, List<String> imageUrls, boolean readOnly) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_SESSION_CONTEXT, sessionContext);
        // The URLs are copied into an ArrayList because putStringArrayList takes only that type;
        // null stays null.
        args.putStringArrayList(KEY_IMAGE_URLS, imageUrls != null ? new ArrayList<>(imageUrls) : null);
        args.putBoolean(KEY_READ_ONLY, readOnly);
        return args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement Callbacks.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        sessionContext = args.getParcelable(KEY_SESSION_CONTEXT);
        imageUrls = args.getStringArrayList(KEY_IMAGE_URLS);
        readOnly = args.getBoolean(KEY_READ_ONLY);
        // Saved state wins over the arguments, so photos added, moved or removed before a
        // recreation are kept. A set-by-id fragment that never finished loading has neither and
        // loads again.
        imageSet = savedInstanceState != null ? savedInstanceState.getParcelable(KEY_IMAGE_SET) : args.getParcelable(KEY_IMAGE_SET);
        if (imageSet == null) {
            loadImageSet(args.getString(KEY_SET_ID), (ImageType) args.getSerializable(KEY_IMAGE_TYPE));
        }
        setHasOptionsMenu(true);
        // Paired with the unregister in onDestroy, so bus events also arrive while the view is
        // gone. The handlers guard against a missing set, and refresh guards against a missing
        // adapter.
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        if (imageSetRequest != null) {
            imageSetRequest.cancel();
            imageSetRequest = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate restores this copy of the set, including its local additions and order.
        outState.putParcelable(KEY_IMAGE_SET, imageSet);
    }

    private void loadImageSet(final String setId, final ImageType type) {
        imageSetRequest = imageApi.getImageSet(new ApiCallback<ImageSet>() {
            @Override
            public void onResponse(RequestStatus status, ImageSet response) {
                // Cleared first, so onDestroy does not cancel a request that has already finished.
                imageSetRequest = null;
                if (status.getApiStatus() == ApiStatus.SUCCESS) {
                    // A successful response with no body still gives an empty set, so the grid can
                    // show its empty text.
                    imageSet = new ImageSetWrapper(response != null ? response : new ImageSet(new ArrayList<Image>()), setId, type);
                    // Has no effect before onCreateView; in that case the grid picks up the set in
                    // its own refresh.
                    refresh();
                } else {
                    // On failure the set stays null, so the grid shows no tiles and the camera and
                    // gallery menu items do nothing.
                    toasty(R.string.error_loading_photos);
                }
            }
        }, setId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.image_set_fragment, container, false);
        GridView grid = root.findViewById(R.id.image_grid);
        emptyText = root.findViewById(R.id.image_set_empty);
        adapter = new ImageGridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below the photo count are set photos, and the rest index the URL list.
                // With 4 photos and 2 URLs, position 5 opens URL 1.
                if (position < imageSet.getImages().size()) {
                    callbacks.showImageSetGallery(imageSet, position, readOnly, sessionContext);
                } else {
                    callbacks.showUrlImagesGallery(imageUrls, position - imageSet.getImages().size(), sessionContext);
                }
            }
        });
        // A photo held and dropped on another's place moves there; the server is told in turn.
        grid.setOnItemLongClickListener((parent, view, position, id) ->
                !readOnly && position < imageSet.getImages().size() && view.startDragAndDrop(ClipData.newPlainText("photo", adapter.getItem(position).getFileName()),
                        new View.DragShadowBuilder(view), position, 0));
        // Every event returns true so the grid keeps receiving the drag's later events. Only a
        // drop onto a set photo, with an Integer as local state, changes anything.
        grid.setOnDragListener((v, event) -> {
            // Maps the drop point back to the grid position under it.
            int to = grid.pointToPosition((int) event.getX(), (int) event.getY());
            if (event.getAction() != DragEvent.ACTION_DROP || to == AdapterView.INVALID_POSITION || to >= imageSet.getImages().size()
                    || !(event.getLocalState() instanceof Integer)) {
                return true;
            }
            // The local state is the start position that the long-click handler passed to
            // startDragAndDrop.
            Image moved = imageSet.getImages().get((Integer) event.getLocalState());
            // Dropping a photo on its own place sends nothing and changes nothing.
            if (to != (Integer) event.getLocalState()) {
                // The server is given the file name and the target index before the local list
                // changes.
                new ImageOperationHandler(imageSet.getId(), imageSet.getType(), sessionContext)
                        .push(getActivity(), new ImageReorderOperation(moved.getFileName(), to));
                // Removing and then inserting moves the photo: dragging position 0 to 2 in A, B,
                // C, D gives B, C, A, D.
                imageSet.getImages().remove(moved);
                imageSet.getImages().add(to, moved);
                refresh();
                eventBus.post(new ImageSetChangedEvent(imageSet));
            }
            return true;
        });
        refresh();
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.image_set_menu, menu);
        // Adding photos is hidden for read-only sets; the long-click handler blocks reordering
        // with the same flag.
        menu.findItem(R.id.image_set_camera).setVisible(!readOnly);
        menu.findItem(R.id.image_set_gallery).setVisible(!readOnly);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Nothing can be added before the set has loaded.
        if (imageSet == null) {
            return super.onOptionsItemSelected(item);
        }
        if (item.getItemId() == R.id.image_set_camera) {
            // Captures go where AddImagesPreparatorService looks for them.
            File dir = new File(requireContext().getFilesDir(), "imageset-capture/" + imageSet.getId());
            dir.mkdirs();
            // MAX_IMAGE_DIMENSION is passed as the one value used for both width and height.
            callbacks.showCamera(dir.getAbsolutePath(), MAX_IMAGE_DIMENSION, imageSet, sessionContext);
            return true;
        } else if (item.getItemId() == R.id.image_set_gallery) {
            callbacks.showPhotoGallery();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The camera wrote its photos into the set's capture directory; they are queued from there.
     */
    public void onCameraResponse(Intent data) {
        if (imageSet != null && getActivity() != null) {
            // The camera type carries a null path list; the set and the session are all the
            // service is given.
            AddImagesPreparatorService.enqueueWork(getActivity(), AddImagesPreparatorService.getIntentToLaunch(getActivity(),
                    AddImagesPreparatorService.IncomingImagesType.CAMERA, imageSet, sessionContext, null));
        }
    }

    public void onCustomGalleryResponse(List<GalleryImageInfo> images) {
        if (images == null || images.isEmpty() || imageSet == null || getActivity() == null) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>(images.size());
        for (GalleryImageInfo info : images) {
            // A picked item without a file path falls back to its URI string.
            paths.add(info.getPath() != null ? info.getPath() : info.getUri());
        }
        AddImagesPreparatorService.enqueueWork(getActivity(), AddImagesPreparatorService.getIntentToLaunch(getActivity(),
                AddImagesPreparatorService.IncomingImagesType.GALLERY, imageSet, sessionContext, paths));
    }

    /**
     * Photos queued by AddImagesPreparatorService join the set under their file names. The
     * service posts from its worker thread; the set and the views change on the main thread.
     */
    @Subscribe
    public void onImagesPrepared(AddImagesPreparatorService.UpdateResult result) {
        // Off the main thread, the method posts itself to the UI thread and returns. If no
        // activity is left, the result is dropped.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (getActivity() != null) getActivity().runOnUiThread(() -> onImagesPrepared(result));
            return;
        }
        // Names already in the set are skipped, so a repeated result adds no duplicates. The
        // change event is still posted whenever the flag is set and the name list is present, even
        // if every name was already there.
        if (imageSet != null && result.getShouldCallDispatchImageSetChanged() && result.getUploadedFileNames() != null) {
            for (String name : result.getUploadedFileNames()) {
                if (!imageSet.hasImageName(name)) {
                    // The new Image takes the uploaded file name and an empty second argument.
                    imageSet.getImages().add(new Image(name, ""));
                }
            }
            eventBus.post(new ImageSetChangedEvent(imageSet));
        }
        // The refresh follows its own flag, whether or not the set changed.
        if (result.getShouldCallUpdateUI()) {
            refresh();
        }
    }

    /**
     * The gallery posts the set after deleting a photo from it.
     */
    @Subscribe
    public void onImageSetEdited(ImageSetWrapper edited) {
        // The bus is shared, so events for other sets are ignored by comparing ids. The edited
        // wrapper replaces the local one as a whole.
        if (imageSet != null && imageSet.getId().equals(edited.getId())) {
            imageSet = edited;
            refresh();
            eventBus.post(new ImageSetChangedEvent(imageSet));
        }
    }

    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // The count includes URL tiles, so the empty text is hidden when only URLs are shown.
            emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Shows no tiles at all, URLs included, until the set has loaded; after that, the
            // photos plus the URLs.
            return imageSet != null && imageSet.getImages() != null ? imageSet.getImages().size() + (imageUrls != null ? imageUrls.size() : 0) : 0;
        }

        @Override
        public Image getItem(int position) {
            // URL positions produce a new Image whose file name is the URL itself.
            return position < imageSet.getImages().size() ? imageSet.getImages().get(position)
                    : new Image(imageUrls.get(position - imageSet.getImages().size()), "");
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as the ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled tile is reused only when it is an ImageDownloaderView.
            ImageDownloaderView view = convertView instanceof ImageDownloaderView ? (ImageDownloaderView) convertView
                    : new ImageDownloaderView(parent.getContext());
            // Every tile is a square with the thumbnail dimension as its side.
            int size = parent.getResources().getDimensionPixelSize(R.dimen.image_set_thumbnail_size);
            view.setLayoutParams(new GridView.LayoutParams(size, size));
            view.setApi(imageApi);
            Image image = getItem(position);
            // URL images load by their address, without a set id.
            view.setImage(position < imageSet.getImages().size() ? imageSet.getId() : null, imageSet.getType(), image);
            // Content descriptions number the tiles from 1.
            view.setContentDescription(getString(R.string.appr2_photo_number, position + 1));
            return view;
        }
    }
}
