/*
 * Shows a bottom sheet covering 70% of the screen height, holding a grid of Schedule entries from
 * which the user picks one whose status is "1". Callers construct it, then chain setData, setTitle
 * and setOnSelectListener. setData refills the same list the ScheduleAdapter holds, so the grid
 * refreshes in place. A valid pick dismisses the dialog and hands the chosen Schedule to the
 * listener.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.ScheduleAdapter;
import com.taltalio.inquiry.bean.Schedule;
import com.taltalio.inquiry.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择排班
 */
public class ChangeScheduleDialog extends BaseDialog {

    private GridView mListView;
    /**
     * Backing list shared by reference with mAdapter. It is cleared and refilled but never
     * replaced, so the adapter always sees the current contents.
     */
    List<Schedule> mDatas = new ArrayList<>();
    ScheduleAdapter mAdapter;
    String mTitle;
    private TextView mTvTitle;
    OnSelectListener onSelectListener;

    public ChangeScheduleDialog(Context context) {
        this(context, 0);
    }

    /**
     * initView runs inside the constructor, so mTitle is still null at that point and a title must
     * come through setTitle afterwards.
     */
    public ChangeScheduleDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public void initView() {
        // 1 is Window.FEATURE_NO_TITLE. Window features must be requested before setContentView,
        // so this call has to stay first.
        requestWindowFeature(1);
        setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        setContentView(R.layout.inquiry_dialog_change_schedule);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        DisplayMetrics dm2 = getContext().getResources().getDisplayMetrics();
        // The height is fixed at 70% of the display height. For example, a 2000 px tall display
        // gives (int)(2000 * 0.7) = 1400 px.
        getWindow().getAttributes().height = (int) (dm2.heightPixels * 0.7d);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        GradientDrawable dr = new GradientDrawable();
        // A fully transparent window background, so only the layout's own drawing shows.
        dr.setColor(Color.parseColor("#00000000"));   //注意，在这里改变背景色
        getWindow().setBackgroundDrawable(dr);

        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().setDimAmount(0.5f);
        }

        mTvTitle = findViewById(R.id.tv_title);
        if (!StringUtil.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        mListView = findViewById(R.id.lv_list);
        mAdapter = new ScheduleAdapter(getContext(), mDatas, R.layout.inquiry_item_schedule_list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only entries whose status equals "1" react; taps on any other entry are ignored
                // without feedback. The dialog is dismissed before the listener runs.
                if ("1".equals(mDatas.get(position).getStatus())) {
                    dismiss();
                    if (onSelectListener != null) {
                        onSelectListener.onSelece(mDatas.get(position));
                    }
                }
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置时间列表
     */
    public ChangeScheduleDialog setData(List<Schedule> datas) {
        // mDatas is never null because it is initialised at declaration. A null datas argument
        // would make addAll throw NullPointerException.
        if (mDatas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public ChangeScheduleDialog setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }

    public interface OnSelectListener {
        void onSelece(Schedule timeBean);
    }

    /**
     * Stores the title for later and, once initView has found the view, shows it immediately.
     */
    public ChangeScheduleDialog setTitle(String title) {
        mTitle = title;
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
        return this;
    }
}
