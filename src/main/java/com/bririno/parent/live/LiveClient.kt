package com.bririno.parent.live

import com.bririno.parent.data.remote.ApiClient

/**
 * The live-view signalling client, over the family API. The media itself (WebRTC, with
 * ServiceLocator's shared EglBase) is the child device's and is not started here.
 */
class LiveClient(private val api: ApiClient)
