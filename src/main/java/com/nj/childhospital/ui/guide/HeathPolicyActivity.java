/*
 * Shows the shared ch_page layout under a fixed title and adds nothing beyond CHBaseActivity.
 */
package com.nj.childhospital.ui.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.nj.childhospital.R;
import com.nj.childhospital.ui.CHBaseActivity;

/**
 * 医保政策
 */
public class HeathPolicyActivity extends CHBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_page);
        setTitles("医保政策");
    }
}
