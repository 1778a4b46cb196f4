/*
 * Routing provider for step features; its one method takes a context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 步数服务
 */
public interface StepProvider extends IProvider {

    void addDrop(Context context);
}
