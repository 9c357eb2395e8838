/*
 * Two Robolectric tests. One sends a patient-card request for patient "P0" through Net.send to the
 * local service and expects the refusal text to reach uiError unchanged. The other checks HUtils'
 * phone and amount rules.
 */
package com.nj.childhospital.common;

import com.nj.childhospital.Net;
import com.nj.childhospital.bean.GetpatylcardBean;
import com.nj.childhospital.bean.GetpatylcardParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseTest {

    @Test
    public void refusedAnswerReachesUiErrorWithItsMessage() {
        // The service has to be running before Net.send, which waits up to 10 seconds for an
        // answer.
        Net.startService();
        assertEquals("持卡人不存在",
                Net.send(GetpatylcardParam.build(RuntimeEnvironment.getApplication(), "P0"), GetpatylcardBean.class));
    }

    @Test
    public void phoneAndAmountRules() {
        // Eleven digits starting with 1 pass; a leading 2 or only ten digits fail.
        assertTrue(HUtils.checkPhone("13912345678"));
        assertFalse(HUtils.checkPhone("23912345678"));
        assertFalse(HUtils.checkPhone("1391234567"));
        // Positive amounts with at most two decimals pass; zero, negatives and three decimals
        // fail.
        assertTrue(HUtils.checkNumberTwo("0.01"));
        assertTrue(HUtils.checkNumberTwo("100"));
        assertFalse(HUtils.checkNumberTwo("1.234"));
        assertFalse(HUtils.checkNumberTwo("0"));
        assertFalse(HUtils.checkNumberTwo("-5"));
    }
}
