/*
 * Robolectric test that sets up the home screen and expects the current hospital to end up stored
 * in preferences with HOS_ID "44", with its name shown as the navigation title.
 */
package com.nj.childhospital.ui;

import android.widget.TextView;

import com.nj.childhospital.Net;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.common.HPrefenceHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CHMainActivityTest {

    @Test
    public void homeLoadsAndSavesTheHospital() {
        Net.startService();
        final CHMainActivity activity = Robolectric.setupActivity(CHMainActivity.class);
        // The stored hospital is read only after the condition handed to Net.await holds, not
        // straight after setup.
        Net.await(() -> HPrefenceHelp.getCurHospital(activity) != null);
        Hospital hospital = HPrefenceHelp.getCurHospital(activity);
        assertEquals("44", hospital.HOS_ID);
        // The title is compared with the stored HOS_NAME rather than a literal, so the check holds
        // for whatever name is stored for id 44.
        assertEquals(hospital.HOS_NAME, ((TextView) activity.findViewById(R.id.navi_title)).getText().toString());
    }
}
