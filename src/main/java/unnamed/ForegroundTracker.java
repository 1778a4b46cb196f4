package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashSet;

public class ForegroundTracker {

    private final HashSet<com.mob.commons.u12d8> listeners = new HashSet<com.mob.commons.u12d8>();
    private String currentActivityName = null;
    private long foregroundStartTime = 0;
    private volatile Handler handler;
    private static ForegroundTracker instance;

    private ForegroundTracker() {
        handler = com.mob.tools.u3107.ద(new Handler.Callback() {

            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0: {
                        // 判定当前是否在前台，然后开始监听页面生命周期
                        if (com.mob.tools.utils.u2d4e.ᄽ(com.mob.u12d8.getContext()).ㄇ()) {
                            foregroundStartTime = SystemClock.elapsedRealtime();
                            notifyForegrounded(false);
                        } else {
                            notifyBackgrounded(0, false);
                        }
                        registerLifecycleCallbacks();
                    }
                    break;
                    case 1: {
                        notifyForegrounded(true);
                    }
                    break;
                    case 2: {
                        notifyBackgrounded((Long) msg.obj, true);
                    }
                    break;
                    case 3: {
                        try {
                            com.mob.commons.u12d8 listener = (com.mob.commons.u12d8) msg.obj;
                            if (listener != null) {
                                listeners.add(listener);
                                listener.ዘ(foregroundStartTime > 0, true, 0);
                            }
                        } catch (Throwable t) {
                            com.mob.tools.u424.ዘ().Ф(t);
                        }
                    }
                    break;
                }
                return false;
            }
        });
    }

    private void notifyListeners(boolean fore, boolean firstTime, long duration) {
        synchronized (listeners) {
            for (com.mob.commons.u12d8 l : listeners) {
                l.ዘ(fore, firstTime, duration);
            }
        }
    }

    private void notifyBackgrounded(long duration, boolean running) {
        if (running) {
            notifyListeners(false, false, duration);
        }
    }

    private void notifyForegrounded(boolean running) {
        if (running) {
            notifyListeners(true, false, 0);
        }
    }

    private void registerLifecycleCallbacks() {
        com.mob.tools.utils.u12d8.ѱ(com.mob.u12d8.getContext())
                .ⵎ(new com.mob.tools.utils.u12d8.u1f83() {
                    public void љ(Activity activity, Bundle bundle) {
                    }

                    public void ዘ(Activity activity, Bundle bundle) {
                    }

                    public void ㄇ(Activity activity) {
                    }

                    public void ద(Activity activity) {
                        if (foregroundStartTime == 0) {
                            foregroundStartTime = SystemClock.elapsedRealtime();
                            if (handler != null) {
                                handler.sendEmptyMessage(1);
                            }
                        }
                        currentActivityName = activity.toString();
                    }

                    public void Ф(Activity activity) {
                        if (currentActivityName != null
                                && !activity.toString().equals(currentActivityName.toString())) {
                            // 切换了页面，不理睬
                            return;
                        }

                        if (handler != null) {
                            long duration = 0;
                            if (foregroundStartTime > 0) {
                                duration = SystemClock.elapsedRealtime() - foregroundStartTime;
                            }
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = duration;
                            handler.sendMessage(msg);
                        }
                        foregroundStartTime = 0;
                        currentActivityName = null;
                    }

                    public void ⵎ(Activity activity) {
                    }

                    public void ܝ(Activity activity) {
                        if (foregroundStartTime > 0) {
                            Ф(activity);
                        }
                    }

                });
    }

    public synchronized static ForegroundTracker getInstance() {
        if (instance == null) {
            instance = new ForegroundTracker();
            if (instance.handler != null) {
                instance.handler.sendEmptyMessage(0);
            }
        }

        return instance;
    }

    public void removeListener(com.mob.commons.u12d8 listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void addListener(com.mob.commons.u12d8 listener) {
        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            if (listeners.contains(listener)) {
                return;
            }

            if (handler != null) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = listener;
                handler.sendMessage(msg);
            }
        }
    }
}
