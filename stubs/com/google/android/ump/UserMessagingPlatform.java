/*
 * Stand-in for the User Messaging Platform's com.google.android.ump.UserMessagingPlatform (not
 * served). One consent state for the app; the form is never required here, so showing it "if
 * required" dismisses at once without error.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new State();
        }
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        if (info.getConsentStatus() == ConsentInformation.CONSENT_STATUS_UNKNOWN) {
            listener.onConsentFormDismissed(new FormError(2, "Consent info has not been updated."));
            return;
        }
        listener.onConsentFormDismissed(null);
    }

    private static final class State implements ConsentInformation {
        private int status = CONSENT_STATUS_UNKNOWN;

        @Override
        public synchronized void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                          OnConsentInfoUpdateSuccessListener onSuccess,
                                                          OnConsentInfoUpdateFailureListener onFailure) {
            // Unlike the library, which asks the consent server and may report a required form or
            // a failure, this stub ignores the parameters and marks consent as not required,
            // calling the success listener at once.
            status = CONSENT_STATUS_NOT_REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        }

        @Override
        public synchronized int getConsentStatus() {
            return status;
        }

        @Override
        public synchronized boolean canRequestAds() {
            return status == CONSENT_STATUS_NOT_REQUIRED || status == CONSENT_STATUS_OBTAINED;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }

        @Override
        public synchronized void reset() {
            status = CONSENT_STATUS_UNKNOWN;
        }
    }
}
