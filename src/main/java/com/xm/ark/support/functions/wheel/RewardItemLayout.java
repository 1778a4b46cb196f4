/*
 * Fills a prize row whose inflated children are an image (sceneAdSdk_gift) and a text
 * (sceneAdSdk_value), and can start looping attention animations on that image. setData and
 * setTextValue look the child views up on every call, so they only work once inflation has
 * finished. setImageAnimation1's property animator is kept in a field so that detaching the view
 * from the window cancels it.
 */
package com.xm.ark.support.functions.wheel;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.support.R;
import com.obraren.step_obraren.SceneStringResolver;


public class RewardItemLayout extends LinearLayout {

    /**
     * Delegates to the three-argument constructor with no attributes and default style 0, so every
     * construction goes through one path.
     */
    public RewardItemLayout(Context context) {
        this(context, null);
    }

    public RewardItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Holds the looping animator from setImageAnimation1 so onDetachedFromWindow can stop it;
     * stays null if that method never ran.
     */
    private ValueAnimator imageAnimator;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling ends the infinite repeat so the animator no longer updates a detached view.
        if (imageAnimator != null) {
            imageAnimator.cancel();
        }
    }

    /**
     * A status of -1 draws the gift at half opacity; any other status restores full opacity, which
     * matters when the same row is filled again.
     */
    public void setData(String giftUrl, String value,int status) {
        ImageView giftimageview = (ImageView) findViewById(R.id.sceneAdSdk_gift);
        // An empty URL hides the image with INVISIBLE rather than GONE, so the row keeps its
        // layout space; the alpha is left unchanged in that branch.
        if (giftUrl.isEmpty()) {
            giftimageview.setVisibility(INVISIBLE);
        } else {
            if (status == -1) {
                giftimageview.setAlpha(0.5f);
            }else{
                giftimageview.setAlpha(1.0f);
            }
            // Loads asynchronously with the shared default options, so the image appears once the
            // loader finishes.
            ImageLoader.getInstance().displayImage(giftUrl, giftimageview, ImageOptionUtils.getDefaultOption());
        }
        TextView gifttextview = (TextView) findViewById(R.id.sceneAdSdk_value);
        // A value equal to one resolved string is swapped for another resolved string before
        // display; all other values are shown unchanged.
        if (SceneStringResolver.decode("").equals(value)) {
            value = SceneStringResolver.decode("");
        }
        gifttextview.setText(value);
    }

    /**
     * Starts an endless wiggle from six RotateAnimations chained through end listeners: left 0 to
     * -10 degrees (300 ms), back to 0 (300 ms), a 100 ms hold, right 0 to 10 (300 ms), back to 0
     * (400 ms), another 100 ms hold, then left again, so one cycle lasts 1500 ms. Every step
     * pivots on the image centre.
     */
    public void setImageAnimation() {
        final ImageView giftImage = (ImageView) findViewById(R.id.sceneAdSdk_gift);

        RotateAnimation animationLeft = new RotateAnimation(0, -10, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationLeft.setDuration(300);

        final RotateAnimation animationLeftBack = new RotateAnimation(-10, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationLeftBack.setDuration(300);

        // Each listener starts the next step on the same ImageView, so only one step runs at a
        // time.
        animationLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftImage.startAnimation(animationLeftBack);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // A zero-degree rotation changes nothing visible and serves as a 100 ms pause between
        // swings.
        final RotateAnimation animationDelay1 = new RotateAnimation(0, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationDelay1.setDuration(100);

        animationLeftBack.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftImage.startAnimation(animationDelay1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        final RotateAnimation animationRight = new RotateAnimation(0, 10, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationRight.setDuration(300);
        animationDelay1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftImage.startAnimation(animationRight);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        final RotateAnimation animationRightBack = new RotateAnimation(10, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationRightBack.setDuration(400);

        animationRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftImage.startAnimation(animationRightBack);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        final RotateAnimation animationDelay3 = new RotateAnimation(0, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationDelay3.setDuration(100);
        animationRightBack.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftImage.startAnimation(animationDelay3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Pointing back to animationLeft closes the loop, so the cycle repeats with no end
        // condition.
        animationDelay3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftImage.startAnimation(animationLeft);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        new AnimationSet(true);

        // Only the first step is started here; the listeners drive the rest.
        giftImage.startAnimation(animationLeft);

    }


    /**
     * Swings the image with a property animator: the value runs through keyframes 0, 1, 0, -1, 0
     * over 800 ms at constant speed and repeats forever.
     */
    public void setImageAnimation1() {

        final ImageView imageView = (ImageView) findViewById(R.id.sceneAdSdk_gift);
        final ValueAnimator leftAnimator = ObjectAnimator.ofFloat(0f, 1f, 0f, -1f, 0f);

        leftAnimator.setDuration(800);
        leftAnimator.setInterpolator(new LinearInterpolator());

        leftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Rotation is x times 15 degrees and the drop is |x| times 30 px: at x = 1 the
                // image tilts 15 degrees and sits 30 px lower, at x = -1 it tilts -15 degrees and
                // drops 30 px again, and at 0 it is upright at rest, giving two dips per cycle.
                float x = (Float) animation.getAnimatedValue();
                imageView.setRotation(x * 15);
                imageView.setTranslationY(Math.abs(x * 30));
            }
        });
        // -1 is ValueAnimator.INFINITE, which is why the animator is stored for cancellation on
        // detach.
        leftAnimator.setRepeatCount(-1);
        leftAnimator.start();
        imageAnimator = leftAnimator;

        final AnimationSet shakeAnimationSet1 = new AnimationSet(true);
        shakeAnimationSet1.setDuration(5000);

        final AnimationSet shakeAnimationSet2 = new AnimationSet(true);
        shakeAnimationSet2.setDuration(5000);

        // shakeLeftAnimation pivots at the image's top-left corner and shakeRightAnimation at its
        // top-right; each goes into its own 5000 ms set.
        final RotateAnimation shakeLeftAnimation = new RotateAnimation(15, -15,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);

        final RotateAnimation shakeRightAnimation = new RotateAnimation(-15, 15,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);

        final TranslateAnimation shakeDownAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 10f);
        shakeDownAnimation.setRepeatMode(Animation.REVERSE);

        shakeAnimationSet2.addAnimation(shakeRightAnimation);
        shakeAnimationSet1.addAnimation(shakeLeftAnimation);

        // Each set's end listener starts the other, so once either set runs on the image they
        // alternate.
        shakeAnimationSet1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.startAnimation(shakeAnimationSet2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        shakeAnimationSet2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.startAnimation(shakeAnimationSet1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Sets the text directly, without the substitution setData applies.
     */
    public void setTextValue(String value) {
        TextView textView = (TextView) findViewById(R.id.sceneAdSdk_value);
        textView.setText(value);
    }

}
