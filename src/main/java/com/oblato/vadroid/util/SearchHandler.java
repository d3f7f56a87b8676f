/*
 * Debounces searches on a Handler: each search call drops any pending search message and reposts
 * the payload after a typing delay read from resources, so only the last call within that delay
 * reaches the callback. handleMessage passes an empty string on as null.
 */
package com.oblato.vadroid.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.oblato.vadroid.R;

public class SearchHandler extends Handler {
    private SearchCallback callback;
    private int typingDelay;

    public SearchHandler(Context context, SearchCallback callback) {
        this.callback = callback;
        typingDelay = context.getResources().getInteger(R.integer.keyboard_typing_delay_ms);
    }

    public void search(Object payload) {
        // Removing the pending message is what restarts the delay; with a delay of d ms, calls at
        // 0 and 200 ms yield one search at 200 + d ms.
        removeMessages(R.id.msg_quick_search);

        Message msg = Message.obtain();
        msg.what = R.id.msg_quick_search;
        msg.obj = payload;

        sendMessageDelayed(msg, typingDelay);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.msg_quick_search) {
            Object searchTerm = msg.obj;

            if ((searchTerm instanceof String) && TextUtils.isEmpty((String) searchTerm)) {
                // an empty string means no search term
                searchTerm = null;
            }

            callback.onRunSearch(searchTerm);
        }
    }

    public interface SearchCallback {
        void onRunSearch(Object payload);
    }
}
