/*
 * A single callback that receives a pay type plus a success string and an error string, either of
 * which may be null.
 */
package com.sysalor.googlepay.interfaces;

import org.jetbrains.annotations.Nullable;

public interface PurchaseListener {
    void onPurchases(int payType, @Nullable String suc, @Nullable String error);
}
