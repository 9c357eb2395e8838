package com.nj.childhospital;

import android.os.Looper;

import com.nj.childhospital.net.OkHttps;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.HospitalService;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stand-in web service: the answers arrive on the main looper, which the
 * test runs until they are in.
 */
public final class Net {

    public static void startService() {
        HospitalService.start();
    }

    /** Runs the main looper until done holds, for 10 seconds at most. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Sends a request through the app's OkHttps; gives the answer, or the error message. */
    public static Object send(Object param, Class<?> clazz) {
        final List<Object> answer = new ArrayList<Object>();
        OkHttps.getInstance().addRequestForm("test", new XMLRequest.Builder().param(param).clazz(clazz)
                .callback(new UICallBack<Object>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void uiSucess(Object response) {
                        answer.add(response);
                    }

                    @Override
                    public void uiError(String error) {
                        answer.add(error);
                    }
                }.hide()).build());
        await(() -> !answer.isEmpty());
        return answer.get(0);
    }
}
