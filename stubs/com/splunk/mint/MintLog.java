// Stand-in for Splunk Mint: its log calls go to the local log only.
package com.splunk.mint;

import android.util.Log;

public class MintLog {
    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
