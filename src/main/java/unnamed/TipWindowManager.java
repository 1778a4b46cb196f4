/*
 * Shows a brief tip that cannot be touched or focused, as a window on the top activity. The tip
 * has a message with either a drawable icon or an image loaded by URL through Glide. A lazily
 * created singleton keeps the current tip view through a weak reference, and each new tip first
 * dismisses the previous one. showIconTip and showUrlTip both go through showTip. After adding the
 * window, showTip queues dismiss through DelayedTaskUtils. dismiss returns quietly when nothing is
 * attached.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.R;
import com.obraren.tool.utils.DelayedTaskUtils;

import java.lang.ref.WeakReference;

public class TipWindowManager {

    /**
     * The vertical offset is 100 dp from the top, because the gravity is TOP, and it is converted
     * to pixels once when the class loads.
     */
    private static final int offsetY = SizeUtils.dp2px(100f);
    /**
     * Held weakly; once the view is collected, get() returns null and dismiss skips removal.
     */
    private WeakReference<View> viewRef;

    private static volatile TipWindowManager instance;

    private TipWindowManager(){

    }

    private void showTip(boolean showImage, CharSequence message, String url,@DrawableRes int iconId){

        // An empty message, or a URL tip without a URL, returns before dismiss, so any tip already
        // shown stays in place.
        if(TextUtils.isEmpty(message)){
            return;
        }

        if(showImage && TextUtils.isEmpty(url)){
            return;
        }

        dismiss();


        Activity activity = ActivityUtils.getTopActivity();

        // Inflating with a null root drops the layout root's own params, which are replaced by
        // createLayoutParams below.
        viewRef = new WeakReference<>(LayoutInflater.from(activity).inflate(R.layout.huyi_window_video_tip, null));

        TextView messageTxt = viewRef.get().findViewById(R.id.tv_message);
        messageTxt.setText(message);

        ImageView img = viewRef.get().findViewById(R.id.iv_icon);

        if(showImage){
            Glide.with(activity).load(url).into(img);
        }else{
            // A caller passing -1 keeps whatever icon the layout defines.
            if(iconId != -1) {
                img.setImageResource(iconId);
            }
        }
        viewRef.get().setLayoutParams(createLayoutParams());


        try{
            WindowManager windowManager = getWindowManager();
            if(windowManager == null){
                return;
            }
            // Failures from getting or using the window manager are caught and printed, so showing
            // a tip does not throw to the caller.
            windowManager.addView(viewRef.get(), createLayoutParams());
            DelayedTaskUtils.runDelayed(this::dismiss);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * TYPE_APPLICATION attaches the window to the activity. The three NOT_ flags let touches and
     * focus pass through to the activity underneath. With TOP|START gravity, y=offsetY places the
     * tip offsetY pixels below the top-left corner.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.width =  WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.y = offsetY;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.windowAnimations = 0;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        return layoutParams;
    }

    private WindowManager getWindowManager(){
        Activity activity = ActivityUtils.getTopActivity();
        if(activity == null){
            return null;
        }
        return (WindowManager) activity.getSystemService(StringDecoder.decode(""));
    }

    /**
     * Double-checked locking; the volatile field makes sure another thread sees a fully built
     * instance when it skips the lock.
     */
    public static TipWindowManager getInstance() {
        if(instance==null){
            synchronized (TipWindowManager.class){
                if(instance==null){
                    instance=new TipWindowManager();
                }
            }
        }
        return instance;
    }

    public void dismiss(){
        if(viewRef == null){
            return;
        }
        WindowManager windowManager = getWindowManager();
        // The view is removed only while it is still attached; viewRef is cleared either way, so a
        // second dismiss finds get() null and does nothing.
        if(viewRef.get()!= null && viewRef.get().getParent() != null && windowManager != null){
            try{
                windowManager.removeView(viewRef.get());
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        viewRef.clear();

    }

    public void showIconTip(CharSequence message, @DrawableRes int iconId){
        showTip(false, message, "", iconId);
    }

    public void showUrlTip(CharSequence message, String iconUrl){
        // -1 means no icon resource; the URL path never reads iconId.
        showTip(true, message, iconUrl, -1);
    }
}
