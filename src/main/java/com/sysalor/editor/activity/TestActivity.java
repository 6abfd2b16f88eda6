/*
 * Shows the e_activity_test layout when created and adds no other behaviour.
 */
package com.sysalor.editor.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sysalor.editor.R;

public final class TestActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_activity_test);
    }
}
