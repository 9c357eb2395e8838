/*
 * Robolectric test of the outpatient payment record screen: it stores a PatCard as XML in
 * preferences, opens the screen with a PayHisItem extra, checks the shown values and the fee list,
 * then asks for a refund twice, expecting success first and a refusal second.
 */
package com.nj.childhospital.ui.pay;

import android.content.Intent;
import android.widget.ListView;

import com.nj.childhospital.Net;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.bean.PayHisItem;
import com.nj.childhospital.widget.CellLeftRightView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PayFeeHisDetailActivityTest {

    @Test
    public void recordShowsItsFeeItemsAndIsRefundedOnce() throws Exception {
        Net.startService();
        PatCard card = new PatCard();
        card.PAT_NAME = "王小明";
        StringWriter xml = new StringWriter();
        // The card is serialized with Simple XML's Persister; the screen is expected to take the
        // patient name from this "patcard" entry.
        new Persister().write(card, xml);
        RuntimeEnvironment.getApplication().getSharedPreferences("childhospital", 0).edit()
                .putString("patcard", xml.toString()).commit();
        PayHisItem item = new PayHisItem();
        item.PAT_ID = "Z20001";
        item.PAY_ID = "MZ0001";
        item.HOS_ID = "44";
        item.HOS_SN = "S10001";
        item.OPT_SN = "O10001";
        item.PRE_NO = "F10001";
        item.JEALL = "56.50";
        item.CASH_JE = "56.50";
        // IS_TZ "0" is expected to show as "已缴费".
        item.IS_TZ = "0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayFeeHisDetailActivity.class)
                .putExtra("payhis", item);

        final PayFeeHisDetailActivity a = Robolectric.buildActivity(PayFeeHisDetailActivity.class, intent).setup().get();
        assertEquals("王小明", ((CellLeftRightView) a.findViewById(R.id.v_cell1)).getValue());
        assertEquals("￥56.50", ((CellLeftRightView) a.findViewById(R.id.v_cell5)).getValue());
        assertEquals("已缴费", ((CellLeftRightView) a.findViewById(R.id.v_cell6)).getValue());
        final ListView list = (ListView) a.findViewById(R.id.listview);
        Net.await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount()); // the header row and two fee items

        a.btn_canclefee.performClick();
        Net.await(a::isFinishing);
        assertEquals("退费申请成功，请等待处理！", ShadowToast.getTextOfLatestToast());
        // The item still has IS_TZ "0", so the second screen's refusal has to come from the refund
        // reply rather than the extra.
        PayFeeHisDetailActivity again = Robolectric.buildActivity(PayFeeHisDetailActivity.class, intent).setup().get();
        again.btn_canclefee.performClick();
        Net.await(() -> "该记录已退费".equals(ShadowToast.getTextOfLatestToast()));
    }
}
