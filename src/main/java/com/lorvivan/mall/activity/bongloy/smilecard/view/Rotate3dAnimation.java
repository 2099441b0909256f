/*
 * Each frame builds a camera transform that turns the view about the Y axis by an angle between
 * the two constructor angles, and pushes it back along Z by up to 200 units. The Animation
 * framework calls initialize before applyTransformation, and that order matters: initialize sets
 * the pivot and creates the Camera that every frame reuses.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical centre line from one angle to another (card flip). With
 * reverse true the view also moves away while turning, otherwise it comes back from that depth.
 */
public class Rotate3dAnimation extends Animation {

    /**
     * The largest push along Z. With reverse true the view reaches it at the end; otherwise it
     * starts there and comes forward to 0.
     */
    private static final float DEPTH_Z = 200f;

    private final float mFromDegrees;
    private final float mToDegrees;
    private final boolean mReverse;
    private float mCenterX;
    private float mCenterY;
    private Camera mCamera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mReverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot comes from the view's own size, not the parent's.
        mCenterX = width / 2f;
        mCenterY = height / 2f;
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // A linear blend of the two angles: going from 0 to 180, interpolatedTime 0.5 gives 90.
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        // The save/restore pair keeps one frame's translate and rotate from adding onto the next
        // frame's.
        mCamera.save();
        if (mReverse) {
            mCamera.translate(0f, 0f, DEPTH_Z * interpolatedTime);
        } else {
            mCamera.translate(0f, 0f, DEPTH_Z * (1f - interpolatedTime));
        }
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // The camera turns about the origin, so the view's centre is shifted there first and back
        // afterwards. A 200-wide view moves by -100 and then +100, which makes it turn about its
        // own middle.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
