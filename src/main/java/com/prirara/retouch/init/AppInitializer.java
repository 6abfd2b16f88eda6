/*
 * Contract for a startup step that runs once it is handed an Android Context.
 */
package com.prirara.retouch.init;

import android.content.Context;

public interface AppInitializer {
    void initialize(Context context);
}
