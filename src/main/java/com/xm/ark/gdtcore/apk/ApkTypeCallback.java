/*
 * Receives the outcome of ApkTypeChecker.check: the type the user chose or that was found, or
 * NO_APP through onApkTypeUnknown when the dialog is cancelled.
 */
package com.xm.ark.gdtcore.apk;

public interface ApkTypeCallback {

    void onApkType(GdtApkType.Type type);

    void onApkTypeUnknown(GdtApkType.Type type);
}
