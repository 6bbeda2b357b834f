package com.taltalio.inquiry.uikit.api.wrapper;

import com.taltalio.inquiry.uikit.common.activity.ToolBarOptions;

/**
 * Stand-in for the NIM UI kit: the kit's default tool bar options.
 */
public class NimToolBarOptions extends ToolBarOptions {
    public NimToolBarOptions() {
        isNeedNavigate = true;
    }
}
