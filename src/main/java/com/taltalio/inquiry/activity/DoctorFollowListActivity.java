/*
 * Lists the doctors the user follows and opens a doctor's detail page on tap. doInitView builds
 * the title bar and a RecyclerView backed by an empty DoctorFollowAdapter, then
 * getFollowDoctorList fetches a single page and hands the result to DataLoadTemplateUtil. The
 * activity itself acts as the item click listener.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.DoctorFollowAdapter;
import com.taltalio.inquiry.avchatkit.common.util.DataLoadTemplateUtil;
import com.taltalio.inquiry.bean.DoctorFollow;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DoctorFollowListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    //定义变量
    private RecyclerView mFollowDoctor;
    private DoctorFollowAdapter mAdapter;

    /**
     * Needs no extras, since the list comes entirely from the server.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, DoctorFollowListActivity.class);
        return intent;
    }

    public void doInitView() {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "关注的医生", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();
        mFollowDoctor = findViewById(R.id.rv_follow_doctor);
        // The adapter starts with an empty list that the response fills.
        mAdapter = new DoctorFollowAdapter(R.layout.inquiry_item_doctor_follow_list, new ArrayList<>());
        //设置适配器的点击函数
        mAdapter.setOnItemClickListener(this);
        //绑定列表
        mFollowDoctor.setAdapter(mAdapter);
        // The dialog stays up until one of the request callbacks dismisses it.
        showDialog();
        getFollowDoctorList();
    }

    /*
     * 请求数据方法
     */
    public void getFollowDoctorList() {
        TreeMap<String, Object> params = new TreeMap<>();
        // One fixed request for page 1 with up to 1000 rows, so there is no paging or refresh.
        params.put("pageNo", "1");
        params.put("rows", "1000");
        NetRequest.doPostRequest("/user/follow/doctors", params, new Callback() {
            @Override
            public void onError(String errorCode, String message) {
                dismissDialog();
                showToast(message);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // A null param leaves the list as it was, which is empty on the first load.
                if (response.getParam() != null) {
                    List<DoctorFollow> data = (List<DoctorFollow>) response.getParam();
                    //多重数据的列表加载模板
                    DataLoadTemplateUtil.loadData(mFollowDoctor, mAdapter, data);
                }
            }
        }, true, DoctorFollow.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_doctor_follow_list);
        doInitView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped doctor from the adapter's data by position, then opens the detail page
        // with its doctor and department ids and retreat mode off; DoctorDetailActivity.getIntent
        // may route this to DoctorDetailNewActivity.
        DoctorFollow doctor = (DoctorFollow) adapter.getData().get(position);
        startActivity(DoctorDetailActivity.getIntent(this, doctor.getDoctorId(), doctor.getDeptId(), false));
    }
}
