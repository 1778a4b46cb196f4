/*
 * Implements the support-module service by turning each request into an Android Intent or Fragment
 * for one screen: winning dialogs, sign-in dialogs, the wheel, withdraw, idiom answer and
 * sign-fuli pages. Most launchers put their payload and the SceneAdPath into extras under keys
 * from SceneStringResolver, and add FLAG_ACTIVITY_NEW_TASK because many of them start from
 * AdCoreConfig.getContext() rather than from an Activity. Methods that take a caller's Intent go
 * through startActivityCommon, which keeps that Intent's extras. A few calls are handed straight
 * to FunctionEntrance, ExtraRewardController, AddCoinDialog or JddFirstDialog. The class holds no
 * fields of its own.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.idiom_answer.IdiomAnswerActivity;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.wheel.WheelActivity1;
import com.xm.ark.support.functions.wheel.WheelFragment;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SupportService extends BaseModuleService implements ISupportService {

    /**
     * Reuses the caller's Intent in place, so its extras survive, but setClass replaces any
     * component it named and setFlags replaces all its flags with FLAG_ACTIVITY_NEW_TASK alone; a
     * null Intent becomes an empty one.
     */
    private void startActivityCommon(Context context, Class<?> activityClazz, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, activityClazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }

    @Override
    public void LaunchGeneralDialog(Context context, int windowMode, String msg, SceneAdPath sceneAdPath) {
        Intent intent = new Intent();
        // Only a windowMode of exactly 2 picks GeneralWinningDialog2; 0, 1, 3 or any other value
        // falls through to GeneralWinningDialog.
        if (windowMode == 2) {
            intent.setClass(context, GeneralWinningDialog2.class);
        } else {
            intent.setClass(context, GeneralWinningDialog.class);
        }
        // The receiving dialog has to read these extras with the same SceneStringResolver keys, or
        // it will find neither the message nor the ad path.
        intent.putExtra(SceneStringResolver.resolve(""), msg);
        intent.putExtra(SceneStringResolver.resolve(""), sceneAdPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }

    @Override
    public Fragment generateWheelFragment(SceneAdPath sceneAdPath) {
        // Passes true as showCloseIconInstantly to the two-argument overload further down.
        return generateWheelFragment(sceneAdPath, true);
    }

    @Override
    public void launchAgreementPage(Context context) {
        FunctionEntrance.launchAgreementPage(context);
    }

    @Override
    public void launchIdiomAnswer(Context context, Intent extras) {
        startActivityCommon(context, IdiomAnswerActivity.class, extras);
    }

    @Override
    public void launchPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        startActivityCommon(context, WithdrawActivity.class, null);
    }

    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean) {
        // The controller is fetched with the application context from AdCoreConfig, not with a
        // caller's context, since this method takes none.
        return ExtraRewardController.getIns(AdCoreConfig.getContext()).needShowPlayEndDialog(adModuleExcitationBean);
    }

    @Override
    public void openAddCoinDialog(Context context, JSONObject config) {
        AddCoinDialog.open(context, config);
    }

    @Override
    public void openJddDialog(Context context, int chance_num, long coin, SceneAdPath sceneAdPath) {
        JddFirstDialog.open(context, chance_num, coin, sceneAdPath);
    }

    @Override
    public void openSignFuliActivity(Context context, Intent extras) {
        startActivityCommon(context, SceneSdkSignFuliActivity.class, extras);
    }

    /**
     * The wheel JSON is not sent as an extra; it is stored through AdCoreConfig.setWheelData
     * before the launch, and only the ad path rides on the Intent.
     */
    @Override
    public void openWheel(String jsonStr, SceneAdPath sceneAdPath) {
        try {
            AdCoreConfig.setWheelData(jsonStr);
            Intent intent = new Intent();
            intent.setClass(AdCoreConfig.getContext(), WheelActivity1.class);
            intent.putExtra(SceneStringResolver.resolve(""), sceneAdPath);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AdCoreConfig.getContext().startActivity(intent);
        } catch (Exception e) {
            LogUtils.loge(null, e);
            e.printStackTrace();
        }
    }

    @Override
    public void recordLastAutoShowRewardDialogTime(String scene) {
        ExtraRewardController.getIns(AdCoreConfig.getContext()).recordLastAutoShowRewardDialogTime(scene);
    }

    @Override
    public void showGeneralWinningDialog(String abilityString, @NonNull SceneAdPath sceneAdPath) {
        try {
            // A malformed abilityString throws JSONException, which is only printed, so no dialog
            // opens; a missing field just gives optString's default.
            JSONObject jsonObject = new JSONObject(abilityString);
            String mGeneralWinningDialogBean = jsonObject.optString(SceneStringResolver.resolve(""));

            Intent intent = new Intent(AdCoreConfig.getContext(), GeneralWinningDialog.class);
            // The nested field is forwarded as a raw string for GeneralWinningDialog to handle,
            // not parsed here.
            intent.putExtra(SceneStringResolver.resolve(""), mGeneralWinningDialogBean);
            intent.putExtra(SceneStringResolver.resolve(""), sceneAdPath);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AdCoreConfig.getContext().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath sceneAdPath) {
        Intent intent = new Intent(AdCoreConfig.getContext(), GeneralWinningDialog2.class);
        intent.putExtra(SceneStringResolver.resolve(""), generalWinningDialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SceneStringResolver.resolve(""), sceneAdPath);
        AdCoreConfig.getContext().startActivity(intent);
    }

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean signInDialogBean, SceneAdPath sceneAdPath) {
        Intent intent = new Intent(AdCoreConfig.getContext(), QzxSignInDialog.class);
        intent.putExtra(SceneStringResolver.resolve(""), signInDialogBean);
        intent.putExtra(SceneStringResolver.resolve(""), sceneAdPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdCoreConfig.getContext().startActivity(intent);
    }

    @Override
    public void showSignInDialog(String signInDialogStr, SceneAdPath sceneAdPath) {
        try {
            JSONObject jsonObject = new JSONObject(signInDialogStr);
            String s = jsonObject.optString(SceneStringResolver.resolve(""));
            // optInt yields 0 for a missing or non-numeric field, so only a type of 1 opens
            // ZjtxSignInDialog; 0, 2 or an absent type opens SignInDialog.
            int type = jsonObject.optInt(SceneStringResolver.resolve(""));
            if (type == 1) {
                // Both branches send the same two extras; only the target dialog class differs.
                Intent intent = new Intent(AdCoreConfig.getContext(), ZjtxSignInDialog.class);
                intent.putExtra(SceneStringResolver.resolve(""), s);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(SceneStringResolver.resolve(""), sceneAdPath);
                AdCoreConfig.getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(AdCoreConfig.getContext(), SignInDialog.class);
                intent.putExtra(SceneStringResolver.resolve(""), s);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(SceneStringResolver.resolve(""), sceneAdPath);
                AdCoreConfig.getContext().startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showZjtxNewUserDialog(String zjtxNewUserDialogBean) {
        // The string is handed to ZjtxNewUserDialog unparsed, unlike showSignInDialog, which first
        // pulls a field out of its JSON.
        Intent intent = new Intent();
        intent.setClass(AdCoreConfig.getContext(), ZjtxNewUserDialog.class);
        intent.putExtra(SceneStringResolver.resolve(""), zjtxNewUserDialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(AdCoreConfig.getContext(), intent);
    }

    @Override
    public Fragment generateWheelFragment(SceneAdPath sceneAdPath, boolean showCloseIconInstantly) {
        // Only the close-icon flag goes into the arguments Bundle; the ad path is set on this
        // instance through setAdPath.
        WheelFragment wheelFragment = new WheelFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SceneStringResolver.resolve(""), showCloseIconInstantly);
        wheelFragment.setAdPath(sceneAdPath);
        wheelFragment.setArguments(bundle);
        return wheelFragment;
    }

    @Override
    public void openWheel(Context context, Intent extras) {
        // Unlike openWheel(String, SceneAdPath), this overload stores no wheel data, so whatever
        // WheelActivity1 needs must already be in the caller's extras.
        startActivityCommon(context, WheelActivity1.class, extras);
    }

    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath sceneAdPath) {
        // Same target as the String overload, but the bean object itself becomes the extra instead
        // of a string pulled from JSON.
        Intent intent = new Intent(AdCoreConfig.getContext(), GeneralWinningDialog.class);
        intent.putExtra(SceneStringResolver.resolve(""), generalWinningDialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SceneStringResolver.resolve(""), sceneAdPath);
        AdCoreConfig.getContext().startActivity(intent);
    }

    @Override
    public void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath sceneAdPath) {
        // This bean overload always opens SignInDialog; the type switch exists only in the String
        // overload.
        Intent intent = new Intent(AdCoreConfig.getContext(), SignInDialog.class);
        intent.putExtra(SceneStringResolver.resolve(""), signInDialogBean);
        intent.putExtra(SceneStringResolver.resolve(""), sceneAdPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdCoreConfig.getContext().startActivity(intent);
    }
}
