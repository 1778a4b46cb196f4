/*
 * One bottom tab entry with id, type, index, title, url and style as plain properties.
 * MainActivity shows the title, hands the type to the presenter on tap, and orders tabs by list
 * position rather than by index.
 */
package com.quavafen.stepaward.module.main.bean;

public class MainTabBean {

    private int id;
    private int type;
    private int index;
    private String title;
    private String url;
    private String style;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
