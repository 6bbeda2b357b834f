package com.taltalio.inquiry.uikit.business.session.module.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.module.Container;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NIM UI kit: the message list of a chat (R.id.messageListView in the chat's
 * layout). It loads the session's stored messages from the IM stand-in, adds incoming and sent
 * ones, and tells the listener what was loaded.
 */
public class MessageListPanelEx {

    public interface OnMessageLoadListener {
        void onMessageList(List<IMMessage> messages);
    }

    private Container container;
    private final View rootView;
    private final RecyclerView messageListView;
    private final List<IMMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;
    private OnMessageLoadListener onMessageLoadListener;

    public MessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean recordOnly, String orderId) {
        this.container = container;
        this.rootView = rootView;
        messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new MsgAdapter(messageListView, items, (MsgAdapter.ViewHolderEventListener) container.proxy, orderId);
        load();
    }

    private void load() {
        items.clear();
        items.addAll(NIMClient.getService(MsgService.class).queryMessageListBlock(container.account, container.sessionType));
        adapter.notifyDataSetChanged();
        scrollToBottom();
        if (onMessageLoadListener != null) {
            onMessageLoadListener.onMessageList(items);
        }
    }

    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        load();
    }

    public void setOnMessageLoadListener(OnMessageLoadListener listener) {
        onMessageLoadListener = listener;
        listener.onMessageList(items);
    }

    public void setChattingBackground(String uri, int color) {
        if (color != 0) {
            messageListView.setBackgroundColor(color);
        }
    }

    public void setCurrentOrderStatus(String status) {
        adapter.setCurrentOrderStatus(status);
    }

    public void onIncomingMessage(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            if (message.getSessionType() == container.sessionType && message.getSessionId().equals(container.account)
                    && !items.contains(message)) {
                items.add(message);
            }
        }
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    public void onMsgSend(IMMessage message) {
        items.add(message);
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * Read receipts are not kept by the IM stand-in.
     */
    public void sendReceipt() {
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public List<IMMessage> getMessageList() {
        return items;
    }

    private void scrollToBottom() {
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }
}
