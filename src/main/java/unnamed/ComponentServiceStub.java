/*
 * Implements IComponentService with no behaviour: every setter and init discard their arguments,
 * every boolean query returns false, and every String or Application getter returns null. Nothing
 * is stored, so a value passed to a setter is never returned by the matching getter, and callers
 * must handle false and null results.
 */
package unnamed;

import android.app.Application;

import com.didi.union.IComponentService;
import com.didi.union.LAListener;
import com.xm.ark.base.services.function.ls.LSContainer;

public class ComponentServiceStub implements IComponentService {
    @Override
    public void setContainer(LSContainer lsContainer) {

    }

    @Override
    public boolean isInitialized() {
        // Stays false even after setInitialized(true) or init, since no field records either call.
        return false;
    }

    @Override
    public void setInitialized(boolean isInitialized) {

    }

    @Override
    public void init(Application application) {

    }

    @Override
    public boolean isLAEnabled() {
        return false;
    }

    @Override
    public void setLAEnabled(boolean laEnabled) {

    }

    @Override
    public void setLock(LAListener laListener) {

    }

    @Override
    public boolean isLogcatEnabled() {
        return false;
    }

    @Override
    public void setLogcatEnabled(boolean logcatEnabled) {

    }

    @Override
    public String getVersion() {
        // Returns null rather than an empty string, so callers that format or compare the version
        // must check for null first.
        return null;
    }

    @Override
    public void setNewAdPos(String s) {

    }

    @Override
    public void setNewAdPos2(String s) {

    }

    @Override
    public String getNewAdPos() {
        return null;
    }

    @Override
    public String getNewAdPos2() {
        return null;
    }

    @Override
    public String getContentId() {
        return null;
    }

    @Override
    public void setContentId(String s) {

    }

    @Override
    public void setContentLSContainer(LSContainer lsContainer) {

    }

    @Override
    public void setUseContentLSContainer(boolean b) {

    }

    @Override
    public void setUseThirdLsContainer(boolean b) {

    }

    @Override
    public Application getApplication() {
        return null;
    }
}
