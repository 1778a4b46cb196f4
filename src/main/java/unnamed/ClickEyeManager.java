/*
 * Singleton that shrinks a splash ad's view into a small floating window near a bottom corner.
 * attach records the ad, its view and the root view's size, and recomputes the window size.
 * showInto then animates that view inside an animation container and, when the animation ends,
 * moves it into a new FrameLayout added to a host container. reset clears the ad and view, so
 * showInto returns null until attach runs again; the showing flag is only stored and read back.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.csjcore.TTSplashUtil;
import com.obraren.step_obraren.StringDecryptor;

public class ClickEyeManager {

   private static final int STATE_HIDDEN = 0;
   private static final int STATE_VISIBLE = 1;
   private static final String resourceKey = StringDecryptor.decode("");
   /**
    * Volatile so the double-checked locking in getInstance hands other threads a fully constructed
    * instance.
    */
   private static volatile ClickEyeManager instance;
   /**
    * 0 puts the window at the left edge; any other value, including the default 1, puts it at the
    * right edge.
    */
   private int alignMode;
   private int animDuration;
   private View anchorView;
   private int anchorWidth;
   private int anchorHeight;
   private int bottomMargin;
   private int clickEyeHeight;
   private int clickEyeWidth;
   private int edgeMargin;
   private   int[] anchorLocation = new int[2];
   private boolean showing = false;
   private TTSplashAd splashAd;

   /**
    * No ad is attached yet, so the size computed here is always the fallback size.
    */
   private ClickEyeManager() {
      this.updateClickEyeSize();
      this.edgeMargin = PxUtils.dip2px(16.0F);
      this.bottomMargin = PxUtils.dip2px(100.0F);
      this.alignMode = 1;
      this.animDuration = 300;
   }

   public static ClickEyeManager getInstance() {
      if(instance == null) {
         synchronized(ClickEyeManager.class) {
            if(instance == null) {
               instance = new ClickEyeManager();
            }
         }
      }

      return instance;
   }

   private void updateClickEyeSize() {
      int minScreenSide = Math.min(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth());
      if(this.splashAd != null && this.splashAd.getSplashClickEyeSizeToDp() != null) {
         this.clickEyeWidth = PxUtils.dip2px(this.splashAd.getSplashClickEyeSizeToDp()[0]);
         this.clickEyeHeight = PxUtils.dip2px(this.splashAd.getSplashClickEyeSizeToDp()[1]);
      } else {
         // Fallback: 30% of the shorter screen side, 9:16 aspect ratio
         this.clickEyeWidth = Math.round(minScreenSide * 0.3F);
         // Integer arithmetic truncates the height: a 1080 px short side gives width 324 and
         // height 324*16/9 = 576, while a width of 325 gives 5200/9 = 577.
         this.clickEyeHeight = Math.round(this.clickEyeWidth * 16 / 9);
      }

   }

   public void setShowing(boolean showing) {
      this.showing = showing;
   }

   public void reset() {
      this.splashAd = null;
      this.anchorView = null;
   }

   public void attach(TTSplashAd splashAd, View anchorView, View rootView) {
      this.splashAd = splashAd;
      this.anchorView = anchorView;
      this.anchorView.getLocationOnScreen(this.anchorLocation);
      // The root size is the fallback container size when the animation container has not been
      // measured yet.
      this.anchorWidth = rootView.getWidth();
      this.anchorHeight = rootView.getHeight();
      // Recomputed after splashAd is set so that an ad-supplied size replaces the fallback.
      this.updateClickEyeSize();
   }

   public TTSplashAd getSplashAd() {
      return this.splashAd;
   }

   public ViewGroup showInto(ViewGroup animContainer, ViewGroup hostContainer, ClickEyeManager.AnimationCallback callback) {
      return animContainer != null && hostContainer != null && this.splashAd != null && this.anchorView != null?this.animateToCorner(this.anchorView, animContainer, hostContainer, callback):null;
   }

   public ViewGroup animateToCorner(final View clickEyeView, ViewGroup animContainer, final ViewGroup hostContainer, final ClickEyeManager.AnimationCallback callback) {
      if(clickEyeView != null && hostContainer != null) {
         final int[] startLocation = new int[2];
         clickEyeView.getLocationOnScreen(startLocation);
         Context context = hostContainer.getContext();
         final int viewWidth = clickEyeView.getWidth();
         final int viewHeight = clickEyeView.getHeight();
         int containerWidth = animContainer.getWidth();
         int containerHeight = animContainer.getHeight();
         if(containerWidth == 0) {
            containerWidth = this.anchorWidth;
         }

         if(containerHeight == 0) {
            containerHeight = this.anchorHeight;
         }

         // Maps the view's current size onto the window size; e.g. a 1080x1920 view into a 324x576
         // window scales by 0.3 both ways.
         final float scaleX = (float)this.clickEyeWidth / viewWidth;
         final float scaleY = (float)this.clickEyeHeight / viewHeight;
         final float targetX;
         if(this.alignMode == 0) {
            targetX = this.edgeMargin;
         } else {
            // e.g. container width 1080, margin 48 px (16 dp at density 3) and window width 324
            // give targetX 708.
            targetX = containerWidth - this.edgeMargin - this.clickEyeWidth;
         }

         final float targetY = containerHeight - this.bottomMargin - this.clickEyeHeight;
         final FrameLayout eyeContainer = new FrameLayout(context);
         // The view is taken from its current parent and re-added to animContainer at its own size
         // so it animates there.
         TTSplashUtil.removeFromParent(clickEyeView);
         animContainer.addView(clickEyeView, new FrameLayout.LayoutParams(viewWidth, viewHeight));
         // With the pivot at the top-left corner, the scaled window's top-left lands exactly on
         // targetX/targetY.
         clickEyeView.setPivotX(0.0F);
         clickEyeView.setPivotY(0.0F);
         clickEyeView.animate().scaleX(scaleX).scaleY(scaleY).x(targetX).y(targetY).setInterpolator(new OvershootInterpolator(0.0F)).setDuration(this.animDuration).setListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
               TTSplashUtil.removeFromParent(clickEyeView);
               clickEyeView.setScaleX(1.0F);
               clickEyeView.setScaleY(1.0F);
               clickEyeView.setX(0.0F);
               clickEyeView.setY(0.0F);
               int[] hostLocation = new int[2];
               hostContainer.getLocationOnScreen(hostLocation);
               // Converts the target position into an offset within hostContainer by subtracting
               // the host's screen origin and adding the view's starting screen position.
               float translationX = targetX - hostLocation[0] + startLocation[0];
               float translationY = targetY - hostLocation[1] + startLocation[1];
               // Scale and position were reset first so the view fills eyeContainer (-1 is
               // MATCH_PARENT), while eyeContainer itself takes the window size.
               eyeContainer.addView(clickEyeView, -1, -1);
               FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ClickEyeManager.this.clickEyeWidth, ClickEyeManager.this.clickEyeHeight);
               hostContainer.addView(eyeContainer, layoutParams);
               eyeContainer.setTranslationX(translationX);
               eyeContainer.setTranslationY(translationY);
               if(callback != null) {
                  callback.onEnd();
               }

            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
               if(callback != null) {
                  callback.onStart(ClickEyeManager.this.animDuration);
               }

            }
         });
         // Returned at once, but it stays empty and unattached until the animation ends.
         return eyeContainer;
      } else {
         return null;
      }
   }

   public boolean isShowing() {
      return this.showing;
   }

   public interface AnimationCallback {
      void onEnd();

      void onStart(int duration);
   }
}
