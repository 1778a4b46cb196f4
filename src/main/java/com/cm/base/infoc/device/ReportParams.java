/*
 * Mutable bag of report options; priority starts at -1 until set.
 */
package com.cm.base.infoc.device;

import java.util.List;

public final class ReportParams {
    public String label;
    public List<String> tagList;
    public int priority = -1;
    public String channel;
}
