/*
 * Shows a four-page ViewPager of SwiftFragment instances indexed 0 to 3, with a row of four
 * markers that tracks the selected page. initData builds the fragment list, hands it to an adapter
 * that reads it by position, and attaches a page listener that shows only the current page's
 * marker. On the last page the whole indicator frame is hidden. The remaining methods fulfil the
 * view contract with a wait dialog, toasts and activity launches.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.contract.StubContractE;
import com.taltalio.healthxicheng.di.component.SwiftComponentImpl;
import com.taltalio.healthxicheng.mvp.presenter.SwiftPresenter;
import com.taltalio.healthxicheng.mvp.ui.fragment.SwiftFragment;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class SwiftActivity extends BaseActivity<SwiftPresenter> implements StubContractE.StubContractEView {

    @BindView(R.id.vp_splash)
    ViewPager mViewPager;
    @BindView(R.id.flyt_indicator)
    FrameLayout flytIndicator;
    @BindView(R.id.swift_select_0)
    View select0;
    @BindView(R.id.swift_select_1)
    View select1;
    @BindView(R.id.swift_select_2)
    View select2;
    @BindView(R.id.swift_select_3)
    View select3;
    private WaitDialog waitDialog;
    /**
     * Filled once in initData, and its order is the page order. The adapter reads it directly, so
     * its size and positions must stay in step with the four markers.
     */
    List<SwiftFragment> fragments = new ArrayList<>();

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {
        // waitDialog exists only after initData has run.
        waitDialog.show(this);
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_swift;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter through the component builder, which takes the app component and this
        // view.
        SwiftComponentImpl.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();

        fragments.add(SwiftFragment.newInstance(0));
        fragments.add(SwiftFragment.newInstance(1));
        fragments.add(SwiftFragment.newInstance(2));
        fragments.add(SwiftFragment.newInstance(3));

        // getCount and getItem read the list, so position 2 maps to the fragment built with index
        // 2.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // Only onPageSelected acts; scrolling and scroll-state changes are ignored.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case shows one marker and hides the other three with INVISIBLE, which keeps
                // their layout space. Position 3 hides the whole frame, so its marker is visible
                // inside a hidden parent and is not drawn; moving back to page 2 shows the frame
                // again. Positions outside 0 to 3 change nothing.
                switch (position) {
                    case 0:
                        flytIndicator.setVisibility(View.VISIBLE);
                        select0.setVisibility(View.VISIBLE);
                        select1.setVisibility(View.INVISIBLE);
                        select2.setVisibility(View.INVISIBLE);
                        select3.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        flytIndicator.setVisibility(View.VISIBLE);
                        select0.setVisibility(View.INVISIBLE);
                        select1.setVisibility(View.VISIBLE);
                        select2.setVisibility(View.INVISIBLE);
                        select3.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        flytIndicator.setVisibility(View.VISIBLE);
                        select0.setVisibility(View.INVISIBLE);
                        select1.setVisibility(View.INVISIBLE);
                        select2.setVisibility(View.VISIBLE);
                        select3.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        flytIndicator.setVisibility(View.INVISIBLE);
                        select0.setVisibility(View.INVISIBLE);
                        select1.setVisibility(View.INVISIBLE);
                        select2.setVisibility(View.INVISIBLE);
                        select3.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
