package com.taltalio.inquiry.uikit.business.session.module.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Stand-in for the NIM UI kit as the project customised it: the adapter of a chat's message
 * list. Each row gets its own instance of the holder class the factory names; it also carries
 * the order of the chat and whom the rows report patient decisions to.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {

    public interface ViewHolderEventListener {
        void onItemClick(IMMessage message);

        void onPatientAgreePermission(String consultId, String sendId);

        void onPatientRejectPermission(String consultId, String sendId);

        void onPatientContinueInquiry();

        void onPatientEndInquiry();
    }

    private final ViewHolderEventListener eventListener;
    private final String orderId;
    private String currentOrderStatus;
    private List<Class<? extends MsgViewHolderBase>> holderTypes;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data, ViewHolderEventListener eventListener, String orderId) {
        super(data);
        this.eventListener = eventListener;
        this.orderId = orderId;
        bindToRecyclerView(recyclerView);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter adapter, View view, int position) {
                ((MsgViewHolderBase) view.getTag()).onRowClick();
            }
        });
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCurrentOrderStatus() {
        return currentOrderStatus;
    }

    public void setCurrentOrderStatus(String currentOrderStatus) {
        this.currentOrderStatus = currentOrderStatus;
    }

    @Override
    protected int getViewType(IMMessage message) {
        holderTypes = MsgViewHolderFactory.getAllViewHolders();
        return holderTypes.indexOf(MsgViewHolderFactory.getViewHolderByType(message));
    }

    @Override
    protected BaseViewHolder createMultiItemHolder(ViewGroup parent, int viewType) {
        try {
            Constructor<? extends MsgViewHolderBase> constructor =
                    holderTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class);
            MsgViewHolderBase holder = constructor.newInstance(this);
            View row = holder.inflate(parent);
            row.setTag(holder);
            return new BaseViewHolder(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, IMMessage item) {
        ((MsgViewHolderBase) helper.getConvertView().getTag()).bind(item);
    }
}
