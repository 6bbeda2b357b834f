package com.taltalio.ehealthcard.widget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyToolbarTest {

    @Test
    public void hasTheActionBarHeightAndABackArrow() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        MyToolbar toolbar = new MyToolbar(activity);
        assertTrue(toolbar.getMinimumHeight() > 0);
        assertNotNull(toolbar.getNavigationIcon());
    }
}
