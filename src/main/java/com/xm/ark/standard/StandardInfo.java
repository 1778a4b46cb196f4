/*
 * Builds a text report from the check results. Results whose code is Integer.MIN_VALUE come first,
 * the rest after, each keeping the order getStatusResults returns. Every result is one line of
 * label, separator and value. trim drops the leading newline, and no results gives an empty
 * string.
 */
package com.xm.ark.standard;

import com.obraren.step_obraren.SceneStringResolver;
import com.xm.ark.debug.check.CheckManager;
import com.xm.ark.debug.check.CheckResult;

/**
 * 接入规范检查的结论: 发现的问题, 严重的在前
 */
public final class StandardInfo {

    private StandardInfo() {
    }

    public static String getInfo() {
        StringBuilder critical = new StringBuilder();
        StringBuilder other = new StringBuilder();
        for (CheckResult result : CheckManager.getInstance().getStatusResults()) {
            StringBuilder target = result.code == Integer.MIN_VALUE ? critical : other;
            target.append('\n').append(result.label).append(SceneStringResolver.resolve("")).append(result.value);
        }
        return (critical.toString() + other).trim();
    }
}
