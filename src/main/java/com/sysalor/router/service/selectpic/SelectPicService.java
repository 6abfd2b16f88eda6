/*
 * Single call that opens a picture picker from an Activity, passing a requestCode, a maxNum limit
 * and an isCrop flag.
 */
package com.sysalor.router.service.selectpic;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

public interface SelectPicService {
    void startActivityForResult(@NotNull Activity activity, int requestCode, int maxNum, boolean isCrop);
}
