package com.nj.childhospital;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import standin.HospitalService;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stand-in web service: the answers arrive on the main looper, which the
 * test runs until they are in.
 */
public final class Net {
    private Net() {
    }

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
}
