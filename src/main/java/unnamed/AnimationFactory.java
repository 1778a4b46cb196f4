/*
 * Static helpers that build preset view animations. One helper returns a property-animator set
 * that slides a view up while fading it in; the others return classic Animation instances for
 * translate, scale and alpha, with fixed or caller-given durations. createCenterScale reuses
 * createScaleAnimation with a centre pivot, and AnimationListenerAdapter lets callers override
 * only the listener callbacks they need.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {

   public static AnimatorSet createSlideFadeAnimator(View view) {
      AnimatorSet animatorSet = new AnimatorSet();
      if(view != null) {
         // Slides the view from 250 px below its resting place over 400 ms while alpha rises from
         // 0.4 to 1 over 375 ms, so the fade ends slightly first; a null view yields an empty set
         // that does nothing when started.
         animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", new float[]{250.0F, 0.0F}).setDuration(400L), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.4F, 1.0F}).setDuration(375L));
      }

      return animatorSet;
   }

   public static Animation createTranslateAnimation(float fromYValue, float toYValue, int duration) {
      // Type 2 is Animation.RELATIVE_TO_PARENT, so the Y values are fractions of the parent's
      // height, e.g. 1.0 to 0.0 moves up by one full parent height; X stays fixed.
      TranslateAnimation animation = new TranslateAnimation(2, 0.0F, 2, 0.0F, 2, fromYValue, 2, toYValue);
      animation.setDuration(duration);
      return animation;
   }

   public static Animation createScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
      ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
      animation.setDuration(360L);
      return animation;
   }

   public static Animation createAlphaAnimation(boolean fadeIn) {
      float fromAlpha;
      if(fadeIn) {
         fromAlpha = 0.0F;
      } else {
         fromAlpha = 1.0F;
      }

      float toAlpha;
      if(fadeIn) {
         toAlpha = 1.0F;
      } else {
         toAlpha = 0.0F;
      }

      AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
      animation.setDuration(360L);
      animation.setInterpolator(new AccelerateInterpolator());
      return animation;
   }

   public static Animation createVerticalTranslation(int fromY, int toY, int duration) {
      // Unlike createTranslateAnimation, this constructor takes absolute pixel offsets.
      TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, fromY, toY);
      animation.setDuration(duration);
      return animation;
   }

   public static Animation createCenterScale(boolean show) {
      float fromX;
      if(show) {
         fromX = 0.0F;
      } else {
         fromX = 1.0F;
      }

      float toX;
      if(show) {
         toX = 1.0F;
      } else {
         toX = 0.0F;
      }

      float fromY;
      if(show) {
         fromY = 0.0F;
      } else {
         fromY = 1.0F;
      }

      float toY;
      if(show) {
         toY = 1.0F;
      } else {
         toY = 0.0F;
      }

      // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5/0.5 scales about the view's centre,
      // from zero to full size when show is true and the reverse otherwise, over the fixed 360 ms.
      return createScaleAnimation(fromX, toX, fromY, toY, 1, 0.5F, 1, 0.5F);
   }

   /**
    * Empty bodies for all three callbacks, so subclasses override only the ones they use.
    */
   public abstract static class AnimationListenerAdapter implements Animation.AnimationListener {

      public void onAnimationEnd(Animation animation) {
      }

      public void onAnimationRepeat(Animation animation) {
      }

      public void onAnimationStart(Animation animation) {
      }
   }
}
