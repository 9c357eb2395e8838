/*
 * Fills three cells from the intent: holder name, card type name via JZCardAdapter.typeName, and
 * card number.
 */
package com.nj.childhospital.ui.card;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.JZCard;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightView;

/**
 * 就诊卡信息："jzcard"为卡，"name"为持卡人姓名
 */
public class JZCardInfoActivity extends CHBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_jzcard_info);
        setTitles("就诊卡信息");
        // The caller must put a JZCard under "jzcard"; the lines below dereference it.
        JZCard card = (JZCard) getIntent().getSerializableExtra("jzcard");
        ((CellLeftRightView) findView(R.id.v_cell1)).setValue(getIntent().getStringExtra("name"));
        ((CellLeftRightView) findView(R.id.v_cell2)).setValue(JZCardAdapter.typeName(card.YLCARTD_TYPE));
        ((CellLeftRightView) findView(R.id.v_cell3)).setValue(card.YLCARD_NO);
    }
}
