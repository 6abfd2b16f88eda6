/*
 * Contract that pages image Uris from the given folders as an RxJava Observable, taking a page, a
 * count and a deletePath list, and opens a gallery with a request code.
 */
package com.sysalor.router.service.ps;

import io.reactivex.Observable;

import android.app.Activity;
import android.net.Uri;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PsService {
    @NotNull
    Observable<List<Uri>> getImageUriByFolder(@NotNull String[] folders, int page, int number, @NotNull List<String> deletePath);
    void openGallery(@NotNull Activity context, int requestCode);
}
