package size;

/**
 * The size of an exported video for a quality (1 480p, 2 720p, 3 1080p; others 720p; a GIF 320p)
 * and the view's width-to-height ratio: the shorter side is the quality's, both sides even.
 */
public class ExportSizeCalc {
    public final OutSize size;

    public ExportSizeCalc(int quality, double ratio, boolean gif) {
        int shortSide;
        if (gif) {
            shortSide = 320;
        } else if (quality == 1) {
            shortSide = 480;
        } else if (quality == 3) {
            shortSide = 1080;
        } else {
            shortSide = 720;
        }
        if (!(ratio > 0) || Double.isInfinite(ratio)) {
            ratio = 1.0;
        }
        int width;
        int height;
        if (ratio >= 1.0) {
            height = shortSide;
            width = (int) Math.round(shortSide * ratio);
        } else {
            width = shortSide;
            height = (int) Math.round(shortSide / ratio);
        }
        size = new OutSize(width & ~1, height & ~1);
    }
}
