/*
 * A popup with two labels for an online and an offline state. setBtnState marks exactly one of
 * them as selected, and a tap on either passes this popup to the matching ClickListener if one is
 * set. The views are looked up right after the base constructor, in the layout that
 * onCreateContentView returns, and the popup background is made transparent.
 */
package com.taltalio.inquiry.weight;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalio.inquiry.R;

import razerdp.basepopup.BasePopupWindow;

public class OnlineStatePopup extends BasePopupWindow {

    private TextView onLineStateTv;
    private TextView offLineStateTv;
    private ClickListener mOnLineClick;
    private ClickListener mOutLineClick;

    public OnlineStatePopup(Context context) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        onLineStateTv = (TextView) findViewById(R.id.state_online_tv);
        offLineStateTv = (TextView) findViewById(R.id.state_offline_tv);

        // Taps are ignored while no listener is set; listeners can be set or replaced at any time
        // after construction.
        onLineStateTv.setOnClickListener(this::handleOnLineClick);
        offLineStateTv.setOnClickListener(this::handleOutLineClick);
    }

    private void handleOnLineClick(View v){
        if (mOnLineClick != null){
            mOnLineClick.onClick(this);
        }
    }

    private void handleOutLineClick(View v){
        if (mOutLineClick != null){
            mOutLineClick.onClick(this);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.inquiry_layout_online_state_pop);
    }


    /**
     * The two states exclude each other, so each branch sets both labels.
     */
    public void setBtnState(boolean isOnline){
        if (isOnline) {
            onLineStateTv.setSelected(true);
            offLineStateTv.setSelected(false);
        } else {
            onLineStateTv.setSelected(false);
            offLineStateTv.setSelected(true);
        }
    }

    public void setOnLineClick(ClickListener clickListener){
        mOnLineClick = clickListener;
    }

    public void setOutLineClick(ClickListener clickListener){
        mOutLineClick = clickListener;
    }

    public interface ClickListener{
        void onClick(BasePopupWindow popup);
    }
}
