/*
 * Fragment that hosts an activity page built by XMSdk for a business ID and cid, meeting the
 * XiaomanFragment contract the host page drives. The business ID, title and cid travel in the
 * arguments bundle and are read back in onCreate, which must run before onCreateView uses them.
 * The host injects an XiaomanExtra for the title and closing, and an IPluginViewState for the
 * loading and error views. Both are optional, checked for null on every use, and cleared by
 * destroy.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bx.xmsdk.XMSdk;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.scene.xiaoman.XiaomanExtra;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;
import com.xm.ark.content.xiaoman.scene.XiaomanModule;

/**
 * 小满活动页面: 展示业务的活动页, 把标题与关闭交给宿主页面
 */
public final class SceneFragment extends Fragment implements XiaomanFragment {

    private static final String KEY_BUSINESS_ID = "businessId";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CID = "cid";

    private String businessId;
    private String title;
    private String cid;
    private XiaomanExtra extraFunction;
    private IPluginViewState viewState;

    public SceneFragment() {
        // The no-argument form stores three null strings as arguments.
        this(null, null, null, null);
    }

    public SceneFragment(Activity activity, String businessId, String title, String cid) {
        // kept as arguments, which a fragment that the system recreates gets back
        Bundle arguments = new Bundle();
        arguments.putString(KEY_BUSINESS_ID, businessId);
        arguments.putString(KEY_TITLE, title);
        arguments.putString(KEY_CID, cid);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both constructors set arguments, so requireArguments does not throw for fragments
        // created through them.
        Bundle arguments = requireArguments();
        businessId = arguments.getString(KEY_BUSINESS_ID);
        title = arguments.getString(KEY_TITLE);
        cid = arguments.getString(KEY_CID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The Runnable handed to the page closes the host through extraFunction, and it does
        // nothing once destroy has cleared that field.
        View page = XMSdk.createPage(inflater.getContext(), businessId, cid, XiaomanModule.getUserId(), new Runnable() {
            @Override
            public void run() {
                if (extraFunction != null) {
                    extraFunction.onFinishActivity();
                }
            }
        });
        // When the SDK builds no page, the host's error view is shown and an empty FrameLayout is
        // returned, so the fragment still has a view.
        if (page == null) {
            if (viewState != null) {
                viewState.changeError(View.VISIBLE);
            }
            return new FrameLayout(inflater.getContext());
        }
        // On success the host's loading view is hidden and the stored title is passed up to the
        // host.
        if (viewState != null) {
            viewState.changeLoading(View.INVISIBLE);
        }
        if (extraFunction != null) {
            extraFunction.onReceivedTitle(title);
        }
        return page;
    }

    @Override
    public Fragment getNativeFragment() {
        return this;
    }

    @Override
    public void setExtraFunction(XiaomanExtra extraFunction) {
        this.extraFunction = extraFunction;
    }

    @Override
    public void setLoading(IPluginViewState viewState) {
        this.viewState = viewState;
    }

    @Override
    public boolean backPressed() {
        // Back presses are never consumed here, so they are left to the host.
        return false;
    }

    @Override
    public void destroy() {
        extraFunction = null;
        viewState = null;
    }
}
