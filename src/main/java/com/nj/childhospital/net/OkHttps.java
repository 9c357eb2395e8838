/*
 * Sends each request by writing its param to XML with Simple XML's Persister and posting it as
 * form field "xml" to HConstant.APPURL, tagged with the caller's tag. OkHttp answers on a
 * background thread. The body is read into request.clazz, and every outcome (network failure,
 * parse failure or parsed bean) goes through deliver to the main looper. deliver drops the outcome
 * if the call was cancelled. One lazily made instance owns the client and handler. cancle matches
 * tags over both queued and running calls.
 */
package com.nj.childhospital.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nj.childhospital.bean.BaseBean;
import com.nj.childhospital.common.HConstant;

import org.simpleframework.xml.core.Persister;

import java.io.IOException;
import java.io.StringWriter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts each request's XML to HConstant.APPURL as the form field "xml", reads the answer and calls
 * back on the main thread. Requests are tagged so that cancle(tag) can stop a screen's requests.
 */
public class OkHttps {
    private static OkHttps instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttps getInstance() {
        if (instance == null) {
            instance = new OkHttps();
        }
        return instance;
    }

    public void addRequestForm(String tag, final XMLRequest request) {
        StringWriter xml = new StringWriter();
        try {
            new Persister().write(request.param, xml);
        } catch (Exception e) {
            // A serialization failure throws here, before start(), so no dialog opens and no call
            // is made.
            throw new IllegalArgumentException(e);
        }
        Request req = new Request.Builder().url(HConstant.APPURL).tag(tag)
                .post(new FormBody.Builder().add("xml", xml.toString()).build()).build();
        // start runs on the calling thread before enqueue, so any dialog is up before an answer
        // can be posted.
        request.callback.start();
        client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, request, null, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The false argument makes the read non-strict, so elements the bean does not
                    // map are skipped instead of failing.
                    BaseBean bean = (BaseBean) new Persister().read(request.clazz, response.body().string(), false);
                    String error = TextUtils.isEmpty(bean.getCLJG()) ? "请求失败" : bean.getCLJG();
                    // CLBZ "0" counts as success (error null). Otherwise the error is CLJG, or
                    // "请求失败" when CLJG is empty.
                    deliver(call, request, bean, "0".equals(bean.getCLBZ()) ? null : error);
                } catch (Exception e) {
                    deliver(call, request, null, "数据解析失败");
                } finally {
                    // Closing in finally releases the response on the parse-failure path too.
                    response.close();
                }
            }
        });
    }

    private void deliver(final Call call, final XMLRequest request, final Object bean, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Answers for calls stopped by cancle are still posted; this check keeps them from
                // reaching the callback.
                if (!call.isCanceled()) {
                    request.callback.finish(bean, error);
                }
            }
        });
    }

    public void cancle(String tag) {
        // A call can be waiting or already executing, so both dispatcher lists are scanned.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
