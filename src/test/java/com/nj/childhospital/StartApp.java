package com.nj.childhospital;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.ui.CHMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start (README): does the host's part only. It starts the stand-in web service, opens
 * the launcher screen under Robolectric, waits for its request and prints the texts on the screen.
 * Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Net.startService();
        CHMainActivity activity = Robolectric.setupActivity(CHMainActivity.class);
        Net.await(() -> HPrefenceHelp.getCurHospital(activity) != null || ShadowToast.getLatestToast() != null);
        print(activity.getWindow().getDecorView());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
