/*
 * Base for queued edits to an image set, where each edit is applied to a local image list and
 * committed to the server. commitToServer marks the operation RUNNING or RETRYING according to the
 * failure count, logs it, and hands a wrapping callback to the subclass's commitToServerInner. On
 * success, the wrapper records FINISHED and the result. On failure, it increments the fail count
 * and sets PAUSED or FAILED. Either way, it then passes the response to the caller. getDelay maps
 * the fail count to a wait before the next attempt. Subclasses extend the Parcel layout by calling
 * the base write and read first.
 */
package com.oblato.vadroid.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.images.net.ImageApi;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.images.Image;
import com.oblato.vadroid.model.images.ImageManipulationResult;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.util.DebugUtils;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ImageSetOperation implements Parcelable {

    /**
     * With MAX_FAIL at 4, failures 1 to 3 leave the operation PAUSED for retry, and the fourth
     * failure makes it FAILED.
     */
    public static final int MAX_FAIL = 4;
    /**
     * Indexed by the current fail count; any count past the last index reuses the final 7-minute
     * entry.
     */
    private static final long[] DELAY =
            {
                    0L,        // 0 attempts
                    1000 * 60, // 1 minute after failure #1
                    1000 * 60 * 3, // 3 minutes after failure #2
                    1000 * 60 * 7, // 7 minutes after failure #3
            };
    protected OperationType type;
    protected AtomicInteger failCount;
    protected OperationStatus status;
    // session and user the operation was created under
    protected ImageOperationState state;

    protected ImageManipulationResult serverCommitResult;

    /**
     * Overwriting the count changes both whether the next commit is marked RETRYING and which
     * delay getDelay returns.
     */
    public void setFailCount(int cnt) {
        failCount.set(cnt);
    }

    public ImageSetOperation(OperationType type) {
        this.type = type;
        failCount = new AtomicInteger(0);
        status = OperationStatus.PENDING;
    }

    public OperationType getType() {
        return type;
    }

    /**
     * The username is read from app settings at the moment of the call and stored with the session
     * as the operation's state.
     */
    public void setSession(Session currentSession) {

        String currentUser = AppFactory.get().provideAppSettings().getUsername();

        state = new ImageOperationState(currentSession, currentUser);
    }

    public int getFailCount() {
        return failCount.get();
    }

    public int incFailCount() {
        return failCount.incrementAndGet();
    }

    public OperationStatus getStatus() {
        return status;
    }

    public void setStatus(OperationStatus status) {
        this.status = status;
    }

    public enum OperationType {
        ADD,
        DELETE,
        REORDER
    }

    public enum OperationStatus {
        PENDING,
        RUNNING,
        RETRYING,
        PAUSED,
        FAILED,
        FINISHED
    }

    public abstract void apply(List<Image> images);

    public Cancelable commitToServer(ImageApi imageApi, String setId, ImageType type, ApiCallback<ImageManipulationResult> cb) {
        ImageOperationCallback imageSetCb = new ImageOperationCallback(cb);
        // Any earlier failure makes this attempt RETRYING rather than RUNNING.
        if (getFailCount() > 0) {
            setStatus(OperationStatus.RETRYING);
        } else {
            setStatus(OperationStatus.RUNNING);
        }
        DebugUtils.trace("Entity: " + imageApi.getConnectedSession().getContext().getEntity().getName() + ": " + operationDetails());
        // The subclass receives the wrapper rather than cb, so status and result are updated
        // before the caller sees the response.
        return commitToServerInner(imageApi, setId, type, imageSetCb);
    }

    protected abstract Cancelable commitToServerInner(ImageApi imageApi, String setId, ImageType type, ApiCallback<ImageManipulationResult> cb);

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelableHelper.writeEnum(dest, type);
        ParcelableHelper.writeEnum(dest, status);
        dest.writeInt(failCount.get());
        // The result is written with PARCELABLE_WRITE_RETURN_VALUE, while state uses the caller's
        // flags.
        dest.writeParcelable(serverCommitResult, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(state, flags);
    }

    /**
     * Fields must be read in the order writeToParcel wrote them: type, status, fail count, result,
     * state. failCount must already exist, which the constructor guarantees because subclasses
     * call super before readFromParcel.
     */
    protected void readFromParcel(Parcel src) {
        type = ParcelableHelper.readEnum(src, OperationType.class);
        status = ParcelableHelper.readEnum(src, OperationStatus.class);
        failCount.set(src.readInt());
        serverCommitResult = src.readParcelable(getClass().getClassLoader());
        state = src.readParcelable(getClass().getClassLoader());
    }

    public abstract String operationDetails();

    /**
     * Traced: a new count of 1, 2 or 3 gives PAUSED, and a count of 4 or more gives FAILED.
     */
    public void incFailCountAndSetStatus() {
        if (incFailCount() < MAX_FAIL) {
            setStatus(OperationStatus.PAUSED);
        } else {
            setStatus(OperationStatus.FAILED);
        }
    }

    /**
     * For example, a fail count of 2 gives DELAY[2], which is 3 minutes. A count of 5 is clamped
     * to index 3, which gives 7 minutes.
     */
    public long getDelay() {
        return DELAY[Math.min(failCount.get(), DELAY.length - 1)];
    }

    public ImageManipulationResult getServerCommitResult() {
        return serverCommitResult;
    }

    protected class ImageOperationCallback implements ApiCallback<ImageManipulationResult> {
        private ApiCallback<ImageManipulationResult> cb;

        public ImageOperationCallback(ApiCallback<ImageManipulationResult> cb) {
            this.cb = cb;
        }

        @Override
        public void onResponse(RequestStatus status, ImageManipulationResult options) {
            // Success requires an API status of SUCCESS, a non-null result, and the result's own
            // success flag. Anything else, including a null body, counts as a failure.
            if (ApiStatus.SUCCESS == status.getApiStatus() && options != null && options.getSuccess()) {
                setStatus(OperationStatus.FINISHED);
                serverCommitResult = options;
                DebugUtils.printObject(options);
            } else {
                incFailCountAndSetStatus();
            }
            // The caller is notified in both branches, after the status has changed, so it can
            // read getStatus or getServerCommitResult straight away.
            cb.onResponse(status, options);
        }

    }

    /**
     * Pairs the session with the username captured when setSession was called, and travels inside
     * the operation's Parcel.
     */
    public static class ImageOperationState implements Parcelable {

        private Session session;
        private String username;

        public static final Parcelable.Creator<ImageOperationState> CREATOR = new Parcelable.Creator<ImageOperationState>() {

            @Override
            public ImageOperationState createFromParcel(Parcel source) {
                return new ImageOperationState(source);
            }

            @Override
            public ImageOperationState[] newArray(int size) {
                return new ImageOperationState[size];
            }
        };

        public ImageOperationState(Session session, String username) {
            super();
            this.session = session;
            this.username = username;
        }

        /**
         * Reads the session and then the username, in the order writeToParcel writes them.
         */
        public ImageOperationState(Parcel source) {
            super();
            session = source.readParcelable(ImageOperationState.class.getClassLoader());
            username = source.readString();
        }

        public Session getSession() {
            return session;
        }

        public String getUsername() {
            return username;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(session, flags);
            dest.writeString(username);
        }
    }

}
