// Stand-in for the keep-alive proxy factory org.q.kidney.X (not served): hands on to the project's com.glide.LifecycleProxyRegistry, which creates the proxy by class name (null where none exists).
package org.q.kidney;

import androidx.lifecycle.component.IActivityLifecycle;

import com.glide.LifecycleProxyRegistry;

public class X {

    public static IActivityLifecycle getProxy(String className) {
        return LifecycleProxyRegistry.getProxy(className);
    }
}
