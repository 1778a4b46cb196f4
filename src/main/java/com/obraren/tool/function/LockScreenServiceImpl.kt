/*
 * Exposes lock-screen control under a route path by forwarding every call to LockScreenManager,
 * except the initialized check, which ComponentServiceBridge answers.
 */
package com.obraren.tool.function

import android.app.Application
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.didi.union.LAListener
import com.obraren.tool.utils.LogUtils2
import unnamed.ComponentServiceBridge
import unnamed.LockScreenManager
import unnamed.LockScreenProvider

@Route(path = "/toollockscreen/provider/LAService")
class LockScreenServiceImpl : LockScreenProvider {
    
    override fun isInitialized():Boolean = ComponentServiceBridge.isInitialized2()
    
    override fun setLAEnabled(enabled: Boolean) {
        LockScreenManager.setEnabled(enabled)
    }
    
    override fun init(context: Context) {
    
    }
    
    override fun initLockScreen(context: Application?, appKey: String?) {
        // The manager is initialized with the given application and key first, and only then
        // receives the app context from LogUtils2.
        LockScreenManager.init(context, appKey)
        LockScreenManager.setAppContext(LogUtils2.getAppContext())
    }
    
    override fun setLockListener(listener: (Context, Intent, String) -> Unit) {
        // Wraps the Kotlin function in an LAListener so each lock callback passes its context,
        // intent and string straight through.
        LockScreenManager.setListener(object : LAListener {
            override fun lock(
                context: Context,
                intent: Intent,
                s: String
            ) {
                listener(context, intent, s)
            }
            
        })
    }
}
