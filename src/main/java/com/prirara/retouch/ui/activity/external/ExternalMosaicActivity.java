/*
 * An entry activity whose initData passes its own string resource to the shared startJump of
 * ExternalBaseActivity.
 */
package com.prirara.retouch.ui.activity.external;

import com.sysalor.editor.R;

public final class ExternalMosaicActivity extends ExternalBaseActivity {
    @Override
    public final void initData() {
        startJump(R.string.anal_other_app_open_11);
    }
}
