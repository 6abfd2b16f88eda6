/*
 * Holds four arrays of tone curve points, one each for the red, green and blue channels and one
 * for the composite, and starts each as the straight three-point line. Callers read and replace
 * whole arrays through the accessors, while set takes deep copies from another instance. Because
 * the arrays are transient, Java serialization carries them only through the custom writeObject
 * and readObject pair. That pair writes and reads the channels in one fixed order, each as a
 * length followed by x, y float pairs.
 */
package com.sysalor.editor.view.editor.params.curve;

import android.graphics.PointF;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;

/**
 * Tone curve control points, 0..1 on both axes, for the red, green and blue channels and the RGB
 * composite. A fresh instance holds the straight curve (0,0), (0.5,0.5), (1,1) in each.
 */
public class CurveParams implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Transient so default serialization skips the arrays; writeObject and readObject carry them
     * instead.
     */
    private transient PointF[] redPoints = defaultPoints();
    private transient PointF[] greenPoints = defaultPoints();
    private transient PointF[] bluePoints = defaultPoints();
    private transient PointF[] compositePoints = defaultPoints();

    /**
     * Each call builds new PointF objects, so no two channels or instances share a default point.
     */
    private static PointF[] defaultPoints() {
        return new PointF[]{new PointF(0f, 0f), new PointF(0.5f, 0.5f), new PointF(1f, 1f)};
    }

    /**
     * Returns the stored array itself, so changing its points changes this instance.
     */
    public PointF[] getRedPoints() {
        return redPoints;
    }

    public void setRedPoints(PointF[] redPoints) {
        this.redPoints = redPoints;
    }

    public PointF[] getGreenPoints() {
        return greenPoints;
    }

    public void setGreenPoints(PointF[] greenPoints) {
        this.greenPoints = greenPoints;
    }

    public PointF[] getBluePoints() {
        return bluePoints;
    }

    public void setBluePoints(PointF[] bluePoints) {
        this.bluePoints = bluePoints;
    }

    public PointF[] getCompositePoints() {
        return compositePoints;
    }

    public void setCompositePoints(PointF[] compositePoints) {
        this.compositePoints = compositePoints;
    }

    /** Copies the other's points (as new PointF objects); null leaves this unchanged. */
    public void set(CurveParams other) {
        if (other == null) return;
        redPoints = copy(other.redPoints);
        greenPoints = copy(other.greenPoints);
        bluePoints = copy(other.bluePoints);
        compositePoints = copy(other.compositePoints);
    }

    /**
     * Keeps the length and any null slots; for example, [null, (0.5, 0.5)] becomes a new array
     * holding null and a new point at (0.5, 0.5).
     */
    private static PointF[] copy(PointF[] points) {
        if (points == null) return null;
        PointF[] result = new PointF[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = points[i] == null ? null : new PointF(points[i].x, points[i].y);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CurveParams)) return false;
        CurveParams that = (CurveParams) o;
        // Arrays.equals compares slot by slot with PointF.equals and treats two null arrays as
        // equal.
        return Arrays.equals(redPoints, that.redPoints) && Arrays.equals(greenPoints, that.greenPoints)
                && Arrays.equals(bluePoints, that.bluePoints) && Arrays.equals(compositePoints, that.compositePoints);
    }

    @Override
    public int hashCode() {
        // Hashes the four per-channel array hashes together, so the result stays in step with
        // equals over the same arrays.
        return Arrays.hashCode(new int[]{Arrays.hashCode(redPoints), Arrays.hashCode(greenPoints),
                Arrays.hashCode(bluePoints), Arrays.hashCode(compositePoints)});
    }

    // PointF is not Serializable, so the points travel as x, y pairs.
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes nothing for the transient arrays but keeps the standard stream layout ahead of
        // the custom data.
        out.defaultWriteObject();
        writePoints(out, redPoints);
        writePoints(out, greenPoints);
        writePoints(out, bluePoints);
        writePoints(out, compositePoints);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads in the same order as writeObject writes; swapping two of these lines would load
        // one channel's points into another.
        redPoints = readPoints(in);
        greenPoints = readPoints(in);
        bluePoints = readPoints(in);
        compositePoints = readPoints(in);
    }

    private static void writePoints(ObjectOutputStream out, PointF[] points) throws IOException {
        // A length of -1 marks a null array, so readPoints can return null rather than an empty
        // array; three points follow as one int and then six floats.
        out.writeInt(points == null ? -1 : points.length);
        if (points == null) return;
        for (PointF p : points) {
            out.writeFloat(p.x);
            out.writeFloat(p.y);
        }
    }

    private static PointF[] readPoints(ObjectInputStream in) throws IOException {
        int n = in.readInt();
        // Any negative count, not only -1, yields null.
        if (n < 0) return null;
        PointF[] points = new PointF[n];
        for (int i = 0; i < n; i++) {
            points[i] = new PointF(in.readFloat(), in.readFloat());
        }
        return points;
    }
}
