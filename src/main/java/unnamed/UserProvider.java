/*
 * A routing-service contract for building the user fragment and opening the login and profile
 * screens from a context.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 用户服务
 */
public interface UserProvider extends IProvider {

    Fragment createUserFragment();

    void openLogin(Context context);

    void openProfile(Context context);
}
