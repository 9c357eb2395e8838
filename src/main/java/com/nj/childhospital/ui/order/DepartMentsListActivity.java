/*
 * Shows the shared ch_page layout titled 搜索科室. It reads no extras and adds nothing beyond
 * CHBaseActivity.
 */
package com.nj.childhospital.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.nj.childhospital.R;
import com.nj.childhospital.ui.CHBaseActivity;

/**
 * 搜索科室（"type"为OrderType.SearchDept）
 */
public class DepartMentsListActivity extends CHBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_page);
        setTitles("搜索科室");
    }
}
