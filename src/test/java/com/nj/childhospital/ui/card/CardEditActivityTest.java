/*
 * Robolectric tests of the cardholder edit screen: adding a cardholder with form checks and
 * ID-number parsing, editing and deleting one, and listing its visit cards. Helpers create
 * cardholders with Net.send, open the screen with extra "type" 1 and the card, fill cells and
 * press the title bar's right button. Assertions read the latest toast, the next started intent
 * and EventBus events. The test object itself subscribes to the default EventBus, so both onEvent
 * methods add to one counter.
 */
package com.nj.childhospital.ui.card;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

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
import com.nj.childhospital.widget.CellLeftRightEdit;
import com.nj.childhospital.widget.CellLeftRightView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardEditActivityTest {
    static final String ADULT_ID = "110105198001010024";
    /**
     * Counts PatCardChangeEvent and ValidNumEvent deliveries while the test is registered; the add
     * test expects 2 in total.
     */
    int events;

    /**
     * greenrobot EventBus 2 finds subscriber methods by the public name onEvent and the parameter
     * type, so these must stay public and keep that name.
     */
    public void onEvent(PatCardChangeEvent event) {
        events++;
    }

    public void onEvent(ValidNumEvent event) {
        events++;
    }

    static void set(CardEditActivity a, int id, String value) {
        ((CellLeftRightEdit) a.findViewById(id)).setValue(value);
    }

    static String value(CardEditActivity a, int id) {
        return ((CellLeftRightView) a.findViewById(id)).getValue();
    }

    /**
     * Form check failures are read from the toast this returns; on a passing form it can still
     * return an older toast, so callers wait for the success text instead.
     */
    static String save(CardEditActivity a) {
        a.findViewById(R.id.navi_right).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Stores a cardholder at the stand-in, giving its PAT_ID. */
    static PatCard addCardholder(String name) {
        Net.startService();
        PatCard card = new PatCard();
        card.PAT_NAME = name;
        card.BIRTHDAY = "1980-01-01";
        card.SFZ_NO = ADULT_ID;
        card.MOBILE_NO = "13912345678";
        // PAT_ID comes from the add reply, so later edit, delete and card requests name a
        // cardholder that exists; the local card copies the sent values so the screen shows the
        // same data, and "女" matches what the add test expects for ADULT_ID.
        card.PAT_ID = ((AddpatinfoBean) Net.send(AddpatinfoParam.build(RuntimeEnvironment.getApplication(), name,
                "女", card.BIRTHDAY, "", card.MOBILE_NO, "", ADULT_ID, ""), AddpatinfoBean.class)).root.body.PAT_ID;
        return card;
    }

    /**
     * Type 1 is the mode the add test expects mType to switch to after a successful add, so the
     * screen opens on an existing card.
     */
    static CardEditActivity open(PatCard card) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardEditActivity.class)
                .putExtra("type", 1).putExtra("card", card);
        return Robolectric.buildActivity(CardEditActivity.class, intent).setup().get();
    }

    @Test
    public void addFollowsTheIdNumberChecksTheFormAndSaves() {
        Net.startService();
        // Built without an intent, so there is no card or type extra and the form starts empty.
        CardEditActivity a = Robolectric.buildActivity(CardEditActivity.class).setup().get();
        View family = a.findViewById(R.id.framily_infomation);
        // An empty form fails first on the name.
        assertEquals(a.getString(R.string.ch_hint_name), save(a));
        set(a, R.id.v_cell1, "李小明");
        set(a, R.id.v_cell7, ADULT_ID);
        // Entering the 1980 ID number fills sex "女" and keeps the family section hidden.
        assertEquals("女", value(a, R.id.v_cell2));
        assertEquals(View.GONE, family.getVisibility());
        set(a, R.id.v_cell7, "110105201503071234");
        assertEquals("患者身份证信息有误", ShadowToast.getTextOfLatestToast());
        set(a, R.id.v_cell7, "1101052015");
        // A 10-digit prefix clears the sex cell left from the earlier number.
        assertEquals("", value(a, R.id.v_cell2));
        set(a, R.id.v_cell7, "110105201503071235");
        // The accepted number gives "男" and birth date 2015-03-07, matching digits 7 to 14 of the
        // number, and shows the family section.
        assertEquals("男", value(a, R.id.v_cell2));
        assertEquals("2015-03-07", value(a, R.id.v_cell3));
        assertEquals(View.VISIBLE, family.getVisibility());

        // With the ID filled, save checks the phone next: empty gives the phone hint, ten digits
        // the format toast, and eleven pass on to the member name check.
        assertEquals(a.getString(R.string.ch_hint_phone), save(a));
        set(a, R.id.v_cell5, "1391234567");
        assertEquals("请输入正确手机号", save(a));
        set(a, R.id.v_cell5, "13912345678");
        assertEquals(a.getString(R.string.ch_hint_membername), save(a));
        set(a, R.id.v_cell4, "李大明");
        set(a, R.id.v_cell8, ADULT_ID);
        // Only events posted between register and unregister are counted, so the earlier form
        // steps add nothing.
        EventBus.getDefault().register(this);
        save(a);
        Net.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        EventBus.getDefault().unregister(this);
        assertEquals(2, events);
        // After the add the screen is in mode 1, and the add-card button starts a screen carrying
        // the saved card with its new PAT_ID.
        assertEquals(1, a.mType);
        a.findViewById(R.id.v_addcard).performClick();
        assertEquals(a.patCard.PAT_ID, ((PatCard) shadowOf(a).getNextStartedActivity().getParcelableExtra("patCard")).PAT_ID);
    }

    @Test
    public void editShowsTheCardAndSaves() {
        CardEditActivity a = open(addCardholder("赵小芳"));
        assertEquals("赵小芳", ((CellLeftRightEdit) a.findViewById(R.id.v_cell1)).getValue());
        assertEquals("1980-01-01", value(a, R.id.v_cell3));
        // Saving the unchanged values of an existing card is expected to end in the save toast,
        // not the add toast.
        save(a);
        Net.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deleteAsksThenClosesTheScreen() {
        CardEditActivity a = open(addCardholder("孙小军"));
        a.findViewById(R.id.btn_del_card).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Net.await(a::isFinishing);
    }

    @Test
    public void visitCardsAreListedAndOpen() {
        PatCard card = addCardholder("周小雨");
        // The visit card is added before the screen opens, and CARD_EXISTS is set to "1" on the
        // local card to match it.
        Net.send(AddylcardParam.build(RuntimeEnvironment.getApplication(), card.PAT_ID, "1", "A0012345", "44", ""),
                AddylcardBean.class);
        card.CARD_EXISTS = "1";
        CardEditActivity a = open(card);
        ListView list = (ListView) a.findViewById(R.id.jzcardlist);
        Net.await(() -> list.getAdapter().getCount() == 1);
        // Tapping row 0 starts the detail screen with the holder's name and the JZCard; building
        // it from that intent checks the type text it shows.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("周小雨", intent.getStringExtra("name"));
        assertEquals("A0012345", ((JZCard) intent.getSerializableExtra("jzcard")).YLCARD_NO);
        JZCardInfoActivity info = Robolectric.buildActivity(JZCardInfoActivity.class, intent).setup().get();
        assertEquals("院内卡", ((CellLeftRightView) info.findViewById(R.id.v_cell2)).getValue());
    }
}
