package com.bririno.parent.push

import com.bririno.parent.ServiceLocator
import com.google.firebase.messaging.FirebaseMessagingService

/** Firebase Cloud Messaging's service for this app: a new token for this install goes to the server. */
class ParentMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) = ServiceLocator.registerPushToken(token)
}
