/*
 * Builds an ad-testing debug panel with three text-entry rows and one copyable text row. Each
 * entry row takes an ad position value the user types in. One row opens SplashTestActivity, one
 * opens FeedTestDialogActivity, and one loads an ad in place and shows it over the top activity.
 * The in-place row stores its AdWorker in a field. The copyable row reads that worker's log text,
 * and the load callbacks tell that row to refresh after each load result.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.DebugPanelManager;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 广告展示调试
 */
class AdShowDebug {
    private Activity hostActivity;

    /**
     * Replaced on every submission of the in-place ad row; the copy row always reads the most
     * recent worker.
     */
    private AdWorker adWorker;

    private DebugModelItem splashItem;
    private DebugModelItem adItem;
    private DebugModelItem feedItem;

    /**
     * Kept as the concrete copy type so the ad callbacks can reach getUpdateListener and refresh
     * the displayed log.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy adInfoCopyItem;

    AdShowDebug(Activity activity) {
        this.hostActivity = activity;

        splashItem = new DebugModelItemEditFac()
                .setSetting(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                    @Override
                    public String defaultValue() {
                        return SceneStringResolver.resolve("");

                    }

                    @Override
                    public boolean onChangeValue(Context context,String newValue) {
                        // Returns true when the splash test starts without an exception and false
                        // otherwise; the exception is only printed.
                        try {
                            SplashTestActivity.launch(context,newValue);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }

                    @Override
                    public String showTitle() {
                        return SceneStringResolver.resolve("");
                    }
                });

        adItem = new DebugModelItemEditFac()
                .setSetting(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                    @Override
                    public String defaultValue() {
                        return SceneStringResolver.resolve("");
                    }

                    @Override
                    public boolean onChangeValue(Context context,String newValue) {
                        try {
                            // Uses the application context for the worker; toasts use the Activity
                            // passed to the constructor.
                            adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(newValue), null, new AdEventListener() {
                                @Override
                                public void onAdFailed(final String errorMessage) {
                                    super.onAdFailed(errorMessage);
                                    Toast.makeText(activity, SceneStringResolver.resolve("") + errorMessage, Toast.LENGTH_SHORT).show();
                                    // Refreshes the copy row so it re-reads the failed worker's
                                    // log through defaultValue.
                                    adInfoCopyItem.getUpdateListener().update();
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    // The ad is shown on whatever activity is on top when loading
                                    // finishes, which may not be the host activity.
                                    adWorker.showDefault(ActivityUtils.getTopActivity());
                                    adInfoCopyItem.getUpdateListener().update();
                                }

                                @Override
                                public void onAdShowFailed() {
                                    super.onAdShowFailed();
                                    // A show failure only raises a toast and does not refresh the
                                    // copy row.
                                    Toast.makeText(activity,SceneStringResolver.resolve(""), Toast.LENGTH_SHORT).show();
                                }
                            });
                            // The load starts right after the worker is created. Exceptions thrown
                            // here or in the constructor make onChangeValue return false.
                            adWorker.loadDefault();
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }

                    @Override
                    public String showTitle() {
                        return SceneStringResolver.resolve("");
                    }
                });

        feedItem = new DebugModelItemEditFac()
                .setSetting(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                    @Override
                    public String defaultValue() {
                        return SceneStringResolver.resolve("");
                    }

                    @Override
                    public boolean onChangeValue(Context context,String newValue) {
                        try {
                            // Starts the dialog activity from the captured host activity, not from
                            // the context argument.
                            FeedTestDialogActivity.start(activity, newValue);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }

                    @Override
                    public String showTitle() {
                        return SceneStringResolver.resolve("");
                    }
                });
        // Shows the current worker's log, or an empty string before any in-place ad has been
        // requested.
        adInfoCopyItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac()
                .setSetting(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        if(adWorker != null){
                            return adWorker.getLogContent();
                        }
                        return "";
                    }

                    @Override
                    public String showTitle() {
                        return SceneStringResolver.resolve("");
                    }
                });
    }

    public void showDebugPanel(){

        // Panel order is splash, feed, in-place ad, then the log row, which differs from the order
        // the fields are built in.
        DebugModel panelModel = DebugModel.newDebugModel(Utils.getApp(), SceneStringResolver.resolve(""))
                .appendItem(splashItem)
                .appendItem(feedItem)
                .appendItem(adItem)
                .appendItem(adInfoCopyItem);

        DebugPanelManager panelManager = DebugPanelManager.getInstance(Utils.getApp());
        panelManager.setModel(panelModel).show();
    }
}
