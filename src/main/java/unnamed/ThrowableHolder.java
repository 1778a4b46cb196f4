/*
 * Abstract base letting subclasses expose a Throwable through getThrowable.
 */
package unnamed;

public abstract class ThrowableHolder {
    protected ThrowableHolder() {
    }

    protected abstract Throwable getThrowable();
}
