/*
 * Plain holder of one boolean media flag with a getter and setter; the flag defaults to false.
 */
package com.quavafen.stepaward.module.main.bean;

public class KuaishouMediaBean {

    private boolean kuaishouMedia;

    public boolean isKuaishouMedia() {
        return kuaishouMedia;
    }

    public void setKuaishouMedia(boolean kuaishouMedia) {
        this.kuaishouMedia = kuaishouMedia;
    }
}
