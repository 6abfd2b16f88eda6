package app.cache;

/** Hex digits and the shared buffer a SHA-256 digest is written into, two chars per byte. */
public final class HexChars {
    public static final char[] digits = "0123456789abcdef".toCharArray();
    public static final char[] buffer = new char[64];

    private HexChars() {
    }
}
