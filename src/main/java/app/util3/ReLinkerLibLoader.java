/*
 * Lets MMKV load its native libraries through ReLinker with the stored context, after a
 * ViewFinder.logDebug call.
 */
package app.util3;

import android.content.Context;

import views.ViewFinder;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv.MMKV;

public final class ReLinkerLibLoader implements MMKV.LibLoader {
    public final Context context;

    public ReLinkerLibLoader(Context context) {
        this.context = context;
    }

    @Override
    public final void loadLibrary(String string) {
        ViewFinder.logDebug();
        ReLinker.loadLibrary(context,string);
    }
}
