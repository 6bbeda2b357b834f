/*
 * Builds and controls one PopupWindow per instance for picking a department, a hospital or a
 * message template. All three builders store into the same popupWindow field, so dismiss,
 * isShowing and show act on whichever window was built last. The department and hospital builders
 * set the window up only while the field is null, and otherwise just reload list data into the
 * existing adapter. The template builder always dismisses and replaces the window. Item clicks
 * close the window first and then report the choice through the matching callback interface.
 */
package com.taltalio.inquiry.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.MsgTemplatePopAdapter;
import com.taltalio.inquiry.adapter.PopDeptAdapter;
import com.taltalio.inquiry.adapter.PopHospAdapter;
import com.taltalio.inquiry.avchatkit.common.util.DataLoadTemplateUtil;
import com.taltalio.inquiry.avchatkit.common.util.ScreenUtil;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.bean.Hospital;
import com.taltalio.inquiry.bean.MsgTemplate;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PopWindowUtil {
    /**
     * Shared by every builder and by dismiss, isShowing and show; it stays null until a builder
     * runs.
     */
    private PopupWindow popupWindow;
    /**
     * Template list view and adapter, replaced on every initPopuptWindowList call.
     */
    RecyclerView pop_rv_msg_template=null;
    MsgTemplatePopAdapter mAdapter  = null;

    /**
     * Hospital and department list views and adapters, created only when their builder constructs
     * the window; later calls reuse them to reload data.
     */
    RecyclerView pop_rv_hopital=null;
    PopHospAdapter mAdapterHospital  = null;
    RecyclerView pop_rv_dept=null;
    PopDeptAdapter mAdapterDept  = null;

    /**
     * 判断触摸点是否在View的范围内
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        // Compares in screen coordinates, using the measured size and inclusive edges: a view at
        // (100,200) measured 50x40 covers x from 100 to 150 and y from 200 to 240, so (150,240)
        // counts as inside.
        int[] location = new int[2];

        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];

        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    /**
     *    隐藏PopupWindow
     */
    public void dismiss()
    {
        // Does nothing when no window was built or it is already hidden, so item clicks and the
        // divider touch can call it unconditionally.
        if (popupWindow!=null&&popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Mutates the caller's list. On the first build it inserts a placeholder department with empty
     * name and id at index 0, marked as chosen; later calls reload the list as given. The window
     * is shown below anchorView only when it is created here, and afterwards callers use show to
     * redisplay it.
     */
    public PopupWindow initPopuptWindowDept(Context context, View anchorView, HandlerItemCallBack4 hanlder, List<Depart> list, BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener)
    {


        //PopupWindow浮动下拉框布局
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_hos_and_dept, null, false);
        if (popupWindow==null) {
            Depart depart = new Depart();
            depart.setDeptName("");
            depart.setDeptId("");
            depart.setChoose(true);
            list.add(0,depart);
            // The last argument makes the window focusable; with outside touches enabled, a tap
            // outside closes it.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setOutsideTouchable(true);

            // Hospital and department pickers share one layout, whose list view carries the
            // template list's id.
            pop_rv_dept=view.findViewById(R.id.pop_rv_msg_template);
            View view_line=view.findViewById(R.id.view_line);
            pop_rv_dept.setLayoutManager(new LinearLayoutManager(context));
            mAdapterDept = new PopDeptAdapter(new ArrayList<>(),R.layout.inquiry_item_multi_dept_choice);
            // Paging is handed to the caller's listener, bound to this list view.
            mAdapterDept.setOnLoadMoreListener(requestLoadMoreListener,pop_rv_dept);

            mAdapterDept.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    dismiss();
                    // Marks only the clicked index as chosen across the caller's list. For
                    // example, clicking position 2 in a list of 4 leaves indices 0, 1 and 3
                    // unchosen. It then refreshes the rows before notifying the handler.
                    for (int i=0;i<list.size();i++) {
                        if (i==position){
                            list.get(i).setChoose(true);
                        }else {
                            list.get(i).setChoose(false);
                        }
                    }
                    mAdapterDept.notifyDataSetChanged();
                    // Reports the adapter's item at the clicked position together with that
                    // position.
                    hanlder.handle(mAdapterDept.getData().get(position),position);
                }
            });
            //************显示PopupWindow
            popupWindow.showAsDropDown(anchorView);
            // Touching the divider view consumes the event and closes the window.
            view_line.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismiss();
                    return true;
                }
            });
        }
        // Runs on every call, including when the window already existed, to push the current list
        // into the department adapter.
        DataLoadTemplateUtil.loadData(pop_rv_dept, mAdapterDept, list);
        return popupWindow;
    }

    /**
     * Same flow as the department builder, but with Hospital items. A placeholder hospital with
     * empty name and id is added at index 0 of the caller's list on the first build, and the
     * window is shown below anchorView only then. Each later call just reloads the list.
     */
    public PopupWindow initPopuptWindowHospital(Context context, View anchorView, HandlerItemCallBack3 hanlder, List<Hospital> list, BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener)
    {


        //PopupWindow浮动下拉框布局
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_hos_and_dept, null, false);
        if (popupWindow==null) {
            Hospital hospital = new Hospital();
            hospital.setName("");
            hospital.setPhospId("");
            hospital.setChoose(true);
            list.add(0,hospital);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setOutsideTouchable(true);

            pop_rv_hopital=view.findViewById(R.id.pop_rv_msg_template);
            View view_line=view.findViewById(R.id.view_line);
            pop_rv_hopital.setLayoutManager(new LinearLayoutManager(context));
            mAdapterHospital = new PopHospAdapter(new ArrayList<>(),R.layout.inquiry_item_multi_dept_choice);
            mAdapterHospital.setOnLoadMoreListener(requestLoadMoreListener,pop_rv_hopital);

            mAdapterHospital.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    dismiss();
                    // Single-choice marking: only the clicked index stays chosen before the rows
                    // are refreshed.
                    for (int i=0;i<list.size();i++) {
                        if (i==position){
                            list.get(i).setChoose(true);
                        }else {
                            list.get(i).setChoose(false);
                        }
                    }
                    mAdapterHospital.notifyDataSetChanged();
                    hanlder.handle(mAdapterHospital.getData().get(position),position);
                }
            });
            //************显示PopupWindow
            popupWindow.showAsDropDown(anchorView);
            view_line.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismiss();
                    return true;
                }
            });
        }
        // Reloads hospital data on each call through the shared loader.
        DataLoadTemplateUtil.loadData(pop_rv_hopital, mAdapterHospital, list);
        return popupWindow;
    }

    /**
     * Unlike the other builders, this always tears down any current window and builds a fresh,
     * non-focusable one as wide as the display minus 80 pixels. It then shows the window centered
     * horizontally on anchorView and just above it. selectedContent is handed to the adapter, and
     * a click returns the item's content string to the handler.
     */
    public PopupWindow initPopuptWindowList(Context context, View anchorView, boolean isDismissWhenTouchOutside, String selectedContent, HandlerItemCallBack2 hanlder, int dp, int YOffsetAgument, List<MsgTemplate.ListBean> list)
    {
        //PopupWindow浮动下拉框布局
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_msg_template, null, false);
        // Closing first stops an older window, from any builder, from staying on screen once the
        // field is overwritten.
        if (popupWindow!=null) {
            popupWindow.dismiss();
            popupWindow=null;
        }
        popupWindow = new PopupWindow(view, ScreenUtil.getDisplayWidth()-80, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.inquiry_shape_bg_white_radius_8_stroke_gray));
        popupWindow.setOutsideTouchable(true);

        pop_rv_msg_template=view.findViewById(R.id.pop_rv_msg_template);
        pop_rv_msg_template.setLayoutManager(new LinearLayoutManager(context));
         mAdapter = new MsgTemplatePopAdapter(R.layout.inquiry_item_msg_template_pop,list);
         mAdapter.setContent(selectedContent);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                dismiss();
                // Passes the template's text, not the item itself, plus its position.
                hanlder.handle(mAdapter.getData().get(position).getContent(),position);
            }
        });
        pop_rv_msg_template.setAdapter(mAdapter);
        //判断popupWindow高度
        //PopWindow 可以是任何实现了 onMeasure 方法的 View，这里获取 popupWindow 的方法如下
        view.measure(0, 0);
        int popWindowHeight = view.getMeasuredHeight();
        //************显示PopupWindow
        //获取锚点View在屏幕中的位置
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        //居中显示
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, anchorView.getWidth() / 2 + location[0] -(ScreenUtil.getDisplayWidth()-80)/2, location[1] - popWindowHeight-12);
        return popupWindow;
    }
    public boolean isShowing()
    {
        // True only while a window exists and is on screen.
        if (popupWindow!=null&&popupWindow.isShowing()){
            return true;
        }else {
            return false;
        }
    }

    public void show(View view)
    {
        // Redisplays an existing hidden window below the given view; does nothing if no builder
        // has run or the window is already visible.
        if (popupWindow!=null&&!popupWindow.isShowing()){
            popupWindow.showAsDropDown(view);
        }
    }
    /**
     * Receives the clicked department and its position, after the window has closed.
     */
    public interface HandlerItemCallBack4 {
        void handle(Depart depart,int p);
    }
    /**
     * Receives the clicked hospital and its position, after the window has closed.
     */
    public interface HandlerItemCallBack3 {
        void handle(Hospital hospital,int p);
    }

    /**
     * Receives the clicked template's content text and its position.
     */
    public interface HandlerItemCallBack2 {
        void handle(String selectedContent,int p);
    }
    public interface HandlerItemCallBack {
        void handle(View v, int p);
    }
    public interface HandlerItemCallBack1 {
        void handle(AdapterView<?> parent, View v, int p, long id);
    }

}
