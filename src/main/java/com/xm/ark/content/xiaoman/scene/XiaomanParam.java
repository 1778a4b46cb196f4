/*
 * A plain mutable holder of request fields. osType starts as a resolved constant; the other fields
 * start as null or 0.
 */
package com.xm.ark.content.xiaoman.scene;

import com.obraren.step_obraren.SceneStringResolver;

public final class XiaomanParam {

    public String pid;

    public String ua;

    public String type;

    public String osType = SceneStringResolver.resolve("CQ==");

    public String adType;

    public String requestId;

    public String prizeTitle;
    
    public int logType;
}
