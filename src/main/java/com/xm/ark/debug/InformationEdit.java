/*
 * Builds an editable debug page whose rows override the Android ID, set the area code and preview
 * an SDK version name. Each row comes from DebugModelItemEditFac, and its onChangeValue callback
 * receives the entered text with a Context and returns whether the input was taken. The two ID
 * rows write through DebugAndroidId.setAndroidId. The area-code row writes to DebugSettings. The
 * version row only converts its input and reports the result. buildEditModel appends the four rows
 * in a fixed order.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 描述:信息修改
 */
public class InformationEdit {

    public static DebugModel buildEditModel(Activity activity) {

        // Read once and passed to both ID rows as their starting value, so it reflects the ID at
        // the moment the page is built.
        String deviceAndroidId = Machine.getAndroidId(AdCoreConfig.getApplication());

        //修改设备ID
        DebugModelItem item1 = DebugModelItemEditFac.createJumpTest(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceAndroidId,
                        SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), SceneStringResolver.resolve("")) {
                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // A value equal to one resolved string restores the real ID from
                        // Machine.getDeviceAndroidId. Any other value, empty text included, is
                        // stored unchanged as the new ID. The row always reports success.
                        DebugAndroidId.setAndroidId(SceneStringResolver.resolve("").equals(value)
                                ? Machine.getDeviceAndroidId(context)
                                : value);
                        ToastUtils.showShort(SceneStringResolver.resolve(""));
                        return true;
                    }
                });

        DebugModelItem item2 = DebugModelItemEditFac.createJumpTest(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceAndroidId,
                        SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""))
                {
                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // Differs from the first row only for empty input: TextUtils.isEmpty also
                        // treats null as empty, and such input is replaced before setAndroidId is
                        // called.
                        if (SceneStringResolver.resolve("").equals(value)) {
                            value = Machine.getDeviceAndroidId(context);
                        } else if (TextUtils.isEmpty(value)) {
                            // an empty input gets a time based id
                            value = SceneStringResolver.resolve("") + System.currentTimeMillis();
                        }
                        DebugAndroidId.setAndroidId(value);
                        ToastUtils.showShort(SceneStringResolver.resolve(""));
                        return true;
                    }
                });


        DebugModelItem item3 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return AdCoreConfig.getAreaCode();
            }

            @Override
            public String showTitle() {
                return SceneStringResolver.resolve("");
            }

            @Override
            public String editDialogTitleShow() {
                return SceneStringResolver.resolve("");
            }

            @Override
            public String rightButtonShow() {
                return SceneStringResolver.resolve("");
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                try {
                    // parseInt serves only as a check. Its result is dropped and the original text
                    // is stored, so "0571" passes and is saved with its leading zero. Text such as
                    // "abc", empty text or null throws NumberFormatException, which is caught, and
                    // the method returns false.
                    Integer.parseInt(value);
                    if (TextUtils.isEmpty(value) == false) {
                        // Input equal to this resolved string is saved as an empty string under
                        // the settings key rather than as typed.
                        if(SceneStringResolver.resolve("").equals(value)){
                            value = "";
                        }
                        DebugSettings.getInstance().putString(SceneStringResolver.resolve(""), value);
                        ToastUtils.showShort(SceneStringResolver.resolve(""));
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });


        //修改SDK显示版本号
        DebugModelItem item4 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return AdCoreConfig.toVersionName(AdCoreConfig.getSdkVersion());
            }

            @Override
            public String showTitle() {
                return SceneStringResolver.resolve("");
            }

            @Override
            public String editDialogTitleShow() {
                return SceneStringResolver.resolve("");
            }

            @Override
            public String rightButtonShow() {
                return SceneStringResolver.resolve("");
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                try {
                    // toVersionName is the only step that can throw NumberFormatException here.
                    // That case shows a resolved toast and returns false. On success the converted
                    // name is toasted and logged, and nothing is stored.
                    String show = AdCoreConfig.toVersionName(value);
                    ToastUtils.showShort(SceneStringResolver.resolve("") + show);
                    LogUtils.logi(null, SceneStringResolver.resolve("") + value + SceneStringResolver.resolve("") + show);
                    return true;
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(SceneStringResolver.resolve(""));
                }
                return false;
            }
        });
        // Rows appear in append order: the two ID rows, then area code, then version.
        return DebugModel.newDebugModel(activity, SceneStringResolver.resolve(""))
                .appendItem(item1)
                .appendItem(item2)
                .appendItem(item3)
                .appendItem(item4);
    }
}
