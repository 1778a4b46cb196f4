/*
 * Computes a lazy value at most once under a lock, using double-checked reads of a volatile field.
 */
package kotlin

import java.io.Serializable

private class SynchronizedLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var cachedValue: (() -> T)? = initializer
    
    @Volatile private var cachedValue2: Any? = UNINITIALIZED_VALUE
    
    private val lock: Any = this
    
    override val value: T
        get() {
            val _v1 = cachedValue2
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }
            
            return synchronized(lock) {
                val _v2 = cachedValue2
                // Re-checks under the lock, since another thread may have computed the value
                // first.
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = cachedValue!!()
                    cachedValue2 = typedValue
                    // Drops the initializer so whatever it captured can be collected.
                    cachedValue = null
                    typedValue
                }
            }
        }
    
    
    /**
     * Reads the field directly so toString never triggers computation.
     */
    override fun toString(): String = if (cachedValue2 !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."
    
    /**
     * Serializes as an initialized lazy, computing the value first.
     */
    private fun writeReplace(): Any = InitializedLazyImpl(value)
}
