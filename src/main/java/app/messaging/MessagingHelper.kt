/*
 * Returns the default FirebaseMessaging instance for any channel configuration passed in.
 */
package app.messaging

import channel.ChannelConfig
import com.google.firebase.messaging.FirebaseMessaging

fun getMessaging(channel: ChannelConfig): FirebaseMessaging = FirebaseMessaging.getInstance()
