/*
 * Declares the support module's UI entry points: reward wheel fragments and pages, withdrawal,
 * idiom quiz, sign-in, coin and campaign dialogs, and agreement and policy pages, plus a play-end
 * check and a reward-dialog timestamp recorder. Callers obtain an instance from ModuleService by
 * this interface. The nested EmptyService implements every method as a warning log with a null tag
 * and a neutral return. UI flows that depend on a result must therefore handle null fragments and
 * a false play-end answer.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

/**
 * 支持类能力
 *
 */
@Keep
public interface ISupportService extends IModuleService {

    /**
     * 生成大转盘弹窗
     */
    Fragment generateWheelFragment(SceneAdPath scenePathBean);

    /**
     * 生成大转盘弹窗
     */
    Fragment generateWheelFragment(SceneAdPath scenePathBean, boolean isFullScreenDialog);

    /**
     * Context-and-Intent overload, whereas the next overload names the wheel by a type string and
     * passes a scene path instead of an Intent.
     */
    void openWheel(Context context, Intent intent);

    void openWheel(String wheelType, SceneAdPath scenePathBean);

    /**
     * 跳转到提现界面
     *
     * @param context
     */
    void launchWithdrawActivity(Context context);

    /**
     * 跳转到成语答题
     *
     * @param context
     * @param intent  参数需要的时候赋值
     */
    void launchIdiomAnswer(Context context, Intent intent);

    /**
     * 跳转签到福利页面
     */
    void openSignFuliActivity(Context context, Intent intent);


    /**
     * 打开加币弹窗
     */
    void openAddCoinDialog(Context context, JSONObject params);



    /**
     * 展示通用活动弹窗
     */
    void LaunchGeneralDialog(Context context, int type, String from, SceneAdPath scenePathBean);


    /**
     * 展示Jdd弹窗
     */
    void openJddDialog(Context activity, int state, long mCoin, SceneAdPath scenePathBean);

    /**
     * 展示Zjtx新用户弹窗
     */
    void showZjtxNewUserDialog(String from);

    /**
     * 展示Qzx签到弹窗
     */
    void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath scenePathBean);

    /**
     * 展示通用活动弹窗
     */
    void showGeneralWinningDialog2(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath scenePathBean);

    /**
     * 展示通用活动弹窗
     */
    void showGeneralWinningDialog(String from, @NonNull SceneAdPath scenePathBean);
    /**
     * Bean overload of the winning dialog; like the from-string form above, it requires a non-null
     * scene path.
     */
    void showGeneralWinningDialog(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath scenePathBean);

    /**
     * 展示签到弹窗
     */
    void showSignInDialog(String from, SceneAdPath scenePathBean);
    void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath scenePathBean);

    /**
     * 是否需要展示播放结束弹窗
     */
    boolean needShowPlayEndDialog(AdModuleExcitationBean minute);

    /**
     * 记录上次自动展示奖励弹窗的时间
     */
    void recordLastAutoShowRewardDialogTime(String currentPath);


    /**
     * 查看用户协议
     */
    void launchAgreementPage(Context context);
    /**
     * 隐私政策
     */
    void launchPolicyPage(Context context);


    @Keep
    final class EmptyService extends BaseModuleService implements ISupportService {
        /**
         * Resolved once at class load and shared by every override below.
         */
        public static final String ERROR_MSG =
                SceneStringResolver.resolve("");

        @Override
        public Fragment generateWheelFragment(SceneAdPath scenePathBean) {
            LogUtils.logw(null, ERROR_MSG);
            // No fragment is built; a caller that adds the result to a FragmentManager has to
            // check for null first.
            return null;
        }

        @Override
        public Fragment generateWheelFragment(SceneAdPath scenePathBean, boolean isFullScreenDialog) {
            LogUtils.logw(null, ERROR_MSG);
            // The full-screen flag is ignored and null is returned, the same as the
            // single-argument overload.
            return null;
        }

        @Override
        public void openWheel(Context context, Intent intent) {
            // Neither openWheel overload starts an Activity, so the Intent passed in is never
            // delivered.
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void openWheel(String wheelType, SceneAdPath scenePathBean) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void launchWithdrawActivity(Context context) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void launchIdiomAnswer(Context context, Intent intent) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void showSignInDialog(String from, SceneAdPath scenePathBean) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath scenePathBean) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void openAddCoinDialog(Context context, JSONObject params) {
            // params is not read, so no coin amount from the JSON is applied.
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void showGeneralWinningDialog(String from, @NonNull SceneAdPath scenePathBean) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void showGeneralWinningDialog2(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath scenePathBean) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void showGeneralWinningDialog(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath scenePathBean) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void LaunchGeneralDialog(Context context, int type, String from, SceneAdPath scenePathBean) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath scenePathBean) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void openJddDialog(Context context, int state, long coin, SceneAdPath scenePathBean) {
            // state and coin are ignored, and no dialog is shown.
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void showZjtxNewUserDialog(String from) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public boolean needShowPlayEndDialog(AdModuleExcitationBean minute) {
            LogUtils.logw(null, ERROR_MSG);
            // false tells the caller not to show the play-end dialog, whatever the excitation bean
            // holds.
            return false;
        }

        @Override
        public void recordLastAutoShowRewardDialogTime(String currentPath) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void launchAgreementPage(Context context) {
            // Both the agreement page and the policy page only log here; no page is opened.
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void launchPolicyPage(Context context) {
            LogUtils.logw(null, ERROR_MSG);
        }


    }
}
