/*
 * Robolectric test that walks each entry of the guide screen. It sets up the home screen until a
 * hospital is stored, opens the guide from the home cell, then taps the cells: seven that open
 * in-app screens, checked by class and by the title each screen shows, plus navigation, phone and
 * disclaimer entries, checked against intent extras or data built from the stored hospital.
 */
package com.nj.childhospital.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.nj.childhospital.Net;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.ui.CHMainActivity;
import com.nj.childhospital.ui.order.DepartMentsListActivity;
import com.nj.childhospital.ui.order.OrderType;
import com.nj.childhospital.widget.CellLeftRightView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideMainActivtiyTest {

    @Test
    public void eachEntryReachesItsScreenIntentOrDialog() {
        Net.startService();
        final CHMainActivity home = Robolectric.setupActivity(CHMainActivity.class);
        Net.await(() -> HPrefenceHelp.getCurHospital(home) != null);
        Hospital hospital = HPrefenceHelp.getCurHospital(home);
        home.findViewById(R.id.v_cell_guide).performClick();
        GuideMainActivtiy guide = Robolectric.buildActivity(GuideMainActivtiy.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        final ShadowActivity shadow = shadowOf(guide);

        // cells and screens are parallel arrays: entry i of one must go with entry i of the other.
        int[] cells = {R.id.v_cell_yyjj, R.id.v_cell_ssks, R.id.v_cell_ssys, R.id.v_cell_ybzc,
                R.id.v_cell_wjgs, R.id.v_cell_cjwt, R.id.v_cell_yjfk};
        Class<?>[] screens = {HosptialIntroActivity.class, DepartMentsListActivity.class, SearchDocterActivity.class,
                HeathPolicyActivity.class, GoodsCateActivity.class, QuestionHelpActivity.class, FeedBackActivity.class};
        for (int i = 0; i < cells.length; i++) {
            CellLeftRightView cell = (CellLeftRightView) guide.findViewById(cells[i]);
            cell.performClick();
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The raw Class cast lets one buildActivity call serve each screen type; each screen
            // is built from the intent it received, and its title must equal the tapped cell's tip
            // text.
            TextView title = (TextView) ((Activity) Robolectric.buildActivity((Class) screens[i], intent).setup().get())
                    .findViewById(R.id.navi_title);
            assertEquals(cell.getTipTextView().getText(), title.getText());
        }
        // The departments cell is tapped again to read its "type" extra, since the loop took that
        // intent off the queue without checking extras.
        guide.findViewById(R.id.v_cell_ssks).performClick();
        assertEquals(OrderType.SearchDept, shadow.getNextStartedActivity().getSerializableExtra("type"));

        guide.findViewById(R.id.v_cell_yndh).performClick();
        // In-hospital navigation passes HOS_NAVIGATION as a url extra; outside navigation puts
        // HOS_GGCD into the intent data instead.
        assertEquals(hospital.HOS_NAVIGATION, shadow.getNextStartedActivity().getStringExtra("url"));
        guide.findViewById(R.id.v_cell_ywdh).performClick();
        assertTrue(shadow.getNextStartedActivity().getDataString().contains(hospital.HOS_GGCD));

        guide.findViewById(R.id.v_cell_lxyy).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("tel:" + hospital.HOS_TEL_ZX, shadow.getNextStartedActivity().getDataString());

        guide.findViewById(R.id.v_cell_mzsm).performClick();
        // peekNextStartedActivity leaves the intent queued, so the following
        // getNextStartedActivity still returns it for the url check.
        Net.await(() -> shadow.peekNextStartedActivity() != null);
        assertEquals("http://app-server.example:9001/Page/Disclaimer.html",
                shadow.getNextStartedActivity().getStringExtra("url"));
    }
}
