/*
 * Shows a list of image strings full screen in a swipeable banner, starting at a chosen index, and
 * closes when tapped. Callers build the launch intent with newIntent, which stores the list and
 * the start index as extras. initData reads them back and, only when the list is non-empty, sets
 * up the banner. That setup attaches an ImageAdapter, a circle indicator and a click listener that
 * finishes the activity. ImageAdapter makes one full-size ImageView per page and loads each string
 * into it, passing a default banner drawable to the loader.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.contract.StubContractB.StubContractBView;
import com.taltalio.healthxicheng.di.component.FullscreenImageComponentImpl;
import com.taltalio.healthxicheng.mvp.presenter.FullscreenImagePresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏显示图片
 */
public class FullscreenImageActivity extends BaseActivity<FullscreenImagePresenter> implements StubContractBView {


    @BindView(R.id.banner)
    Banner mBanner;
    private WaitDialog waitDialog;
    private ImageAdapter imageAdapter;

    /**
     * The extra keys must match the ones initData reads. firstShowPosition is handed to the banner
     * unchanged as its starting page.
     */
    public static Intent newIntent(Context context, ArrayList<String> imageList, int firstShowPosition) {
        Intent intent = new Intent(context, FullscreenImageActivity.class);
        intent.putStringArrayListExtra("imageList", imageList);
        intent.putExtra("firstShowPosition", firstShowPosition);
        return intent;
    }


    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs in onResume, so it is applied again each time the activity comes back to the
        // foreground.
        StatusBarUtil.j(this, getResources().getColor(android.R.color.black), 0);
        StatusBarUtil.s(this);
    }

    /**
     * A tap on iv_image closes the screen; a tap on a banner page also closes it, through the
     * listener set in initData.
     */
    @OnClick(R.id.iv_image)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        waitDialog = new WaitDialog();

        List<String> imageList = getIntent().getStringArrayListExtra("imageList");
        // Defaults to 0, the first image, when the extra is missing.
        int firstShowPosition = getIntent().getIntExtra("firstShowPosition", 0);
        // With a null or empty list, the banner gets no adapter, indicator or click listener.
        if (imageList != null && imageList.size() > 0) {
            mBanner.setStartPosition(firstShowPosition);
            imageAdapter = new ImageAdapter(imageList);
            mBanner.setAdapter(imageAdapter);
            // Auto-loop is off, so pages change only when the user swipes.
            mBanner.isAutoLoop(false);
            mBanner.setIndicator(new CircleIndicator(this));
            mBanner.setIndicatorSelectedColorRes(R.color.color80666666);
            mBanner.setIndicatorNormalColorRes(R.color.color33666666);
            // dp2px converts dp to pixels, and the int cast truncates; on a screen with density 3,
            // 7dp becomes 21 pixels.
            mBanner.setIndicatorSpace((int) BannerUtils.dp2px(7));
            mBanner.setIndicatorMargins(new IndicatorConfig.Margins((int) BannerUtils.dp2px(12)));
            mBanner.setIndicatorWidth((int) BannerUtils.dp2px(5), (int) BannerUtils.dp2px(5));
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    finish();
                }
            });
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        FullscreenImageComponentImpl //如找不到该类,请编译一下项目
                .newBuilder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fullscreen_image;
    }

    /**
     * Binds each string in the list to one banner page.
     */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.ImageViewHolder> {

        public ImageAdapter(List<String> bannerList) {
            super(bannerList);
        }

        @Override
        public void onBindView(ImageViewHolder holder, String data, int position, int size) {
            GlideImageLoader2.getInstance().loadImage(holder.imageView, data, false, R.drawable.icon_default_banner);
        }

        @Override
        public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // CENTER_INSIDE keeps the whole image visible; it shrinks images larger than the page
            // and never enlarges smaller ones.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return new ImageViewHolder(imageView);
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public ImageViewHolder(@NonNull ImageView itemView) {
                super(itemView);
                this.imageView = itemView;
            }
        }
    }
}
