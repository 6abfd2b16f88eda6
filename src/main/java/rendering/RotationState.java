package rendering;

/**
 * The rotation (radians) frames are drawn with.
 */
public class RotationState {
    public float rotation;
}
