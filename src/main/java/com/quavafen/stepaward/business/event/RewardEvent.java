/*
 * Mutable event carrying two independent pairs: an action with params, and a type with data. Each
 * of the four fields stays null until its setter runs, and nothing requires either pair to be set,
 * so a reader must null-check the pair it uses.
 */
package com.quavafen.stepaward.business.event;

import org.json.JSONObject;

/**
 * 奖励事件：动作与参数，或网页下发的类型与数据
 */
public class RewardEvent {
    private String action;
    private JSONObject params;
    private String type;
    private JSONObject data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
