package kotlin.reflect;

/**
 * The user's ad consent as the consent form last reported it: d is whether ads may be requested,
 * e which consent form was shown (0 outside the EU, 1 in the EU, 2 repeated, -1 none yet).
 */
public final class w_2 {
    public static boolean d;
    public static int e = -1;

    private w_2() {
    }
}
