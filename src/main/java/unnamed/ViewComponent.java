/*
 * A contract for a component built from an inflated layout that exposes its root view and can be
 * torn down.
 */
package unnamed;

import android.view.View;

/**
 * 由布局填充得到的视图组件
 */
public interface ViewComponent {

    View getContainer();

    void destroy();
}
