/*
 * Plain holder pairing an event type and name with column values.
 */
package com.cm.base.infoc.device;

import android.content.ContentValues;

public final class ContentRecord {
    public int eventType;
    public String eventName;
    public ContentValues values;
}
