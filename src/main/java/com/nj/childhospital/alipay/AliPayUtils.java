/*
 * Starts an Alipay SDK payment from an activity and reports the outcome as a toast. pay assembles
 * the order as quoted key="value" pairs joined by &, signs that exact text through sign, and
 * appends the URL-encoded signature. It then runs the blocking PayTask call on a new thread and
 * posts the result back to the UI thread. The signature covers orderInfo byte for byte, so nothing
 * may be changed in it after signing; only the sign and sign_type pairs are added.
 */
package com.nj.childhospital.alipay;

import android.app.Activity;
import android.util.Base64;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝支付：按参数生成订单信息，用RSA_PRIVATE签名，在子线程调用支付宝，结果在主线程显示
 */
public class AliPayUtils {
    /**
     * Used for the toasts, to create the PayTask and to get back onto the UI thread, so it stays
     * referenced until the payment thread finishes.
     */
    Activity mActivity;

    public AliPayUtils(Activity activity) {
        this.mActivity = activity;
    }

    public void pay(String subject, String body, String price, String PARTNER, String RSA_PRIVATE,
                    String SELLER, String ORDERID, String NOTIFY_URL, String RETURN_URL, String EXTRA_PARAM) {
        String orderInfo = "partner=\"" + PARTNER + "\"&seller_id=\"" + SELLER
                + "\"&out_trade_no=\"" + ORDERID + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + price + "\"&notify_url=\"" + NOTIFY_URL
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"&return_url=\"" + RETURN_URL + "\"&extend_params=\"" + EXTRA_PARAM + "\"";
        final String payInfo;
        try {
            // The Base64 signature can contain +, / and =, which URLEncoder turns into %2B, %2F
            // and %3D so they survive inside the quoted value.
            payInfo = orderInfo + "&sign=\"" + URLEncoder.encode(sign(orderInfo, RSA_PRIVATE), "UTF-8")
                    + "\"&sign_type=\"RSA\"";
        } catch (Exception e) {
            // Any signing error, such as key text that is not Base64 PKCS#8, ends here and no
            // payment is started.
            Toast.makeText(mActivity, "订单签名失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // PayTask.pay blocks until the payment flow returns, so it runs off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = new PayTask(mActivity).pay(payInfo, true);
                // A Toast needs a looper thread, so the result is shown through runOnUiThread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a result string containing resultStatus={9000} counts as paid; any
                        // other result shows the failure toast.
                        boolean paid = result.contains("resultStatus={9000}");
                        Toast.makeText(mActivity, paid ? "支付成功！" : "支付失败！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    /**
     * Signs with SHA1withRSA. The key text is Base64-decoded into a PKCS#8 spec and the content is
     * signed as UTF-8 bytes. The result is encoded with NO_WRAP so that no newline ends up inside
     * the quoted sign value.
     */
    static String sign(String content, String privateKey) throws Exception {
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
        Signature signature = Signature.getInstance("SHA1WithRSA");
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(spec));
        signature.update(content.getBytes("UTF-8"));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
