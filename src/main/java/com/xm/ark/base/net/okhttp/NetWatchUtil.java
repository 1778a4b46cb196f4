/*
 * Keeps per-request timing records in a static map keyed by a request key string. createWatch must
 * run first for a key. It splits the key into tokens, reads a number from the first token carrying
 * a resolved prefix, and stores a fresh NetWatchBean. Every save method then looks up the bean by
 * the same key and forwards one network event to it. Nothing in this class removes entries, so a
 * key keeps its bean until createWatch is called with that key again and replaces it.
 */
package com.xm.ark.base.net.okhttp;

import com.obraren.step_obraren.SceneStringResolver;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class NetWatchUtil {

    /**
     * One bean per key, held in a plain HashMap; a repeated createWatch for an existing key
     * overwrites the earlier bean and its recorded events.
     */
    private static Map<String, NetWatchBean> sMap = new HashMap<>();

    public static void createWatch(String key) {
        NetWatchBean netWatchBean = new NetWatchBean();
        // Delimiters come from the resolver; returnDelims is false, so the delimiter characters
        // never appear as tokens themselves.
        StringTokenizer stringTokenizer = new StringTokenizer(key, SceneStringResolver.resolve("BxY="), false);
        long time = 0;
        while (stringTokenizer.hasMoreTokens()) {
            String s = stringTokenizer.nextToken();
            // Only the first token with the prefix is used: the loop breaks after it whether
            // parsing succeeds or fails. If no token has the prefix, the time stays 0.
            if (s != null && s.startsWith(SceneStringResolver.resolve("SlQF"))) {
                try {
                    // replace strips every occurrence of the prefix in the token, not just the
                    // leading one, before parsing; a token that is only the prefix becomes "" and
                    // fails to parse, giving 0.
                    time = Long.parseLong(s.replace(SceneStringResolver.resolve("SlQF"), ""));
                    break;
                } catch (Exception e) {
                    // an unparsable value leaves the time at 0
                    break;
                }
            }
        }
        // The value is stored before the bean is put in the map, so a lookup by this key never
        // sees a bean without it.
        netWatchBean.saveRequestRd(time);
        sMap.put(key, netWatchBean);
    }

    /**
     * Returns null when createWatch has not been called for this key.
     */
    public static NetWatchBean getWatchBean(String key) {
        return sMap.get(key);
    }

    /**
     * Each save method in this class does nothing when the key has no bean, so events for a
     * request whose watch was never created are dropped without error.
     */
    public static void saveCallEnd(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveCallEnd();
        }
    }

    /**
     * Records the failure end of a call; which of saveCallEnd or saveCallFail runs is up to the
     * caller.
     */
    public static void saveCallFail(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveCallFail();
        }
    }

    /**
     * As with the other save methods, what is recorded and how it is timed is decided by
     * NetWatchBean.
     */
    public static void saveCallStart(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveCallStart();
        }
    }

    public static void saveConnectEnd(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveConnectEnd();
        }
    }

    public static void saveConnectStart(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveConnectStart();
        }
    }

    public static void saveDnsEnd(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveDnsEnd();
        }
    }

    public static void saveDnsStart(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveDnsStart();
        }
    }

    public static void saveRequestBodyEnd(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveRequestBodyEnd();
        }
    }

    public static void saveRequestBodyStart(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveRequestBodyStart();
        }
    }

    public static void saveRequestHeadersEnd(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveRequestHeadersEnd();
        }
    }

    public static void saveRequestHeadersStart(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveRequestHeadersStart();
        }
    }

    public static void saveResponseBodyEnd(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveResponseBodyEnd();
        }
    }

    public static void saveResponseBodyStart(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveResponseBodyStart();
        }
    }

    public static void saveResponseHeadersEnd(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveResponseHeadersEnd();
        }
    }

    public static void saveResponseHeadersStart(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveResponseHeadersStart();
        }
    }

    public static void saveSecureConnectEnd(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveSecureConnectEnd();
        }
    }

    /**
     * Like the other connection-phase methods, this relies on the same key string that was used in
     * createWatch.
     */
    public static void saveSecureConnectStart(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveSecureConnectStart();
        }
    }

}
