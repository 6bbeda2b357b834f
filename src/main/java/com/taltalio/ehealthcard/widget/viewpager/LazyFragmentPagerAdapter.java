package com.taltalio.ehealthcard.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Pages of a {@link LazyViewPager}: a page's fragment is created and added only when the page is
 * first shown; the shown page is the only visible one. Leaving a page calls
 * {@link #destroyItem}, which detaches it; {@link #removeItem} drops a page's fragment for good.
 */
public abstract class LazyFragmentPagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    public LazyFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    /** Adds the page's fragment on first use, or re-attaches and shows it; returns it. */
    public Object instantiateItem(ViewGroup container, int position) {
        begin();
        String tag = makeTag(container.getId(), position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        } else {
            transaction.attach(fragment);
        }
        transaction.show(fragment);
        return fragment;
    }

    /** Makes the given page the one on screen, hiding the other pages that are still attached. */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        begin();
        for (int i = 0; i < getCount(); i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(makeTag(container.getId(), i));
            if (fragment != null && fragment != object) {
                transaction.hide(fragment);
            }
        }
    }

    public void destroyItem(View container, int position, Object object) {
        begin();
        transaction.detach((Fragment) object);
    }

    public void removeItem(ViewGroup container, int position, Object object) {
        begin();
        transaction.remove((Fragment) object);
    }

    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    private void begin() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
    }

    private static String makeTag(int viewId, int position) {
        return "lazy:" + viewId + ":" + position;
    }
}
