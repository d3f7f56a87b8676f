/*
 * Ties push messages to remote config: each new token subscribes the device to the config topic,
 * and a message flagged REFRESH triggers a config fetch through FirebaseConfigWrapper.
 */
package com.oblato.vadroid.util.firebase

import com.ixvino.vehiclekit.util.VkLog
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/*
    - Listening and taking services events
 */
class VAFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        VkLog.d("onNewToken")

        // subscribe to the topic used for remote config refresh messages
        FirebaseMessaging.getInstance().subscribeToTopic("VA_FCM_REMOTE_CONFIG_TOPIC")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        VkLog.d("onMessageReceived: ${remoteMessage.messageId}")

        // The match is case-sensitive, and a message with any other CONFIG_STATE value, or with no
        // such key, only logs an error and fetches nothing.
        if (remoteMessage.data.containsKey("CONFIG_STATE") &&
            remoteMessage.data["CONFIG_STATE"].equals("REFRESH")
        ) {
            VkLog.d("fcm: call refresh fetch!")
            FirebaseConfigWrapper.getInstance().fetchConfig(null, true)
        } else {
            VkLog.e("fcm: key not found!")
        }
    }
}
