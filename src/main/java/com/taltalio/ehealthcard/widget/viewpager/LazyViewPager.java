package com.taltalio.ehealthcard.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A page container that, unlike ViewPager, creates no page before it is selected: only the
 * selected page's fragment is made (by the {@link LazyFragmentPagerAdapter}) and shown.
 */
public class LazyViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private LazyFragmentPagerAdapter adapter;
    private OnPageChangeListener listener;
    private int currentItem = -1;
    private Object currentObject;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(LazyFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        this.currentItem = -1;
        this.currentObject = null;
    }

    public LazyFragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return Math.max(currentItem, 0);
    }

    public void setCurrentItem(int item) {
        switchPage(item, false);
    }

    /** Shows page {@code item}, making its fragment on first use; {@code smoothScroll} has no effect. */
    public void switchPage(int item, boolean smoothScroll) {
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == currentItem) {
            return;
        }
        if (currentObject != null) {
            adapter.destroyItem(this, currentItem, currentObject);
        }
        Object object = adapter.instantiateItem(this, item);
        adapter.setPrimaryItem(this, item, object);
        adapter.finishUpdate(this);
        currentItem = item;
        currentObject = object;
        if (listener != null) {
            listener.onPageSelected(item);
        }
    }
}
