package com.nj.childhospital.ui.hospitalized;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.nj.childhospital.Net;
import com.nj.childhospital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HosMainActivityTest {

    @Test
    public void listUnbindReloadAndPayFromTheDetail() throws Exception {
        Net.startService();
        final HosMainActivity a = Robolectric.setupActivity(HosMainActivity.class);
        ListView list = a.pullListVeiwContainer.getListView();
        Net.await(() -> a.mAdapter.getCount() == 2);
        String unbound = a.mAdapter.getItem(0).HOS_NO;
        a.mAdapter.getView(0, null, list).findViewById(R.id.btnDelete).performClick();
        Net.await(() -> a.mAdapter.getCount() == 1);

        // pulling the list reloads it from the server, where the stay is unbound too
        a.mAdapter.clear();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.pullListVeiwContainer)).onRefresh();
        Net.await(() -> a.mAdapter.getCount() == 1);
        assertNotEquals(unbound, a.mAdapter.getItem(0).HOS_NO);

        a.mAdapter.getView(0, null, list).findViewById(R.id.llContent).performClick();
        HospitalizeDetailActivity detail = Robolectric.buildActivity(HospitalizeDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.btn_pay).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PaymentState.Hospatialied, pay.getSerializableExtra("state"));
        assertEquals(a.mAdapter.getItem(0).HOS_NO, pay.getStringExtra("BIZ_SN"));
    }
}
