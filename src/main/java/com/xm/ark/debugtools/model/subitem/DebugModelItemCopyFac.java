/*
 * Builds COPY-type debug entries whose title and value are read from an ISettingCopy when the view
 * binds. The bound view registers an update listener; whoever holds the item can fire that
 * listener to make the shown value be read again.
 */
package com.xm.ark.debugtools.model.subitem;

/**
 * 可复制的信息项
 */
public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    /**
     * Delegates to create, so both calls return a new, identical kind of item.
     */
    public DebugModelItem setSetting(DebugModelItemCopy.ISettingCopy setting) {
        return create(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {

        public final ISettingCopy setting;

        /**
         * Starts as a no-op so update() can be called safely before any view binds; CopyItemView
         * replaces it during bind.
         */
        private IUpdateListener updateListener = () -> { };

        DebugModelItemCopy(ISettingCopy setting) {
            super(ItemType.COPY);
            this.setting = setting;
        }

        public IUpdateListener getUpdateListener() {
            return updateListener;
        }

        public void setUpdateListener(IUpdateListener updateListener) {
            this.updateListener = updateListener;
        }

        public interface ISettingCopy {
            String defaultValue();

            String showTitle();
        }

        public interface IUpdateListener {
            void update();
        }
    }
}
