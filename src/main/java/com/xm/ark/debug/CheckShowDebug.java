/*
 * Shows integration check results from the CheckManager singleton as four copyable text rows in a
 * debug panel. The constructor calls init on that singleton with the host activity. showDebugPanel
 * then builds rows for the general results, for StandardInfo.getInfo, and for the status results
 * split into two groups by whether their code equals Integer.MIN_VALUE. Each row joins its results
 * one per line, writing label, a resolved separator and value, or just the value when the label is
 * null or empty.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.debug.check.CheckManager;
import com.xm.ark.debug.check.CheckResult;
import com.xm.ark.debugtools.DebugPanelManager;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.standard.StandardInfo;
import com.obraren.step_obraren.SceneStringResolver;

class CheckShowDebug {

    /**
     * Shared singleton, so a later init call elsewhere also changes what this panel shows.
     */
    private final CheckManager checker;


    public CheckShowDebug(Activity activity) {
        // init runs once per CheckShowDebug, before any row can read results.
        checker = CheckManager.getInstance();
        checker.init(activity);
    }

    void showDebugPanel(){
        DebugModelItem checkItem = new DebugModelItemCopyFac()
                .setSetting(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Every result is written after a newline. For a result labelled "A" with
                        // value "1", followed by an unlabelled result with value "2", the text is
                        // "A", separator, "1", a newline, then "2".
                        for (CheckResult checkResult : checker.getResults()) {
                            if (TextUtils.isEmpty(checkResult.label)) {
                                stringBuilder
                                        .append('\n')
                                        .append(checkResult.value);
                            } else {
                                stringBuilder
                                        .append('\n')
                                        .append(checkResult.label)
                                        .append(SceneStringResolver.resolve(""))
                                        .append(checkResult.value);
                            }
                        }
                        // trim drops the leading newline, and an empty result list gives an empty
                        // string.
                        return stringBuilder.toString().trim();
                    }

                    @Override
                    public String showTitle() {
                        return SceneStringResolver.resolve("");
                    }
                });

        DebugModelItem standardItem = new DebugModelItemCopyFac()
                .setSetting(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // Shows StandardInfo's text as it is, without any formatting.
                        return StandardInfo.getInfo();
                    }

                    @Override
                    public String showTitle() {
                        return SceneStringResolver.resolve("");
                    }
                });

        DebugModelItem criticalItem = new DebugModelItemCopyFac()
                .setSetting(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (CheckResult checkResult : checker.getStatusResults()) {
                            // Keeps only status results whose code is exactly Integer.MIN_VALUE;
                            // every other code goes to the next row, so each status result appears
                            // in exactly one of the two.
                            if(checkResult.code != Integer.MIN_VALUE){
                                continue;
                            }

                            if (TextUtils.isEmpty(checkResult.label)) {
                                stringBuilder
                                        .append('\n')
                                        .append(checkResult.value);
                            } else {
                                stringBuilder
                                        .append('\n')
                                        .append(checkResult.label)
                                        .append(SceneStringResolver.resolve(""))
                                        .append(checkResult.value);
                            }
                        }
                        return stringBuilder.toString().trim();
                    }

                    @Override
                    public String showTitle() {
                        return SceneStringResolver.resolve("");
                    }
                });

        DebugModelItem notCriticalItem = new DebugModelItemCopyFac()
                .setSetting(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (CheckResult checkResult : checker.getStatusResults()) {
                            // The reverse of the filter above: skips the Integer.MIN_VALUE results
                            // and lists all others in the same line format.
                            if(checkResult.code == Integer.MIN_VALUE){
                                continue;
                            }

                            if (TextUtils.isEmpty(checkResult.label)) {
                                stringBuilder
                                        .append('\n')
                                        .append(checkResult.value);
                            } else {
                                stringBuilder
                                        .append('\n')
                                        .append(checkResult.label)
                                        .append(SceneStringResolver.resolve(""))
                                        .append(checkResult.value);
                            }
                        }
                        return stringBuilder.toString().trim();
                    }

                    @Override
                    public String showTitle() {
                        return SceneStringResolver.resolve("");
                    }
                });

        // Order: general results, standard info, MIN_VALUE status results, other status results.
        DebugModel panelModel = DebugModel.newDebugModel(Utils.getApp(), SceneStringResolver.resolve(""))
                .appendItem(checkItem)
                .appendItem(standardItem)
                .appendItem(criticalItem)
                .appendItem(notCriticalItem);

        DebugPanelManager panelManager = DebugPanelManager.getInstance(Utils.getApp());
        panelManager.setModel(panelModel).show();

    }
}
