/*
 * Builds EDIT-type debug entries backed by an ISettingEdit, which supplies the texts EditItemView
 * shows and receives the value the user confirms in its dialog. A setting can be supplied in three
 * ways: implement all five methods, use ISettingEditAdapter so the dialog title reuses showTitle
 * and the button text is a resolved string, or extend JumpTestISettingEdit, which fixes four texts
 * at construction and leaves only onChangeValue to write.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

import com.obraren.step_obraren.SceneStringResolver;

/**
 * 可编辑的设置项: 右侧按钮打开输入框, 输入交给 onChangeValue
 */
public class DebugModelItemEditFac {

    /**
     * Static shortcut that creates a throwaway factory only to call create; the subclass still has
     * to provide onChangeValue.
     */
    public static DebugModelItem createJumpTest(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEditFac().create(setting);
    }

    public DebugModelItem create(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public DebugModelItem setSetting(DebugModelItemEdit.ISettingEditAdapter setting) {
        return create(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {

        public final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            super(ItemType.EDIT);
            this.setting = setting;
        }

        public interface ISettingEdit {
            String defaultValue();

            String showTitle();

            String editDialogTitleShow();

            String rightButtonShow();

            /**
             * Returning true makes EditItemView show the confirmed value; returning false leaves
             * the previous text on screen.
             */
            boolean onChangeValue(Context context, String value);
        }

        public interface ISettingEditAdapter extends ISettingEdit {
            @Override
            default String editDialogTitleShow() {
                return showTitle();
            }

            @Override
            default String rightButtonShow() {
                // If this resolves to an empty string, EditItemView falls back to the label Edit.
                return SceneStringResolver.resolve("");
            }
        }

        /**
         * All four texts are final fields set once in the constructor, so what the view shows
         * never changes for a given setting object.
         */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {

            private final String defaultValue;
            private final String showTitle;
            private final String editDialogTitle;
            private final String rightButton;

            public JumpTestISettingEdit(String defaultValue, String showTitle, String editDialogTitle, String rightButton) {
                this.defaultValue = defaultValue;
                this.showTitle = showTitle;
                this.editDialogTitle = editDialogTitle;
                this.rightButton = rightButton;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }

            @Override
            public String editDialogTitleShow() {
                return editDialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }
        }
    }
}
