/*
 * Base for view components that inflate their own layout resource when constructed and expose the
 * root view to their host. The constructor inflates first and only then calls initViews, so
 * subclasses can already look up children with findChildView there.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public abstract class BaseInflatedView implements ViewComponent {

    /**
     * 由布局资源填充得到的根布局
     */
    protected View container;
    protected ComponentHost parent;

    protected abstract void initViews();

    @LayoutRes
    protected abstract int getLayoutResId();

    BaseInflatedView(ComponentHost parent) {
        this.parent = parent;
        container = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent.getContainerParent(),
                false);
        initViews();
    }

    @Override
    public void destroy() {
        // Only the host reference is dropped; getContainer still returns the inflated view
        // afterwards.
        parent = null;
    }

    @Override
    public View getContainer() {
        return container;
    }

    protected <T extends View> T findChildView(@IdRes int id) {
        return container == null ? null : container.findViewById(id);
    }
}
