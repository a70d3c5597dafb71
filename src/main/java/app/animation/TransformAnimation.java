/*
 * Turns a transform description into one animation per property: anchor, position, scale,
 * rotation, skew, skew angle, opacity, and start and end opacity. Any of them may be absent
 * (null). The class registers these with a layer and a listener, and setProgress advances all of
 * them together. getMatrix and getMatrixForRepeater read their current values and compose them
 * into one shared Matrix. applyValueCallback can create static replacements for missing base
 * properties, but those are not passed to a layer or given a listener by this class.
 */
package app.animation;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

import java.util.Collections;

public class TransformAnimation {
    /**
     * A single instance reused by getMatrix and getMatrixForRepeater. Each call resets it, so a
     * Matrix returned earlier is overwritten by the next call.
     */
    private final Matrix matrix = new Matrix();

    @Nullable
    private c_2 skewAngle;
    @Nullable
    private c_2 skew;
    @NonNull
    private a_2<?, PointF> position;
    @NonNull
    private a_2<PointF, PointF> anchorPoint;
    @NonNull
    private a_2<ScaleXY, ScaleXY> scale;
    @NonNull
    private a_2<Float, Float> rotation;
    @NonNull
    private a_2<Integer, Integer> opacity;
    @Nullable
    private a_2<?, Float> startOpacity;
    @Nullable
    private a_2<?, Float> endOpacity;

    /**
     * A scratch buffer and three matrices for the skew step. They are allocated only when a skew
     * animation exists at construction and are null otherwise. getMatrix touches them only inside
     * its skew check.
     */
    private final float[] matrixValues;
    private final Matrix skewMatrix1;
    private final Matrix skewMatrix2;
    private final Matrix skewMatrix3;

    /**
     * Each property is null when the source has none. opacity is simply left at its default null
     * when e() is null, while the others are assigned null explicitly.
     */
    public TransformAnimation(w.l_2 animationTransform) {
        super();
        // 获取【中心点坐标】动画
        anchorPoint = animationTransform.c() == null ? null : animationTransform.c().a();
        // 获取【位置坐标】动画
        position = animationTransform.f() == null ? null : animationTransform.f().a();
        // 获取【缩放】动画
        scale = animationTransform.h() == null ? null : animationTransform.h().a();
        // 获取【旋转】动画
        rotation = animationTransform.g() == null ? null : animationTransform.g().a();
        // 获取【倾斜】动画 c_2
        skew = animationTransform.i() == null ? null : (c_2)animationTransform.i().a();

        if (skew != null) {
            skewMatrix1 = new Matrix();
            skewMatrix2 = new Matrix();
            skewMatrix3 = new Matrix();
            matrixValues = new float[9];
        } else {
            skewMatrix1 = null;
            skewMatrix2 = null;
            skewMatrix3 = null;
            matrixValues = null;
        }
        // 获取【倾斜角度】动画 c_2
        skewAngle = animationTransform.j() == null ? null : (c_2)animationTransform.j().a();

        if (animationTransform.e() != null) {
            // 获取【透明度】动画
            opacity = animationTransform.e().a();
        }

        if (animationTransform.k() != null) {
            // 获取【开始透明度】动画
            startOpacity = animationTransform.k().a();
        } else {
            startOpacity = null;
        }

        if (animationTransform.d() != null) {
            // 获取【结束透明度】动画
            endOpacity = animationTransform.d().a();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Zeroes all nine entries, so each skew matrix in getMatrix starts from a clean buffer instead
     * of the previous matrix's values.
     */
    private void resetMatrixValues() {
        for (int i = 0; i < 9; i++) {
            matrixValues[i] = 0;
        }
    }

    /**
     * 将各变换动画添加到图层
     */
    public void addAnimationsToLayer(w.BaseLayer layer) {
        // 处理【透明度】动画
        layer.i(this.opacity);
        // 处理【开始透明度】动画
        layer.i(this.startOpacity);
        // 处理【结束透明度】动画
        layer.i(this.endOpacity);
        // 处理【中心点坐标】动画
        layer.i(this.anchorPoint);
        // 处理【位置坐标】动画
        layer.i(this.position);
        // 处理【缩放】动画
        layer.i(this.scale);
        // 处理【旋转】动画
        layer.i(this.rotation);
        // 处理【倾斜】动画
        layer.i(this.skew);
        // 处理【倾斜角度】动画
        layer.i(this.skewAngle);
    }

    /**
     * 为各变换动画添加监听器
     */
    public void setListeners(a_2.b_2 listener) {
        // Every animation that exists gets the same listener and absent ones are skipped. This
        // differs from addAnimationsToLayer, which hands nulls to the layer as well.
        if (opacity != null) {
            opacity.a(listener);
        }

        if (startOpacity != null) {
            startOpacity.a(listener);
        }

        if (endOpacity != null) {
            endOpacity.a(listener);
        }

        if (anchorPoint != null) {
            anchorPoint.a(listener);
        }

        if (position != null) {
            position.a(listener);
        }

        if (scale != null) {
            scale.a(listener);
        }

        if (rotation != null) {
            rotation.a(listener);
        }

        if (skew != null) {
            skew.a(listener);
        }

        if (skewAngle != null) {
            skewAngle.a(listener);
        }
    }

    /**
     * @param property 待匹配的属性
     * @param callback 回调函数
     * @param <T> property 属性的类型
     */
    public <T> boolean applyValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // Matches the property by reference against the LottieProperty constants. For anchor,
        // position, scale, rotation and opacity, a missing animation is replaced by a
        // StaticKeyframeAnimation with a neutral value: origin point, default ScaleXY, 0 degrees,
        // or 100. An existing animation instead gets the callback, and both paths return true.
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            // 中心点坐标
            if (anchorPoint == null) {
                // The new animation is not added to a layer or given a listener here. It is also
                // not told the current progress.
                anchorPoint = new StaticKeyframeAnimation<>((LottieValueCallback<PointF>) callback, new PointF());
                return true;
            } else {
                anchorPoint.m((LottieValueCallback<PointF>) callback);
                return true;
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION) {
            // 位置坐标
            if (position == null) {
                position = new StaticKeyframeAnimation<>((LottieValueCallback<PointF>) callback, new PointF());
                return true;
            } else {
                position.m((LottieValueCallback<PointF>) callback);
                return true;
            }
        } else if (property == LottieProperty.TRANSFORM_SCALE) {
            // 缩放
            if (scale == null) {
                scale = new StaticKeyframeAnimation<>((LottieValueCallback<ScaleXY>) callback, new ScaleXY());
                return true;
            } else {
                scale.m((LottieValueCallback<ScaleXY>) callback);
                return true;
            }
        } else if (property == LottieProperty.TRANSFORM_ROTATION) {
            // 旋转
            if (rotation == null) {
                rotation = new StaticKeyframeAnimation<>((LottieValueCallback<Float>) callback, 0f);
                return true;
            } else {
                rotation.m((LottieValueCallback<Float>) callback);
                return true;
            }
        } else if (property == LottieProperty.TRANSFORM_OPACITY) {
            // 透明度
            if (opacity == null) {
                opacity = new StaticKeyframeAnimation<>((LottieValueCallback<Integer>) callback, 100);
                return true;
            } else {
                opacity.m((LottieValueCallback<Integer>) callback);
                return true;
            }
        } else if (property == LottieProperty.TRANSFORM_START_OPACITY && startOpacity != null) {
            // 开始透明度
            if (startOpacity == null) {
                startOpacity = new StaticKeyframeAnimation(callback, 100);
                return true;
            } else {
                // This branch is entered only when startOpacity already exists. A start-opacity
                // callback on a transform without one falls through and returns false.
                startOpacity.m((LottieValueCallback<Float>) callback);
                return true;
            }
        } else if (property == LottieProperty.TRANSFORM_END_OPACITY && endOpacity != null) {
            // 结束透明度
            if (endOpacity == null) {
                endOpacity = new StaticKeyframeAnimation(callback, 100);
                return true;
            } else {
                // Like start opacity, an end-opacity callback applies only to an existing
                // animation.
                endOpacity.m((LottieValueCallback<Float>) callback);
                return true;
            }
        } else if (property == LottieProperty.TRANSFORM_SKEW && skew != null) {
            // 倾斜
            if (skew == null) {
                skew = new c_2(Collections.singletonList(new Keyframe<>(0f)));
            }
            // Skew and skew-angle callbacks likewise take effect only on an animation that existed
            // at construction.
            skew.m((LottieValueCallback<Float>) callback);
            return true;
        } else if (property == LottieProperty.TRANSFORM_SKEW_ANGLE && skewAngle != null) {
            // 倾斜角度
            if (skewAngle == null) {
                skewAngle = new c_2(Collections.singletonList(new Keyframe<>(0f)));
            }
            skewAngle.m((LottieValueCallback<Float>) callback);
            return true;
        }
        // Reached for any other property, and for the conditional properties when their animation
        // is absent.
        return false;
    }

    @Nullable
    public a_2<?, Integer> getOpacity() {
        return opacity;
    }

    @Nullable
    public a_2<?, Float> getStartOpacity() {
        return startOpacity;
    }

    @Nullable
    public a_2<?, Float> getEndOpacity() {
        return endOpacity;
    }

    /**
     * Uses pre-operations, so the step added last acts first on a point: anchor removal, then
     * scale, skew, rotation, and finally translation to position. Example: anchor (10,0), scale 2
     * and position (100,0) take the point (10,0) to (0,0), then still (0,0), then (100,0).
     */
    public Matrix getMatrix() {
        // 清除原有的变换矩阵
        matrix.reset();

        // 处理位置坐标变换
        if (position != null) {
            PointF pointF = position.h();
            // A zero offset is skipped because translating by (0,0) changes nothing.
            if (pointF.x != 0 || pointF.y != 0) {
                // 应用位移变换
                matrix.preTranslate(pointF.x, pointF.y);
            }
        }

        // 处理旋转[两种方式]
        if (rotation != null) {
            float rotationV;
            // A static rotation is read through h(). Any other rotation is cast to c_2 and read
            // with o(), so a non-static rotation that is not a c_2 would throw ClassCastException
            // here.
            if (rotation instanceof StaticKeyframeAnimation) {
                rotationV = rotation.h();
            } else {
                rotationV = ((c_2) rotation).o();
            }
            if (rotationV != 0) {
                matrix.preRotate(rotationV);
            }
        }

        // 处理偏移[参考SVG中Skew属性]
        if (skew != null) {
            // With skew angle a in degrees, cos(90° − a) = sin a and sin(90° − a) = cos a. This
            // means mSin holds sin a and mCos holds cos a. Without a skew angle, a = 0, which
            // gives 0 and 1.
            float mSin = skewAngle == null ? 0 : (float) Math.cos(Math.toRadians(-skewAngle.o() + 90));
            float mCos = skewAngle == null ? 1f : (float) Math.sin(Math.toRadians(-skewAngle.o() + 90));
            // aTan is the tangent of the skew in degrees. A skew of 45 gives 1, so in skewMatrix2
            // each unit of x adds one unit to y.
            float aTan = (float) Math.tan(Math.toRadians(skew.o()));

            resetMatrixValues();
            // skewMatrix1 rotates by the skew angle. skewMatrix3 below is its transpose, and since
            // sin² + cos² = 1 that transpose is also its inverse.
            matrixValues[Matrix.MSCALE_X] = mSin;
            matrixValues[Matrix.MSKEW_X] = mCos;
            matrixValues[Matrix.MSKEW_Y] = -mCos;
            matrixValues[Matrix.MSCALE_Y] = mSin;
            matrixValues[Matrix.MPERSP_2] = 1f;
            skewMatrix1.setValues(matrixValues);

            resetMatrixValues();
            matrixValues[Matrix.MSCALE_X] = 1f;
            matrixValues[Matrix.MSKEW_Y] = aTan;
            matrixValues[Matrix.MSCALE_Y] = 1f;
            matrixValues[Matrix.MPERSP_2] = 1f;
            skewMatrix2.setValues(matrixValues);

            resetMatrixValues();
            matrixValues[Matrix.MSCALE_X] = mSin;
            matrixValues[Matrix.MSKEW_X] = -mCos;
            matrixValues[Matrix.MSKEW_Y] = mCos;
            matrixValues[Matrix.MSCALE_Y] = mSin;
            matrixValues[Matrix.MPERSP_2] = 1f;
            skewMatrix3.setValues(matrixValues);

            // After both preConcats, skewMatrix3 holds m3·m2·m1. A point is rotated by
            // skewMatrix1, sheared by skewMatrix2, then rotated back, so the shear acts along the
            // axis chosen by the skew angle.
            skewMatrix2.preConcat(skewMatrix1);
            skewMatrix3.preConcat(skewMatrix2);

            matrix.preConcat(skewMatrix3);
        }

        // 处理缩放
        if (scale != null) {
            ScaleXY scaleV = scale.h();
            // A scale of exactly (1,1) is skipped as a no-op.
            if (scaleV.getScaleX() != 1 || scaleV.getScaleY() != 1) {
                matrix.preScale(scaleV.getScaleX(), scaleV.getScaleY());
            }
        }

        // 处理中心点坐标
        if (anchorPoint != null) {
            PointF pointF = anchorPoint.h();
            if (pointF.x != 0 || pointF.y != 0) {
                // The negative anchor offset is applied to points first. It moves the anchor to
                // the origin, so rotation and scale pivot around it.
                matrix.preTranslate(-pointF.x, -pointF.y);
            }
        }
        return matrix;
    }

    /**
     * Builds the transform for a repeated copy at the given amount. Position is multiplied by
     * amount, scale is raised to the power amount, and rotation is multiplied by amount and pivots
     * on the anchor. Example: amount 2 turns scale 1.5 into 2.25 and rotation 30 into 60. Skew and
     * getMatrix's anchor translation are not used.
     */
    public Matrix getMatrixForRepeater(float amount) {
        PointF position = this.position == null ? null : this.position.h();
        ScaleXY scale = this.scale == null ? null : this.scale.h();
        matrix.reset();
        if (position != null) {
            matrix.preTranslate(position.x * amount, position.y * amount);
        }
        if (scale != null) {
            // An amount of 0 gives 1 for any scale, so the copy is unscaled. An amount of 1 keeps
            // the scale unchanged.
            double scaleX = Math.pow(scale.getScaleX(), (double) amount);
            double scaleY = Math.pow(scale.getScaleY(), (double) amount);
            matrix.preScale((float) scaleX, (float) scaleY);
        }
        if (this.rotation != null) {
            float degrees = this.rotation.h().floatValue();
            PointF anchor = this.anchorPoint == null ? null : this.anchorPoint.h();
            matrix.preRotate(degrees * amount, anchor == null ? 0.0f : anchor.x, anchor == null ? 0.0f : anchor.y);
        }
        return this.matrix;
    }

    /**
     * Pushes the same progress to every existing animation. Static ones only record it.
     */
    public void setProgress(float progress) {
        if (opacity != null) {
            opacity.l(progress);
        }
        if (startOpacity != null) {
            startOpacity.l(progress);
        }
        if (endOpacity != null) {
            endOpacity.l(progress);
        }
        if (anchorPoint != null) {
            anchorPoint.l(progress);
        }
        if (position != null) {
            position.l(progress);
        }
        if (scale != null) {
            scale.l(progress);
        }
        if (rotation != null) {
            rotation.l(progress);
        }
        if (skew != null) {
            skew.l(progress);
        }
        if (skewAngle != null) {
            skewAngle.l(progress);
        }
    }
}
