/*
 * Registers two notification channels, in-app and brokerage, with the system NotificationManager.
 * Both use high importance, a cyan light and a short vibration pattern. The longer getChannel
 * overload lets callers choose the importance and whether lights and vibration are on.
 * NotificationChannel exists only on Android O and later, so this code needs that level.
 */
package com.oblato.vadroid.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import com.oblato.vadroid.R;

public class NotificationsUtil
{
  public static final String IN_APP_NOTIFICATION_CHANNEL_ID = "vadroid:in_app";
  public static final String BROKERAGE_NOTIFICATION_CHANNEL_ID = "vadroid:brokerage";
  public static final int SAVE_APPRAISAL_NOTIFICATION_ID = 0x01;

  // The color to show when a led light color is supported.
  public static final int DEFAULT_NOTIFICATION_LIGHT_COLOR = Color.CYAN;

  /**
   * Durations in milliseconds that alternate wait and buzz, starting with a wait: 0 ms delay, 100
   * ms buzz, 200 ms pause, 100 ms buzz.
   */
  public static final long[] DEFAULT_VIBRATION_PATTERN = {0, 100, 200, 100};

  public static void initNotificationManager(Context context){
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Creating a channel whose id already exists keeps that channel and the user's settings for
    // it, so repeating these calls does not duplicate channels.
    notificationManager.createNotificationChannel(getChannel(IN_APP_NOTIFICATION_CHANNEL_ID, context.getString(R.string.in_app), context.getString(R.string.in_app_notifications_desc)));
    notificationManager.createNotificationChannel(getChannel(BROKERAGE_NOTIFICATION_CHANNEL_ID, context.getString(R.string.brokerage), context.getString(R.string.brokerage_notification_desc)));
  }

  public static NotificationChannel getChannel(String channelId, String channelName, String channelDescription){
    // Uses high importance with both light and vibration turned on.
    return getChannel(channelId, channelName, channelDescription, NotificationManager.IMPORTANCE_HIGH, true, true);
  }


  public static NotificationChannel getChannel(String channelId, String channelName, String channelDescription, int importance, boolean enableLight, boolean enableVibration){
    NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
    channel.setDescription(channelDescription);
    channel.enableLights(enableLight);
    // The light colour and vibration pattern are set only when that feature is enabled.
    if (enableLight) {
      channel.setLightColor(DEFAULT_NOTIFICATION_LIGHT_COLOR);
    }
    channel.enableVibration(enableVibration);
    if (enableVibration) {
      channel.setVibrationPattern(DEFAULT_VIBRATION_PATTERN);
    }
    return channel;
  }
}
