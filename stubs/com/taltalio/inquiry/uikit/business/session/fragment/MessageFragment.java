package com.taltalio.inquiry.uikit.business.session.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.MessageAction;
import com.taltalio.inquiry.task.CustomFragment;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.business.ait.AitManager;
import com.taltalio.inquiry.uikit.business.session.actions.BaseAction;
import com.taltalio.inquiry.uikit.business.session.module.Container;
import com.taltalio.inquiry.uikit.business.session.module.ModuleProxy;
import com.taltalio.inquiry.uikit.business.session.module.input.InputPanel;
import com.taltalio.inquiry.uikit.business.session.module.list.MessageListPanelEx;
import com.taltalio.inquiry.uikit.business.session.module.list.MsgAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NIM UI kit as the project customised it (on the project's CustomFragment):
 * the body of a chat. The subclass builds the panels; a message is sent when the subclass
 * allows it, through the IM stand-in, and then shown in the list. The order status views are
 * the subclass's.
 */
public abstract class MessageFragment extends CustomFragment implements ModuleProxy, MsgAdapter.ViewHolderEventListener {
    protected View rootView;
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected SessionCustomization customization;
    protected Container container;
    protected MessageListPanelEx messageListPanel;
    protected InputPanel inputPanel;
    protected AitManager aitManager;

    protected TextView mTvStatus;
    protected TextView tvUserName;
    protected TextView mTvStatusTip1;
    protected TextView mTvStatusTip2;
    protected LinearLayout mLlStatus;

    /**
     * Read receipts are not kept by the IM stand-in; this is registered only when the kit's
     * options ask for receipts.
     */
    protected Observer<List<MessageReceipt>> messageReceiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> receipts) {
            refreshMessageList();
        }
    };

    /**
     * The extra input actions the server allows for this chat (the subclass fetches them).
     */
    protected List<MessageAction> messageActions = new ArrayList<>();

    private int containerId;
    private boolean destroyed;

    protected abstract List<BaseAction> getActionList(InquiryOrder inquiryOrder);

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        if (!isAllowSendMessage(message)) {
            return false;
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        messageListPanel.onMsgSend(message);
        return true;
    }

    @Override
    public boolean isAllowSendMessage(IMMessage message) {
        return customization == null || customization.isAllowSendMessage(message);
    }

    public InputPanel getInputPanel() {
        return inputPanel;
    }

    protected boolean isDestroyed() {
        return destroyed || getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    public void refreshMessageList() {
        messageListPanel.refreshMessageList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (inputPanel != null) {
            inputPanel.onActivityResult(requestCode, resultCode, data);
        }
    }
}
