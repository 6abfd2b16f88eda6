package kotlin.reflect;

/**
 * The user's ad consent as the consent form last reported it: canRequestAds is whether ads may be
 * requested, formType which consent form was shown (0 outside the EU, 1 in the EU, 2 repeated, -1
 * none yet).
 */
public final class AdConsentState {
    public static boolean canRequestAds;
    public static int formType = -1;

    private AdConsentState() {
    }
}
