/*
 * Holds a piecewise-linear curve as sorted times with matching values and evaluates its running
 * integral over the clamped range 0 to 1, which waveValue then feeds into one of several periodic
 * wave shapes. Fields are typed loosely and cast at each use: the curve methods need double arrays
 * in times and tangents and a float array in values, while writeToBundle and toString for variant
 * 0 read other types from the same fields. An instance therefore works only with the methods that
 * match what its fields hold.
 */
package app.curve.spline;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public final class SplineCurve {
    public final int variant;
    public Serializable tangents;
    public int waveShape;
    public Cloneable values;
    public Serializable times;

    public SplineCurve(int variant) {
        this.variant = variant;
    }

    /**
     * Inserts a point at its sorted place and grows times and values by one; tangents is replaced
     * with a zeroed array, so the stored integral offsets have to be filled in again before
     * evaluate gives running totals.
     */
    public void insertPoint(double time, float value) {
        int length = ((float[]) values).length + 1;
        int search = Arrays.binarySearch((double[]) times, time);
        // A negative result encodes the insertion point as -(point)-1, while an exact match keeps
        // the match index, so the new time goes in front of the equal one.
        if (search < 0) {
            search = -search - 1;
        }
        times = Arrays.copyOf((double[]) times, length);
        values = Arrays.copyOf((float[]) values, length);
        tangents = new double[length];
        // Shifts the times at and after the index one slot right into the grown tail; for times
        // {0, 1} and time 0.5 the search gives -2, so the index is 1 and times becomes {0, 0.5,
        // 1}.
        System.arraycopy((double[]) times, search, (double[]) times, search + 1, length - search - 1);
        ((double[]) times)[search] = time;
        ((float[]) values)[search] = value;
    }

    /**
     * Clamps the input to 0..1 and binary-searches times, which must be sorted ascending; an exact
     * hit on the first time gives 0 and an exact hit on any later time gives 1.
     */
    public double evaluate(double time) {
        if (time < 0.0) {
            time = 0.0;
        } else if (time > 1.0) {
            time = 1.0;
        }
        int index = Arrays.binarySearch((double[]) times, time);
        if (index > 0) {
            return 1.0;
        } else if (index == 0) {
            return 0.0;
        } else {
            // index encodes the insertion point; look at the segment just below it
            int upper = (-index) - 1;
            int lower = upper - 1;
            float upperValue = ((float[]) values)[upper];
            float lowerValue = ((float[]) values)[lower];
            double upperTime = ((double[]) times)[upper];
            double lowerTime = ((double[]) times)[lower];
            double slope = (upperValue - lowerValue) / (upperTime - lowerTime);
            // Adds the integral of the straight line between the two neighbouring points, taken
            // from lowerTime to time, to tangents[lower], which holds the total up to lowerTime;
            // for times {0, 1}, values {1, 1}, tangents[0] 0 and time 0.5, the slope is 0 and the
            // result is 0.5.
            return (time * time - lowerTime * lowerTime) * slope / 2.0d + (((double[]) tangents)[lower] + (time - lowerTime) * (lowerValue - (lowerTime * slope)));
        }
    }

    /**
     * Evaluates the curve at n, shifts the result by s, and maps it through the wave that
     * waveShape selects.
     */
    public double waveValue(double n, double s) {
        double value = evaluate(n) + s;
        switch (waveShape) {
            case 1:
                // Square wave: 1 for the first half of each unit of a non-negative value, -1 for
                // the second half, and 0 exactly at 0.5.
                return Math.signum(0.5d - value % 1.0d);
            case 2:
                // Triangle wave: 0 gives 0, 0.25 gives 1 and 0.75 gives -1.
                return 1.0d - Math.abs(((value * 4.0d) + 1.0d) % 4.0d - 2.0d);
            case 3:
                // Sawtooth: 0 gives 0 and 0.25 gives 0.5.
                return ((value * 2.0d) + 1.0d) % 2.0d - 1.0d;
            case 4:
                // The same sawtooth negated, so 0.25 gives -0.5.
                return 1.0d - (((value * 2.0d) + 1.0d) % 2.0d);
            case 5:
                return Math.cos((s + value) * 6.283185307179586d);
            case 6:
                // Squares a triangle that runs from -1 to 1 and subtracts the square from 1, so 0
                // gives 0 and 0.25 gives 1.
                s = 1.0d - Math.abs(((value * 4.0d) % 4.0d) - 2.0d);
                return 1.0d - s * s;
            case 7:
                throw null;
            default:
                return Math.sin(6.283185307179586d * value);
        }
    }

    /**
     * Writes waveShape, values as a Bundle, and times and tangents as strings under fixed keys,
     * with type 2 and null message and permission entries.
     */
    public void writeToBundle(Bundle bundle) {
        bundle.putInt("_bytedance_params_error_code", this.waveShape);
        bundle.putString("_bytedance_params_error_msg", null);
        bundle.putInt("_bytedance_params_type", 2);
        bundle.putBundle("_bytedance_params_extra", (Bundle) this.values);
        bundle.putString("_bytedance_params_authcode", (String) this.times);
        bundle.putString("_bytedance_params_state", (String) this.tangents);
        bundle.putString("_bytedance_params_granted_permission", null);
    }

    @Override
    public String toString() {
        // Variant 0 needs values to be a list and reports whether it is non-empty; variant 1
        // prints the times and values arrays.
        switch (this.variant) {
            case 0:
                return "canUndo" + (((ArrayList) this.values).size() > 0);
            case 1:
                return "pos =" + Arrays.toString((double[]) this.times) + " period=" + Arrays.toString((float[]) this.values);
            default:
                return super.toString();
        }
    }
}
