/*
 * Routing-provider interface that declares no methods of its own.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SixthProvider extends IProvider {
}
