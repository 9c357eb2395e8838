/*
 * Robolectric tests of the visit-card add screen, reached from the cardholder edit screen's
 * add-card button. open() taps that button and builds the activity from the started intent, and
 * choose() opens the card-type dialog and taps a row. Assertions read toasts, the tip text, the
 * number cell's visibility and the edit screen's adapter.
 */
package com.nj.childhospital.ui.card;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.nj.childhospital.Net;
import com.nj.childhospital.R;
import com.nj.childhospital.widget.CellLeftRightEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JZCardAddActivityTest {

    static JZCardAddActivity open(CardEditActivity edit) {
        edit.findViewById(R.id.v_addcard).performClick();
        return Robolectric.buildActivity(JZCardAddActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
    }

    static void choose(JZCardAddActivity a, int type) {
        // The type dialog is an AlertDialog list, so a type is picked by row position; these tests
        // use positions 0 to 3.
        a.findViewById(R.id.v_cell2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, type, type);
    }

    @Test
    public void twoCardsOfTwoTypesAreListed() {
        final CardEditActivity edit = CardEditActivityTest.open(CardEditActivityTest.addCardholder("吴小雪"));
        // One card of type 0 and one of type 1 are added through two screens in turn while the
        // edit screen stays open; its list is expected to show them in order of adding.
        for (int type = 0; type < 2; type++) {
            JZCardAddActivity a = open(edit);
            choose(a, type);
            ((CellLeftRightEdit) a.findViewById(R.id.v_cell3)).setValue("C00" + type);
            a.findViewById(R.id.navi_right).performClick();
            Net.await(a::isFinishing);
        }
        Net.await(() -> edit.jzCardAdapter.getCount() == 2);
        assertEquals("社保卡", JZCardAdapter.typeName(edit.jzCardAdapter.getItem(0).YLCARTD_TYPE));
        assertEquals("院内卡", JZCardAdapter.typeName(edit.jzCardAdapter.getItem(1).YLCARTD_TYPE));
    }

    @Test
    public void saveNeedsATypeAndANumberButForNoCard() {
        JZCardAddActivity a = open(CardEditActivityTest.open(CardEditActivityTest.addCardholder("郑小天")));
        a.findViewById(R.id.navi_right).performClick();
        // Save checks the type first, then the number; for type 2 the tip shown is entry 2 of
        // ch_idcard_tips.
        assertEquals(a.getString(R.string.ch_hint_jzcard_type), ShadowToast.getTextOfLatestToast());
        choose(a, 2);
        assertEquals(a.getResources().getStringArray(R.array.ch_idcard_tips)[2], a.txtTip.getText().toString());
        a.findViewById(R.id.navi_right).performClick();
        assertEquals(a.getString(R.string.ch_hint_jzcard_no), ShadowToast.getTextOfLatestToast());
        // Type 3 hides the number cell, and save then goes through without a number.
        choose(a, 3);
        assertEquals(View.GONE, a.v_cell3.getVisibility());
        a.findViewById(R.id.navi_right).performClick();
        Net.await(a::isFinishing);
    }
}
