/*
 * Each call returns a new random UUID string to use as a session id.
 */
package com.xm.ark.base.utils;

import java.util.UUID;

public class SceneUtil {

    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }
}
