/*
 * Decides whether a back press should be consumed by the daily-reward exit dialog. It acts only
 * when the bean's exit popup switch is 1, unclaimed awards remain, and no exit dialog has been
 * recorded today for the module. It then records the show time through ExtraRewardController, so
 * later checks that day return false.
 */
package com.xm.ark.support.functions.extra_reward.controller;

import android.app.Activity;
import android.text.format.DateUtils;

import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.base.beans.AdModuleExcitationBean;

public class ExitTipHandle {

    /**
     * 是否拦截用户返回键行为
     *
     * @param activity 场景
     *
     * @param bean         运营配置信息
     * @return true 返回键被拦截，false 拦截失败
     */
    public static boolean Intercept(Activity activity,AdModuleExcitationBean bean) {

        if (bean != null && bean.getExitPopupSwitch() == 1) {

            //日常奖励未领取
            if (bean.getUsableAwardCount() > 0) {

                String moduleName = bean.getModuleName();

                //当天是否出弹过
                if (!DateUtils.isToday(ExtraRewardController.getIns(activity).getLastShowExitPopTime(moduleName))) {

                    //出弹
                    new DayRewardExitTipDialog(activity).show(bean);

                    //记录出弹时间
                    ExtraRewardController.getIns(activity).recordExitTipTime(moduleName);

                    return true;
                }

            }

        }

        return false;
    }
}
