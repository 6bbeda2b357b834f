package com.taltalio.inquiry.uikit.business.session.module.list;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.DbFlow.DBFlowUtil;
import com.taltalio.inquiry.DbFlow.SessionModel;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.module.Container;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NIM UI kit: the message list of a chat (R.id.messageListView in the chat's
 * layout). It loads the session's stored messages from the IM stand-in, adds incoming and sent
 * ones, and tells the listener what was loaded. The chat's session (its order, last message and
 * the count of messages that came while the chat was not in front) is kept in the SessionModel
 * table; opening the chat reads it back and clears the count.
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
    private final String orderId;

    public MessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean recordOnly, String orderId) {
        this.container = container;
        this.rootView = rootView;
        this.orderId = orderId;
        messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new MsgAdapter(messageListView, items, (MsgAdapter.ViewHolderEventListener) container.proxy, orderId);
        load();
        // the chat is open: what came meanwhile is read
        SessionModel session = session();
        if (session != null && session.getItemCnt() > 0) {
            DBFlowUtil.updateItemCntModle(session.get_id(), 0);
        }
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
                keepSession(message);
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

    private SessionModel session() {
        List<SessionModel> rows = DBFlowUtil.queryModelBySwithIdAndUserId(container.account, NimUIKitImpl.getAccount());
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Stores the session with this message as its last; unread unless the chat is in front. */
    private void keepSession(IMMessage message) {
        SessionModel session = session();
        if (session == null) {
            session = new SessionModel();
            session._id = NimUIKitImpl.getAccount() + ":" + container.account;
            session.setSwitchId(container.account);
            session.setUserId(NimUIKitImpl.getAccount());
        }
        session.setId(orderId);
        session.setSubContent(message.getContent());
        session.setPushTime(String.valueOf(message.getTime()));
        boolean inFront = container.proxy instanceof Fragment && ((Fragment) container.proxy).isResumed();
        session.setItemCnt(inFront ? 0 : session.getItemCnt() + 1);
        DBFlowUtil.insertModle(session);
    }

    private void scrollToBottom() {
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }
}
