package com.taltalio.healthxicheng.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.taltalio.healthxicheng.R;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FullscreenImageActivityTest {

    /** Several pictures: the viewer opens at the one tapped, not at the first. */
    @Test
    public void opensAtTheTappedPictureOfSeveral() {
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("http://127.0.0.1:9/files/1", "http://127.0.0.1:9/files/2"));
        Activity viewer = Robolectric.buildActivity(FullscreenImageActivity.class,
                FullscreenImageActivity.newIntent(RuntimeEnvironment.getApplication(), pictures, 1)).setup().get();
        Banner banner = viewer.findViewById(R.id.banner);
        assertEquals(2, banner.getRealCount());
        assertEquals(1, banner.getStartPosition());
    }
}
