package unnamed;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 抽象刷新组件
 */
public interface RefreshComponent extends RefreshBase {
    /**
     * 获取刷新组件的视图对象
     *
     * @return 非null的视图对象
     */
    @NonNull
    View getView();

    /**
     * 获取拉伸的方式
     *
     * @return SpinnerStyle 类型
     */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    /**
     * 设置主题颜色
     *
     * @param colors 主题颜色
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void setPrimaryColors(@ColorInt int... colors);

    /**
     * 初始化的回调
     *
     * @param kernel        刷新接口
     * @param height        组件的高度
     * @param maxDragHeight 最大拖动高度
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onInitialized(@NonNull SmartRefreshApi kernel, int height, int maxDragHeight);

    /**
     * 手指拖动下拉
     *
     * @param isDragging    手指是否在拖动
     * @param percent       下拉的百分比
     * @param offset        下拉的像素偏移量
     * @param height        组件的高度
     * @param maxDragHeight 最大拖动高度
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /**
     * 释放后的回弹动画开始
     *
     * @param refreshLayout RefreshLayout
     * @param height        组件的高度(像素)
     * @param maxDragHeight 最大拖动高度(像素)
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleased(@NonNull RefreshContent refreshLayout, int height, int maxDragHeight);

    /**
     * 开始刷新或者开始加载动画的时候会被回调
     *
     * @param refreshLayout RefreshLayout
     * @param height        组件的高度(像素)
     * @param maxDragHeight 最大拖动高度(像素)
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStartAnimator(@NonNull RefreshContent refreshLayout, int height, int maxDragHeight);

    /**
     * 刷新结束的回调
     *
     * @param refreshLayout RefreshLayout
     * @param success       是否刷新成功
     * @return 将延迟收起的时间
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    int onFinish(@NonNull RefreshContent refreshLayout, boolean success);

    /**
     * 扩展的下拉或者上拉会回弹的百分比
     *
     * @param percent 百分比
     * @param offset  下拉的像素偏移量
     * @param height  组件的高度
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleasing(float percent, int offset, int height);

    /**
     * 是否支持水平滑动
     * @return true 支持水平拖动 false不支持
     */
    boolean isSupportHorizontalDrag();

}
