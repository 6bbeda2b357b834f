/*
 * A bottom-sheet fragment that shows a titled list in which each tap toggles that row's checked
 * flag on its own, without touching other rows. A factory method packs the title, list, initial
 * position, confirm text and cancel text into the arguments Bundle. onCreateDialog unpacks them,
 * checks the initial row, inflates or reuses the layout, builds the adapter and wires the close,
 * confirm and cancel buttons. Checked state lives on the entity objects in the unpacked list,
 * which the adapter draws from. Confirm and cancel dismiss the sheet before calling their
 * listeners.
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
 * 多选底部弹窗
 */
public class MultiSelectDialog<T extends BaseClickSelectionEntity> extends BottomSheetDialogFragment {

    /**
     * Bundle keys shared by newInstanceFull, which writes them, and onCreateDialog, which reads
     * them; both sides must use the same constant.
     */
    public static final String KEY_TITLE = "DIALOG_TITLE_KEY";
    public static final String KEY_SELECTION_LIST = "SELECTION_LIST_KEY";
    public static final String KEY_SELECTED_POSITION = "SELECTED_POSITION_KEY";
    public static final String KEY_CONFIRM_TEXT = "DIALOG_CONFIRM_TEXT_KEY";
    public static final String KEY_CANCEL_TEXT = "DIALOG_CANCEL_TEXT_KEY";


    /**
     * Set in onAttach and used to inflate the layout in onCreateDialog, so attachment must come
     * first, which the fragment lifecycle provides.
     */
    protected Context context;

    /**
     * Inflated once and reused if the dialog is built again; onDestroy detaches it from its parent
     * so it can be attached anew.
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
     * Only the initial row from the arguments, where -1 means none; item taps never change it, so
     * getSelectedPosition returns that value, or 0 before onCreateDialog runs.
     */
    private int selectedPosition = 0;
    private OnItemCheckListener itemCheckListener;
    private TextView confirmView;
    private String confirmText;
    private String cancelText;
    private TextView cancelView;
    private View.OnClickListener confirmClickListener;
    private View.OnClickListener cancelClickListener;

    /**
     * The click listener belongs to one adapter instance, so this must run again after every
     * adapter is created or replaced; with no adapter it does nothing.
     */
    private void bindItemClick() {

        if(adapter == null)
            return;

        //条目选中交互
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                // Flips the tapped entity in place, e.g. row 2 unchecked becomes checked and a
                // second tap unchecks it; other rows keep their state.
                adapter.getData().get(i).setChecked(!adapter.getData().get(i).isChecked());

                // A non-null payload lets RecyclerView's default animator reuse the same holder
                // for the redraw instead of crossfading between two holders.
                adapter.notifyItemChanged(i, new Object());

                // The flag has already flipped, so the listener can read the row's new state from
                // the list.
                if(itemCheckListener != null)
                    itemCheckListener.onItemCheck(i);
            }
        });
    }

    /**
     *  创建实例
     */
    public static MultiSelectDialog newInstance(String title, List list, int selectedPosition) {

        // Empty confirm text leaves the confirm button blank, and empty cancel text hides the
        // cancel button in onCreateDialog.
        return newInstanceFull(title, list, selectedPosition,"","");
    }

    public static MultiSelectDialog newInstanceWithTip(String title, List list, int selectedPosition, String confirmText) {

        // Only the confirm button gets a label; the empty cancel text hides the cancel button.
        return newInstanceFull(title, list, selectedPosition,confirmText,"");
    }

    /**
     * The list must be Serializable at runtime or the cast throws ClassCastException; the raw
     * types make the returned dialog unparameterized.
     */
    public static MultiSelectDialog newInstanceFull(String title, List list, int selectedPosition, String confirmText, String cancelText) {

        MultiSelectDialog instance = new MultiSelectDialog();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putSerializable(KEY_SELECTION_LIST, (Serializable) list);
        bundle.putInt(KEY_SELECTED_POSITION, selectedPosition);
        bundle.putString(KEY_CONFIRM_TEXT,confirmText);
        bundle.putString(KEY_CANCEL_TEXT,cancelText);

        instance.setArguments(bundle);

        return instance;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    //设置确定按钮点击监听，点击后先关闭弹窗再回调
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmClickListener = listener;
    }
    /**
     * The listener receives the position of each toggled row, once per tap.
     */
    public void setOnItemCheckListener(OnItemCheckListener listener) {
        itemCheckListener = listener;
    }

    /**
     * Always uses the tag "dialog", so two dialogs shown on one manager share that tag.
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
        // Arguments exist only when the instance came from a factory method; a dialog built with
        // the plain constructor has none to read here.
        title = bundle.getString(KEY_TITLE);
        items = (List<T>) bundle.getSerializable(KEY_SELECTION_LIST);
        selectedPosition = bundle.getInt(KEY_SELECTED_POSITION);
        confirmText = bundle.getString(KEY_CONFIRM_TEXT);
        cancelText = bundle.getString(KEY_CANCEL_TEXT);

        // A missing list becomes empty so the size check and the adapter still work.
        if(items == null) {
            items = new ArrayList<>();
        }

        // E.g. position 3 with 5 items checks item 3; -1 or a position at or past the end leaves
        // every flag as it arrived.
        if(selectedPosition != -1 && selectedPosition < items.size())
            items.get(selectedPosition).setChecked(true);

        // The superclass builds a BottomSheetDialog, which this cast relies on.
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        if (contentView == null) {
            contentView = View.inflate(context, R.layout.bsd2_dialog_bottom_select2, null);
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

        // Each row is drawn only from its checked flag: checked rows get the highlight color and a
        // visible check icon, others get grey text and the icon set to GONE.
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

        // Attaches the toggle listener to the adapter just created.
        bindItemClick();

        adapter.setNewData(items);
        recyclerView.setAdapter(adapter);

        //确认、取消按钮
        confirmView = contentView.findViewById(R.id.tvConfirm);
        cancelView = contentView.findViewById(R.id.tvCancel);

        // Set even when empty, so the confirm button stays visible while cancel can be hidden.
        confirmView.setText(confirmText);

        // Null or empty cancel text hides the button and takes no space.
        if(TextUtils.isEmpty(cancelText))
            cancelView.setVisibility(View.GONE);
        else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(cancelText);
        }

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismisses first, then calls the listener; dismissAllowingStateLoss does not
                // throw if the state is already saved.
                dismissAllowingStateLoss();

                if(confirmClickListener != null)
                    confirmClickListener.onClick(v);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissAllowingStateLoss();

                if(cancelClickListener != null)
                    cancelClickListener.onClick(v);
            }
        });


        // contentView gets a parent only after this call, and BottomSheetBehavior.from needs that
        // parent to carry a bottom-sheet behavior, so the order matters; the parent is then made
        // transparent.
        dialog.setContentView(contentView);
        bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        // Dragging the sheet down cannot hide it.
        bottomSheetBehavior.setHideable(false);
        ((View) contentView.getParent()).setBackgroundColor(Color.TRANSPARENT);

        return dialog;
    }

    @Override
    public void onDestroy() {
        // Removing contentView from its parent lets the same view be passed to setContentView
        // again later.
        super.onDestroy();

        ((ViewGroup)contentView.getParent()).removeView(contentView);
    }

    @Override
    public void onStart() {
        // Adds nothing beyond the superclass.
        super.onStart();

    }

    /**
     * Posts to a Handler on the calling thread's looper; after 200 ms it swaps in the new adapter,
     * attaches the toggle listener, loads the same items and sets it on the list, so the new
     * adapter only controls drawing.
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
     * Runs after the dialog is dismissed by the cancel button.
     */
    public void setOnCancelClickListener(View.OnClickListener listener) {
        
        cancelClickListener = listener;
    }


    /**
     * Callback for each toggle, given the adapter position of the tapped row.
     */
    public interface OnItemCheckListener {

        public void onItemCheck(int position);

    }
}
