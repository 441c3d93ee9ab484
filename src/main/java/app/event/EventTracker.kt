/*
 * Keeps a registry of listeners keyed by topic. register and unregister edit the lists under a
 * lock on the map, and report copies a topic's list before posting delivery through PosterHandler.
 */
package app.event

import com.belletor.kulaims.event.I_CEventListener
import com.valmeren.base.util.PosterHandler

/**
 * The IM event bus: listeners register for topics and receive each report of those topics on the
 * main thread, in registration order.
 */
object EventTracker {

    private val listeners = HashMap<String, MutableList<I_CEventListener>>()

    @JvmStatic
    fun registerListener(listener: I_CEventListener, topics: Array<String>) {
        synchronized(listeners) {
            for (topic in topics) {
                val list = listeners.getOrPut(topic) { mutableListOf() }
                // A listener is stored at most once per topic, so registering twice still gives
                // one callback per report.
                if (listener !in list) list.add(listener)
            }
        }
    }

    @JvmStatic
    fun unregisterListener(listener: I_CEventListener, topics: Array<String>) {
        synchronized(listeners) {
            for (topic in topics) {
                listeners[topic]?.remove(listener)
            }
        }
    }

    @JvmStatic
    fun report(topic: String, msgCode: Int, resultCode: Int, obj: Any?) {
        // The copy taken under the lock lets listeners register or unregister during delivery. A
        // topic that was never registered returns without posting.
        val targets = synchronized(listeners) { listeners[topic]?.toList() } ?: return
        PosterHandler.getInstance().post {
            for (listener in targets) {
                listener.onCEvent(topic, msgCode, resultCode, obj)
            }
        }
    }
}
