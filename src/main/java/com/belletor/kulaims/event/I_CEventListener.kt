package com.belletor.kulaims.event

/**
 * Receives the IM events of the topics it registered with app.event.EventTracker.
 */
interface I_CEventListener {
    fun onCEvent(topic: String?, msgCode: Int, resultCode: Int, obj: Any?)
}
