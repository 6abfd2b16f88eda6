package screen;

/** The screen size in pixels, 0 until a view has measured it. */
public final class ScreenConfig {
    public static int width;
    public static int height;

    private ScreenConfig() {
    }
}
