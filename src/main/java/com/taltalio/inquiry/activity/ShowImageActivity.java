/*
 * Shows a swipeable, zoomable pager of images loaded from URLs, with a "current/total" indicator.
 * onCreate reads the title, the URL list "list_image" and the start "index" from the intent's
 * "bundle" extra. It then attaches the adapter, jumps to the start page and updates the indicator
 * on each page change. ViewPagerAdapter inflates one PhotoView page per URL as the pager asks for
 * it, loads the image through GlideImageLoader and removes pages the pager discards.
 */
package com.taltalio.inquiry.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.media.imagepicker.loader.GlideImageLoader;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.HackyViewPager;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;

public class ShowImageActivity extends BaseActivity {

    TextView mIndicator;
    HackyViewPager hackyViewPager;
    private ArrayList<String> images;

    /**
     * The back hook finishes with fade animations; the title bar's back button calls finish
     * without overriding the transition.
     */
    @Override
    public void doAfterBack() {
        finish();
        overridePendingTransition(R.anim.inquiry_alpht_in, R.anim.inquiry_alpht_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);

        // The caller must supply the "bundle" extra, since its values are read without a null
        // check; the title defaults to "病情描述".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String title = bundle.getString("title", "病情描述");

        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, title, R.color.inquiry_text_color_title_bar, 14))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowImageActivity.this.finish();
                    }
                }).build();

        mIndicator = (TextView) findViewById(R.id.show_web_image_indicator);
        hackyViewPager = (HackyViewPager) findViewById(R.id.show_web_image_pager);

        images = bundle.getStringArrayList("list_image");
        // A missing index defaults to 0. The indicator is 1-based: index 2 of 5 images shows
        // "3/5".
        int position = bundle.getInt("index");

        hackyViewPager.setAdapter(new ViewPagerAdapter());
        hackyViewPager.setCurrentItem(position);
        mIndicator.setText((position + 1) + "/" + images.size());
        hackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                mIndicator.setText((arg0 + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    class ViewPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The page count follows the URL list, which must be non-null because size() is called
            // on it directly.
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh and shows a placeholder drawable while loading and a
            // failure drawable on error.
            View view = View.inflate(ShowImageActivity.this, R.layout.show_image_item, null);
            PhotoView imageView = (PhotoView) view.findViewById(R.id.show_web_image_item_image);
            GlideImageLoader.displayByUrl(imageView, images.get(position),
                    R.drawable.layer_nim_big_default_img, R.drawable.nim_default_img_failed);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT);
            return view;
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // instantiateItem returns the page view itself, so identity comparison matches a page
            // to its key.
            return v == obj;
        }
    }

}
