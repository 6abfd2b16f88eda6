/*
 * Creates a project workspace for an App and a Uri by suspending the caller while the creation
 * block runs on Dispatchers.b.
 */
package com.prirara.retouch.project;

import android.net.Uri;

import com.prirara.retouch.App;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public abstract class ProjectWorkspace {
    public static String workSpacePath = "";

    public static final Object createWorkSpace(App app, Uri uri, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.b, new Project$createWorkSpace$2(app, uri, null), continuation);
    }
}
