/*
 * Records each exception handed to the crashlytics service with Firebase Crashlytics as a
 * non-fatal report.
 */
package app.crashlytics

import com.sysalor.router.service.crashlytics.CrashlyticsService
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsServiceImpl :
    CrashlyticsService {

    override fun uploadException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
