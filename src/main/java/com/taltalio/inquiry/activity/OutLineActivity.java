/*
 * Collects a free-text reason and returns it to the caller as an activity result together with the
 * newStatus value it was started with. The reason field filters emoji and is capped at 100 trimmed
 * characters by the text watcher. The confirm button refuses an empty trimmed reason, and the
 * cancel button simply finishes without setting a result.
 */
package com.taltalio.inquiry.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.params.TextHelper;

import com.sherlockshi.toast.f_2;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.business.session.emoji.EmojiFilter;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

public class OutLineActivity extends BaseActivity implements TextWatcher {
    /**
     * Echoed back unchanged in the result intent so the caller knows which status change the
     * reason belongs to.
     */
    private int newStatus;
    private EditText mCancelReason;
    private TextView mInputCount;

    public static Intent getIntent(Context context, int newStatus) {
        Intent i = new Intent(context, OutLineActivity.class);
        i.putExtra("newStatus", newStatus);
        return i;
    }
    private void initView() {

        // Defaults to 1 when the starting intent carries no newStatus extra.
        newStatus = getIntent().getIntExtra("newStatus", 1);

        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doAfterBack();
                    }
                })
                .build();


        // Finishes without calling setResult, so the caller receives Android's default canceled
        // result and no reason.
        findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCancelReason is assigned later in initView, but this only runs on a click,
                // after initView has finished.
                String reason =  TextHelper.getTrimmedText(mCancelReason);
                if (TextUtils.isEmpty(reason)) {
                    f_2.r("");
                    return;
                }
                // The reason is returned already trimmed of leading and trailing whitespace.
                Intent intent = new Intent();
                intent.putExtra("reason", reason);
                intent.putExtra("newStatus", newStatus);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mCancelReason = (EditText) findViewById(R.id.et_cancel_order_reason);
        EmojiFilter emojiFilter = new EmojiFilter();
        mCancelReason.setFilters(new InputFilter[]{emojiFilter});
        mInputCount = (TextView) findViewById(R.id.tv_cancel_order_count);

        // Registered last, so the counter only updates after the views above exist.
        mCancelReason.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length is measured on the trimmed text, so trailing spaces do not count toward the 100
        // limit.
        if (s.toString().trim().length() <= 100) {
            mInputCount.setText((s.toString().trim().length()) + "/100");
        } else {
            mInputCount.setText("");
            // setText re-enters afterTextChanged with exactly 100 characters, which then shows
            // "100/100". For example, a 101-character entry is cut to its first 100 trimmed
            // characters, and any surrounding whitespace is lost.
            mCancelReason.setText(mCancelReason.getText().toString().trim().substring(0, 100));
            // Puts the cursor at the end of the shortened text; without this, setText would leave
            // the cursor at the start.
            mCancelReason.setSelection(mCancelReason.getText().toString().trim().length());
            showToast("\u65e0\u6cd5\u7ee7\u7eed\u8f93\u5165");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_outline);

        initView();
    }
}
