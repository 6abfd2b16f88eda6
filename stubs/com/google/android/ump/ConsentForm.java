/*
 * Stand-in for the User Messaging Platform's com.google.android.ump.ConsentForm (not served): the
 * form's dismissal callback.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
