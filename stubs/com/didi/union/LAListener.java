// Stand-in for the lock-screen component interface com.didi.union.LAListener (not served); the project implements it.
package com.didi.union;

import android.content.Context;
import android.content.Intent;

public interface LAListener {

    void lock(Context context, Intent intent, String source);
}
