// Stand-in for the MSA OAID device-identifier SDK com.bun.miitmdid (vendor AAR with native code, not served): reports "not supported".
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();
}
