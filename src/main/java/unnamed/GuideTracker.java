/*
 * Trigger lifecycle: init and pause forward to the onAttach and onDetach hooks, which do nothing
 * unless overridden. Implementers must supply start and release.
 */
package unnamed;

import android.content.Context;

/**
 * 引导触发器：init 时挂载，pause 时解除
 */
interface GuideTracker {

    default void init(Context context) {
        onAttach(context);
    }

    default void pause() {
        onDetach();
    }

    default void onAttach(Context context) {
    }

    default void onDetach() {
    }

    void start();

    void release();
}
