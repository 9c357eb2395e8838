/*
 * Robolectric test of the inpatient list: it waits for two stays, opens the second one's detail
 * and checks the pay intent, unbinds rows with their delete buttons, then reloads by calling the
 * pull-to-refresh listener. Row views are taken from the adapter once and reused, so their buttons
 * keep the positions they were bound at.
 */
package com.nj.childhospital.ui.hospitalized;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.nj.childhospital.Net;
import com.nj.childhospital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HosMainActivityTest {

    @Test
    public void listUnbindReloadAndPayFromTheDetail() throws Exception {
        Net.startService();
        final HosMainActivity a = Robolectric.setupActivity(HosMainActivity.class);
        ListView list = a.pullListVeiwContainer.getListView();
        Net.await(() -> a.mAdapter.getCount() == 2);
        // getView is called with no convertView, so these are fresh views bound at positions 0 and
        // 1.
        View first = a.mAdapter.getView(0, null, list);
        View second = a.mAdapter.getView(1, null, list);

        second.findViewById(R.id.llContent).performClick();
        HospitalizeDetailActivity detail = Robolectric.buildActivity(HospitalizeDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.btn_pay).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        // The pay button passes the stay's HOS_NO as BIZ_SN, tying the payment to the stay whose
        // detail was opened.
        assertEquals(PaymentState.Hospatialied, pay.getSerializableExtra("state"));
        assertEquals(a.mAdapter.getItem(1).HOS_NO, pay.getStringExtra("BIZ_SN"));

        first.findViewById(R.id.btnDelete).performClick();
        Net.await(() -> a.mAdapter.getCount() == 1);
        // a second tap on the unbound row fails on the server and leaves the other row listed
        first.findViewById(R.id.btnDelete).performClick();
        Net.await(() -> "住院记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, a.mAdapter.getCount());
        // the other row was bound at position 1, which the list no longer has
        second.findViewById(R.id.btnDelete).performClick();
        Net.await(() -> a.mAdapter.getCount() == 0);

        // pulling the list reloads it from the server, where both stays are unbound
        a.pullListVeiwContainer.setRefreshing(true);
        // setRefreshing(true) does not call the refresh listener, so the private mListener field
        // is read by reflection and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.pullListVeiwContainer)).onRefresh();
        // The reload is taken as done once the spinner is turned off.
        Net.await(() -> !a.pullListVeiwContainer.isRefreshing());
        assertEquals(0, a.mAdapter.getCount());
    }
}
