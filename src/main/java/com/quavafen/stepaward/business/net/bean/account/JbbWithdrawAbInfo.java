/*
 * Plain holder for the guide-withdraw experiment, filled and read through setters and getters
 * without checks. The ints default to 0, canWithdraw to false, and the strings to null when never
 * set.
 */
package com.quavafen.stepaward.business.net.bean.account;

/**
 * 引导提现实验：分组、金额、倒计时与按钮
 */
public class JbbWithdrawAbInfo {
    private int countDownSecs;
    private String group;
    /**
     * money is an int here, while WithdrawConfig.WithdrawListBean keeps its money as a String.
     */
    private int money;
    private boolean canWithdraw;
    private String content;
    private String buttonText;

    public int getCountDownSecs() {
        return countDownSecs;
    }

    public void setCountDownSecs(int countDownSecs) {
        this.countDownSecs = countDownSecs;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public boolean isCanWithdraw() {
        return canWithdraw;
    }

    public void setCanWithdraw(boolean canWithdraw) {
        this.canWithdraw = canWithdraw;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
