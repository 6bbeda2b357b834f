/*
 * Shows the user's saved message templates as a paged list and lets them add, edit and delete
 * entries. onCreate sets the layout and calls doInitView, which builds the title bar, adapter and
 * click listeners and then loads page 1 through requestMsgTemplates. Load-more requests raise
 * mPageNo and fetch the next page. Each response refreshes two labels: the loaded-row count, and
 * max minus that count. An add reloads from page 1, an edit patches the tapped row at mPosition in
 * place, and a delete removes the row once the server confirms.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.params.TextHelper;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.MsgTemplateAdapter;
import com.taltalio.inquiry.avchatkit.common.util.DataLoadTemplateUtil;
import com.taltalio.inquiry.bean.MsgTemplate;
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

public class MsgTemplateListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Backing list given to the adapter at construction; later code reads and changes rows only
     * through mAdapter.getData().
     */
    List<MsgTemplate.ListBean> mSearchResultDoctors = new ArrayList<>();
    RecyclerView mDoctorContent;

    /**
     * Page being requested. It starts at 1, is raised by load-more, is reset to 1 after an add,
     * and is stepped back when a later page fails.
     */
    private int mPageNo = 1;
    /**
     * Limit taken from the last response whose list was non-null; the remaining label shows max
     * minus loaded rows.
     */
    private int max;
    MsgTemplateAdapter mAdapter;
    private TextView mTvTemplatePromptNum;
    private TextView mTvTemplatePromptLeaveNum;
    private TextView mTvTemplateAdd;
    //添加
    private int templateAddRequestCode = 98;
    //编辑
    private int templateEditRequestCode = 99;
    /**
     * Index of the last edit or delete tap. onActivityResult patches this row when the editor
     * returns, so a second tap before returning moves where the update lands.
     */
    private int mPosition;

    public static Intent getIntent(Context context) {
        return new Intent(context, MsgTemplateListActivity.class);
    }

    /**
     * 删除常用语
     */
    public void delMsgTemplate(String id, final int position) {
        // Both callbacks dismiss this dialog.
        showDialog();
        TreeMap<String, Object> objectTreeMap = new TreeMap<String, Object>();
        objectTreeMap.put("", id);

        NetRequest.doPostRequest("/custom/msg/delete", objectTreeMap, new Callback() {
            @Override
            public void onError(String errCode, String errMsg) {

                dismissDialog();
                showToast(errMsg);
            }

            @Override
            public void onResponse(XBaseResponse xBaseResponse) {
                dismissDialog();
                // The row is removed and the labels refreshed only when the response code equals
                // this value; any other code closes the dialog without a message.
                if (xBaseResponse.getRespCode().equals("000000")) {
                    mAdapter.getData().remove(position);
                    mAdapter.notifyDataSetChanged();
                    mTvTemplatePromptNum.setText(TextHelper.newBuilder("").append(mAdapter.getData().size()).append(" ").toString());
                    mTvTemplatePromptLeaveNum.setText(TextHelper.newBuilder("").append(max - mAdapter.getData().size()).toString());
                }

            }
        }, true, MsgTemplate.class);
    }

    public void doInitView() {
        getIntent();
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .build();
        mDoctorContent = findViewById(R.id.rc_hosp);
        mTvTemplatePromptNum = findViewById(R.id.tv_template_list_prompt_num);
        mTvTemplatePromptLeaveNum = findViewById(R.id.tv_template_list_prompt_leave_num);
        mTvTemplateAdd = findViewById(R.id.tv_template_list_add);
        mDoctorContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MsgTemplateAdapter(R.layout.inquiry_item_msg_template_list, mSearchResultDoctors);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                // Row data is read from the clicked view's tag, so each edit and delete view must
                // carry its ListBean as its tag.
                MsgTemplate.ListBean listBean = (MsgTemplate.ListBean) view.getTag();
                if (view.getId() == R.id.tv_template_edit) {
                    // Opens the editor with false plus the row's current name, content and id; the
                    // result returns under templateEditRequestCode.
                    startActivityForResult(MsgTemplateAddActivity.getIntent(MsgTemplateListActivity.this, false, listBean.getName(), listBean.getContent(), listBean.getId()), templateEditRequestCode);
                } else if (view.getId() == R.id.tv_template_del) {
                    delMsgTemplate(listBean.getId(), position);
                }
            }
        });


        mTvTemplateAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the editor with true and empty fields; the result returns under
                // templateAddRequestCode.
                startActivityForResult(MsgTemplateAddActivity.getIntent(MsgTemplateListActivity.this, true, "", "", ""), templateAddRequestCode);
            }
        });


        mAdapter.setOnLoadMoreListener(this, mDoctorContent);

        // The adapter is attached before the first request so loaded rows have a view to show in.
        mDoctorContent.setAdapter(mAdapter);
        requestMsgTemplates();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加常用语
        if (requestCode == templateAddRequestCode && resultCode == RESULT_OK) {
            // Reloading from page 1 makes requestMsgTemplates clear the rows first, so the new
            // template appears without duplicating existing rows.
            mPageNo = 1;
            requestMsgTemplates();

        } else if (requestCode == templateEditRequestCode && resultCode == RESULT_OK) {

            // The edit is applied in place from the "name" and "content" extras instead of
            // refetching, so data must be non-null whenever RESULT_OK is returned.
            mAdapter.getData().get(mPosition).setName(data.getStringExtra("name"));
            mAdapter.getData().get(mPosition).setContent(data.getStringExtra("content"));
            mAdapter.notifyItemChanged(mPosition);
        }
    }

    @Override
    public void onBackPressed() {
        doAfterBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_msg_template_list);

        doInitView();

    }


    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; onError steps it back if that page fails.
        mPageNo++;
        requestMsgTemplates();
    }


    /**
     * 获取常用语列表
     */
    public void requestMsgTemplates() {

        TreeMap<String, Object> objectTreeMap = TextHelper.showDialogReturnMap(this);
        // Page 1 clears the rows before sending, so a reload replaces the list instead of
        // appending to it.
        if (mPageNo == 1) {
            mAdapter.getData().clear();
        }

        // Captured so each callback knows which page it asked for, even if mPageNo changes while
        // the request is pending.
        final int pageNo = mPageNo;
        objectTreeMap.put("pageNo", pageNo);
        objectTreeMap.put("rows", "30");
        NetRequest.doPostRequest("/custom/msg/list", objectTreeMap, new Callback() {
            @Override
            public void onError(String errCode, String errMsg) {
                dismissDialog();
                // Steps back only if no newer request has moved mPageNo. For example, if page 3
                // fails while mPageNo is still 3, it drops to 2 and the next load-more asks for 3
                // again.
                if (pageNo > 1 && mPageNo == pageNo) {
                    mPageNo = pageNo - 1;
                }
                // A failed first page only shows the toast; the load-more failure state is set
                // only for later pages.
                if (pageNo > 1) {
                    mAdapter.loadMoreFail();
                }
                showToast(errMsg);
            }

            @Override
            public void onResponse(XBaseResponse xBaseResponse) {
                dismissDialog();
                MsgTemplate listBeans = (MsgTemplate) xBaseResponse.getParam();

                if (listBeans!= null && listBeans.getList() != null ) {

                    max = ((MsgTemplate) xBaseResponse.getParam()).getMax();
                }
                if (listBeans != null) {
                    // A null body skips loading, but the labels below are still recomputed.
                    DataLoadTemplateUtil.loadData(mDoctorContent, mAdapter, listBeans.getList());
                }

                // Labels come from the adapter's row count, for example 30 rows with max 50 show
                // 30 and 20.
                mTvTemplatePromptNum.setText(TextHelper.newBuilder("").append(mAdapter.getData().size()).append(" ").toString());
                mTvTemplatePromptLeaveNum.setText(TextHelper.newBuilder("").append(max - mAdapter.getData().size()).toString());

            }
        }, false, MsgTemplate.class);

    }
}
