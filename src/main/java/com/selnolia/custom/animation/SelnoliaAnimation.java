/*
 * Animates a view's scale, translation and alpha frame by frame on this Handler's thread.
 * startAnimation creates one SelnoliaAnimationHolder per property and gives each its target with
 * the same speed. It then posts a runnable that advances all five holders and writes their values
 * to the view. The runnable reposts itself every 15 ms until all holders are static, then notifies
 * the listener. The constructor runs a permission check before any animation can start.
 */
package com.selnolia.custom.animation;

import android.os.Handler;
import android.view.View;

import com.selnolia.custom.init.SelnoliaJarPermissions;

public class SelnoliaAnimation extends Handler {
    public SelnoliaAnimation() {
        SelnoliaJarPermissions.checkSelnoliaPermissions();
    }

    public void startAnimation(View view, SelnoliaScale mScale, SelnoliaPosition mPosition,
                               SelnoliaAlpha mAlpha, float mSpeed, SelnoliaAnimationListener listener) {

        // Each property gets its own holder, starting at the from value of the matching object.
        // mScale, mPosition and mAlpha must all be non-null because each is read here.
        SelnoliaAnimationHolder scaleXMotion = new SelnoliaAnimationHolder(mScale.mFromScaleX, 10f);
        SelnoliaAnimationHolder scaleYMotion = new SelnoliaAnimationHolder(mScale.mFromScaleY, 10f);
        SelnoliaAnimationHolder motionX = new SelnoliaAnimationHolder(mPosition.mFromX, 10f);
        SelnoliaAnimationHolder motionY = new SelnoliaAnimationHolder(mPosition.mFromY, 10f);
        SelnoliaAnimationHolder alphaMotion = new SelnoliaAnimationHolder(mAlpha.mFromAlpha, 10f);

        scaleXMotion.setDestinationIndex(mScale.mToScaleX, 1, mSpeed, true, true);
        scaleYMotion.setDestinationIndex(mScale.mToScaleY, 1, mSpeed, true, true);
        motionX.setDestinationIndex(mPosition.mToX, 1, mSpeed, true, true);
        motionY.setDestinationIndex(mPosition.mToY, 1, mSpeed, true, true);
        alphaMotion.setDestinationIndex(mAlpha.mToAlpha, 1, mSpeed, true, true);
        // The no-argument Handler constructor binds to the looper of the thread that created this
        // object, so every frame runs on that thread.
        post(new Runnable() {
            @Override
            public void run() {
                scaleXMotion.run(view);
                scaleYMotion.run(view);
                motionX.run(view);
                motionY.run(view);
                alphaMotion.run(view);
                view.setScaleX(scaleXMotion.getCurrentIndex());
                view.setScaleY(scaleYMotion.getCurrentIndex());
                view.setTranslationX(motionX.getCurrentIndex());
                view.setTranslationY(motionY.getCurrentIndex());
                // Only alpha is clamped; scale and translation are applied as they are. For
                // example, 1.08 becomes 1 and -0.02 becomes 0.
                float alpha = alphaMotion.getCurrentIndex();
                if (alpha < 0) {
                    alpha = 0f;
                } else if (alpha > 1) {
                    alpha = 1f;
                }
                view.setAlpha(alpha);
                // The loop ends only when all five holders are static; a single one still moving
                // keeps it going.
                if (scaleXMotion.isStatic() && scaleYMotion.isStatic() && motionX.isStatic() && motionY.isStatic() && alphaMotion.isStatic()) {
                    if (listener != null) listener.animationOver();
                    return;
                }
                //每15毫秒刷新一帧，直到所有动画静止
                removeCallbacks(this);
                postDelayed(this, 15L);

            }
        });
    }

    /**
     * 动画监听器，{@link SelnoliaAnimation#startAnimation(View, SelnoliaScale, SelnoliaPosition, SelnoliaAlpha, float, SelnoliaAnimationListener)}
     */
    public interface SelnoliaAnimationListener {
        /**
         * Called once per startAnimation, on the handler's thread, after every property has
         * settled. It is skipped when the listener is null.
         */
        void animationOver();
    }
}
