/*
 * Starts view animations for scale, rotation, translation, size, margin, alpha, text size and text
 * colour, each as one static call that keeps no reference to the animator. Every starter first
 * calls resetDurationScaleIfDisable, directly or through an overload, so a disabled animator
 * duration scale is set back to 1 where reflection allows. The width, height, margin and
 * text-colour animators stamp the view with a random Integer tag and apply frames only while that
 * tag is unchanged, so a newer call on the same view silences an older one. getColor and
 * getCurrentColor blend ARGB colours for the text-colour animation.
 */
package com.privevio.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

public class AnimatorUtils {

    /**
     * Default length in milliseconds for the short one-shot animations and the no-duration
     * overloads.
     */
    public static final int DURATION = 150;
    /**
     * 开始缩放动画 一般用于点击一个view
     *
     * @param scales
     */
    public static void startAnimatorScale(View view, float... scales) {
        // Same as startAnimatorScale02 with the default 150 ms and no start delay.
        startAnimatorScale02(view, DURATION, 0, scales);
    }

    /**
     * 开始缩放动画 一般用于点击一个view
     *
     * @param scales
     */
    public static void startAnimatorScale02(View view, int duration, long startDelay, float... scales) {
        resetDurationScaleIfDisable();
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // scales are keyframes shared by both axes, e.g. 1f, 0.9f, 1f shrinks the view and
        // restores it; a single value animates from the current scale to that value.
        ObjectAnimator mScaleX = ObjectAnimator.ofFloat(view, "scaleX", scales);
        ObjectAnimator mScaleY = ObjectAnimator.ofFloat(view, "scaleY", scales);
        // Duration, delay and decelerate interpolator are set on the set, which applies them to
        // both axis animators.
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.setStartDelay(startDelay);
        mAnimatorSet.setInterpolator(new DecelerateInterpolator());
        mAnimatorSet.play(mScaleX).with(mScaleY);//两个动画同时开始
        mAnimatorSet.start();
    }

    /**
     * 开始缩放动画 一般用于点击一个view
     */
    public static void startAnimatorScaleY(View view, float start, float end) {
        resetDurationScaleIfDisable();
        // Only the Y axis changes, always over DURATION; the X scale stays as it is.
        ObjectAnimator mScaleY = ObjectAnimator.ofFloat(view, "scaleY", start, end);
        mScaleY.setDuration(DURATION);
        mScaleY.start();
    }

    /**
     * 开始放大缩小动画
     *
     * @param view
     * @param start
     * @param end
     */
    public static void startAnimatorScaleRepeat(View view, float start, float end, int duration) {
        resetDurationScaleIfDisable();
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // Keyframes start, end, start make each cycle finish where it began, so the infinite
        // repeat loops without a jump.
        ObjectAnimator mScaleX =
                ObjectAnimator.ofFloat(view, "scaleX", start, end, start);
        ObjectAnimator mScaleY =
                ObjectAnimator.ofFloat(view, "scaleY", start, end, start);
        // Repeat is set on each child because the set has no repeat count of its own; the set's
        // duration below is the length of one start-end-start cycle.
        mScaleX.setRepeatCount(ValueAnimator.INFINITE);
        mScaleY.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.play(mScaleX).with(mScaleY);//两个动画同时开始
        mAnimatorSet.start();
    }

    /**
     * 开始旋转动画
     *
     * @param view
     * @param start 开始的角度
     * @param end
     */
    public static void startAnimatorRotationRepeat(View view, float start, float end, int duration) {
        resetDurationScaleIfDisable();
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator mRotation =
                ObjectAnimator.ofFloat(view, "rotation", start, end);
        mRotation.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing keeps the angular speed constant; with 0 and 360 each cycle ends at the
        // angle the next one starts from, so the spin has no visible seam.
        mRotation.setInterpolator(new LinearInterpolator());
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.play(mRotation);
        mAnimatorSet.start();
    }

    public static void startAnimatorRotation(View view, float start, float end) {
        resetDurationScaleIfDisable();
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator mRotation =
                ObjectAnimator.ofFloat(view, "rotation", start, end);
        mRotation.setInterpolator(new LinearInterpolator());
        // One-shot turn over DURATION; the view keeps the end angle afterwards.
        mAnimatorSet.setDuration(DURATION);
        mAnimatorSet.play(mRotation);
        mAnimatorSet.start();
    }

    /**
     * TranslationX 移动动画
     *
     * @param view     执行移动动画的View
     * @param start    移动开始的位置
     * @param end      移动结束的位置
     * @param duration 动画时长
     */
    public static void startAnimatorTranslationXRepeat(View view, float start, float end, int duration) {
        resetDurationScaleIfDisable();
        // Keyframes start, end, start make each cycle of duration ms go out and come back at
        // constant speed, so the infinite repeat has no jump.
        PropertyValuesHolder propertyValuesHolder =
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, start, end, start);
        ObjectAnimator x = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolder);
        x.setRepeatCount(ValueAnimator.INFINITE);
        x.setDuration(duration);
        x.setInterpolator(new LinearInterpolator());
        x.start();
    }


    /**
     * TranslationY 移动动画
     *
     * @param view     执行移动动画的View
     * @param start    移动开始的位置
     * @param end      移动结束的位置
     * @param duration 动画时长
     */
    public static void startAnimatorTranslationYRepeat(View view, float start, float end, int duration) {
        resetDurationScaleIfDisable();
        PropertyValuesHolder propertyValuesHolder =
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, start, end, start);
        ObjectAnimator y = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolder);
        y.setRepeatCount(ValueAnimator.INFINITE);
        y.setDuration(duration);
        y.setInterpolator(new LinearInterpolator());
        y.start();
    }


    /**
     * TranslationX 移动动画
     *
     * @param view     执行移动动画的View
     * @param start    移动开始的位置
     * @param end      移动结束的位置
     * @param duration 动画时长
     */
    public static void startAnimatorSpringbackX(View view, int start, int end, int duration, int startDelay) {
        resetDurationScaleIfDisable();
        // Five evenly spaced keyframes give four equal segments: with duration 400 the view moves
        // to end in the first 100 ms, holds there until 300 ms and returns to start by 400 ms.
        PropertyValuesHolder propertyValuesHolder =
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, start, end, end, end, start);
        ObjectAnimator x = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolder);
        x.setStartDelay(startDelay);
        x.setDuration(duration);
        x.setInterpolator(new LinearInterpolator());
        x.start();
    }

    public static void startAnimatorSCALE(View view, float start, float end, int duration, int startDelay) {
        resetDurationScaleIfDisable();
        PropertyValuesHolder propertyValuesHolder =
                PropertyValuesHolder.ofFloat(View.SCALE_X, start, end, start);
        ObjectAnimator x = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolder);
        x.setStartDelay(startDelay);
        x.setDuration(duration);
        x.setInterpolator(new LinearInterpolator());
        x.start();
        // X and Y use separate animators with equal delay and duration, so they run in step
        // without an AnimatorSet.
        ObjectAnimator y = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_Y, start, end, start));
        y.setStartDelay(startDelay);
        y.setDuration(duration);
        y.setInterpolator(new LinearInterpolator());
        y.start();
    }

    public static void startAnimatorTranslationX(View view, int start, int end, int duration) {
        resetDurationScaleIfDisable();
        // The int positions are widened to float; this one runs once with no delay.
        ObjectAnimator x = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, start, end));
        x.setDuration(duration);
        x.setInterpolator(new LinearInterpolator());
        x.start();
    }


    /**
     * TranslationY 移动动画
     *
     * @param view     执行移动动画的View
     * @param start    移动开始的位置
     * @param end      移动结束的位置
     * @param duration 动画时长
     */
    public static void startAnimatorTranslationY(View view, float start, float end, int duration, int startDelay) {
        // A null view makes the call a no-op, and the duration-scale reset is skipped too.
        if (view == null) {
            return;
        }
        resetDurationScaleIfDisable();
        ObjectAnimator y = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, start, end));
        y.setStartDelay(startDelay);
        y.setDuration(duration);
        y.setInterpolator(new LinearInterpolator());
        y.start();
    }

    /**
     * TranslationY 移动动画
     *
     * @param view     执行移动动画的View
     * @param start    移动开始的位置
     * @param end      移动结束的位置
     * @param duration 动画时长
     */
    public static void startAnimatorSpringbackY(View view, int start, int end, int duration, int startDelay) {
        resetDurationScaleIfDisable();
        PropertyValuesHolder propertyValuesHolder =
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, start, end, end, end, start);
        ObjectAnimator y = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolder);
        y.setStartDelay(startDelay);
        y.setDuration(duration);
        y.setInterpolator(new LinearInterpolator());
        y.start();
    }

    /**
     * 动画View的宽度
     *
     * @param context
     * @param view
     * @param startWidth
     * @param targetWidth
     */
    public static void startAnimatorWidth(Context context, final View view, int startWidth, int targetWidth) {
        resetDurationScaleIfDisable();
        // The tag overwrites any tag the view already had; the listener compares against it so
        // that only the latest width animation on this view changes the layout.
        int tag = (int) (Math.random() * 1000000);
        view.setTag(tag);
        ValueAnimator va = ValueAnimator.ofInt(startWidth, targetWidth);
        // Longer distances run longer: if Utils.dpToPx(context, 1.5f) returns 3, a change from 100
        // to 400 px gives d = 100 and a 300 ms animation; integer division drops any remainder.
        int d = (Math.abs(startWidth - targetWidth) / Utils.dpToPx(context, 1.5f));
        va.setDuration(200 + d);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (((Integer) view.getTag()) == tag) {
                    int value = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = value;
                    view.requestLayout();
                }
            }
        });
        va.start();
    }

    /**
     * 动画View的高度
     *
     * @param context
     * @param view
     * @param startHeight
     * @param endHeight
     */
    public static void startAnimatorHeigth(Context context, final View view, int startHeight, int endHeight) {
        resetDurationScaleIfDisable();
        // Duration is 150 ms plus distance per step, capped at 300: if Utils.dpToPx(context, 3f)
        // returns 9, 0 to 900 px gives 250 ms, while 0 to 3000 px gives 300 ms; it uses the
        // distance before any clamping below.
        int d = (Math.abs(startHeight - endHeight) / Utils.dpToPx(context, 3f));
        int duration = 150 + d > 300 ? 300 : 150 + d;
        // When collapsing to zero from taller than the 600 dp value, the animation starts from
        // that value, so the first frame drops straight to it.
        if (endHeight == 0 && startHeight > Utils.dpToPx(context, 600)) {
            startHeight = Utils.dpToPx(context, 600);
        }
        int targetHeight;
        // The cap is the 600 dp pixel value itself, not start plus 600 dp: start 100, end 2000 and
        // a cap of 1800 give a target of 1800.
        if ((endHeight - startHeight) > Utils.dpToPx(context, 600)) {
            targetHeight = Utils.dpToPx(context, 600);
        } else {
            targetHeight = endHeight;
        }
        int tag = (int) (Math.random() * 1000000);
        view.setTag(tag);
        ValueAnimator va = ValueAnimator.ofInt(startHeight, targetHeight);
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (((Integer) view.getTag()) == tag) {
                    int value = (int) animation.getAnimatedValue();
                    // Within 10 px of the target, the height snaps to endHeight, so a capped
                    // target ends on the full end height. If Utils.dpToPx(context, 600) returns
                    // 1800, start 0 and end 2000 animate toward 1800, then set 2000 once past
                    // 1790.
                    if (Math.abs(targetHeight - value) < 10) {
                        value = endHeight;
                    }
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = value;
                    view.requestLayout();
                }
            }
        });
        va.start();
    }

    public static void startAnimatorAlpha(View view, float start, float end) {
        // Uses the default DURATION.
        startAnimatorAlpha(view, start, end, DURATION);
    }

    public static void startAnimatorAlpha(View view, float start, float end, int duration) {
        resetDurationScaleIfDisable();
        AlphaAnimation alphaAnimation = new AlphaAnimation(start, end);
        alphaAnimation.setDuration(duration);
        // AlphaAnimation only changes how the view is drawn; fillAfter keeps the end alpha on
        // screen after it finishes, while the view's alpha property stays as it was.
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    /**
     * 透明动画
     *
     * @param view
     * @param start
     * @param end
     * @param duration
     */
    public static void startAnimatorAlpha(View view, float start, float end, int duration, long startOffset) {
        resetDurationScaleIfDisable();
        AlphaAnimation alphaAnimation = new AlphaAnimation(start, end);
        // startOffset waits that many milliseconds before the fade begins; the end state is kept
        // as in the overload above.
        alphaAnimation.setDuration(duration);
        alphaAnimation.setStartOffset(startOffset);//设置开始的时间
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    public static void startValueAnimatorAlpha(final View view, int duration, int... value) {
        // Starts immediately, with a start delay of 0.
        startValueAnimatorAlpha(view, duration, 0, value);
    }

    public static void startValueAnimatorAlpha(final View view, int duration, long startDelay, int... value) {
        resetDurationScaleIfDisable();
        // value holds integer alpha keyframes on a 0 to 255 scale, e.g. 0, 255 fades in and 255, 0
        // fades out.
        ValueAnimator animator = ValueAnimator.ofInt(value);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Maps the integer to the view's 0 to 1 alpha: 128 gives about 0.5.
                view.setAlpha(value / 255f);
                view.requestLayout();
            }
        });
        animator.start();
    }

    /**
     * Undoes a zero animator duration scale, under which ValueAnimator-based animations would jump
     * straight to their end values.
     */
    public static void resetDurationScaleIfDisable() {
        // areAnimatorsEnabled exists only from API 26, so on older versions the scale is left
        // untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!ValueAnimator.areAnimatorsEnabled()) {
                try {
                    Method[] declaredMethods = ValueAnimator.class.getDeclaredMethods();
                    for (final Method method : declaredMethods) {
                        // setDurationScale is not public, so it is found by name among the
                        // declared methods and made accessible before the call.
                        if ("setDurationScale".equals(method.getName())) {
                            method.setAccessible(true);
                            // Sets the scale to 1.0, which ValueAnimator applies to every
                            // animator, not just those started here.
                            method.invoke(new ValueAnimator(), 1.0f);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // If the method is missing or reflection is refused, the error is only printed
                    // and the animation still starts with the current scale.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 动画view的margin
     *
     * @param view
     * @param toMarginTop
     */
    public static void startAnimatorConstraintMarginsY(View view, int toMarginTop) {
        resetDurationScaleIfDisable();
        int tag = (int) (Math.random() * 1000000);
        // The view's layout params must be RelativeLayout.LayoutParams, otherwise this cast
        // throws; the animation starts from the current top margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        view.setTag(tag);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.topMargin, toMarginTop);
        valueAnimator.setDuration(DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A later call on the same view replaces the tag, so this older animator stops
                // writing the margin.
                if (((Integer) view.getTag()) == tag) {
                    int intValue = (Integer) animation.getAnimatedValue();
                    ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = intValue;
                    view.requestLayout();
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * 动画字体大小
     *
     * @param start
     * @param end
     * @param duration
     */
    public static void startAnimatorTextSize(TextView t, float start, float end, long duration) {
        resetDurationScaleIfDisable();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // setTextSize(float) reads the value as sp; there is no tag guard, so overlapping
                // calls on one TextView both write.
                t.setTextSize(value);
            }
        });
        valueAnimator.start();
    }

    /**
     * 字体颜色动画
     *
     * @param tv
     * @param colorStart
     * @param colorEnd
     */
    public static void startAnimatorTextColor(TextView tv, int colorStart, int colorEnd, long duration) {
        resetDurationScaleIfDisable();
        int tag = (int) (Math.random() * 1000000);
        tv.setTag(tag);
        // The animated value runs from 0 to duration, so getColor below can divide it by duration
        // to get the progress through the colours.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, duration);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (((Integer) tv.getTag()) == tag) {
                    float value = (float) animation.getAnimatedValue();
                    // With duration 300, a value of 150 gives progress 0.5 and a colour halfway
                    // between colorStart and colorEnd.
                    tv.setTextColor(getColor(value, duration, new int[]{colorStart, colorEnd}));
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * 根据fraction值来计算当前的颜色
     */
    private static int getColor(float fraction, float total, int[] colors) {
        // A null colour array yields 0, which is fully transparent black.
        if (colors == null) {
            return 0;
        }
        if (colors.length == 1) {
            return getCurrentColor(0f, colors[0], colors[0]);
        }
        // At or past the total the last colour is returned directly, which also keeps position + 1
        // below from running past the array.
        if (fraction >= total) {
            return colors[colors.length - 1];
        }
        // fraction / total picks the segment and its local progress: with three colours and
        // progress 0.75, index is 1.5, so the result blends colors[1] and colors[2] at 0.5.
        float index = fraction / total * (colors.length - 1);
        int position = (int) index;
        return getCurrentColor(index - position, colors[position], colors[position + 1]);
    }

    /**
     * 根据当前百分比以及起始颜色， 取中间返回
     */
    private static int getCurrentColor(float fraction, int startColor, int endColor) {
        // Each ARGB channel is blended on its own, then truncated to an int: red 0 to 255 at
        // fraction 0.5 gives 127.
        int redStart = Color.red(startColor);
        int blueStart = Color.blue(startColor);
        int greenStart = Color.green(startColor);
        int alphaStart = Color.alpha(startColor);
        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);
        int alphaEnd = Color.alpha(endColor);
        int redDifference = redEnd - redStart;
        int blueDifference = blueEnd - blueStart;
        int greenDifference = greenEnd - greenStart;
        int alphaDifference = alphaEnd - alphaStart;
        // 单位颜色差
        int redCurrent = (int) (redStart + fraction * redDifference);
        int blueCurrent = (int) (blueStart + fraction * blueDifference);
        int greenCurrent = (int) (greenStart + fraction * greenDifference);
        int alphaCurrent = (int) (alphaStart + fraction * alphaDifference);
        //返回过渡的color值
        return Color.argb(alphaCurrent, redCurrent, greenCurrent, blueCurrent);
    }
}
