/*
 * Holds the nine flags that SettingActivity reads to decide which settings entries to show, and
 * travels to it as a Serializable Intent extra. Every flag starts true, so callers only need to
 * turn off the entries they want hidden. equals and hashCode compare all nine flags, and toString
 * joins resolved labels with their values.
 */
package com.xm.ark.support.functions.setting;

import com.obraren.step_obraren.SceneStringResolver;

import java.io.Serializable;

public class SettingBean implements Serializable {

    /**
     * A fixed UID lets a serialized bean still be deserialized after compatible changes to the
     * class, instead of failing on a computed UID mismatch.
     */
    private static final long serialVersionUID = 4914992543847823467L;

    /**
     * Defaults of true mean an unconfigured bean, or the fallback built in SettingActivity, shows
     * every entry.
     */
    private boolean showPrivacy = true;
    private boolean showUserTerm = true;
    private boolean showSDKList = true;
    private boolean showPermission = true;
    private boolean showRollback = true;
    private boolean showFeedback = true;
    private boolean showLogoutAccount = true;
    private boolean showPushMessage = true;
    /**
     * Drives the visibility of the user-data entry, even though its name lacks the "show" prefix
     * the others use.
     */
    private boolean userDataList = true;

    /**
     * A subclass can override this to refuse equality with a plain SettingBean, which keeps equals
     * symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SettingBean;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SettingBean)) return false;
        SettingBean other = (SettingBean) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // is not treated as equal in one direction only.
        if (!other.canEqual(this)) return false;
        if (this.isShowPrivacy() != other.isShowPrivacy()) return false;
        if (this.isShowUserTerm() != other.isShowUserTerm()) return false;
        if (this.isShowSDKList() != other.isShowSDKList()) return false;
        if (this.isShowPermission() != other.isShowPermission()) return false;
        if (this.isShowRollback() != other.isShowRollback()) return false;
        if (this.isShowFeedback() != other.isShowFeedback()) return false;
        if (this.isShowLogoutAccount() != other.isShowLogoutAccount()) return false;
        if (this.isShowPushMessage() != other.isShowPushMessage()) return false;
        return this.isUserDataList() == other.isUserDataList();
    }

    public int hashCode() {
        // Each flag adds 79 if true or 97 if false after multiplying by 59. For example, the first
        // two flags both true give 1*59+79 = 138, then 138*59+79 = 8221. Over nine fields the int
        // overflows and wraps, which Java defines, so equal beans still get equal hashes.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isShowPrivacy() ? 79 : 97);
        result = result * PRIME + (this.isShowUserTerm() ? 79 : 97);
        result = result * PRIME + (this.isShowSDKList() ? 79 : 97);
        result = result * PRIME + (this.isShowPermission() ? 79 : 97);
        result = result * PRIME + (this.isShowRollback() ? 79 : 97);
        result = result * PRIME + (this.isShowFeedback() ? 79 : 97);
        result = result * PRIME + (this.isShowLogoutAccount() ? 79 : 97);
        result = result * PRIME + (this.isShowPushMessage() ? 79 : 97);
        result = result * PRIME + (this.isUserDataList() ? 79 : 97);
        return result;
    }

    public boolean isShowFeedback() {
        return this.showFeedback;
    }

    public boolean isShowLogoutAccount() {
        return this.showLogoutAccount;
    }

    public boolean isShowPermission() {
        return this.showPermission;
    }

    public boolean isShowPrivacy() {
        return this.showPrivacy;
    }

    public boolean isShowPushMessage() {
        return this.showPushMessage;
    }

    public boolean isShowRollback() {
        return this.showRollback;
    }

    public boolean isShowSDKList() {
        return this.showSDKList;
    }

    public boolean isShowUserTerm() {
        return this.showUserTerm;
    }

    public boolean isUserDataList() {
        return this.userDataList;
    }

    public void setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
    }

    public void setShowLogoutAccount(boolean showLogoutAccount) {
        this.showLogoutAccount = showLogoutAccount;
    }

    public void setShowPermission(boolean showPermission) {
        this.showPermission = showPermission;
    }

    public void setShowPrivacy(boolean showPrivacy) {
        this.showPrivacy = showPrivacy;
    }

    public void setShowPushMessage(boolean showPushMessage) {
        this.showPushMessage = showPushMessage;
    }

    public void setShowRollback(boolean showRollback) {
        this.showRollback = showRollback;
    }

    public void setShowSDKList(boolean showSDKList) {
        this.showSDKList = showSDKList;
    }

    public void setShowUserTerm(boolean showUserTerm) {
        this.showUserTerm = showUserTerm;
    }

    public void setUserDataList(boolean userDataList) {
        this.userDataList = userDataList;
    }

    /**
     * Alternates resolved label strings with each flag's value, in the same field order that
     * equals uses.
     */
    public String toString() {
        return SceneStringResolver.resolve("")
                + this.isShowPrivacy()
                + SceneStringResolver.resolve("")
                + this.isShowUserTerm()
                + SceneStringResolver.resolve("")
                + this.isShowSDKList()
                + SceneStringResolver.resolve("")
                + this.isShowPermission()
                + SceneStringResolver.resolve("")
                + this.isShowRollback()
                + SceneStringResolver.resolve("")
                + this.isShowFeedback()
                + SceneStringResolver.resolve("")
                + this.isShowLogoutAccount()
                + SceneStringResolver.resolve("")
                + this.isShowPushMessage()
                + SceneStringResolver.resolve("")
                + this.isUserDataList()
                + SceneStringResolver.resolve("");
    }
}
