package shape;

/** One placed stamp: which stamp bitmap (index) and its top-left corner. */
public final class StampPoint {
    public int index;
    public float x;
    public float y;
}
