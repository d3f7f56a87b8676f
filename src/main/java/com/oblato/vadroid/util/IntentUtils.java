/*
 * Hands work off to other apps through implicit intents and checks whether the app may do
 * background work. showPhoneDialer and sendEmail build a URI and start an activity, but only when
 * the context is non-null. The isIntentAvailable overloads turn an action (and optional data) into
 * an Intent and ask the PackageManager whether any default activity resolves it.
 * canShowPhoneDialer applies that check to ACTION_DIAL.
 */
package com.oblato.vadroid.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.oblato.vadroid.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class IntentUtils
{
  public static boolean canShowPhoneDialer(Context context)
  {
    return IntentUtils.isIntentAvailable(context, Intent.ACTION_DIAL);
  }

  /**
   * Shows the phone dialer with the given phone number
   */
  public static void showPhoneDialer(Context context, String phoneNumber)
  {
    // launch phone dialer app with the given phone number
    if(context != null)
    {
      Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
      // A number that already has the tel: scheme is kept as is, so "555-1234" becomes
      // "tel:555-1234"; phoneNumber must be non-null.
      String strPhoneUri = phoneNumber.startsWith("tel:") ? phoneNumber : String.format("tel:%s", phoneNumber);
      phoneIntent.setData(Uri.parse(strPhoneUri));
      context.startActivity(phoneIntent);
    }
  }

  public static void sendEmail(Context context, String[] to, String subject, String body)
  {
    if(context != null)
    {
      final Intent intent = new Intent(Intent.ACTION_SENDTO);
      StringBuilder url = new StringBuilder();
      String qDel = "?";

      // Builds mailto:<recipients>[?subject=<subject>][&body=<body>]
      url.append("mailto:");
      if(to != null)
        url.append(Arrays.toString(to).replaceAll("\\[|\\]",""));

      if(subject != null)
      {
        url.append(qDel);
        url.append("subject=");
        url.append(Uri.encode(subject));
        qDel = "&";
      }
      if(body != null)
      {
        url.append(qDel);
        url.append("body=");
        url.append(Uri.encode(body));
      }

      intent.setData(Uri.parse(url.toString()));
      context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.email)));
    }
  }

  public static boolean isIntentAvailable(Context context, String action)
  {
    return isIntentAvailable(context, action, null);
  }

  public static boolean isIntentAvailable(Context context, String action, Uri data)
  {
    return isIntentAvailable(context, new Intent(action, data));
  }

  public static boolean isIntentAvailable(Context context, Intent intent)
  {
    final PackageManager packageManager = context.getPackageManager();
    // MATCH_DEFAULT_ONLY limits results to activities in CATEGORY_DEFAULT, which are the ones
    // startActivity can launch for an implicit intent.
    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    return list.size() > 0;
  }

  /**
   * On Android O and later, background work is only allowed while the app's process is in the foreground
   */
  public static boolean isBackGroundAllowed(Context context) {
    if(context == null)
      return false;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = mgr.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            if (info.processName.equalsIgnoreCase(context.getPackageName())) {
                // Lower importance values are closer to the foreground, so only
                // IMPORTANCE_FOREGROUND or lower counts as allowed.
                return (info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
            }
        }
    }
    // Reached below Android O, or when no running process matches the package name.
    return true;
  }
}
