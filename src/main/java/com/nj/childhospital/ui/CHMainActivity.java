/*
 * On create it points the three cells at one click handler and requests the hospital whose ID is
 * stored in preferences, sent through CHBaseActivity's addRequest. On success the answer's
 * hospital is saved as the current one and its name replaces the app-name title. Errors fall to
 * UICallBack's default toast, and the default progress dialog shows while the request runs.
 */
package com.nj.childhospital.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetHosInfoBean;
import com.nj.childhospital.bean.GetHosInfoParam;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.card.CardEditActivity;
import com.nj.childhospital.ui.guide.GuideMainActivtiy;
import com.nj.childhospital.ui.hospitalized.HosMainActivity;

/**
 * 首页：加载当前医院并保存，进入导医服务、添加持卡人、住院服务
 */
public class CHMainActivity extends CHBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_main);
        setTitles(R.string.app_name);
        findView(R.id.v_cell_guide).setOnClickListener(this);
        findView(R.id.v_cell_card).setOnClickListener(this);
        findView(R.id.v_cell_hos).setOnClickListener(this);
        netHospital();
    }

    private void netHospital() {
        GetHosInfoParam param = GetHosInfoParam.build(getBaseContext(), HPrefenceHelp.getCurHospitalID(getBaseContext()));
        XMLRequest request = new XMLRequest.Builder<GetHosInfoBean>().param(param).clazz(GetHosInfoBean.class).callback(new UICallBack<GetHosInfoBean>(this) {
            @Override
            public void uiSucess(GetHosInfoBean response) {
                // The save comes first, because other screens, such as PaymentAdapter, read the
                // current hospital from preferences.
                HPrefenceHelp.saveCurHospital(getBaseContext(), response.root.body.hospital);
                setTitles(response.root.body.hospital.HOS_NAME);
            }
        }).build();
        addRequest(request);
    }

    @Override
    public void onClick(View v) {
        // GuideMainActivtiy is the default, so v_cell_guide and any unmatched id open it.
        Class<?> cls = GuideMainActivtiy.class;
        if (v.getId() == R.id.v_cell_card) {
            cls = CardEditActivity.class;
        } else if (v.getId() == R.id.v_cell_hos) {
            cls = HosMainActivity.class;
        }
        startActivity(new Intent(this, cls));
    }
}
