package app.util2;

/** A shared buffer for writing hex digests, two chars per byte of a 256-bit digest. */
public final class CharArrayHolder {
    public static final char[] buffer = new char[64];

    private CharArrayHolder() {
    }
}
