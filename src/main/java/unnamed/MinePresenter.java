/*
 * Presenter for the mine tab. Each request method calls AccountApi and forwards the user info or
 * withdraw config to the view, or sends the failure message to commonNetworkFail. Results are
 * dropped once the inherited destroyed flag is set or the view is gone. The lifecycle hooks do no
 * work here.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.module.mine.view.IMineView;
import com.obraren.tool.network.response.IResponse;

/**
 * "我的" tab：用户信息与提现配置
 */
public class MinePresenter extends BasePresenter<IMineView> {

    public MinePresenter(Context context, IMineView view) {
        super(context, view);
    }

    public void requestUserInfo() {
        AccountApi.getUserInfo(new IResponse<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                // Responses can arrive after the screen is torn down, so both the flag and the
                // view are checked before the view is touched.
                if (!destroyed && view != null) {
                    view.updateUserInfo(response);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Only the message is shown; the error code is not used.
                if (!destroyed && view != null) {
                    view.commonNetworkFail(msg);
                }
            }
        });
    }

    public void requestWithdrawConfig() {
        AccountApi.getWithdrawConfig(new IResponse<WithdrawConfig>() {
            @Override
            public void onSuccess(WithdrawConfig response) {
                if (!destroyed && view != null) {
                    view.updateWithdrawConfig(response);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Same guard as the user-info request, so a late failure never reaches a destroyed
                // view.
                if (!destroyed && view != null) {
                    view.commonNetworkFail(msg);
                }
            }
        });
    }

    /**
     * Nothing to pause, resume or destroy here; the guard on the destroyed flag is what protects
     * late callbacks.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
