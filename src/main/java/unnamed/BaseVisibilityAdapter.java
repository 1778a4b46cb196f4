/*
 * Decides which of up to three views in a list row are visible. A subclass supplies the three view
 * ids and a layout id, a caller picks one of the four MODE_ constants with setMode, and applyMode
 * then hides every view except the one the mode names. A third view id of 0 means the row has no
 * third view: applyMode skips it and shouldShow always answers true. With a real third view,
 * shouldShow follows the always-show flag.
 */
package unnamed;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseVisibilityAdapter {

    /**
     * 模式1-该模式 3 个控件都不显示
     */
    public static final int MODE_NONE   = 1;

    /**
     * 模式2-该模式 只显示第一个控件
     */
    public static final int MODE_FIRST  = 2;

    /**
     * 模式3-该模式 只显示第二个控件
     */
    public static final int MODE_SECOND = 3;

    /**
     * 模式4-该模式 只显示第三个控件
     */
    public static final int MODE_THIRD  = 4;

    /**
     * Starts at MODE_NONE, so calling applyMode before any setMode hides all views.
     */
    private int mode = MODE_NONE;

    private boolean mAlwaysShow;

    /**
     * 根据设置的mode 对 控件进行显示设置
     */
    public void applyMode(BaseViewHolder holder){

        // A value outside the four constants matches no case, which leaves every view as it was.
        switch (mode){

            case MODE_FIRST:

                setFirstVisible(holder, true);
                setSecondVisible(holder, false);
                setThirdVisible(holder, false);

                break;


            case MODE_SECOND:

                setFirstVisible(holder, false);
                setSecondVisible(holder, true);
                setThirdVisible(holder, false);

                break;


            case MODE_THIRD:

                setFirstVisible(holder, false);
                setSecondVisible(holder, false);
                setThirdVisible(holder, true);

                break;

            case MODE_NONE:

                setFirstVisible(holder, false);
                setSecondVisible(holder, false);
                setThirdVisible(holder, false);

                break;
        }
    }





    private void setFirstVisible(BaseViewHolder holder, boolean visible){
        holder.setGone(getFirstViewId(), visible);
    }

    private void setSecondVisible(BaseViewHolder holder, boolean visible){
        holder.setGone(getSecondViewId(), visible);
    }

    private void setThirdVisible(BaseViewHolder holder, boolean visible){

        int viewId = getThirdViewId();
        // 0 means the subclass has no third view, so nothing is changed for it.
        if(viewId != 0) {
            holder.setGone(viewId, visible);
        }
    }




    protected abstract @IdRes int getFirstViewId();
    protected abstract @IdRes int getSecondViewId();
    protected abstract @IdRes int getThirdViewId();
    public abstract @LayoutRes int getLayoutId();





    public int getMode() {
        return mode;
    }

    /**
     * The value is not checked against the constants; applyMode decides what an unknown value
     * does.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Deprecated
    public boolean getAlwaysShow() {
        return mAlwaysShow;
    }

    /**
     * 设置是否总是显示
     * @param always 设置为true,则对应条目总是显示
     */
    public final void setAlwaysShow(boolean always) {
        mAlwaysShow = always;
    }

    /**
     * 是否应该显示
     */
    public final boolean shouldShow(){
        // If getThirdViewId() returns 0, the item shows whatever setAlwaysShow was given.
        // Otherwise it shows only after setAlwaysShow(true).
        if(getThirdViewId() == 0){
            return true;
        } else {
            return mAlwaysShow;
        }
    }
}
