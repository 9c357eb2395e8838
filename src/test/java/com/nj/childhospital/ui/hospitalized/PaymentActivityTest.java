/*
 * Robolectric test of the payment screen for an inpatient stay. After the home screen stores a
 * hospital, it opens payment with stay extras, checks the amount rules, then tries each of the
 * three listed pay types: row 1 leads to the PayActivity whose result is fed back, row 2 to the
 * web page, and row 0 is expected to end in a failure toast.
 */
package com.nj.childhospital.ui.hospitalized;

import android.content.Intent;
import android.widget.EditText;

import com.nj.childhospital.Net;
import com.nj.childhospital.R;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.ui.CHMainActivity;
import com.nj.childhospital.ui.CHWebActivity;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Test
    public void eachPayTypeReachesItsSdkOrPageAndStaysUnpaid() {
        Net.startService();
        final CHMainActivity home = Robolectric.setupActivity(CHMainActivity.class);
        // The home screen is set up and awaited first so that a current hospital is stored when
        // payment opens.
        Net.await(() -> HPrefenceHelp.getCurHospital(home) != null);
        Intent intent = new Intent(home, PaymentActivity.class).putExtra("state", PaymentState.Hospatialied)
                .putExtra("PAT_ID", "Z20002").putExtra("BIZ_TYPE", "1").putExtra("BIZ_SN", "ZY2024002");
        final PaymentActivity a = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        final ShadowActivity shadow = shadowOf(a);
        EditText amount = (EditText) a.findViewById(R.id.txt_pay);
        assertEquals(3, a.mAdapter.getCount());

        a.btn_pay.performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // 10.005 has three decimal places and is refused; 100.5, with one, passes.
        amount.setText("10.005");
        a.btn_pay.performClick();
        assertEquals("金额只支持小数点后两位", ShadowToast.getTextOfLatestToast());
        amount.setText("100.5");

        a.listView.performItemClick(null, 1, 1);
        // The pay type is saved when a row is tapped, so it is read back from preferences.
        assertEquals("3", HPrefenceHelp.getPayType(a));
        a.btn_pay.performClick();
        Net.await(() -> shadow.peekNextStartedActivity() != null);
        Intent unionPay = shadow.getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), unionPay.getComponent().getClassName());
        PayActivity sdk = Robolectric.buildActivity(PayActivity.class, unionPay).setup().get();
        // A result from a finished activity is not delivered back by itself here, so the
        // PayActivity's result code and intent are passed to receiveResult by hand; the asserts
        // expect the cancel toast.
        shadow.receiveResult(unionPay, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        assertEquals("你已取消了本次订单的支付！", ShadowToast.getTextOfLatestToast());

        a.listView.performItemClick(null, 2, 2);
        a.btn_pay.performClick();
        Net.await(() -> shadow.peekNextStartedActivity() != null);
        Intent page = shadow.getNextStartedActivity();
        assertEquals(CHWebActivity.class.getName(), page.getComponent().getClassName());
        // The page url must carry the ORDERID the screen got for this order.
        assertTrue(page.getStringExtra("url").contains(a.ORDERID));

        a.listView.performItemClick(null, 0, 0);
        a.btn_pay.performClick();
        Net.await(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
