/*
 * Single-method callback that signals an operation has completed; it carries no result.
 */
package unnamed;

public interface OnFinishedCallback {
    void onFinished();
}
