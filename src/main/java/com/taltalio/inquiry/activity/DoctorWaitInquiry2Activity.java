/*
 * Shows three ViewPager tabs of DoctorWaitInquiryFragment with titles in ViewPagerIndex; the pager
 * adapter serves fragments directly from mFragments. Other code calls refreshFragmentList to
 * remove an order, by id, from every tab's list at once.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.fragment.DoctorWaitInquiryFragment;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.ViewPagerIndex;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;

public class DoctorWaitInquiry2Activity extends BaseActivity {
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, DoctorWaitInquiry2Activity.class);

        return intent;
    }

    ViewPagerIndex mVpiIndex;

    ViewPager mVpPager;

    /**
     * Fixed at three tabs; the title list in doInitView adds exactly three entries to match.
     */
    DoctorWaitInquiryFragment[] mFragments = new DoctorWaitInquiryFragment[3];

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

        // All three tabs are built from the same argument.
        mFragments[0] = DoctorWaitInquiryFragment.getFragment("");
        mFragments[1] = DoctorWaitInquiryFragment.getFragment("");
        mFragments[2] = DoctorWaitInquiryFragment.getFragment("");

        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add("");
        titles.add("");
        mVpiIndex.setTitles(titles);
        mVpiIndex.setViewPager(mVpPager);
        // getCount and getItem read mFragments, so the page count equals the array length.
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
        setContentView(R.layout.inquiry_activity_wait_list);
        doInitView();
    }

    /**
     * 根据orderId在每一个列表的fragment中删除对应的item
     */
    public void refreshFragmentList(String orderId) {
        // Every tab is scanned because the same order may appear in more than one list.
        for (int i = 0; i < mFragments.length; i++) {
            for (int j = 0; j < mFragments[i].getList().size(); j++) {
                // equals is called on each item's id, so every InquiryOrder in the lists needs a
                // non-null id.
                if (((InquiryOrder) mFragments[i].getList().get(j)).getId().equals(orderId)) {
                    mFragments[i].getList().remove(j);
                    // The adapter is notified after each removal so the visible rows match the
                    // list.
                    mFragments[i].getWaitOrderAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
