/*
 * Base list adapter that loads items from an API page by page. It shows the loaded items followed
 * by one progress row while more remain, and drawing that row fetches the next page through
 * Callbacks.onFetchMoreItems, passing the adapter itself as the ApiCallback. onResponse appends
 * each successful page to the held result or records an error, and an error hides the progress row
 * until refresh. The request field keeps at most one fetch in flight, and cancel and refresh drop
 * it. Subclasses supply getContentView for item rows.
 */
package com.oblato.vadroid.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.net.Cancelable;

import java.util.List;

/**
 * T is the result type that holds items of type U together with a total row count.
 */
public abstract class ProgressListAdapter<T extends IsListResult<U>, U> extends BaseAdapter implements ApiCallback<T> {

    public interface Callbacks<T> {

        Cancelable onFetchMoreItems(ApiCallback<T> callback, int offset, int numRecords);
    }

    private enum ViewType {
        PROGRESS_BAR,
        CONTENT_CELL;
    }

    /**
     * Records asked for per fetch. The offset is the number already loaded, so after two pages the
     * third fetch asks for offset 100.
     */
    private static final int PAGE_SIZE = 50;

    private T list;
    /**
     * Non-null only while a fetch is pending. It stops repeated redraws of the progress row from
     * issuing duplicate requests.
     */
    private Cancelable request;

    private Callbacks<T> callbacks;
    private boolean hasError;

    public void setCallbacks(Callbacks<T> callbacks) {
        this.callbacks = callbacks;
    }

    public void setList(T list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public T getList() {
        return list;
    }

    private boolean hasMoreData() {
        // A null list or null items counts as more to load, so an empty adapter shows a progress
        // row and starts the first fetch. After a failed response there is no progress row until a
        // success or refresh clears hasError.
        return !hasError && (list == null || list.getItems() == null || list.getItems().size() < list.getTotalRowCount());
    }

    private int getDataSize() {
        return list == null || list.getItems() == null ? 0 : list.getItems().size();
    }

    public void cancel() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    public void refresh() {
        cancel();
        // With the list cleared, getCount becomes 1 (the progress row alone), and its next draw
        // fetches again from offset 0.
        list = null;
        hasError = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = getDataSize();
        // The extra position is the progress row. For example, 50 loaded of 120 gives 51 rows, and
        // the last one is the progress row.
        return hasMoreData() ? count + 1 : count;
    }

    @Override
    public U getItem(int position) {
        if (list != null && list.getItems() != null) {
            List<U> items = list.getItems();
            // Positions past the loaded items, which is where the progress row sits, return null.
            // getItemViewType and isEnabled use that null to recognise the row.
            return position < items.size() ? items.get(position) : null;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) == null) {
            return ViewType.PROGRESS_BAR.ordinal();
        } else {
            return ViewType.CONTENT_CELL.ordinal();
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        // We don't want the user to receive a click notification for the progress bar cell
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position) != null && super.isEnabled(position);
    }

    private View getProgressBarView(int position, View convertView, ViewGroup viewGroup) {
        // Fetching is a side effect of drawing the progress row, so the next page loads only when
        // that row becomes visible. With no callbacks set, nothing is fetched.
        if (hasMoreData() && callbacks != null && request == null) {
            request = callbacks.onFetchMoreItems(this, getDataSize(), PAGE_SIZE);
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_footer, viewGroup, false);
        }
        return convertView;
    }

    protected abstract View getContentView(int position, View convertView, ViewGroup viewGroup);

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // getItemViewType returns an ordinal, and indexing values() maps it back to the enum.
        ViewType viewType = ViewType.values()[getItemViewType(position)];
        switch (viewType) {
            case PROGRESS_BAR:
                return getProgressBarView(position, convertView, viewGroup);
            default:
                return getContentView(position, convertView, viewGroup);
        }
    }

    @Override
    public void onResponse(RequestStatus status, T result) {
        // Cleared first so that the next draw of the progress row can start another fetch.
        request = null;

        if (status.getApiStatus() == ApiStatus.SUCCESS) {
            if (list != null) {
                // Later pages are appended in place to the first result's items, and the total row
                // count from that first response is kept.
                list.getItems().addAll(result.getItems());
            } else {
                list = result;
            }
            hasError = false;
        } else {
            // Loaded items stay, but the progress row disappears, so there is no automatic retry
            // until refresh.
            hasError = true;
        }

        notifyDataSetChanged();
    }
}
