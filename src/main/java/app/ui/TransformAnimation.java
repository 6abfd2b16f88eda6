package app.ui;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.w_2;
import com.prirara.retouch.ui.fragment.gallery.GalleryFragmentHolder;

import i2.m_2;
import i2.n_2;

import java.util.Collections;

public final class TransformAnimation implements androidx.viewbinding.ViewBinding {
    // These fields hold either the transform parts or the views of the layout binding,
    // depending on which constructor was used.
    public final Object matrix;
    public final Object skewMatrix1;
    public final Object skewMatrix2;
    public final Object skewMatrix3;
    public final Object skewValues;
    public Object anchorPoint;
    public Object position;
    public Object scale;
    public Object rotation;
    public Object startOpacity;
    public Object skew;
    public Object skewAngle;
    public Object endOpacity;
    public Object opacityLayer;

    /**
     * Builds the animation parts from the transform; any part missing there stays null, and
     * getMatrix then skips it.
     */
    public TransformAnimation(l2.d_2 animatableTransform) {
        matrix = new Matrix();
        GalleryFragmentHolder anchorPointValue = animatableTransform.a;
        this.anchorPoint = anchorPointValue == null ? null : anchorPointValue.createAnimation();
        l2.e_2 positionValue = animatableTransform.b;
        this.position = positionValue == null ? null : positionValue.d();
        l2.a_2 scaleValue = animatableTransform.c;
        this.scale = scaleValue == null ? null : scaleValue.d();
        l2.b_2 rotationValue = animatableTransform.d;
        this.rotation = rotationValue == null ? null : rotationValue.d();
        l2.b_2 skewValue = animatableTransform.f;
        this.skew = skewValue == null ? null : (i2.g) skewValue.d();
        // The three skew matrices and the 9-float buffer exist only when skew does; getMatrix
        // touches them only inside its skew branch.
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
        l2.b_2 skewAngleValue = animatableTransform.g;
        this.skewAngle = skewAngleValue == null ? null : (i2.g) skewAngleValue.d();
        l2.a_2 opacityValue = animatableTransform.e;
        // Opacity fields stay at their default null when the transform lacks them.
        if (opacityValue != null) {
            this.startOpacity = opacityValue.d();
        }
        l2.b_2 endOpacityValue = animatableTransform.h;
        if (endOpacityValue != null) {
            this.endOpacity = endOpacityValue.d();
        }
        l2.b_2 opacityLayerValue = animatableTransform.i;
        if (opacityLayerValue != null) {
            this.opacityLayer = opacityLayerValue.d();
        }
    }

    /**
     * Hands all nine fields to the layer in a fixed order, null ones included; the casts hold only
     * for instances from this constructor, not the view constructor.
     */
    public void addAnimationsToLayer(n2.c_2 layer) {
        layer.e((i2.e_2) this.startOpacity);
        layer.e((i2.e_2) this.endOpacity);
        layer.e((i2.e_2) this.opacityLayer);
        layer.e((i2.e_2) this.anchorPoint);
        layer.e((i2.e_2) this.position);
        layer.e((i2.e_2) this.scale);
        layer.e((i2.e_2) this.rotation);
        layer.e((i2.g) this.skew);
        layer.e((i2.g) this.skewAngle);
    }

    /**
     * Subscribes the listener to every present animation; absent parts are skipped.
     */
    public void addUpdateListener(i2.a_2 listener) {
        i2.e_2 startOpacityAnimation = (i2.e_2) this.startOpacity;
        if (startOpacityAnimation != null) {
            startOpacityAnimation.a(listener);
        }
        i2.e_2 endOpacityAnimation = (i2.e_2) this.endOpacity;
        if (endOpacityAnimation != null) {
            endOpacityAnimation.a(listener);
        }
        i2.e_2 opacityLayerAnimation = (i2.e_2) this.opacityLayer;
        if (opacityLayerAnimation != null) {
            opacityLayerAnimation.a(listener);
        }
        i2.e_2 anchorPointAnimation = (i2.e_2) this.anchorPoint;
        if (anchorPointAnimation != null) {
            anchorPointAnimation.a(listener);
        }
        i2.e_2 positionAnimation = (i2.e_2) this.position;
        if (positionAnimation != null) {
            positionAnimation.a(listener);
        }
        i2.e_2 scaleAnimation = (i2.e_2) this.scale;
        if (scaleAnimation != null) {
            scaleAnimation.a(listener);
        }
        i2.e_2 rotationAnimation = (i2.e_2) this.rotation;
        if (rotationAnimation != null) {
            rotationAnimation.a(listener);
        }
        i2.e_2 skewAnimation = (i2.g) this.skew;
        if (skewAnimation != null) {
            skewAnimation.a(listener);
        }
        i2.e_2 skewAngleAnimation = (i2.g) this.skewAngle;
        if (skewAngleAnimation != null) {
            skewAngleAnimation.a(listener);
        }
    }

    /**
     * Returns true when the property was taken. For anchor point, position, scale, rotation and
     * start opacity, a missing animation is replaced by a fixed-value n_2 with the default shown.
     */
    public boolean setValueCallback(androidx.work.impl.model.c_2 callback, Object property) {
        if (property == w_2.a) {
            i2.e_2 anchorPointAnimation = (i2.e_2) this.anchorPoint;
            if (anchorPointAnimation == null) {
                this.anchorPoint = new n_2(callback, new PointF());
            } else {
                anchorPointAnimation.k(callback);
            }
            return true;
        } else if (property == w_2.b) {
            i2.e_2 positionAnimation = (i2.e_2) this.position;
            if (positionAnimation == null) {
                this.position = new n_2(callback, new PointF());
            } else {
                positionAnimation.k(callback);
            }
            return true;
        } else {
            // These two apply only when position is an m_2; otherwise control falls through to the
            // later checks and can end at false.
            if (property == w_2.c) {
                i2.e_2 positionAnimation = (i2.e_2) this.position;
                if ((positionAnimation instanceof m_2)) {
                    m_2 splitPosition = (m_2) positionAnimation;
                    androidx.work.impl.model.c_2 previousCallback = splitPosition.m;
                    splitPosition.m = callback;
                    return true;
                }
            }
            if (property == w_2.d) {
                i2.e_2 positionAnimation = (i2.e_2) this.position;
                if ((positionAnimation instanceof m_2)) {
                    m_2 splitPosition = (m_2) positionAnimation;
                    androidx.work.impl.model.c_2 previousCallback = splitPosition.n;
                    splitPosition.n = callback;
                    return true;
                }
            }
            if (property == w_2.i) {
                i2.e_2 scaleAnimation = (i2.e_2) this.scale;
                if (scaleAnimation == null) {
                    this.scale = new n_2(callback, new r2.b_2());
                } else {
                    scaleAnimation.k(callback);
                }
                return true;
            } else if (property == w_2.j) {
                i2.e_2 rotationAnimation = (i2.e_2) this.rotation;
                if (rotationAnimation == null) {
                    this.rotation = new n_2(callback, Float.valueOf(0.0f));
                } else {
                    rotationAnimation.k(callback);
                }
                return true;
            } else {
                // Compared by identity; this matches a caller's boxed 3 because Integer.valueOf
                // caches small values, but not an Integer made with new.
                if (property == Integer.valueOf(3)) {
                    i2.e_2 startOpacityAnimation = (i2.e_2) this.startOpacity;
                    if (startOpacityAnimation == null) {
                        this.startOpacity = new n_2(callback, 100);
                    } else {
                        startOpacityAnimation.k(callback);
                    }
                    return true;
                }
                // From here on a property is taken only when its animation already exists;
                // otherwise the method returns false.
                if (property == w_2.w) {
                    i2.e_2 endOpacityAnimation = (i2.e_2) this.endOpacity;
                    if (endOpacityAnimation != null) {
                        if (endOpacityAnimation == null) {
                            this.endOpacity = new n_2(callback, 100);
                        } else {
                            endOpacityAnimation.k(callback);
                        }
                        return true;
                    }
                }
                if (property == w_2.x) {
                    i2.e_2 opacityLayerAnimation = (i2.e_2) this.opacityLayer;
                    if (opacityLayerAnimation != null) {
                        if (opacityLayerAnimation == null) {
                            this.opacityLayer = new n_2(callback, 100);
                        } else {
                            opacityLayerAnimation.k(callback);
                        }
                        return true;
                    }
                }
                if (property == w_2.k) {
                    i2.g skewAnimation = (i2.g) this.skew;
                    if (skewAnimation != null) {
                        if (skewAnimation == null) {
                            this.skew = new i2.g(Collections.singletonList(new r2.a_2(Float.valueOf(0.0f))));
                        }
                        ((i2.g) this.skew).k(callback);
                        return true;
                    }
                }
                if (property == w_2.l) {
                    i2.g skewAngleAnimation = (i2.g) this.skewAngle;
                    if (skewAngleAnimation != null) {
                        if (skewAngleAnimation == null) {
                            this.skewAngle = new i2.g(Collections.singletonList(new r2.a_2(Float.valueOf(0.0f))));
                        }
                        ((i2.g) this.skewAngle).k(callback);
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Zeroes the shared buffer so entries set for one skew matrix don't carry into the next.
     * Requires skew to be present, since skewValues is null otherwise.
     */
    public void resetSkewValues() {
        for (int i = 0; i < 9; i++) {
            ((float[]) this.skewValues)[i] = 0.0f;
        }
    }

    /**
     * Reuses and resets the single matrix, so the returned object changes on the next call to this
     * or getMatrixForProgress. Because each step is a pre-operation, a point is moved by minus the
     * anchor first, then scaled, skewed, rotated and finally translated by position.
     */
    public Matrix getMatrix() {
        Matrix transform = (Matrix) this.matrix;
        transform.reset();
        Object obj = position;

        if (obj != null) {
            PointF pointF = ((PointF) ((i2.e_2) obj).f());
            float f = pointF.x;
            // Skips a zero offset, which would be a no-op.
            if (f != 0.0f || pointF.y != 0.0f) {
                transform.preTranslate(f, pointF.y);
            }
        }


        i2.e_2 rotationAnimation = (i2.e_2) this.rotation;
        if (rotationAnimation != null) {
            // An n_2 is read through f() as a Float; any other rotation is read as an i2.g.
            float floatValue = rotationAnimation instanceof n_2 ? ((Float) rotationAnimation.f()).floatValue() : ((i2.g) rotationAnimation).l();
            if (floatValue != 0.0f) {
                transform.preRotate(floatValue);
            }
        }

        // Skew is applied along an axis set by skewAngle: skew1 rotates, skew2 shears with y' = y
        // + tan(skew)·x, and skew3 is skew1 transposed, the inverse rotation. A skew of 45° gives
        // a shear factor of 1.
        if (((i2.g) skew) != null) {

            float aa;

            // Without a skew angle the values equal those for angle 0: cos 90° = 0 and sin 90° =
            // 1.
            if (null == skewAngle) {
                aa = 0f;
            } else {
                aa = (float) Math.cos(Math.toRadians(((i2.g) skewAngle).l() * -1 + 90));
            }

            float ss;

            if (null == skewAngle) {
                ss = 1f;
            } else {
                ss = (float) Math.sin(Math.toRadians(((i2.g) skewAngle).l() * -1 + 90));
            }

            float skewX =
                    (float) Math.tan(Math.toRadians(((i2.g) skew).l()));

            float[] values = (float[]) skewValues;
            Matrix skew1 = (Matrix) skewMatrix1;
            Matrix skew2 = (Matrix) skewMatrix2;
            Matrix skew3 = (Matrix) skewMatrix3;

            resetSkewValues();
            values[0] = aa;
            values[1] = ss;
            values[3] = -ss;
            values[4] = aa;
            values[8] = 1.0f;
            skew1.setValues(values);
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
            // preConcat leaves skew3 = skew3·skew2·skew1, so points are rotated, sheared, then
            // rotated back.
            skew2.preConcat(skew1);
            skew3.preConcat(skew2);
            transform.preConcat(skew3);
        }
        Object obj2 = this.scale;
        if (obj2 != null) {
            r2.b_2 scaleValue = (r2.b_2) ((i2.e_2) obj2).f();
            float f4 = scaleValue.a;
            // A scale of (1, 1) is skipped as a no-op.
            if (!(f4 == 1.0f && scaleValue.b == 1.0f)) {
                transform.preScale(f4, scaleValue.b);
            }
        }

        Object obj3 = this.anchorPoint;
        if (obj3 != null) {
            PointF pointF2 = ((PointF) ((i2.e_2) obj3).f());
            float f = pointF2.x;
            if (!(f == 0.0f && pointF2.y == 0.0f)) {
                // Negated so the anchor moves to the origin before scale, skew and rotation.
                transform.preTranslate(-f, -pointF2.y);
            }
        }
        return transform;
    }

    /**
     * Interpolates from identity at f = 0 to the full transform at f = 1. Offset and rotation
     * scale linearly and scale as a power, so scale 4 at f = 0.5 gives 2. Rotation turns around
     * the anchor point, or (0, 0) without one. Shares the matrix with getMatrix.
     */
    public Matrix getMatrixForProgress(float f) {
        i2.e_2 positionAnimation = (i2.e_2) position;
        PointF anchorPointF = null;
        PointF pointF = positionAnimation == null ? null : (PointF) positionAnimation.f();

        i2.e_2 scaleAnimation = (i2.e_2) scale;
        r2.b_2 scaleValue = scaleAnimation == null ? null : (r2.b_2) scaleAnimation.f();
        Matrix transform = (Matrix) this.matrix;
        transform.reset();
        if (pointF != null) {
            transform.preTranslate(pointF.x * f, pointF.y * f);
        }
        if (scaleValue != null) {
            double d = (double) f;
            transform.preScale((float) Math.pow(scaleValue.a, d), (float) Math.pow(scaleValue.b, d));
        }
        i2.e_2 rotationAnimation = (i2.e_2) rotation;
        if (rotationAnimation != null) {
            float floatValue = ((Float) rotationAnimation.f()).floatValue();
            i2.e_2 anchorPointAnimation = (i2.e_2) anchorPoint;
            if (anchorPointAnimation != null) {
                anchorPointF = (PointF) anchorPointAnimation.f();
            }
            transform.preRotate(floatValue * f, anchorPointF == null ? 0.0f : anchorPointF.x, anchorPointF != null ? anchorPointF.y : 0.0f);
        }
        return transform;
    }

    /**
     * Only meaningful for instances from the view constructor, where matrix holds the root
     * ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return (ConstraintLayout) this.matrix;
    }

    /**
     * Stores layout views in the same fields by position: thirteen ConstraintLayouts, then the
     * image view in opacityLayer.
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
