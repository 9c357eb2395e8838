/*
 * Shows a form to add or edit a patient cardholder and lists the medical cards linked to that
 * holder. onCreate reads the "type" and "card" extras, and bindView fills the form and attaches
 * ID-number watchers that fill sex and birthday and show the family section for minors.
 * netsaveCard validates the form and sends an add or an edit request; a successful add builds
 * patCard from the form and switches mType to 1, so the next save edits. The card list is loaded
 * by netJZCard when the holder has cards, and again on every JZCardChangeEvent received through
 * EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.nj.childhospital.ui.card;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.AddpatinfoBean;
import com.nj.childhospital.bean.AddpatinfoParam;
import com.nj.childhospital.bean.DelpatinfoBean;
import com.nj.childhospital.bean.DelpatinfoParam;
import com.nj.childhospital.bean.EditpatinfoBean;
import com.nj.childhospital.bean.EditpatinfoParam;
import com.nj.childhospital.bean.GetpatylcardBean;
import com.nj.childhospital.bean.GetpatylcardParam;
import com.nj.childhospital.bean.JZCard;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.common.SFZ.IdcardInfoExtractor;
import com.nj.childhospital.common.SFZ.IdcardValidator;
import com.nj.childhospital.model.JZCardChangeEvent;
import com.nj.childhospital.model.PatCardChangeEvent;
import com.nj.childhospital.model.ValidNumEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightEdit;
import com.nj.childhospital.widget.CellLeftRightView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CardEditActivity extends CHBaseActivity implements View.OnClickListener {
    //新增mType==0,编辑mType==1
    int mType = 0;
    /**
     * Null in add mode until the first save succeeds; adding a card, deleting and loading cards
     * all check for null first.
     */
    PatCard  patCard;
    CellLeftRightEdit v_cell1;
    CellLeftRightView v_cell2;
    CellLeftRightView v_cell3;
    CellLeftRightEdit v_cell4;
    CellLeftRightEdit v_cell5;
    CellLeftRightEdit v_cell6;
    CellLeftRightEdit v_cell7;
    CellLeftRightEdit v_cell8;
    ListView jzcardlist;
    JZCardAdapter     jzCardAdapter;
    Button            btn_del_card;
    /**
     * Both ID watchers replace this validator and the extractor below on every text change, so
     * they hold only the latest input.
     */
    IdcardValidator idcardValidator; //身份验证器
    IdcardInfoExtractor idcardInfoExtractor;
    LinearLayout framily_layout;
    View v_addcard;

    private void initialUI() {
        v_cell1 = findView(R.id.v_cell1);
        v_cell2 = findView(R.id.v_cell2);
        v_cell2.setOnClickListener(this);
        v_cell3 = findView(R.id.v_cell3);
        v_cell3.setOnClickListener(this);
        v_cell4 = findView(R.id.v_cell4);
        v_cell5 = findView(R.id.v_cell5);
        v_cell5.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        v_cell6 = findView(R.id.v_cell6);
        v_cell7 = findView(R.id.v_cell7);
        v_cell8 = findView(R.id.v_cell8);
        v_addcard = findView(R.id.v_addcard);
        v_addcard.setOnClickListener(this);
        framily_layout = findView(R.id.framily_infomation);//家属信息布局
        //输入框的最大字符限制
        v_cell1.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        v_cell7.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        v_cell8.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
    }

    /**
     * 文本监听,自动填充
     */
    private void setV_cell7(){
        v_cell7.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A fresh extractor is built from the current text on each change, so gender,
                // birthday and age always come from what is typed now.
                idcardValidator = new IdcardValidator(); //身份验证器
                idcardInfoExtractor = new IdcardInfoExtractor(s.toString());

                // Empty text changes nothing, so sex, birthday and the family section keep their
                // previous state.
                if (!TextUtils.isEmpty(s)){
                    // A non-empty length other than 15 or 18 (for example 17) hides the family
                    // section and clears sex and birthday; a 15 or 18 character number that fails
                    // validation changes nothing.
                    if (s.length()==15 || s.length()==18) {
                        if (idcardValidator.is15Idcard(s.toString()) || idcardValidator.is18Idcard(s.toString())) {
                            //是15位或者是18位身份证号
                            if(TextUtils.isEmpty(idcardInfoExtractor.getGender())){//身份证错误
                                Toast.makeText(getBaseContext(), "患者身份证信息有误", Toast.LENGTH_SHORT).show();
                                framily_layout.setVisibility(View.GONE);//隐藏家属信息的控件
                            }else {
                                int age = idcardInfoExtractor.getAge(s.toString());
                                v_cell2.setValue(idcardInfoExtractor.getGender());//自动填充性别
                                // Birthday is year, month and day joined with dashes, as the
                                // extractor returns them.
                                v_cell3.setValue(idcardInfoExtractor.getYear() + "-" + idcardInfoExtractor.getMonth() + "-" + idcardInfoExtractor.getDay());//自动填充生日
                                //年龄在1到16岁之间显示家属信息
                                if (age < 17 && age > 0) {
                                    framily_layout.setVisibility(View.VISIBLE);//显示家属信息的控件
                                } else {
                                    framily_layout.setVisibility(View.GONE);//隐藏家属信息的控件
                                }
                            }
                        }
                    }else {
                        framily_layout.setVisibility(View.GONE);//隐藏家属信息的控件
                        v_cell2.setValue("");
                        v_cell3.setValue("");
                    }
                }
            }
        });
    }
    private void setV_cell8(){
        v_cell8.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                idcardValidator = new IdcardValidator(); //身份验证器
                idcardInfoExtractor = new IdcardInfoExtractor(s.toString());
                // Age comes from the patient ID field, not from the guardian number, so the
                // guardian check runs only for a minor patient.
                int age = idcardInfoExtractor.getAge(v_cell7.getValue());
                // Only shows a message; it does not fill or clear any field.
                if(!TextUtils.isEmpty(s)&& age < 17 && (s.length()==15 || s.length()==18)) {
                    if (idcardValidator.is15Idcard(s.toString()) || idcardValidator.is18Idcard(s.toString())) {
                        //是15位或者是18位身份证
                        if(TextUtils.isEmpty(idcardInfoExtractor.getGender())){
                            Toast.makeText(getBaseContext(), "家属身份证信息有误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // A missing "type" extra means add mode.
        mType = getIntent().getIntExtra("type", 0);
        patCard = getIntent().getParcelableExtra("card");
        setContentView(R.layout.ch_card_add);
        if (mType == 0) setTitles("添加持卡人");
        else {
            setTitles("持卡人信息");
            // Edit mode reads patCard here, so edit mode needs the "card" extra; cards are fetched
            // only when the holder is marked as having any.
            if ("1".equals(patCard.CARD_EXISTS))
                netJZCard();
        }

        setRightView("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netsaveCard();
            }
        });
    }

    /**
     * 调用ui初始化
     */
    @Override
    public void bindView() {
        super.bindView();
        initialUI();

        // Watchers are attached before the ID fields are set, so setting SFZ_NO runs the auto-fill
        // and decides whether the family section is shown. The patient ID is set before the
        // guardian ID because the guardian watcher reads the patient ID.
        if (patCard != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            v_cell1.setValue(patCard.PAT_NAME);
            v_cell5.setValue(patCard.MOBILE_NO);
            v_cell6.setValue(patCard.ADDRESS);
            setV_cell7();
            setV_cell8();

            v_cell7.setValue(patCard.SFZ_NO);
            v_cell4.setValue(patCard.GUARDIAN_NAME);
            v_cell8.setValue(patCard.GUARDIAN_SFZ_NO);
        }

        jzcardlist = findView(R.id.jzcardlist);
        jzCardAdapter = new JZCardAdapter(this);
        jzcardlist.setAdapter(jzCardAdapter);

        jzcardlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after netJZCard has run with a non-null patCard, so
                // patCard.PAT_NAME is available here.
                JZCard pc = jzCardAdapter.getItem(position);
                Intent intent = new Intent(CardEditActivity.this, JZCardInfoActivity.class);
                intent.putExtra("jzcard", pc);
                intent.putExtra("name", patCard.PAT_NAME);
                startActivity(intent);
            }
        });

        btn_del_card = findView(R.id.btn_del_card);
        btn_del_card.setOnClickListener(this);

        // In add mode the watchers are attached here, and the delete button is hidden because
        // nothing is saved on the server yet.
        if (mType == 0) {
            setV_cell7();
            setV_cell8();
            btn_del_card.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(v_addcard)) {
            // A card can only be linked to a holder that already has a PAT_ID from the server.
            if (patCard == null) {
                Toast.makeText(this, "请先保存持卡人信息", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(this, JZCardAddActivity.class);
            intent.putExtra("patCard", patCard);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_del_card) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("警告");
            builder.setMessage("是否确认删除此持卡人？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    deleteCard();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.show();
            // Dialog buttons are only available after show(), so their colors are set afterwards.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.ch_dialog_color));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.ch_dialog_color));

        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this when JZCardAddActivity posts after adding a card, so the list reloads
     * with the new card.
     */
    public void onEvent(JZCardChangeEvent event) {

        netJZCard();//就诊卡事件回调
    }

    /**
     * 保存持卡人信息
     */
    private void netsaveCard() {
        // Checks run in form order, and the first empty or bad field stops the save with its own
        // hint.
        if (TextUtils.isEmpty(v_cell1.getValue())) {
            Toast.makeText(this, R.string.ch_hint_name, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(v_cell2.getValue())) {
            Toast.makeText(this, R.string.ch_hint_sex, Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(v_cell3.getValue())){
            Toast.makeText(this, R.string.ch_hint_birthday, Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(v_cell5.getValue())){
            Toast.makeText(this, R.string.ch_hint_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        if(HUtils.checkPhone(v_cell5.getValue())==false){//自定义验证手机号
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The patient ID is only checked for being non-empty here; its format is checked by the
        // watcher as it is typed.
        if(TextUtils.isEmpty(v_cell7.getValue())){
            Toast.makeText(this, R.string.ch_hint_idcard, Toast.LENGTH_SHORT).show();
            return;
        }
        // Guardian name and ID are required only while the family section is visible, that is,
        // when the last valid patient ID gave an age of 1 to 16.
        if(framily_layout.getVisibility()==View.VISIBLE) {
            if (TextUtils.isEmpty(v_cell4.getValue())) {
                Toast.makeText(this, R.string.ch_hint_membername, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(v_cell8.getValue())) {
                Toast.makeText(this, R.string.ch_hint_memberidcard, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (mType == 0) {

            // The add request sends all eight form values, whether or not the family section is
            // shown.
            AddpatinfoParam ap = AddpatinfoParam.build(getBaseContext(), v_cell1.getValue(), v_cell2.getValue(), v_cell3.getValue(), v_cell4.getValue(), v_cell5.getValue(), v_cell6.getValue(), v_cell7.getValue(), v_cell8.getValue());
            XMLRequest req = new XMLRequest.Builder<AddpatinfoBean>().param(ap).clazz(AddpatinfoBean.class).callback(new UICallBack<AddpatinfoBean>(this) {

                @Override
                public void uiSucess(AddpatinfoBean response) {

                    // Builds the local holder from the PAT_ID in the response and the values in
                    // the form, so the add-card button and later edits can use it.
                    patCard = new PatCard();
                    patCard.PAT_ID = response.root.body.PAT_ID;
                    patCard.PAT_NAME = v_cell1.getValue();
                    patCard.SEX = v_cell2.getValue();
                    patCard.BIRTHDAY = v_cell3.getValue();
                    patCard.GUARDIAN_NAME = v_cell4.getValue();
                    patCard.MOBILE_NO = v_cell5.getValue();
                    patCard.ADDRESS = v_cell6.getValue();
                    patCard.SFZ_NO = v_cell7.getValue();

                    Toast.makeText(getBaseContext(), "添加成功", Toast.LENGTH_SHORT).show();
                    // Other screens listening for these events refresh their holder data and
                    // counts.
                    EventBus.getDefault().post(new PatCardChangeEvent());
                    EventBus.getDefault().post(new ValidNumEvent());
                    // From here on the screen behaves as an edit screen without being reopened.
                    setTitles("编辑持卡人");
                    mType = 1;
                }
            }).build();
            addRequest(req);
        } else {
            // Edit keeps the existing PAT_ID and sends the current form values.
            EditpatinfoParam ep = EditpatinfoParam.build(getBaseContext(), patCard.PAT_ID, v_cell1.getValue(), v_cell2.getValue(), v_cell3.getValue(), v_cell4.getValue(), v_cell5.getValue(), v_cell6.getValue(), v_cell7.getValue(), v_cell8.getValue());
            XMLRequest req = new XMLRequest.Builder<EditpatinfoBean>().param(ep).clazz(EditpatinfoBean.class).callback(new UICallBack<EditpatinfoBean>(this) {
                @Override
                public void uiSucess(EditpatinfoBean response) {
                    Toast.makeText(getBaseContext(), "保存成功", Toast.LENGTH_SHORT).show();
                    // The local copy is updated only after the server accepts the change, so a
                    // failed save leaves it unchanged.
                    patCard.PAT_NAME = v_cell1.getValue();
                    patCard.SEX = v_cell2.getValue();
                    patCard.BIRTHDAY = v_cell3.getValue();
                    patCard.GUARDIAN_NAME = v_cell4.getValue();
                    patCard.MOBILE_NO = v_cell5.getValue();
                    patCard.ADDRESS = v_cell6.getValue();
                    patCard.SFZ_NO = v_cell7.getValue();
                    patCard.GUARDIAN_SFZ_NO = v_cell8.getValue();
                    EventBus.getDefault().post(new PatCardChangeEvent());
                }
            }).build();
            addRequest(req);
        }
    }


    /**
     * 查询就诊卡
     */
    private void netJZCard() {
        if (patCard == null) {
            Toast.makeText(getBaseContext(), "持卡人信息没啦", Toast.LENGTH_SHORT).show();
            return;
        }

        GetpatylcardParam pl = GetpatylcardParam.build(getBaseContext(), patCard.PAT_ID);
        XMLRequest req = new XMLRequest.Builder<GetpatylcardBean>().param(pl).clazz(GetpatylcardBean.class).callback(new UICallBack<GetpatylcardBean>(this) {
            @Override
            public void uiSucess(GetpatylcardBean response) {

                List<JZCard> list = response.root.body.list;

                // Replaces the adapter contents rather than appending, so a reload after an event
                // does not duplicate cards.
                jzCardAdapter.getDatas().clear();
                jzCardAdapter.getDatas().addAll(list);
                jzCardAdapter.notifyDataSetChanged();
                // Called after notifyDataSetChanged so that it sees the new rows.
                HUtils.setListViewHeightBasedOnChildren(jzcardlist);
            }

            @Override
            public void uiError(String error) {
                super.uiError(error);
                // On failure the list is emptied, so cards from an earlier load are not left on
                // screen.
                jzCardAdapter.getDatas().clear();
                jzCardAdapter.notifyDataSetChanged();
            }
        }).build();
        addRequest(req);
    }

    /**
     * 服务器删除持卡人
     */
    private void deleteCard() {
        if (patCard == null) {
            Toast.makeText(getBaseContext(), "持卡人信息没啦", Toast.LENGTH_SHORT).show();
            return;
        }

        // Delete sends the holder's ID, ID number and mobile number as stored in patCard, not the
        // values now in the form.
        DelpatinfoParam dp = DelpatinfoParam.build(getBaseContext(), patCard.PAT_ID, patCard.SFZ_NO, patCard.MOBILE_NO);
        XMLRequest req = new XMLRequest.Builder<DelpatinfoBean>().param(dp).clazz(DelpatinfoBean.class).callback(new UICallBack<DelpatinfoBean>(this) {
            @Override
            public void uiSucess(DelpatinfoBean response) {

                // Events are posted before finishing so that listening screens update their lists.
                EventBus.getDefault().post(new PatCardChangeEvent());
                EventBus.getDefault().post(new ValidNumEvent());
                CardEditActivity.this.finish();
            }
        }).build();
        addRequest(req);
    }

}
