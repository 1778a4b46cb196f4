// Stand-in for the Xiaoman material SDK com.bx.xmsdk (not served): the result callback of RequestHelper.
package com.bx.xmsdk;

import com.bx.xmsdk.bean.ResponsBean;

public interface HttpCallback {

    void onFailure2(String code, String desc);

    void onSuccess2(ResponsBean responsBean);
}
