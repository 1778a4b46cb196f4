/*
 * One feed item: its title and how a click on its view is handled.
 */
package com.xm.ark.content.base.info;

import android.view.View;

/**
 * 一条信息流内容
 */
public interface InfoData {

    String getTitle();

    void onClick(View view);
}
