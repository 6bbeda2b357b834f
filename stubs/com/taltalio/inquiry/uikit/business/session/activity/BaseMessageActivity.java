package com.taltalio.inquiry.uikit.business.session.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.business.session.fragment.MessageFragment;
import com.taltalio.inquiry.uikit.common.activity.ToolBarOptions;

/**
 * Stand-in for the NIM UI kit as the project customised it (on the project's BaseActivity): the
 * chat screen. It sets the
 * subclass's layout and tool bar, reads the session from the Intent ("account") and shows the
 * subclass's message fragment in the fragment's container.
 */
public abstract class BaseMessageActivity extends BaseActivity {
    protected String sessionId;
    private MessageFragment messageFragment;
    private Toolbar toolbar;

    protected abstract MessageFragment fragment();

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    protected boolean enableSensor() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        doInit();
    }

    protected void doInit() {
        sessionId = getIntent().getStringExtra("account");
        MessageFragment fragment = fragment();
        if (fragment != messageFragment) {
            messageFragment = fragment;
            getSupportFragmentManager().beginTransaction().replace(fragment.getContainerId(), fragment).commitNow();
        }
    }

    public void setToolBar(int toolBarId, ToolBarOptions options) {
        toolbar = findViewById(toolBarId);
        if (options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        }
        if (options.titleString != null) {
            toolbar.setTitle(options.titleString);
        }
        if (options.logoId != 0) {
            toolbar.setLogo(options.logoId);
        }
        setSupportActionBar(toolbar);
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(options.navigateId);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    public void setSubTitle(String subTitle) {
        if (toolbar != null) {
            toolbar.setSubtitle(subTitle);
        }
    }

    /**
     * Puts the text of a recalled message back into the input.
     */
    public void reeditMsg(String text) {
        messageFragment.getInputPanel().getMessageEditText().setText(text);
        messageFragment.getInputPanel().getMessageEditText().setSelection(text.length());
    }
}
