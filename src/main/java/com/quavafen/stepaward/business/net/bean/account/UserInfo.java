/*
 * Holds the user's counters, pop-up and withdraw-failure texts, an invite-button switch, and a
 * list of My-page entries, each with a title and a URL. Every accessor is a plain getter or setter
 * with no checks. Ints default to 0, the boolean to false, and the strings and list to null when
 * the field is never set.
 */
package com.quavafen.stepaward.business.net.bean.account;

import java.util.List;

/**
 * 用户信息
 */
public class UserInfo {
    private int coin;
    private int signCount;
    private String popUpTitle;
    private String popUpContent;
    private boolean showInvitedCodeButton;
    private String withdrawFailureContent;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either one show up in the other.
     */
    private List<MyViewConfig> myViewConfigList;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public String getPopUpTitle() {
        return popUpTitle;
    }

    public void setPopUpTitle(String popUpTitle) {
        this.popUpTitle = popUpTitle;
    }

    public String getPopUpContent() {
        return popUpContent;
    }

    public void setPopUpContent(String popUpContent) {
        this.popUpContent = popUpContent;
    }

    public boolean isShowInvitedCodeButton() {
        return showInvitedCodeButton;
    }

    public void setShowInvitedCodeButton(boolean showInvitedCodeButton) {
        this.showInvitedCodeButton = showInvitedCodeButton;
    }

    public String getWithdrawFailureContent() {
        return withdrawFailureContent;
    }

    public void setWithdrawFailureContent(String withdrawFailureContent) {
        this.withdrawFailureContent = withdrawFailureContent;
    }

    public List<MyViewConfig> getMyViewConfigList() {
        return myViewConfigList;
    }

    public void setMyViewConfigList(List<MyViewConfig> myViewConfigList) {
        this.myViewConfigList = myViewConfigList;
    }

    /**
     * "我的"页的活动入口
     */
    public static class MyViewConfig {
        /**
         * Title and URL are kept exactly as given; nothing here checks the URL's form.
         */
        private String title;
        private String url;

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
    }
}
