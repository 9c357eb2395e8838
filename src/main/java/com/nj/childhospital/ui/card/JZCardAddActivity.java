/*
 * Links a medical card to an existing holder passed in the "patCard" extra. The user picks a card
 * type from a dialog, which shows a tip, shows or hides the number fields and clears them. Saving
 * checks the type and number and sends an add request with a type code, the number, the current
 * hospital ID and the second field. On success it posts JZCardChangeEvent so the holder screen
 * reloads its list, then closes.
 */
package com.nj.childhospital.ui.card;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.AddylcardBean;
import com.nj.childhospital.bean.AddylcardParam;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.JZCardChangeEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightEdit;
import com.nj.childhospital.widget.CellLeftRightView;

import de.greenrobot.event.EventBus;

public class JZCardAddActivity extends CHBaseActivity {
    CellLeftRightEdit v_cell3;
    CellLeftRightEdit v_cell4;
    CellLeftRightView v_cell1;
    CellLeftRightView v_cell2;
    PatCard   patCard;//持卡人
    ImageView imageTip;
    TextView  txtTip;
    View      v_tip;
    /**
     * Indexed by the dialog choice 0 to 2; the last choice, no card, shows no image.
     */
    int[]     drawids = new int[]{R.drawable.ch_idcardtip0, R.drawable.ch_idcardtip1, R.drawable.ch_idcardtip2};

    @Override
    public void bindView() {
        super.bindView();

        txtTip = findView(R.id.tiptxt);
        imageTip = findView(R.id.tipimage);
        v_tip = findView(R.id.v_tip);

        v_cell1 = findView(R.id.v_cell1);
        v_cell2 = findView(R.id.v_cell2);
        v_cell3 = findView(R.id.v_cell3);//就诊卡号
        v_cell4 = findView(R.id.v_cell4);
        //输入框的最大字符限制
        v_cell3.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        v_cell4.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        findViewById(R.id.v_cell2).setOnClickListener(v_cell2listener);

        // onCreate reads patCard before setContentView, so it is already set if bindView runs
        // during layout setup.
        if (patCard != null) {
            v_cell1.setValue(patCard.PAT_NAME);
        }
    }

    /**
     * 获取卡类型
     */
    private String getylcardtype() {
        // Maps the shown label to the code the server gets, for example "社保卡" gives "2". An empty
        // or unknown label gives "".
        String item = v_cell2.getValue();
        if ("无卡".equals(item))
            return "0";
        else if ("院内卡".equals(item))
            return "1";
        else if ("社保卡".equals(item))
            return "2";
        else if ("市民卡".equals(item))
            return "3";

        return "";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null, in which case saving does nothing.
        patCard = getIntent().getParcelableExtra("patCard");
        setContentView(R.layout.ch_card_idadd);
        setTitles("添加就诊卡");

        setRightView("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netAddJzCard();
            }
        });
    }

    /**
     * 选择就诊卡类型
     */
    View.OnClickListener v_cell2listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The order here sets the index used for the tips array and drawids, and it differs
            // from the type codes: index 0 is code 2 and the last entry is code 0.
            final String[] list = new String[]{"社保卡", "院内卡", "市民卡", "无卡"};
            AlertDialog.Builder builder = new AlertDialog.Builder(JZCardAddActivity.this)
                    .setSingleChoiceItems(list, 0, new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            String[] tips = getResources().getStringArray(R.array.ch_idcard_tips);
                            txtTip.setText(tips[which]);//提示内容
                            v_tip.setVisibility(View.VISIBLE);

                            // The last entry of tips is taken as the no-card choice, so that array
                            // must line up with list. Choice 0 shows both number fields, choices 1
                            // and 2 show only the card number, and no card hides both fields and
                            // the image.
                            if (which != tips.length - 1) {
                                if (which == 0) {
                                    imageTip.setVisibility(View.VISIBLE);
                                    imageTip.setImageResource(drawids[which]);
                                    v_cell3.setVisibility(View.VISIBLE);
                                    v_cell4.setVisibility(View.VISIBLE);
                                } else {
                                    imageTip.setVisibility(View.VISIBLE);
                                    imageTip.setImageResource(drawids[which]);
                                    v_cell3.setVisibility(View.VISIBLE);
                                    v_cell4.setVisibility(View.GONE);
                                }
                            } else {
                                imageTip.setVisibility(View.GONE);
                                v_cell3.setVisibility(View.GONE);
                                v_cell4.setVisibility(View.GONE);
                            }

                            // The card numbers are cleared on every choice, so a number typed for an
                            // earlier type is not sent with the new one.
                            v_cell3.setValue("");
                            v_cell4.setValue("");
                            v_cell2.setValue(list[which]);

                            dialog.dismiss();
                        }

                    }).setCancelable(false);
            builder.show();
        }
    };


    /**
     * 添加就诊卡
     */
    private void netAddJzCard() {
        // Without a holder there is no PAT_ID to attach the card to, so it returns without a
        // message.
        if (patCard == null) return;

        if (TextUtils.isEmpty(v_cell2.getValue())) {
            Toast.makeText(JZCardAddActivity.this, R.string.ch_hint_jzcard_type, Toast.LENGTH_SHORT).show();
            return;
        }

        // A number is required for every type except no card; the second field is never required.
        if (!"无卡".equals(v_cell2.getValue())) {
            if (TextUtils.isEmpty(v_cell3.getValue())) {
                Toast.makeText(JZCardAddActivity.this, R.string.ch_hint_jzcard_no, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The hospital ID comes from stored preferences, not from this form.
        AddylcardParam ay = AddylcardParam.build(getBaseContext(), patCard.PAT_ID, getylcardtype(), v_cell3.getValue(), HPrefenceHelp.getCurHospitalID(getBaseContext()), v_cell4.getValue());
        XMLRequest req = new XMLRequest.Builder<AddylcardBean>().param(ay).clazz(AddylcardBean.class).callback(new UICallBack<AddylcardBean>(JZCardAddActivity.this) {
            @Override
            public void uiSucess(AddylcardBean response) {

                // Posted before finish so that CardEditActivity, still registered, reloads its
                // card list.
                EventBus.getDefault().post(new JZCardChangeEvent());
                Toast.makeText(getBaseContext(), "添加成功", Toast.LENGTH_SHORT).show();
                JZCardAddActivity.this.finish();
            }
        }).build();
        addRequest(req);
    }
}
