/*
 * Shows the text passed in the "content" extra, which SesActivity sends, in one TextView; an empty
 * or absent extra leaves the view as the layout set it. The remaining methods supply fixed
 * title-bar values and an empty component setup.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;

public class SesResultActivity extends BaseActivity implements AppResourceProvider {
    @BindView(R.id.ses_result_content)
    TextView mSesContent;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);

        // Null when the extra is absent; TextUtils.isEmpty treats null and "" alike.
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            mSesContent.setText(content);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ses_result;
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getTitle2() {
        // Title text for the bar; the other getters return fixed ids, zero or null.
        return "扫码结果";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getSubtitleRes() {
        return R.drawable.icon_arrow_left_black;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getIconTintRes() {
        return android.R.color.white;
    }

    /**
     * Nothing is injected into this screen, so the setup is empty.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

}
