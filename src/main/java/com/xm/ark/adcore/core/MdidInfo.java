/*
 * Holds the set of device identifiers read from the device, as six nullable strings with plain
 * getters and setters. Equality and hashing cover all six fields. A null field only equals another
 * null, and hashes as the constant 43. @Keep stops the shrinker from removing or renaming the
 * class, and the class is Serializable.
 */
package com.xm.ark.adcore.core;

import androidx.annotation.Keep;

import com.obraren.step_obraren.SceneStringResolver;

import java.io.Serializable;

@Keep
public class MdidInfo implements Serializable {
    private String udid;
    private String oaid;
    private String vaid;
    private String aaid;
    private String deviceid;
    private String cdid;

    /**
     * Lets a subclass refuse equality with a plain MdidInfo. equals asks the other object, so a
     * subclass that overrides this keeps equality symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MdidInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MdidInfo)) return false;
        MdidInfo other = (MdidInfo) o;
        // The check runs on other with this as the argument, which is the reverse direction.
        // Without it, a subclass could equal a parent while the parent did not equal it back.
        if (!other.canEqual(this)) return false;
        String this$udid = this.getUdid();
        String other$udid = other.getUdid();
        // Each field follows the same rule: both null counts as equal, one null does not, and
        // otherwise String.equals decides. The first field that differs returns false.
        if (this$udid == null ? other$udid != null : !this$udid.equals(other$udid))
            return false;
        String this$oaid = this.getOaid();
        String other$oaid = other.getOaid();
        if (this$oaid == null ? other$oaid != null : !this$oaid.equals(other$oaid))
            return false;
        String this$vaid = this.getVaid();
        String other$vaid = other.getVaid();
        if (this$vaid == null ? other$vaid != null : !this$vaid.equals(other$vaid))
            return false;
        String this$aaid = this.getAaid();
        String other$aaid = other.getAaid();
        if (this$aaid == null ? other$aaid != null : !this$aaid.equals(other$aaid))
            return false;
        String this$deviceid = this.getDeviceid();
        String other$deviceid = other.getDeviceid();
        if (this$deviceid == null ? other$deviceid != null : !this$deviceid.equals(other$deviceid))
            return false;
        String this$cdid = this.getCdid();
        String other$cdid = other.getCdid();
        if (this$cdid == null ? other$cdid != null : !this$cdid.equals(other$cdid))
            return false;
        return true;
    }

    public String getAaid() {
        return this.aaid;
    }

    public String getCdid() {
        return this.cdid;
    }

    public String getDeviceid() {
        return this.deviceid;
    }

    public String getOaid() {
        return this.oaid;
    }

    public String getUdid() {
        return this.udid;
    }

    public String getVaid() {
        return this.vaid;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal objects always get equal hashes. Each step
        // multiplies by 59 and adds the field hash, or 43 for null. With udid and oaid both null,
        // the first two steps give 1*59+43=102, then 102*59+43=6061. Later steps overflow int and
        // wrap without error.
        int PRIME = 59;
        int result = 1;
        String $udid = this.getUdid();
        result = result * PRIME + ($udid == null ? 43 : $udid.hashCode());
        String $oaid = this.getOaid();
        result = result * PRIME + ($oaid == null ? 43 : $oaid.hashCode());
        String $vaid = this.getVaid();
        result = result * PRIME + ($vaid == null ? 43 : $vaid.hashCode());
        String $aaid = this.getAaid();
        result = result * PRIME + ($aaid == null ? 43 : $aaid.hashCode());
        String $deviceid = this.getDeviceid();
        result = result * PRIME + ($deviceid == null ? 43 : $deviceid.hashCode());
        String $cdid = this.getCdid();
        result = result * PRIME + ($cdid == null ? 43 : $cdid.hashCode());
        return result;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    @Override
    public String toString() {
        // Joins the resolved separator strings with the six values in field order. A null field
        // shows up as the text null, from Java string concatenation.
        return SceneStringResolver.resolve("")
                + getUdid() + SceneStringResolver.resolve("")
                + getOaid() + SceneStringResolver.resolve("")
                + getVaid() + SceneStringResolver.resolve("")
                + getAaid() + SceneStringResolver.resolve("")
                + getDeviceid() + SceneStringResolver.resolve("")
                + getCdid() + SceneStringResolver.resolve("");
    }
}
