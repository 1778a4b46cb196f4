// Stand-in for the lock-screen component service interface com.didi.union.IComponentService (not served): the members that the project's unnamed/ComponentServiceStub implements.
package com.didi.union;

import android.app.Application;

import com.xm.ark.base.services.function.ls.LSContainer;

public interface IComponentService {

    void setContainer(LSContainer lsContainer);

    boolean isInitialized();

    void setInitialized(boolean isInitialized);

    void init(Application application);

    boolean isLAEnabled();

    void setLAEnabled(boolean laEnabled);

    void setLock(LAListener laListener);

    boolean isLogcatEnabled();

    void setLogcatEnabled(boolean logcatEnabled);

    String getVersion();

    void setNewAdPos(String s);

    void setNewAdPos2(String s);

    String getNewAdPos();

    String getNewAdPos2();

    String getContentId();

    void setContentId(String s);

    void setContentLSContainer(LSContainer lsContainer);

    void setUseContentLSContainer(boolean b);

    void setUseThirdLsContainer(boolean b);

    Application getApplication();
}
