/*
 * Builds Lottie keyframe animations for each property an animatable transform defines, hands them
 * to a layer and an update listener, lets value callbacks override single properties, and composes
 * the current values into one Matrix. The same fields hold layout views when the second
 * constructor is used, and getRoot returns the first. In the transform form, the constructor
 * creates the animations, addAnimationsToLayer and addUpdateListener connect them,
 * setValueCallback may replace or override them, and getMatrix or getMatrixForProgress read their
 * values. Both matrix methods reset and return the same Matrix object, so each call overwrites
 * what the last one returned.
 */
package app.ui;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

import java.util.Collections;

public final class TransformAnimation implements androidx.viewbinding.ViewBinding {
    // These fields hold either the transform parts or the views of the layout binding,
    // depending on which constructor was used.
    public final Object matrix;
    /**
     * skewMatrix1 to skewMatrix3 and skewValues are scratch space for building the skew in
     * getMatrix, allocated by the transform constructor only when a skew animation exists.
     */
    public final Object skewMatrix1;
    public final Object skewMatrix2;
    public final Object skewMatrix3;
    public final Object skewValues;
    public Object anchorPoint;
    public Object position;
    public Object scale;
    public Object rotation;
    /**
     * The constructor and setValueCallback give startOpacity the transform's opacity, endOpacity
     * its start opacity and opacityLayer its end opacity.
     */
    public Object startOpacity;
    public Object skew;
    public Object skewAngle;
    public Object endOpacity;
    public Object opacityLayer;

    /**
     * Each property gets an animation only when the transform defines it; absent ones stay null,
     * and addUpdateListener and both matrix methods skip null properties.
     */
    public TransformAnimation(AnimatableTransform animatableTransform) {
        matrix = new Matrix();
        AnimatablePathValue anchorPointValue = animatableTransform.getAnchorPoint();
        this.anchorPoint = anchorPointValue == null ? null : anchorPointValue.createAnimation();
        AnimatableValue<PointF, PointF> positionValue = animatableTransform.getPosition();
        this.position = positionValue == null ? null : positionValue.createAnimation();
        AnimatableScaleValue scaleValue = animatableTransform.getScale();
        this.scale = scaleValue == null ? null : scaleValue.createAnimation();
        AnimatableFloatValue rotationValue = animatableTransform.getRotation();
        this.rotation = rotationValue == null ? null : rotationValue.createAnimation();
        AnimatableFloatValue skewValue = animatableTransform.getSkew();
        // Skew and skew angle are kept as float animations because getMatrix reads them with
        // getFloatValue.
        this.skew = skewValue == null ? null : (FloatKeyframeAnimation) skewValue.createAnimation();
        if (this.skew != null) {
            this.skewMatrix1 = new Matrix();
            this.skewMatrix2 = new Matrix();
            this.skewMatrix3 = new Matrix();
            this.skewValues = new float[9];
        } else {
            this.skewMatrix1 = null;
            this.skewMatrix2 = null;
            this.skewMatrix3 = null;
            this.skewValues = null;
        }
        AnimatableFloatValue skewAngleValue = animatableTransform.getSkewAngle();
        this.skewAngle = skewAngleValue == null ? null : (FloatKeyframeAnimation) skewAngleValue.createAnimation();
        AnimatableIntegerValue opacityValue = animatableTransform.getOpacity();
        // The opacity fields need no else branch: being non-final, they already default to null.
        if (opacityValue != null) {
            this.startOpacity = opacityValue.createAnimation();
        }
        AnimatableFloatValue endOpacityValue = animatableTransform.getStartOpacity();
        if (endOpacityValue != null) {
            this.endOpacity = endOpacityValue.createAnimation();
        }
        AnimatableFloatValue opacityLayerValue = animatableTransform.getEndOpacity();
        if (opacityLayerValue != null) {
            this.opacityLayer = opacityLayerValue.createAnimation();
        }
    }

    /**
     * Passes all nine animations to the layer in a fixed order, including null for properties the
     * transform lacks. A callback animation that setValueCallback later creates in place of a
     * missing one is held only in its field, so it is not among those passed unless this method
     * runs after it.
     */
    public void addAnimationsToLayer(BaseLayer layer) {
        layer.addAnimation((BaseKeyframeAnimation) this.startOpacity);
        layer.addAnimation((BaseKeyframeAnimation) this.endOpacity);
        layer.addAnimation((BaseKeyframeAnimation) this.opacityLayer);
        layer.addAnimation((BaseKeyframeAnimation) this.anchorPoint);
        layer.addAnimation((BaseKeyframeAnimation) this.position);
        layer.addAnimation((BaseKeyframeAnimation) this.scale);
        layer.addAnimation((BaseKeyframeAnimation) this.rotation);
        layer.addAnimation((FloatKeyframeAnimation) this.skew);
        layer.addAnimation((FloatKeyframeAnimation) this.skewAngle);
    }

    /**
     * Attaches one listener to every property animation that exists, skipping nulls, so a value
     * change in any of them reaches the same listener.
     */
    public void addUpdateListener(BaseKeyframeAnimation.AnimationListener listener) {
        BaseKeyframeAnimation startOpacityAnimation = (BaseKeyframeAnimation) this.startOpacity;
        if (startOpacityAnimation != null) {
            startOpacityAnimation.addUpdateListener(listener);
        }
        BaseKeyframeAnimation endOpacityAnimation = (BaseKeyframeAnimation) this.endOpacity;
        if (endOpacityAnimation != null) {
            endOpacityAnimation.addUpdateListener(listener);
        }
        BaseKeyframeAnimation opacityLayerAnimation = (BaseKeyframeAnimation) this.opacityLayer;
        if (opacityLayerAnimation != null) {
            opacityLayerAnimation.addUpdateListener(listener);
        }
        BaseKeyframeAnimation anchorPointAnimation = (BaseKeyframeAnimation) this.anchorPoint;
        if (anchorPointAnimation != null) {
            anchorPointAnimation.addUpdateListener(listener);
        }
        BaseKeyframeAnimation positionAnimation = (BaseKeyframeAnimation) this.position;
        if (positionAnimation != null) {
            positionAnimation.addUpdateListener(listener);
        }
        BaseKeyframeAnimation scaleAnimation = (BaseKeyframeAnimation) this.scale;
        if (scaleAnimation != null) {
            scaleAnimation.addUpdateListener(listener);
        }
        BaseKeyframeAnimation rotationAnimation = (BaseKeyframeAnimation) this.rotation;
        if (rotationAnimation != null) {
            rotationAnimation.addUpdateListener(listener);
        }
        BaseKeyframeAnimation skewAnimation = (FloatKeyframeAnimation) this.skew;
        if (skewAnimation != null) {
            skewAnimation.addUpdateListener(listener);
        }
        BaseKeyframeAnimation skewAngleAnimation = (FloatKeyframeAnimation) this.skewAngle;
        if (skewAngleAnimation != null) {
            skewAngleAnimation.addUpdateListener(listener);
        }
    }

    /**
     * Returns true when the property was taken. For anchor point, position, scale, rotation and
     * start opacity, a missing animation is replaced by a fixed-value callback animation with the default shown.
     */
    public boolean setValueCallback(LottieValueCallback callback, Object property) {
        // Properties are compared by reference with the LottieProperty constants in a fixed order,
        // and the first branch that takes the property returns true.
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            BaseKeyframeAnimation anchorPointAnimation = (BaseKeyframeAnimation) this.anchorPoint;
            if (anchorPointAnimation == null) {
                this.anchorPoint = new ValueCallbackKeyframeAnimation(callback, new PointF());
            } else {
                anchorPointAnimation.setValueCallback(callback);
            }
            return true;
        } else if (property == LottieProperty.TRANSFORM_POSITION) {
            BaseKeyframeAnimation positionAnimation = (BaseKeyframeAnimation) this.position;
            if (positionAnimation == null) {
                this.position = new ValueCallbackKeyframeAnimation(callback, new PointF());
            } else {
                positionAnimation.setValueCallback(callback);
            }
            return true;
        } else {
            // These two apply only when position is split into x and y; otherwise control falls through to the
            // later checks and can end at false.
            if (property == LottieProperty.TRANSFORM_POSITION_X) {
                BaseKeyframeAnimation positionAnimation = (BaseKeyframeAnimation) this.position;
                if ((positionAnimation instanceof SplitDimensionPathKeyframeAnimation)) {
                    SplitDimensionPathKeyframeAnimation splitPosition = (SplitDimensionPathKeyframeAnimation) positionAnimation;
                    splitPosition.setXValueCallback(callback);
                    return true;
                }
            }
            if (property == LottieProperty.TRANSFORM_POSITION_Y) {
                BaseKeyframeAnimation positionAnimation = (BaseKeyframeAnimation) this.position;
                if ((positionAnimation instanceof SplitDimensionPathKeyframeAnimation)) {
                    SplitDimensionPathKeyframeAnimation splitPosition = (SplitDimensionPathKeyframeAnimation) positionAnimation;
                    splitPosition.setYValueCallback(callback);
                    return true;
                }
            }
            if (property == LottieProperty.TRANSFORM_SCALE) {
                BaseKeyframeAnimation scaleAnimation = (BaseKeyframeAnimation) this.scale;
                if (scaleAnimation == null) {
                    this.scale = new ValueCallbackKeyframeAnimation(callback, new ScaleXY());
                } else {
                    scaleAnimation.setValueCallback(callback);
                }
                return true;
            } else if (property == LottieProperty.TRANSFORM_ROTATION) {
                BaseKeyframeAnimation rotationAnimation = (BaseKeyframeAnimation) this.rotation;
                if (rotationAnimation == null) {
                    this.rotation = new ValueCallbackKeyframeAnimation(callback, Float.valueOf(0.0f));
                } else {
                    rotationAnimation.setValueCallback(callback);
                }
                return true;
            } else {
                if (property == LottieProperty.TRANSFORM_OPACITY) {
                    BaseKeyframeAnimation startOpacityAnimation = (BaseKeyframeAnimation) this.startOpacity;
                    if (startOpacityAnimation == null) {
                        this.startOpacity = new ValueCallbackKeyframeAnimation(callback, 100);
                    } else {
                        startOpacityAnimation.setValueCallback(callback);
                    }
                    return true;
                }
                // Start opacity, end opacity, skew and skew angle are taken only when their
                // animation already exists; if it is missing, control moves on to the later
                // checks, none of which match, and the call returns false.
                if (property == LottieProperty.TRANSFORM_START_OPACITY) {
                    BaseKeyframeAnimation endOpacityAnimation = (BaseKeyframeAnimation) this.endOpacity;
                    if (endOpacityAnimation != null) {
                        if (endOpacityAnimation == null) {
                            this.endOpacity = new ValueCallbackKeyframeAnimation(callback, 100);
                        } else {
                            endOpacityAnimation.setValueCallback(callback);
                        }
                        return true;
                    }
                }
                if (property == LottieProperty.TRANSFORM_END_OPACITY) {
                    BaseKeyframeAnimation opacityLayerAnimation = (BaseKeyframeAnimation) this.opacityLayer;
                    if (opacityLayerAnimation != null) {
                        if (opacityLayerAnimation == null) {
                            this.opacityLayer = new ValueCallbackKeyframeAnimation(callback, 100);
                        } else {
                            opacityLayerAnimation.setValueCallback(callback);
                        }
                        return true;
                    }
                }
                // The callback goes onto the existing skew animation, so the scratch matrices
                // allocated with it stay available to getMatrix.
                if (property == LottieProperty.TRANSFORM_SKEW) {
                    FloatKeyframeAnimation skewAnimation = (FloatKeyframeAnimation) this.skew;
                    if (skewAnimation != null) {
                        if (skewAnimation == null) {
                            this.skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(Float.valueOf(0.0f))));
                        }
                        ((FloatKeyframeAnimation) this.skew).setValueCallback(callback);
                        return true;
                    }
                }
                if (property == LottieProperty.TRANSFORM_SKEW_ANGLE) {
                    FloatKeyframeAnimation skewAngleAnimation = (FloatKeyframeAnimation) this.skewAngle;
                    if (skewAngleAnimation != null) {
                        if (skewAngleAnimation == null) {
                            this.skewAngle = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(Float.valueOf(0.0f))));
                        }
                        ((FloatKeyframeAnimation) this.skewAngle).setValueCallback(callback);
                        return true;
                    }
                }
                // Reached for any property not listed above and for the cases whose animation was
                // missing or whose position was not split.
                return false;
            }
        }
    }

    /**
     * Zeroes all nine scratch entries; skewValues is an array only when a skew animation existed
     * at construction, so call this only then.
     */
    public void resetSkewValues() {
        for (int i = 0; i < 9; i++) {
            ((float[]) this.skewValues)[i] = 0.0f;
        }
    }

    /**
     * Pre-multiplies each part, so a point is transformed in reverse call order: anchor
     * subtracted, then scale, skew, rotation and finally position added. For example, anchor
     * (10,10), scale 2 and position (50,50) take the point (10,10) to (0,0), keep it there through
     * scaling and rotation, and move it to (50,50), so the anchor lands on the position.
     */
    public Matrix getMatrix() {
        Matrix transform = (Matrix) this.matrix;
        transform.reset();
        Object obj = position;

        if (obj != null) {
            PointF pointF = ((PointF) ((BaseKeyframeAnimation) obj).getValue());
            float f = pointF.x;
            // Identity parts, here a zero offset and below a zero rotation, unit scale or zero
            // anchor, are skipped since applying them would not change the matrix.
            if (f != 0.0f || pointF.y != 0.0f) {
                transform.preTranslate(f, pointF.y);
            }
        }


        BaseKeyframeAnimation rotationAnimation = (BaseKeyframeAnimation) this.rotation;
        if (rotationAnimation != null) {
            // A value callback animation is read through getValue() as a Float; any other rotation is read as a float animation.
            float floatValue = rotationAnimation instanceof ValueCallbackKeyframeAnimation ? ((Float) rotationAnimation.getValue()).floatValue() : ((FloatKeyframeAnimation) rotationAnimation).getFloatValue();
            if (floatValue != 0.0f) {
                transform.preRotate(floatValue);
            }
        }

        // The skew block runs only with a skew animation, which is also when the scratch matrices
        // and array exist.
        if (((FloatKeyframeAnimation) skew) != null) {

            float aa;

            // Without a skew angle, aa is 0 and ss is 1, the same pair an angle of 0 gives,
            // because cos 90° is about 0 and sin 90° is 1.
            if (null == skewAngle) {
                aa = 0f;
            } else {
                aa = (float) Math.cos(Math.toRadians(((FloatKeyframeAnimation) skewAngle).getFloatValue() * -1 + 90));
            }

            float ss;

            if (null == skewAngle) {
                ss = 1f;
            } else {
                ss = (float) Math.sin(Math.toRadians(((FloatKeyframeAnimation) skewAngle).getFloatValue() * -1 + 90));
            }

            // skewX is the tangent of the skew in degrees; a skew of 45 gives about 1.
            float skewX =
                    (float) Math.tan(Math.toRadians(((FloatKeyframeAnimation) skew).getFloatValue()));

            float[] values = (float[]) skewValues;
            Matrix skew1 = (Matrix) skewMatrix1;
            Matrix skew2 = (Matrix) skewMatrix2;
            Matrix skew3 = (Matrix) skewMatrix3;

            // skew1 and skew3 are opposite rotations built from aa and ss, and skew2 adds skewX
            // times x to y, so the shear acts along the direction the skew angle sets. With angle
            // 0 and skew 45, a point goes (x, y) to (y, -x), then (y, y - x), then (x - y, y).
            resetSkewValues();
            values[0] = aa;
            values[1] = ss;
            values[3] = -ss;
            values[4] = aa;
            values[8] = 1.0f;
            skew1.setValues(values);
            // Each reset clears entries the previous matrix set, such as values[1], which skew2
            // needs at zero.
            resetSkewValues();
            values[0] = 1.0f;
            values[3] = skewX;
            values[4] = 1.0f;
            values[8] = 1.0f;
            skew2.setValues(values);
            resetSkewValues();
            values[0] = aa;
            values[1] = -ss;
            values[3] = ss;
            values[4] = aa;
            values[8] = 1.0f;
            skew3.setValues(values);
            // After these two calls skew3 holds skew3 times skew2 times skew1, so a point meets
            // skew1 first; the product is then pre-multiplied after the rotation.
            skew2.preConcat(skew1);
            skew3.preConcat(skew2);
            transform.preConcat(skew3);
        }
        Object obj2 = this.scale;
        if (obj2 != null) {
            ScaleXY scaleValue = (ScaleXY) ((BaseKeyframeAnimation) obj2).getValue();
            float f4 = scaleValue.getScaleX();
            if (!(f4 == 1.0f && scaleValue.getScaleY() == 1.0f)) {
                transform.preScale(f4, scaleValue.getScaleY());
            }
        }

        Object obj3 = this.anchorPoint;
        if (obj3 != null) {
            PointF pointF2 = ((PointF) ((BaseKeyframeAnimation) obj3).getValue());
            float f = pointF2.x;
            if (!(f == 0.0f && pointF2.y == 0.0f)) {
                transform.preTranslate(-f, -pointF2.y);
            }
        }
        return transform;
    }

    /**
     * Scales each part by a progress f: position is multiplied by f, scale raised to the power f,
     * and rotation multiplied by f around the anchor point; skew is not used. At f = 0 the result
     * is the identity and at f = 1 the full values, while f = 0.5 turns a position of (100, 0), a
     * scale of 4 and a rotation of 90 into a shift of (50, 0), a scale of 2 and 45 degrees.
     */
    public Matrix getMatrixForProgress(float f) {
        BaseKeyframeAnimation positionAnimation = (BaseKeyframeAnimation) position;
        PointF anchorPointF = null;
        // Position and scale are read once up front; a missing animation gives null and its step
        // is skipped.
        PointF pointF = positionAnimation == null ? null : (PointF) positionAnimation.getValue();

        BaseKeyframeAnimation scaleAnimation = (BaseKeyframeAnimation) scale;
        ScaleXY scaleValue = scaleAnimation == null ? null : (ScaleXY) scaleAnimation.getValue();
        Matrix transform = (Matrix) this.matrix;
        transform.reset();
        if (pointF != null) {
            transform.preTranslate(pointF.x * f, pointF.y * f);
        }
        if (scaleValue != null) {
            double d = (double) f;
            // Math.pow yields NaN for a negative scale with a non-integer f.
            transform.preScale((float) Math.pow(scaleValue.getScaleX(), d), (float) Math.pow(scaleValue.getScaleY(), d));
        }
        BaseKeyframeAnimation rotationAnimation = (BaseKeyframeAnimation) rotation;
        if (rotationAnimation != null) {
            // Unlike getMatrix, rotation is read only through getValue and cast to Float.
            float floatValue = ((Float) rotationAnimation.getValue()).floatValue();
            BaseKeyframeAnimation anchorPointAnimation = (BaseKeyframeAnimation) anchorPoint;
            if (anchorPointAnimation != null) {
                anchorPointF = (PointF) anchorPointAnimation.getValue();
            }
            // The anchor point serves only as the rotation pivot, defaulting to (0,0) without an
            // anchor animation; it is not subtracted as in getMatrix.
            transform.preRotate(floatValue * f, anchorPointF == null ? 0.0f : anchorPointF.x, anchorPointF != null ? anchorPointF.y : 0.0f);
        }
        return transform;
    }

    /**
     * Works only on an instance from the view constructor, where matrix holds the root
     * ConstraintLayout; the transform form keeps a Matrix there, so the cast would throw.
     */
    @Override
    public View getRoot() {
        return (ConstraintLayout) this.matrix;
    }

    /**
     * Stores fourteen views into the fields in parameter order, the first as the root. The
     * animation and matrix methods cast these same fields to animation and Matrix types, so they
     * do not apply to this form.
     */
    public TransformAnimation(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10, ConstraintLayout constraintLayout11, ConstraintLayout constraintLayout12, ConstraintLayout constraintLayout13, AppCompatImageView appCompatImageView) {
        this.matrix = constraintLayout;
        this.skewMatrix1 = constraintLayout2;
        this.skewMatrix2 = constraintLayout3;
        this.skewMatrix3 = constraintLayout4;
        this.skewValues = constraintLayout5;
        this.anchorPoint = constraintLayout6;
        this.position = constraintLayout7;
        this.scale = constraintLayout8;
        this.rotation = constraintLayout9;
        this.startOpacity = constraintLayout10;
        this.skew = constraintLayout11;
        this.skewAngle = constraintLayout12;
        this.endOpacity = constraintLayout13;
        this.opacityLayer = appCompatImageView;
    }
}
