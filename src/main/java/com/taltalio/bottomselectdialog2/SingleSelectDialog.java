/*
 * A bottom-sheet fragment for picking one entity from a titled list. Tapping an unchecked row
 * unchecks the previous row, checks the tapped one and records its position. Any tap then
 * dismisses the sheet and reports the recorded position. Arguments follow the same Bundle flow as
 * the multi-select dialog: a factory packs them and onCreateDialog unpacks them, checks the
 * initial row and builds the views. A confirm row appears only when confirm text is non-empty, and
 * it calls its own listener after dismissing.
 */
package com.taltalio.bottomselectdialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单选底部弹窗
 */
public class SingleSelectDialog<T extends BaseClickSelectionEntity> extends BottomSheetDialogFragment {

    /**
     * Bundle keys shared by the factories, which write them, and onCreateDialog, which reads them;
     * KEY_TIP is written by both factories.
     */
    public static final String KEY_TITLE = "DIALOG_TITLE_KEY";
    public static final String KEY_SELECTION_LIST = "SELECTION_LIST_KEY";
    public static final String KEY_SELECTED_POSITION = "SELECTED_POSITION_KEY";
    public static final String KEY_TIP = "DIALOG_TIP_KEY";
    public static final String KEY_CONFIRM_TEXT = "DIALOG_CONFIRM_TEXT_KEY";


    /**
     * Set in onAttach and needed to inflate the layout in onCreateDialog.
     */
    protected Context context;

    /**
     * Inflated once and reused across rebuilds; onDestroy detaches it so it can be attached again.
     */
    protected View contentView;

    private TextView titleView;
    private ImageView closeView;
    private RecyclerView recyclerView;

    private List<T> items = new ArrayList<>();

    private BaseQuickAdapter<T, BaseViewHolder> adapter;

    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetDialog dialog;

    private String title;
    /**
     * Position of the current checked row, or -1 when none; it starts from the arguments and is
     * updated by each new selection, so the click handler knows which row to clear.
     */
    private int selectedPosition = 0;
    private OnItemSelectListener itemSelectListener;
    private TextView confirmView;
    private String confirmText;
    private OnConfirmListener confirmListener;
    private LinearLayout confirmLayout;

    /**
     * The listener is tied to one adapter instance, so this runs after each adapter is created or
     * replaced; with no adapter it does nothing.
     */
    private void bindItemClick() {

        if(adapter == null)
            return;

        //条目选中交互
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                // Only an unchecked row changes state. The previous row is cleared when
                // selectedPosition is valid; otherwise row 0 is cleared if checked. E.g.
                // selectedPosition 2, tap row 4: row 2 is unchecked, row 4 checked, both redrawn,
                // and selectedPosition becomes 4.
                if(!adapter.getData().get(i).isChecked()) {
                    //取消之前选中的条目，未选中时序号为-1
                    if (selectedPosition != -1 && selectedPosition < adapter.getData().size())
                        adapter.getData().get(selectedPosition).setChecked(false);
                    else if (adapter.getData().get(0).isChecked())
                        adapter.getData().get(0).setChecked(false);

                    adapter.getData().get(i).setChecked(true);

                    // With -1 there is no earlier recorded row to redraw; the payload lets the
                    // same holder be reused for the update.
                    if (selectedPosition != -1)
                        adapter.notifyItemChanged(selectedPosition, new Object());


                    adapter.notifyItemChanged(i, new Object());

                    // Recorded after both redraws so the next tap clears this row.
                    selectedPosition = i;
                }

                // The dialog closes before the callback. itemSelectListener is optional and is
                // skipped when it is null.
                dismissAllowingStateLoss();
                // Reports selectedPosition, not i; they match after a new selection, but tapping
                // an already checked row reports whatever position was recorded before, which can
                // be -1.
                if (itemSelectListener != null)
                    itemSelectListener.onItemSelect(selectedPosition);
            }
        });
    }

    /**
     *  创建实例
     */
    public static SingleSelectDialog newInstance(String title, List list, int selectedPosition) {

        // Empty tip and confirm text keep the confirm row hidden.
        SingleSelectDialog instance = new SingleSelectDialog();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putSerializable(KEY_SELECTION_LIST, (Serializable) list);
        bundle.putInt(KEY_SELECTED_POSITION, selectedPosition);
        bundle.putString(KEY_TIP,"");
        bundle.putString(KEY_CONFIRM_TEXT,"");

        instance.setArguments(bundle);

        return instance;
    }

    public static SingleSelectDialog newInstanceWithTip(String title, List list, int selectedPosition, String confirmText) {
        // The caller's confirmText becomes the button title, and the tip is empty.
        return newInstanceFull(title, list, selectedPosition,"",confirmText);
    }

    /**
     * tip goes under KEY_TIP and buttonTitle under KEY_CONFIRM_TEXT; a non-empty buttonTitle shows
     * the confirm row.
     */
    public static SingleSelectDialog newInstanceFull(String title, List list, int selectedPosition, String tip, String buttonTitle) {

        SingleSelectDialog instance = new SingleSelectDialog();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putSerializable(KEY_SELECTION_LIST, (Serializable) list);
        bundle.putInt(KEY_SELECTED_POSITION, selectedPosition);
        bundle.putString(KEY_TIP,tip);
        bundle.putString(KEY_CONFIRM_TEXT,buttonTitle);

        instance.setArguments(bundle);

        return instance;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    /**
     * Always uses the tag "dialog".
     */
    public void showDialog(FragmentManager manager) {
        show(manager, "dialog");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // Arguments exist only when a factory method created the instance.
        title = bundle.getString(KEY_TITLE);
        items = (List<T>) bundle.getSerializable(KEY_SELECTION_LIST);
        selectedPosition = bundle.getInt(KEY_SELECTED_POSITION);
        confirmText = bundle.getString(KEY_CONFIRM_TEXT);

        // A missing list becomes empty so the size checks and the adapter still work.
        if(items == null) {
            items = new ArrayList<>();
        }

        // E.g. position 1 with 3 items checks item 1; -1 or a position at or past the end checks
        // nothing here.
        if(selectedPosition != -1 && selectedPosition < items.size())
            items.get(selectedPosition).setChecked(true);

        // The superclass returns a BottomSheetDialog, which this cast relies on.
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        if (contentView == null) {
            // Uses a different layout from the multi-select dialog; it must hold the same ids plus
            // llytConfirm.
            contentView = View.inflate(context, R.layout.bsd2_dialog_bottom_select, null);
        }

        //标题
        titleView = contentView.findViewById(R.id.tv_title);
        titleView.setText(title);
        //关闭按钮
        closeView = contentView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissAllowingStateLoss();
            }
        });
        //列表
        recyclerView = contentView.findViewById(R.id.rv_list);

        // Draws each row only from its checked flag: highlight color and visible check icon when
        // checked, otherwise grey text and the icon set to GONE.
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.bsd2_item_selection_list) {

            @Override
            protected void convert(BaseViewHolder helper, T item) {

                helper.setText(R.id.tv_item_title,item.getItemTitle());

                if(item.isChecked()) {
                    helper.setTextColor(R.id.tv_item_title, mContext.getResources().getColor(R.color.colorFF3997F4));
                    helper.getView(R.id.iv_item_checked).setVisibility(View.VISIBLE);
                }
                else {
                    helper.setTextColor(R.id.tv_item_title, mContext.getResources().getColor(R.color.colorFF666666));
                    helper.getView(R.id.iv_item_checked).setVisibility(View.GONE);
                }
            }
        };

        // Attaches the select listener to the adapter just created.
        bindItemClick();

        adapter.setNewData(items);
        recyclerView.setAdapter(adapter);

        //确认按钮
        confirmLayout = contentView.findViewById(R.id.llytConfirm);
        confirmView = contentView.findViewById(R.id.tvConfirm);

        // Null or empty confirm text hides the whole confirm row; otherwise the row shows with
        // that text.
        if(TextUtils.isEmpty(confirmText))
            confirmLayout.setVisibility(View.GONE);
        else {
            confirmLayout.setVisibility(View.VISIBLE);
            confirmView.setText(confirmText);
        }

        // The listener sits on the layout rather than the text, so the whole row responds; it
        // dismisses first, then calls onConfirm if set.
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissAllowingStateLoss();

                if(confirmListener != null)
                    confirmListener.onConfirm();
            }
        });


        // The parent that BottomSheetBehavior.from needs exists only after this call, so the order
        // matters; the parent is then made transparent.
        dialog.setContentView(contentView);
        bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        // Dragging down cannot hide the sheet.
        bottomSheetBehavior.setHideable(false);
        ((View) contentView.getParent()).setBackgroundColor(Color.TRANSPARENT);

        return dialog;
    }

    @Override
    public void onDestroy() {
        // Detaching contentView lets the same view be set as content again later.
        super.onDestroy();

        ((ViewGroup)contentView.getParent()).removeView(contentView);
    }

    @Override
    public void onStart() {
        // Adds nothing beyond the superclass.
        super.onStart();

    }

    /**
     * After 200 ms on the calling thread's looper it swaps in the new adapter, reattaches the
     * select listener and reloads the same items, keeping the single-selection behavior.
     */
    public void replaceAdapter(BaseQuickAdapter<T, BaseViewHolder> newAdapter) {

        /* 延迟200毫秒后替换列表适配器并重新绑定点击事件 */

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                adapter = newAdapter;

                bindItemClick();

                adapter.setNewData(items);
                recyclerView.setAdapter(adapter);

            }
        },200);

    }

    /**
     * Called only when the confirm row is tapped, after dismissal.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {

        confirmListener = listener;
    }


    /**
     * Receives the recorded selected position after the dialog is dismissed.
     */
    public interface OnItemSelectListener {

        public void onItemSelect(int position);

    }

    /**
     * Callback for the confirm row, given no arguments.
     */
    public interface OnConfirmListener {

        public void onConfirm();
    }
}
