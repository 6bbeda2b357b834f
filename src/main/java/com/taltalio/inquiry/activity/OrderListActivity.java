/*
 * Shows a consult order list as a paged ViewPager with a tab index. It keeps one OrderListFragment
 * per order status: seven, or eight when the inquiry_order_reback_special flag adds a REBACK page.
 * The title bar's right text shows the current user name, and tapping it starts a chain.
 * getRelationList fetches related accounts, showSelectRelationDialog lets the user pick one, and
 * switchRelation posts the switch. On a success code, switchRelation stores the new user and
 * session in UserHelper and reloads only the page at mSelectedPosition. mFragments and
 * mSelectedPosition are shared between the view setup, the page listener and that reload.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.params.TextHelper;

import com.taltalio.bottomselectdialog2.SingleSelectDialog;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.RelationAdapter;
import com.taltalio.inquiry.bean.Relation;
import com.taltalio.inquiry.bean.UserPatient;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.fragment.OrderListFragment;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.media.imagepicker.Constants;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.ViewPagerIndex;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class OrderListActivity extends BaseActivity {

    /**
     * Kept as a field so switchRelation can replace the right-hand user name after an account
     * switch.
     */
    private CommonTitleBarManager commonTitleBarManager;
    ViewPagerIndex mVpiIndex;
    ViewPager mVpPager;
    /**
     * Sized for the seven base statuses; doInitView may swap in an eight-slot array, and the pager
     * adapter always reads the current array's length.
     */
    OrderListFragment[] mFragments = new OrderListFragment[7];
    /**
     * Index of the page last reported by onPageSelected, starting at 0 for the first page;
     * switchRelation uses it to pick the one fragment to reload.
     */
    private int mSelectedPosition;

    public static Intent getIntent(Context context) {
        Intent i = new Intent(context, OrderListActivity.class);
        return i;
    }

    /**
     * 弹出选择角色的弹出框
     * @param relationList
     */
    private void showSelectRelationDialog(List<Relation> relationList) {
        // The adapter wraps the same list the dialog gets, so the click handler can map a position
        // back to a Relation through adapter.getData().
        RelationAdapter adapter = new RelationAdapter(R.layout.inquiry_item_relation, relationList);
        // Stays -1 when no relation is marked selected, which is passed to the dialog as the
        // initial choice.
        int index = -1;

        // Copies each userName into itemTitle for display and records the selected entry. If
        // several are marked, the last one wins: for [A, B(selected), C(selected)] index ends as
        // 2.
        for (int i = 0; i < relationList.size(); i++) {
            relationList.get(i).setItemTitle(relationList.get(i).getUserName());
            if (relationList.get(i).isSelected()) {
                index = i;
            }
        }

        SingleSelectDialog singleSelectDialog = SingleSelectDialog.newInstance("",
                relationList, index);
        singleSelectDialog.replaceAdapter(adapter);
        singleSelectDialog.setOnItemSelectListener(new SingleSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // Sends the picked relation's bindUserInfoId, which switchRelation posts to the
                // server.
                switchRelation(adapter.getData().get(position).getBindUserInfoId());
            }
        });
        singleSelectDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Posts the switch and, only on respCode "000000" with a non-null param, replaces the stored
     * user and session id before refreshing the UI. On error or any other code the stored user is
     * left unchanged.
     */
    private void switchRelation(String bindUserInfoId) {
        showDialog();
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("bindUserInfoId", bindUserInfoId);
        NetRequest.doPostRequest("/user/account/relation/switch", param, new Callback() {
            @Override
            public void onError(String errorCode, String wrong) {
                dismissDialog();
                showToast(wrong);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (null != response && "000000".equals(response.getRespCode())) {
                    if (null != response.getParam()) {
                        UserHelper.getInstance().setUser((UserPatient)response.getParam());
                        UserHelper.getInstance().setSessionId(((UserPatient)response.getParam()).getSessionId());
                        commonTitleBarManager.setRightTextView(UserHelper.getInstance().getUserName());
                        // Only the visible page is reloaded; other pages keep the lists they
                        // loaded under the previous account.
                        mFragments[mSelectedPosition].getOrderList(true);
                    }
                }
            }
        }, false, UserPatient.class);
    }

    /**
     * Builds the title bar, then the fragment array and matching titles, then wires the tab index
     * and the pager adapter. Titles and fragments must stay the same length because the index and
     * pager are driven by separate lists.
     */
    public void doInitView() {
        commonTitleBarManager = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .showRightView(true)
                .showRightTextView(UserHelper.getInstance().getUserName(), R.color.colorFF3997F4)
                .setRightClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRelationList();
                    }
                })
                .build();
        commonTitleBarManager.setRightTextViewDrawable(this);

        mVpiIndex = (ViewPagerIndex) findViewById(R.id.vpi_index);
        mVpPager = (ViewPager) findViewById(R.id.vp_pager);

        // The array is replaced and slot 7 filled before slots 0 to 6. Swapping the array after
        // those were set would drop them and leave nulls in the pager.
        if (getResources().getBoolean(R.bool.inquiry_order_reback_special)) {
            mFragments = new OrderListFragment[8];
            mFragments[7] = OrderListFragment.getFragment(Constants.ORDER_STATUS_REBACK);
        }
        mFragments[0] = OrderListFragment.getFragment(Constants.ORDER_STATUS_ALL);
        mFragments[1] = OrderListFragment.getFragment(Constants.ORDER_STATUS_UN_SETTLE);
        mFragments[2] = OrderListFragment.getFragment(Constants.ORDER_STATUS_WAITTING_ACCEPT);
        mFragments[3] = OrderListFragment.getFragment(Constants.ORDER_STATUS_CONSULTING);
        mFragments[4] = OrderListFragment.getFragment(Constants.ORDER_STATUS_FINISHED);
        mFragments[5] = OrderListFragment.getFragment(Constants.ORDER_STATUS_CANCEL);
        mFragments[6] = OrderListFragment.getFragment(Constants.ORDER_STATUS_BOOKED);
        // One title per fragment in the same order; the extra title below is added under the same
        // flag check as the extra fragment.
        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add("");
        titles.add(TextHelper.newBuilder("")
                .append(getResources().getString(R.string.inquiry_consult_name))
                .toString());
        titles.add(getResources().getString(R.string.inquiry_consulting_name) + "");
        titles.add("");
        titles.add("");
        titles.add("");
        if (getResources().getBoolean(R.bool.inquiry_order_reback_special)) {
            titles.add("");
        }
        mVpiIndex.setTitles(titles);
        mVpiIndex.setViewPager(mVpPager);
        // Pages come straight from mFragments, so getItem(position) returns the fragment built for
        // that status index.
        mVpPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }
        });
        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracks only the settled page; scroll callbacks are ignored.
                mSelectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Loads the relation list and always opens the picker afterwards, even when the response has
     * no param.
     */
    public void getRelationList() {
        TreeMap<String, Object> param = TextHelper.showDialogReturnMap(this);
        NetRequest.doPostRequest("/user/account/relation/list", param, new Callback() {
            @Override
            public void onError(String errorCode, String wrong) {
                dismissDialog();
                showToast(wrong);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // Falls back to an empty list, so the picker still opens with no entries and an
                // initial index of -1.
                List relationList = new ArrayList();

                if (null != response.getParam()) {
                    relationList = (List)response.getParam();
                }
                showSelectRelationDialog(relationList);
            }

        },true, Relation.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_order_list);
        doInitView();
        // A limit of 7 keeps every page within seven positions of the current one alive, which
        // covers all pages for both the seven-page and eight-page setups.
        mVpPager.setOffscreenPageLimit(7);
    }
}
