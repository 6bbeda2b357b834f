/*
 * Creates or edits a custom message template on a screen with a name field, a content field, live
 * length counters and a save action. getIntent chooses the mode; in edit mode it carries the
 * existing name, content and id, which doInitView reads back to pre-fill the fields.
 * saveMsgTemplate posts to the save or update endpoint. On response code 000000 it finishes with
 * RESULT_OK, returning the edited name and content in edit mode. The activity is the TextWatcher
 * for both fields, capping the name at 50 and the content at 500 characters.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.params.TextHelper;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.MsgTemplate;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.TreeMap;

public class MsgTemplateAddActivity extends BaseActivity implements TextWatcher {

    private TextView mTvTemplateNameCount;
    private TextView mTvTemplateContentCount;
    private EditText mEtTemplateName;
    private EditText mEtTemplateContent;
    private TextView mTvTemplateSave;

    /**
     * True for a new template; it chooses the title, the endpoint and whether the result carries
     * data.
     */
    private boolean isAdd;

    /**
     * Only filled in edit mode, and sent as "id" to the update endpoint.
     */
    private String templateId = "";
    private String name = "";
    private String content = "";


    /**
     * Reads the trimmed field text and also stores it in content, which the response callback
     * later puts in the edit result.
     */
    private String getContent() {
        content = TextHelper.getTrimmedText(mEtTemplateContent);
        return content;
    }

    public static Intent getIntent(Context mContext, boolean isAdd, String name, String content, String templateId) {
        Intent intent = new Intent(mContext, MsgTemplateAddActivity.class);
        intent.putExtra("isAdd", isAdd);
        // Name, content and id are only added when editing, so a new template starts with empty
        // fields.
        if (!isAdd) {
            intent.putExtra("name",name);
            intent.putExtra("content",content);
            intent.putExtra("id", templateId);
        }
        return intent;
    }

    /**
     * Same pattern as getContent: the stored name is what the edit result sends back.
     */
    private String getName() {
        name = TextHelper.getTrimmedText(mEtTemplateName);
        return name;
    }

    @Override
    public void onBackPressed() {
        doAfterBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_msg_template_add);

        doInitView();

    }

    public void doInitView() {

        mTvTemplateNameCount = (TextView) findViewById(R.id.tv_template_name_count);
        mTvTemplateContentCount = (TextView) findViewById(R.id.tv_template_content_count);
        mEtTemplateName = (EditText) findViewById(R.id.et_template_name);
        mEtTemplateContent = (EditText) findViewById(R.id.et_template_content);
        mTvTemplateSave = (TextView) findViewById(R.id.tv_template_save);
        Intent intent = getIntent();

        isAdd = intent.getBooleanExtra("isAdd", false);

        if (!isAdd) {
            name = intent.getStringExtra("name");
            content = intent.getStringExtra("content");
            templateId = intent.getStringExtra("id");

            // Set before the watchers are attached below, so this text does not run
            // afterTextChanged, and the counters are not updated for it until the next edit.
            mEtTemplateName.setText(name);
            mEtTemplateContent.setText(content);
        }

        mEtTemplateName.addTextChangedListener(this);
        mEtTemplateContent.addTextChangedListener(this);

        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, isAdd ? "新增模板" : "编辑模板", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).build();

        mTvTemplateSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveMsgTemplate();
            }
        });

    }

    public void saveMsgTemplate() {

        name = getName();
        content = getContent();

        // Only the content is required, and an empty name is still sent. Whitespace-only content
        // counts as empty because getContent trims.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入消息内容");
            return;
        }

        String url;
        // Hides the soft keyboard before the progress dialog appears.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        if (isAdd) {
            url = "/custom/msg/save";
        } else {
            url = "/custom/msg/update";
            map.put("id", templateId);
        }
        map.put("name", name);
        map.put("content", content);
        NetRequest.doPostRequest(url, map, new Callback() {
            @Override
            public void onError(String code, String error) {
                dismissDialog();
                showToast(error);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // Any other response code only dismisses the dialog and leaves the screen open for
                // another try.
                if (response.getRespCode().equals("000000")) {
                    // Edit mode returns the saved name and content as extras; a new template
                    // returns RESULT_OK with no data.
                    if (!isAdd) {
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        intent.putExtra("content", content);
                        setResult(RESULT_OK,intent);
                    }else{
                        setResult(RESULT_OK);
                    }
                    finish();
                }
            }
        }, true, MsgTemplate.class);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both fields share this watcher. Comparing the Editable with the name field's text by
        // reference tells which field changed, and anything else is treated as the content field.
        if(editable == mEtTemplateName.getText()){
            // Counts the trimmed length, so surrounding spaces are not counted: " ab " shows 2/50.
            if (editable.toString().trim().length() <= 50) {
                mTvTemplateNameCount.setText(editable.toString().trim().length() + "/50");
            } else {
                mTvTemplateNameCount.setText("50/50");
                // Keeps the first 50 characters of the trimmed text, so a 60-character paste
                // becomes 50. This setText runs afterTextChanged again, which then sees 50 and
                // only shows 50/50, so it does not loop; the cursor is then moved to the end.
                mEtTemplateName.setText(mEtTemplateName.getText().toString().trim().substring(0, 50));
                mEtTemplateName.setSelection(mEtTemplateName.getText().toString().trim().length());
                showToast("无法继续输入");
            }
        }else {
            if (editable.toString().trim().length() <= 500) {
                mTvTemplateContentCount.setText(editable.toString().trim().length() + "/500");
            } else {
                mTvTemplateContentCount.setText("500/500");
                // Same cap for the content field at 500 characters, with the same single re-entry
                // through setText.
                mEtTemplateContent.setText(mEtTemplateContent.getText().toString().trim().substring(0, 500));
                mEtTemplateContent.setSelection(mEtTemplateContent.getText().toString().trim().length());
                showToast("无法继续输入");
            }
        }

    }
}
