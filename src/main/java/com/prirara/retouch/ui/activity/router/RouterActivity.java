/*
 * Reads the clickType, clickValue and h5Url extras from the launching intent, hands them to
 * PushClickHandler.handleClick and finishes within the same onCreate.
 */
package com.prirara.retouch.ui.activity.router;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.prirara.retouch.ui.base.BaseActivity;

import com.prirara.retouch.service.push.PushClickHandler;

/**
 * @Description: 路由
 */
public final class RouterActivity extends BaseActivity {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no intent there is nothing to route, so the activity closes at once.
        if (getIntent() == null) {
            finish();
            return;
        }

        // Missing extras get defaults, so handleClick never sees null: clickType "1", the others
        // "".
        String clickType = getIntent().getStringExtra("clickType");
        if (clickType == null) {
            clickType = "1";
        }

        String clickValue = getIntent().getStringExtra("clickValue");
        if (clickValue == null) {
            clickValue = "";
        }

        String h5Url = getIntent().getStringExtra("h5Url");
        if (h5Url == null) {
            h5Url = "";
        }

        PushClickHandler.handleClick(this, clickType, clickValue, h5Url);

        // Finishing right after the handler returns means this activity does not stay on the back
        // stack.
        finish();
    }

}
