/*
 * Withdraw configuration: the guide-withdraw experiment plus a list of amount options. Each option
 * has a show switch, a money label kept as a string, and a coin price.
 */
package com.quavafen.stepaward.business.net.bean.account;

import java.util.List;

/**
 * 提现配置：可选金额与引导提现实验
 */
public class WithdrawConfig {
    private JbbWithdrawAbInfo jbbWithdrawAb;
    /**
     * Null until set; the setter stores the caller's list reference without copying it.
     */
    private List<WithdrawListBean> withdrawList;

    public JbbWithdrawAbInfo getJbbWithdrawAb() {
        return jbbWithdrawAb;
    }

    public void setJbbWithdrawAb(JbbWithdrawAbInfo jbbWithdrawAb) {
        this.jbbWithdrawAb = jbbWithdrawAb;
    }

    public List<WithdrawListBean> getWithdrawList() {
        return withdrawList;
    }

    public void setWithdrawList(List<WithdrawListBean> withdrawList) {
        this.withdrawList = withdrawList;
    }

    public static class WithdrawListBean {
        /**
         * Nothing here filters the list, so options whose show is false stay in it.
         */
        private boolean show;
        private String money;
        private int coin;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
