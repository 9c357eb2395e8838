/*
 * Fills five cells from the Hospitalized passed as "hos". The pay button opens PaymentActivity
 * with that stay's patient and admission number.
 */
package com.nj.childhospital.ui.hospitalized;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.Hospitalized;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightView;

/**
 * 住院详情："hos"为住院记录；住院预缴进入支付
 */
public class HospitalizeDetailActivity extends CHBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_hospitalized_detail);
        setTitles("住院详情");
        setRightHome();
        // The record is final so the click listener below can read it. A missing "hos" extra would
        // throw on the next line.
        final Hospitalized hos = (Hospitalized) getIntent().getSerializableExtra("hos");
        ((CellLeftRightView) findView(R.id.v_cell1)).setValue(hos.PAT_NAME);
        ((CellLeftRightView) findView(R.id.v_cell2)).setValue(hos.SFZ_NO);
        ((CellLeftRightView) findView(R.id.v_cell3)).setValue(hos.HOS_NAME);
        ((CellLeftRightView) findView(R.id.v_cell4)).setValue(hos.HOS_NO);
        ((CellLeftRightView) findView(R.id.v_cell5)).setValue(hos.HIN_TIME);
        findView(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HospitalizeDetailActivity.this, PaymentActivity.class);
                // PaymentActivity receives the Hospatialied state, the patient id, BIZ_TYPE "1",
                // and the admission number HOS_NO as BIZ_SN.
                intent.putExtra("state", PaymentState.Hospatialied);
                intent.putExtra("PAT_ID", hos.PAT_ID);
                intent.putExtra("BIZ_TYPE", "1");
                intent.putExtra("BIZ_SN", hos.HOS_NO);
                startActivity(intent);
            }
        });
    }
}
