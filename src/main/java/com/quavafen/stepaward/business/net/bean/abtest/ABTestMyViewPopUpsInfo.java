/*
 * Server data for the My-page pop-up experiment: whether to pop up, and a number. These are false
 * and 0 until set.
 */
package com.quavafen.stepaward.business.net.bean.abtest;

public class ABTestMyViewPopUpsInfo {

    private boolean popUps;
    private int num;

    public boolean isPopUps() {
        return popUps;
    }

    public void setPopUps(boolean popUps) {
        this.popUps = popUps;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
