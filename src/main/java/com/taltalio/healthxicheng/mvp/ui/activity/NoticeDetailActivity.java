/*
 * Shows the title, time and content of a single notice or message taken from the launching
 * Intent's extras. When both extras exist, the Notice under "notice" wins over the Message under
 * "message". Each field is set only when its source value is non-empty, so any missing value keeps
 * the layout's own text. No presenter is injected; everything happens in initData.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import app.cache.DateUtils;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.mvp.model.entity.Message;
import com.taltalio.healthxicheng.mvp.model.entity.Notice;

public class NoticeDetailActivity extends BaseActivity implements AppResourceProvider {
    @BindView(R.id.notice_detail_title)
    TextView mTitle;
    @BindView(R.id.notice_detail_time)
    TextView tvTime;
    @BindView(R.id.notice_detail_content)
    TextView mContent;

    /**
     * Read from the "notice" extra, which newIntent does not set. This branch is reached only when
     * a caller puts a Serializable under that key.
     */
    Notice notice;
    private Message message;

    /**
     * Stores the message as the "message" extra, which initData reads back as a Serializable.
     */
    public static Intent newIntent(Context context, Message message) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("message", message);
        return intent;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        // Both extras are cast after lookup. A different type stored under either key throws
        // ClassCastException here.
        notice = (Notice) getIntent().getSerializableExtra("notice");
        message = (com.taltalio.healthxicheng.mvp.model.entity.Message) getIntent().getSerializableExtra("message");
        if (notice != null) {
            if (!StringUtils2.isEmpty(notice.getTitle())) {
                mTitle.setText(notice.getTitle());
            }
            if (!StringUtils2.isEmpty(notice.getCreateTime())) {
                // Converts a 14-digit compact timestamp into dash-and-colon form for display.
                tvTime.setText(DateUtils.formatDate(notice.getCreateTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
            }
            if (!StringUtils2.isEmpty(notice.getContent())) {
                // The content passes through StringUtils2.formatContent before display.
                mContent.setText(StringUtils2.formatContent(notice.getContent()));
            }
        } else if(message != null) {
            if(!StringUtils2.isEmpty(message.getTitle())) {
                mTitle.setText(message.getTitle());
            }
            if(!StringUtils2.isEmpty(message.getCreateTime())) {
                tvTime.setText(DateUtils.formatDate(message.getCreateTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
            }
            if(!StringUtils2.isEmpty(message.getContent())) {
                mContent.setText(StringUtils2.formatContent(message.getContent()));
            }
        }
    }

    /**
     * Left empty because this screen has no presenter to inject.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_notice_detail;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Fixed toolbar title; the other overrides return fixed icon values.
     */
    @Override
    public String getTitle2() {
        return "消息详情";
    }

    @Override
    public int getTitleRes() {
        return 0;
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

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public void reset() {
    }
}
