/*
 * Supplies a view component's Context and the ViewGroup its layout attaches to.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 视图组件的宿主：给出上下文和组件布局的父容器
 */
public interface ComponentHost {

    Context getContext();

    ViewGroup getContainerParent();
}
