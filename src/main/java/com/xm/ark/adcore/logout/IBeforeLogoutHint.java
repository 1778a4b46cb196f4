/*
 * Defines one action, run, which SceneAdParams holds by class as beforeLogoutHint.
 */
package com.xm.ark.adcore.logout;

public interface IBeforeLogoutHint {

    void run();
}
