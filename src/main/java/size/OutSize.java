package size;

/** A width and height in pixels. */
public class OutSize {
    public int width;
    public int height;

    public OutSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
