package com.taltalio.healthxicheng.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The face liveness check needs the face SDK's licence: while it is refused, no face is returned. */
@RunWith(RobolectricTestRunner.class)
public class OfflineFaceLivenessActivityTest {

    @Test
    public void withoutAValidLicenceNoFaceIsReturned() {
        OfflineFaceLivenessActivity face = Robolectric.buildActivity(OfflineFaceLivenessActivity.class).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(face).getResultCode());
        assertFalse(face.isFinishing());
        assertFalse(new File(face.getFilesDir(), "face.jpg").exists());
    }
}
