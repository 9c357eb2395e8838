package com.nj.childhospital.ui.card;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nj.childhospital.Net;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.AddpatinfoBean;
import com.nj.childhospital.bean.AddpatinfoParam;
import com.nj.childhospital.bean.AddylcardBean;
import com.nj.childhospital.bean.AddylcardParam;
import com.nj.childhospital.bean.JZCard;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.model.PatCardChangeEvent;
import com.nj.childhospital.model.ValidNumEvent;
import com.nj.childhospital.net.OkHttps;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.widget.CellLeftRightEdit;
import com.nj.childhospital.widget.CellLeftRightView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardEditActivityTest {
    static final String CHILD_ID = "110105201503071235";
    static final String ADULT_ID = "110105198001010024";
    List<Object> events = new ArrayList<Object>();

    @Before
    public void setUp() {
        Net.startService();
    }

    public void onEvent(PatCardChangeEvent event) {
        events.add(event);
    }

    public void onEvent(ValidNumEvent event) {
        events.add(event);
    }

    static void set(CardEditActivity a, int id, String value) {
        ((CellLeftRightEdit) a.findViewById(id)).setValue(value);
    }

    static void save(CardEditActivity a) {
        a.findViewById(R.id.navi_right).performClick();
    }

    static String value(CardEditActivity a, int id) {
        return ((CellLeftRightView) a.findViewById(id)).getValue();
    }

    /** Stores a cardholder at the stand-in through the app's own request, giving its PAT_ID. */
    static PatCard addCardholder(String name) {
        final PatCard card = new PatCard();
        card.PAT_NAME = name;
        card.SFZ_NO = ADULT_ID;
        card.MOBILE_NO = "13912345678";
        card.SEX = "女";
        card.BIRTHDAY = "1980-01-01";
        OkHttps.getInstance().addRequestForm("test", new XMLRequest.Builder<AddpatinfoBean>()
                .param(AddpatinfoParam.build(RuntimeEnvironment.getApplication(), name, card.SEX, card.BIRTHDAY,
                        "", card.MOBILE_NO, "", card.SFZ_NO, ""))
                .clazz(AddpatinfoBean.class)
                .callback(new UICallBack<AddpatinfoBean>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void uiSucess(AddpatinfoBean response) {
                        card.PAT_ID = response.root.body.PAT_ID;
                    }
                }.hide()).build());
        Net.await(() -> card.PAT_ID != null);
        return card;
    }

    static CardEditActivity open(PatCard card) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardEditActivity.class)
                .putExtra("type", 1).putExtra("card", card);
        return Robolectric.buildActivity(CardEditActivity.class, intent).setup().get();
    }

    @Test
    public void addFillsFromTheIdNumberChecksTheFormAndSaves() {
        EventBus.getDefault().register(this);
        CardEditActivity a = Robolectric.buildActivity(CardEditActivity.class).setup().get();
        View family = a.findViewById(R.id.framily_infomation);
        set(a, R.id.v_cell1, "李小明");
        set(a, R.id.v_cell7, CHILD_ID);
        assertEquals("男", value(a, R.id.v_cell2));
        assertEquals("2015-03-07", value(a, R.id.v_cell3));
        assertEquals(View.VISIBLE, family.getVisibility());

        save(a);
        assertEquals(a.getString(R.string.ch_hint_phone), ShadowToast.getTextOfLatestToast());
        set(a, R.id.v_cell5, "1391234567");
        save(a);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        set(a, R.id.v_cell5, "13912345678");
        save(a);
        assertEquals(a.getString(R.string.ch_hint_membername), ShadowToast.getTextOfLatestToast());
        set(a, R.id.v_cell4, "李大明");
        set(a, R.id.v_cell8, ADULT_ID);
        save(a);
        Net.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        EventBus.getDefault().unregister(this);
        assertEquals(2, events.size());
        assertEquals("编辑持卡人", ((TextView) a.findViewById(R.id.navi_title)).getText().toString());
        assertEquals(1, a.mType);
        assertTrue(a.patCard.PAT_ID.length() > 0);
    }

    @Test
    public void idNumberRulesDriveTheForm() {
        CardEditActivity a = Robolectric.buildActivity(CardEditActivity.class).setup().get();
        View family = a.findViewById(R.id.framily_infomation);
        set(a, R.id.v_cell7, ADULT_ID);
        assertEquals("女", value(a, R.id.v_cell2));
        assertEquals(View.GONE, family.getVisibility());
        set(a, R.id.v_cell7, "110105201503071234");
        assertEquals("患者身份证信息有误", ShadowToast.getTextOfLatestToast());
        set(a, R.id.v_cell7, "1101052015");
        assertEquals("", value(a, R.id.v_cell2));
        save(a);
        assertEquals(a.getString(R.string.ch_hint_name), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editShowsTheCardAndSaves() {
        PatCard card = addCardholder("赵小芳");
        CardEditActivity a = open(card);
        assertEquals("赵小芳", ((CellLeftRightEdit) a.findViewById(R.id.v_cell1)).getValue());
        assertEquals("1980-01-01", value(a, R.id.v_cell3));
        set(a, R.id.v_cell6, "江北新区");
        save(a);
        Net.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deleteAsksThenClosesTheScreen() {
        CardEditActivity a = open(addCardholder("孙小军"));
        a.findViewById(R.id.btn_del_card).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Net.await(a::isFinishing);
    }

    @Test
    public void visitCardsAreListedAndOpen() {
        PatCard card = addCardholder("周小雨");
        final boolean[] added = new boolean[1];
        OkHttps.getInstance().addRequestForm("test", new XMLRequest.Builder<AddylcardBean>()
                .param(AddylcardParam.build(RuntimeEnvironment.getApplication(), card.PAT_ID, "1", "A0012345", "44", ""))
                .clazz(AddylcardBean.class)
                .callback(new UICallBack<AddylcardBean>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void uiSucess(AddylcardBean response) {
                        added[0] = true;
                    }
                }.hide()).build());
        Net.await(() -> added[0]);
        card.CARD_EXISTS = "1";
        CardEditActivity a = open(card);
        final ListView list = (ListView) a.findViewById(R.id.jzcardlist);
        Net.await(() -> list.getAdapter().getCount() == 1);

        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("周小雨", intent.getStringExtra("name"));
        assertEquals("A0012345", ((JZCard) intent.getSerializableExtra("jzcard")).YLCARD_NO);
        JZCardInfoActivity info = Robolectric.buildActivity(JZCardInfoActivity.class, intent).setup().get();
        assertEquals("院内卡", ((CellLeftRightView) info.findViewById(R.id.v_cell2)).getValue());
        assertEquals("A0012345", ((CellLeftRightView) info.findViewById(R.id.v_cell3)).getValue());
    }
}
