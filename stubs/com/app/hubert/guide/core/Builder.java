package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for NewbieGuide's Builder. Mangled names as the code calls them: {@code f} setLabel,
 * {@code b} alwaysShow, {@code a} addGuidePage, {@code j} show.
 */
public class Builder {

    final Activity activity;
    String label;
    boolean alwaysShow;
    final List<GuidePage> pages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder f(String label) {
        this.label = label;
        return this;
    }

    public Builder b(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder a(GuidePage page) {
        pages.add(page);
        return this;
    }

    public b_2 j() {
        b_2 controller = new b_2(this);
        controller.show();
        return controller;
    }
}
