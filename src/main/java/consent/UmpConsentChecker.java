/*
 * Reports ad consent by returning the shared AdConsentState.canRequestAds flag.
 */
package consent;

import com.sysalor.router.service.ump.UMPService;

import kotlin.reflect.AdConsentState;

public final class UmpConsentChecker implements UMPService {
    @Override
    public boolean isAgree() {
        return AdConsentState.canRequestAds;
    }
}
