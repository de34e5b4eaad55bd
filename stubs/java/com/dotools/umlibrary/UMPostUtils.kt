// Stand-in for the analytics wrapper com.dotools.umlibrary.UMPostUtils: records calls, sends nothing.
package com.dotools.umlibrary

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Records every event and policy answer it receives, before or after init. Events may come from
 * camera callback threads, hence the concurrent list.
 */
object UMPostUtils {
    private val recorded = CopyOnWriteArrayList<String>()

    /** Event ids in the order received. */
    @JvmStatic
    val events: List<String>
        get() = recorded.toList()

    /** Last answer given to submitPolicyGrant; null if none. */
    @JvmStatic
    var policyGranted: Boolean? = null
        private set

    @JvmStatic
    var initialized = false
        private set

    @JvmStatic
    fun init(context: Context) {
        initialized = true
    }

    @JvmStatic
    fun onEvent(context: Context, eventId: String) {
        recorded.add(eventId)
    }

    @JvmStatic
    fun submitPolicyGrant(context: Context, granted: Boolean) {
        policyGranted = granted
    }
}
