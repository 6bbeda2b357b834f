/*
 * Shows a list of checkable entries in a bottom sheet and reports the index the user taps. The
 * static factories pack title, list, start index and tip into the argument bundle, and
 * onCreateDialog unpacks them, resets the check flags so at most one is set, then builds the view,
 * adapter and sheet behavior. A row tap moves the check mark, hides the sheet and calls the
 * listener, while the close icon only hides. contentView survives across dialogs and is detached
 * in onDestroy so a later dialog can attach it again. refreshAdapter later swaps in another
 * adapter over the same list.
 */
package com.taltalio.bottomselectdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BottomClickSelectDialogFragment<T extends BaseClickSelectionEntity> extends BottomSheetDialogFragment {

    /**
     * Bundle keys shared by the factories and onCreateDialog.
     */
    public static final String DIALOG_TITLE_ARG = "DIALOG_TITLE_KEY";
    public static final String SELECTION_LIST_ARG = "SELECTION_LIST_KEY";
    public static final String SELECTED_POSITION_ARG = "SELECTED_POSITION_KEY";

    /**
     * Set in onAttach and used to inflate the layout, which happens later in onCreateDialog.
     */
    public Context context;

    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;

    /**
     * Inflated only once and reused while this field stays non-null.
     */
    public View contentView;
    public String title;
    /**
     * Replaced in onCreateDialog by the list from the arguments; its items' checked flags are
     * changed in place.
     */
    public List<T> selectionList = new ArrayList<>();//数据源
    public TextView titleView;
    public ImageView closeView;
    public RecyclerView recyclerView;
    public BottomSheetBehavior behavior;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;

    /**
     * Index of the checked row, or RecyclerView.NO_POSITION (-1) for none; this is the value
     * handed to the listener.
     */
    public int selectedPosition = 0;

    public OnItemSelectListener listener;

    /**
     * 选择监听
     */
    public interface OnItemSelectListener {
        /**
         * 选择
         */
        void onItemSelect(int selectPos);
    }

    public static BottomClickSelectDialogFragment newInstance(String title, List selectionList, int selectedPosition) {
        // Same as newInstanceWithTip with an empty tip.
        return BottomClickSelectDialogFragment.newInstanceWithTip(title, selectionList, selectedPosition, "");
    }

    public static BottomClickSelectDialogFragment newInstanceWithTip(String title, List selectionList,
                                                                     int selectedPosition, String tip) {
        BottomClickSelectDialogFragment fragment = new BottomClickSelectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_TITLE_ARG, title);
        // The cast needs a Serializable list implementation such as ArrayList, or it throws
        // ClassCastException.
        bundle.putSerializable(SELECTION_LIST_ARG, (Serializable) selectionList);
        bundle.putInt(SELECTED_POSITION_ARG, selectedPosition);
        bundle.putString(DIALOG_TIP_ARG, tip);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static final String DIALOG_TIP_ARG = "DIALOG_TIP_KEY";

    /**
     * 设置位置选择
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 隐藏dialog
     */
    public void hide() {
        // Before onCreateDialog has run there is no behavior and this does nothing.
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, "dialog");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

     @Override
     public Dialog onCreateDialog(Bundle savedInstanceState) {
         Bundle arguments = getArguments();
         // Expects arguments set by one of the factories.
         title = arguments.getString(DIALOG_TITLE_ARG);

         selectionList = (List<T>) arguments.getSerializable(SELECTION_LIST_ARG);
         selectedPosition = arguments.getInt(SELECTED_POSITION_ARG);
         if (selectionList == null) {
             selectionList = new ArrayList<>();
         }
         // Clears flags first so stale checked values carried in the serialized items cannot leave
         // two rows marked.
         for (T item : selectionList) {
             item.setChecked(false);
         }
         // With 3 items, index 1 checks item 1; index 5 is out of range, so item 0 is checked and
         // the index becomes 0; -1 leaves every row unchecked.
         if (selectedPosition != RecyclerView.NO_POSITION) {
             if (selectedPosition < selectionList.size()) {
                 selectionList.get(selectedPosition).setChecked(true);// 赋值选中状态
             } else if (!selectionList.isEmpty()) {
                 selectionList.get(0).setChecked(true);// 赋值选中状态
                 selectedPosition = 0;
             }
         }

         // The superclass builds a BottomSheetDialog, which this cast relies on.
         bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(savedInstanceState);
         if (contentView == null) {
             contentView = View.inflate(context, R.layout.bsd_dialog_bottom_select, null);
         }
         titleView = contentView.findViewById(R.id.tv_title);
         titleView.setText(title);
         closeView = contentView.findViewById(R.id.iv_close);
         closeView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 hide();
             }
         });
         recyclerView = contentView.findViewById(R.id.rv_list);
         // 创建adapter
         adapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.bsd_item_selection_list) {

             @Override
             public void convert(BaseViewHolder helper, T item) {
                 // 标题
                 helper.setText(R.id.tv_item_title, item.getItemTitle());
                 // Checked rows get the first colour resource and a visible tick; others get the
                 // second colour and the tick is GONE so it takes no space.
                 if (item.isChecked()) {// 选中
                     // 标题
                     helper.setTextColor(R.id.tv_item_title, mContext.getResources().getColor(R.color.colorFF3997F4));
                     helper.getView(R.id.iv_item_checked).setVisibility(View.VISIBLE);
                 } else {// 没选中
                     // 标题
                     helper.setTextColor(R.id.tv_item_title, mContext.getResources().getColor(R.color.colorFF666666));
                     helper.getView(R.id.iv_item_checked).setVisibility(View.GONE);
                 }
             }
         };
         // The click handler reads `adapter`, so it is attached only after the adapter exists.
         setupItemClick();
         // 填入数据，刷新数据
         adapter.setNewData(selectionList);
         recyclerView.setAdapter(adapter);

         bottomSheetDialog.setContentView(contentView);
         // The sheet container becomes contentView's parent only after setContentView, so the
         // behavior must be looked up after that call.
         behavior = BottomSheetBehavior.from((View) contentView.getParent());
         behavior.setHideable(true);
         ((View) contentView.getParent()).setBackgroundColor(Color.TRANSPARENT);
         return bottomSheetDialog;
     }

     /**
      * 条目点击
      */
     private void setupItemClick() {
         if (adapter == null) {
             return;
         }
         adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
             @Override
             public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                 // Tapping the row already checked skips the flag changes but still hides the
                 // sheet and reports the same index.
                 boolean b = adapter.getData().get(position).isChecked();
                 if (!b) {// 没选中
                     // 选中改变
                     if (selectedPosition != RecyclerView.NO_POSITION) {
                         adapter.getData().get(selectedPosition).setChecked(false);
                     }
                     adapter.getData().get(position).setChecked(true);
                     // 通知item更新
                     // 从上一次选中改变到下一次选中
                     if (selectedPosition != RecyclerView.NO_POSITION) {
                         // A non-null payload lets the adapter rebind the row partially instead of
                         // running a full change animation.
                         adapter.notifyItemChanged(selectedPosition, new Object());
                     }
                     adapter.notifyItemChanged(position, new Object());
                     // 更新上一次选中位置
                     selectedPosition = position;
                 }
                 // The sheet is hidden before the listener runs.
                 hide();
                 // 监听
                 if (listener != null) {
                     listener.onItemSelect(selectedPosition);
                 }
             }
         });
     }

     @Override
     public void onDestroy() {
         super.onDestroy();
         // 把内容视图从父布局移除，以便下次显示时复用
         ViewGroup viewGroup;
         // A View that already has a parent cannot be added to another, so detaching here lets the
         // next onCreateDialog attach the retained contentView.
         viewGroup = (ViewGroup) contentView.getParent();
         viewGroup.removeView(contentView);
     }

     @Override
     public void onStart() {
         super.onStart();
     }

     /**
      * 后续refresh通过这个方法更新adapter
      */
     public void refreshAdapter(final BaseQuickAdapter<T, BaseViewHolder> adapter) {
         // 延迟200ms后替换adapter
         new Handler().postDelayed(new Runnable() {
             @Override
             public void run() {
                 // Runs 200 ms later on the looper of the thread that called refreshAdapter; the
                 // new adapter gets click handling and the current selectionList, and
                 // selectedPosition is kept.
                 BottomClickSelectDialogFragment.this.adapter = adapter;
                 // 设置item点击
                 setupItemClick();
                 // 填入数据，刷新数据
                 BottomClickSelectDialogFragment.this.adapter.setNewData(selectionList);
                 recyclerView.setAdapter(BottomClickSelectDialogFragment.this.adapter);
             }
         }, 200);
     }
}
