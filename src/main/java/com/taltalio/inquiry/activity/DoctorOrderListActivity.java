/*
 * Shows one user's consultation orders as ViewPager tabs, one DoctorOrderListFragment per order
 * status, with ViewPagerIndex holding the tab titles. A boolean resource adds a sixth tab, and the
 * fragment and title lists must grow together so tab count and titles match. Other code can ask
 * one tab to reload through refreshFragmentData.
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

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.fragment.DoctorOrderListFragment;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.media.imagepicker.Constants;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.ViewPagerIndex;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;

public class DoctorOrderListActivity extends BaseActivity {
    public static Intent getIntent(Context context, String userId) {
        Intent intent = new Intent(context, DoctorOrderListActivity.class);
        intent.putExtra("userId", userId);

        return intent;
    }

    ViewPagerIndex mVpiIndex;

    ViewPager mVpPager;

    String mUserId;

    /**
     * Five status tabs by default; doInitView swaps in a six-slot array when the reback flag is
     * set.
     */
    DoctorOrderListFragment[] mFragments = new DoctorOrderListFragment[5];

    public void doInitView() {
        CommonTitleBarManager.Builder builder = new CommonTitleBarManager.Builder(getRootView());
        builder.setLeftDrawable(R.drawable.inquiry_icon_back).setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
        mVpiIndex = (ViewPagerIndex) findViewById(R.id.vpi_index);
        mVpPager = (ViewPager) findViewById(R.id.vp_pager);
        mUserId = getIntent().getStringExtra("userId");

        if (getResources().getBoolean(R.bool.inquiry_order_reback_special)) {
            // The array is replaced before slots 0 to 4 are filled; doing this afterwards would
            // drop those five fragments.
            mFragments = new DoctorOrderListFragment[6];
            mFragments[5] = DoctorOrderListFragment.getFragment(Constants.ORDER_STATUS_REBACK, mUserId);
        }

        mFragments[0] = DoctorOrderListFragment.getFragment(Constants.ORDER_STATUS_ALL, mUserId);
        mFragments[1] = DoctorOrderListFragment.getFragment(Constants.ORDER_STATUS_WAITTING_ACCEPT, mUserId);
        mFragments[2] = DoctorOrderListFragment.getFragment(Constants.ORDER_STATUS_CONSULTING, mUserId);
        mFragments[3] = DoctorOrderListFragment.getFragment(Constants.ORDER_STATUS_FINISHED, mUserId);
        mFragments[4] = DoctorOrderListFragment.getFragment(Constants.ORDER_STATUS_CANCEL, mUserId);

        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add(TextHelper.newBuilder("").append(getResources().getString(R.string.inquiry_consult_name)).toString());
        titles.add(getResources().getString(R.string.inquiry_consulting_name) + "");
        titles.add("");
        titles.add("");
        // Adds the sixth title under the same flag, keeping the title count equal to
        // mFragments.length.
        if (getResources().getBoolean(R.bool.inquiry_order_reback_special)) {
            titles.add("");
        }
        mVpiIndex.setTitles(titles);
        mVpiIndex.setViewPager(mVpPager);
        // The pager reads straight from mFragments, so its page count follows whichever array
        // doInitView left in place.
        mVpPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public Fragment getItem(int arg0) {
                return mFragments[arg0];
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_order_list);
        doInitView();
    }

    public void refreshFragmentData(int fragmentId) {
        // fragmentId is an index into mFragments, 0 to 4, or 0 to 5 with the reback flag; it
        // reloads that tab's orders with getOrderList(true).
        mFragments[fragmentId].getOrderList(true);
    }
}
