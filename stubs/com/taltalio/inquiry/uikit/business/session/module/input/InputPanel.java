package com.taltalio.inquiry.uikit.business.session.module.input;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.business.ait.AitTextChangeListener;
import com.taltalio.inquiry.uikit.business.session.actions.BaseAction;
import com.taltalio.inquiry.uikit.business.session.actions.ImageAction;
import com.taltalio.inquiry.uikit.business.session.module.Container;

import java.util.List;

/**
 * Stand-in for the NIM UI kit: the input bar of a chat (R.id.editTextMessage,
 * R.id.buttonSendMessage, and a button per action in R.id.actionsLayout). The send button
 * sends the text typed as a text message through the chat screen.
 */
public class InputPanel implements AitTextChangeListener {

    public interface TextChange {
        void textChangeAfter(Editable editable, String text, int viewWidth, int viewHeight);
    }

    private static final long PICK_QUIET_MS = 500;

    private final Container container;
    private final View view;
    private final EditText messageEditText;
    private final List<BaseAction> actions;
    private SessionCustomization customization;
    private TextChange textChange;
    private long searchTime;
    private boolean robotMode;

    public InputPanel(Container container, View view, List<BaseAction> actions, InquiryOrder order) {
        this.container = container;
        this.view = view;
        this.actions = actions;
        messageEditText = view.findViewById(R.id.editTextMessage);
        view.findViewById(R.id.buttonSendMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextMessageSendButtonPressed();
            }
        });
        ViewGroup actionsLayout = view.findViewById(R.id.actionsLayout);
        actionsLayout.removeAllViews();
        for (final BaseAction action : actions) {
            action.setContainer(container);
            Button button = new Button(container.activity);
            button.setText(action.getTitle());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            actionsLayout.addView(button);
        }
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // a text put in by picking a template is not searched again
                if (textChange != null && System.currentTimeMillis() - searchTime > PICK_QUIET_MS) {
                    textChange.textChangeAfter(s, s.toString(), messageEditText.getWidth(), messageEditText.getHeight());
                }
            }
        });
    }

    private void onTextMessageSendButtonPressed() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        if (container.proxy.sendMessage(message)) {
            messageEditText.setText("");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseAction action : actions) {
            if (action instanceof ImageAction) {
                ((ImageAction) action).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    public void switchRobotMode(boolean robotMode) {
        this.robotMode = robotMode;
    }

    public void addAitTextWatcher(TextWatcher watcher) {
        messageEditText.addTextChangedListener(watcher);
    }

    public void setTextChangeListener(TextChange textChange) {
        this.textChange = textChange;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    public EditText getMessageEditText() {
        return messageEditText;
    }

    public View getInputBar() {
        return (View) messageEditText.getParent();
    }

    @Override
    public void onTextAdd(String content, int start, int length) {
        messageEditText.getEditableText().insert(start, content);
    }

    @Override
    public void onTextDelete(int start, int length) {
        messageEditText.getEditableText().delete(start, start + length);
    }
}
