/*
 * Routing service contract that reports a boolean availability result asynchronously through a
 * callback.
 */
package unnamed

import com.alibaba.android.arouter.facade.template.IProvider

interface LaunchProvider : IProvider {
    fun checkAvailability(callback: ((available: Boolean) -> Unit))
}
