/*
 * Sets the check-stand layout on create and binds no views or listeners; it also overrides the
 * doResponse callback inherited from its base activity.
 */
package com.daldario.dealer.ui.service;

import android.os.Bundle;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;

public class CheckStandActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_statnd);
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }
}
