/*
 * Drives a collapsing header screen. HeaderBuilder gathers the options, and build() creates the
 * TitleBar first; the private constructor then copies the options, runs initViews() to find and
 * configure views under rootView, and calls attachListeners(). That order matters because
 * appBarLayout is only looked up in initViews(). Afterwards, AppBarLayout offset callbacks move
 * and scale the title, subtitle and right icon, and a rootView detach triggers release(), which
 * unregisters both listeners, releases the TitleBar and drops the view cache. The remaining
 * methods expose the list, the custom and sub-head views, refresh control and a few text and
 * height setters.
 */
package app.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.lorvivan.ehui.base_ui.R;
import com.lorvivan.ehui.utils.DensityUtil2;
import com.lorvivan.ehui.utils.ResourceUtils;

import app.anim.view.ViewPropertyHelper;

/**
 * Builds the collapsing title header from views found in rootView. Its method onOffsetChanged animates the
 * title, subtitle and right icon from the magnitude of its int argument.
 */
public class FlexibleSpaceHelper implements View.OnAttachStateChangeListener, AppBarLayout.OnOffsetChangedListener {
    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private View rightIconView;
    private boolean hideRightIcon, hideSubTitle;
    private TextView titleView, subTitleView;
    private String title, subTitle;
    private int subTitleDrawable, titleColorRes;
    private View rootView;
    private Context context;
    /**
     * 可伸缩 高度
     */
    private int expandedHeight;
    /**
     * Extra height added for the sub-head area; it is read from a dimension resource in
     * initViews() and reused by onOffsetChanged() and setExpanded().
     */
    private int subContentHeight;
    /**
     * True until setExpanded(false) is called; while it is false, onOffsetChanged() skips the
     * sub-head offsets and the scroll callback.
     */
    private boolean expandable = true;
    private ScrollListener scrollListener;
    private FrameLayout contentLayout;
    /**
     * 20dp in pixels; onOffsetChanged() subtracts it along with the sub-head height and then adds
     * back half of it (integer division) to the title offset.
     */
    private int spacing;
    private View subHeadView, customView;
    private RelativeLayout subHeadLayout;
    private TitleBar viewProvider;
    private NestedScrollView nestedScrollView;
    private View.OnClickListener rightClickListener, subTitleClickListener;
    private int headerBackgroundRes, backgroundColorRes;
    /**
     * Final because it is set once from the builder; initViews() uses it only when it is positive.
     */
    private final int backgroundRes;
    private com.scwang.smartrefresh.layout.c.b_2 refreshHeaderListener;
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshFooterListener;
    private SmartRefreshLayout refreshLayout;
    private boolean statusBarPadding;
    /**
     * Shared id-to-view cache for findCustomView() and findSubHeadView(); release() sets it to
     * null, and both finders recreate it on demand.
     */
    private SparseArray<View> viewCache;
    private Toolbar toolbar;
    private View titleBarLayout;
    /**
     * 滚动监听
     */
    public interface ScrollListener {
        /**
         * 回调
         *
         * @param movableHeight 可移动高度
         * @param percentage    占比
         */
        void onScroll(float movableHeight, float percentage);
    }

    private void attachListeners() {
        if (rootView != null) {
            rootView.addOnAttachStateChangeListener(this);
        }
        // With statusBarPadding set, this helper is never registered on the AppBarLayout, so onOffsetChanged()
        // does not run.
        if (!statusBarPadding) {
            appBarLayout.addOnOffsetChangedListener( this);
        }
    }

    /**
     * Must run before attachListeners(), because it assigns appBarLayout and takes the measured
     * sizes that onOffsetChanged() reads. Each lookup assumes the included layout holds that id;
     * otherwise the calls that follow throw NullPointerException.
     */
    private void initViews() {
        if (rootView == null) {
            throw new RuntimeException("activity布局需要<include layout=\"@layout/xxx_common_flexible_space_title\" />");
        }
        viewCache = new SparseArray<>();
        toolbar = rootView.findViewById(R.id.toolbar);
        titleBarLayout = rootView.findViewById(R.id.rl_flexible_title_layout);
        // measure(0, 0) measures with an UNSPECIFIED spec. This makes the measured sizes read in
        // onOffsetChanged() available before the first layout pass.
        titleBarLayout.measure(0, 0);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.c0( refreshFooterListener != null);
        refreshLayout.L( refreshHeaderListener != null);
        if (refreshHeaderListener != null) {
            refreshLayout.k0( refreshHeaderListener);
        }


        if (refreshFooterListener != null) {
            refreshLayout.setOnRefreshListener( refreshFooterListener);
        }

        // Only positive values are applied. The value is first tried as a drawable resource id; if
        // that lookup throws, the same int is used as a color.
        if (backgroundRes > 0) {
            contentLayout = rootView.findViewById(R.id.fl_main_content_layout);
            try{
                contentLayout.setBackgroundResource(backgroundRes);
            }catch (Exception e){
                contentLayout.setBackgroundColor(backgroundRes);
            }

        }

        titleView = rootView.findViewById(R.id.tv_flexible_title);
        titleView.measure(0, 0);

        subTitleView = rootView.findViewById(R.id.tv_flexible_sub_title);
        subTitleView.measure(0, 0);
        // The subtitle is shown only when it is not hidden and statusBarPadding is off. A null or
        // empty text becomes an empty string, and a subTitleDrawable of 0 sets no left drawable.
        if (!hideSubTitle &&  !statusBarPadding) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(TextUtils.isEmpty( subTitle) ? "" : subTitle);
            subTitleView.setCompoundDrawablesWithIntrinsicBounds( subTitleDrawable, 0, 0, 0);
        }
        if (subTitleClickListener != null) {
            subTitleView.setOnClickListener( subTitleClickListener);
        }

        rightIconView = rootView.findViewById(R.id.iv_flexible_right);
        if (rightClickListener != null) {
            rightIconView.setOnClickListener( rightClickListener);
        }

        recyclerView = rootView.findViewById(R.id.rc_flexible);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar_layout);
        // Any non-zero value is first resolved as a color resource id. If Resources.getColor
        // throws, the raw int is used as the color itself, so an ARGB value such as 0xFFFF0000
        // also works here.
        if (backgroundColorRes != 0) {
            try{
                collapsingToolbar.setBackgroundColor(context.getResources().getColor( backgroundColorRes));
            }catch (Exception e){
                collapsingToolbar.setBackgroundColor(  backgroundColorRes);
            }

        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        titleView.setText(TextUtils.isEmpty( title) ? "" : title);
        // Only positive values are tried, first as a color resource id and then as a raw color if
        // the lookup throws.
        if ( titleColorRes > 0) {
            try{
                titleView.setTextColor(context.getResources().getColor( titleColorRes));
            }catch (Exception e){
                titleView.setTextColor( titleColorRes);
            }

        }

        // The base height comes from a dimension resource and is written straight into the
        // AppBarLayout LayoutParams before the first layout.
        expandedHeight = context.getResources().getDimensionPixelSize(R.dimen.flexible_space_show_height);
        appBarLayout.getLayoutParams().height = expandedHeight;
        subContentHeight = context.getResources().getDimensionPixelSize(R.dimen.sub_flexible_space_content_height);
        spacing = DensityUtil2.dp2px(20.0F);
        if ( headerBackgroundRes > 0) {
            rightIconView.setBackgroundResource( headerBackgroundRes);
        }
        // A sub-head grows both the app bar and the title bar by subContentHeight plus 10dp.
        // Example with a 200px base, an 80px sub-head and 10dp = 30px: expandedHeight becomes
        // 310px.
        if (subHeadView != null) {
            expandedHeight = expandedHeight + subContentHeight + DensityUtil2.dp2px( 10.0F);
            appBarLayout.getLayoutParams().height = expandedHeight;
            titleBarLayout.getLayoutParams().height = expandedHeight;
            subHeadLayout = rootView.findViewById(R.id.rl_flexible_sub_head_layout);
            subHeadLayout.addView( subHeadView);
            subHeadLayout.setVisibility(View.VISIBLE);
        }
        // INVISIBLE keeps the icon's space in the layout, unlike GONE.
        if ( hideRightIcon) {
            rightIconView.setVisibility(View.INVISIBLE);
        }

        // A custom view replaces the list. It goes into the now-visible NestedScrollView, and the
        // RecyclerView is set to GONE, though it keeps its layout manager.
        if (customView != null) {
            nestedScrollView = rootView.findViewById(R.id.ns_custom_flexible_layout);
            nestedScrollView.setVisibility(View.VISIBLE);
            nestedScrollView.addView( customView);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Called with the AppBarLayout's vertical offset, which is 0 when fully expanded and grows
     * more negative as the bar collapses; Math.abs makes the sign irrelevant. Every value is
     * recomputed on each call from expandedHeight and the sizes measured in initViews().
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // How far the title sits below its collapsed spot when fully expanded: the app bar height
        // minus the title and subtitle heights, two 12dp gaps and the title bar's top padding.
        float defaultMarginTop = expandedHeight
                - titleView.getMeasuredHeight() - DensityUtil2.dp2px(12.0F) * 2 - subTitleView.getMeasuredHeight()
                - titleBarLayout.getPaddingTop();

        // Offset for the subtitle, which subtracts only the title height and one 12dp gap.
        float defaultMarginTopAlpha = expandedHeight - titleView.getMeasuredHeight()
                - DensityUtil2.dp2px(12.0F);
        // 右侧图标与回调使用的高度, 不含 spacing / 2 的偏移
        float movableHeight = defaultMarginTop;
        // With a shown sub-head, both offsets shrink by subContentHeight plus spacing. Only the
        // title offset then regains spacing / 2, for example 10dp of a 20dp spacing.
        if ( subHeadView != null && expandable) {
            defaultMarginTop = defaultMarginTop - subContentHeight - spacing;
            defaultMarginTopAlpha = defaultMarginTopAlpha - subContentHeight - spacing;
            movableHeight = defaultMarginTop;
            defaultMarginTop = defaultMarginTop + spacing / 2;
        }
        // Horizontal shift for the title: half the free width beside it in the title bar, less the
        // subtitle's left padding. It is computed in int arithmetic before being widened to float.
        float marginStart = (titleBarLayout.getMeasuredWidth() - titleView.getMeasuredWidth()) / 2 - subTitleView.getPaddingLeft();
        // Fraction of the collapsible range still open: 1 when expanded, and 0 once the offset
        // reaches expandedHeight minus the status bar height. Example: a 600px height, a 60px
        // status bar and an offset of -270 give (600 - 60 - 270) / 540 = 0.5.
        float percentage = ((float) expandedHeight - ResourceUtils.getStatusBarHeight() - (float) Math.abs(i))
                / ((float) expandedHeight - ResourceUtils.getStatusBarHeight());
        ViewPropertyHelper.setTranslationY(titleView, defaultMarginTop * percentage);
        ViewPropertyHelper.setTranslationX(titleView, -marginStart * percentage);
        // The pivot is at the top-left corner, so scaling grows the title right and down from its
        // translated origin.
        ViewPropertyHelper.setPivotY(titleView, 0f);
      ViewPropertyHelper.setPivotX(titleView, 0f);
        // 0.6 + percentage peaks at 1.6 when expanded and is clamped to 1 for any percentage of
        // 0.4 or less, so the title never scales below its normal size.
        ViewPropertyHelper.setScaleX(titleView, Math.max(1, 0.6f + percentage));
        ViewPropertyHelper.setScaleY(titleView, Math.max(1, 0.6f + percentage));

        if ( subHeadView != null && expandable && scrollListener != null) {
            // 只回调上部分内容 (撑开的View)
            scrollListener.onScroll(movableHeight, percentage);
        }

        // The subtitle fades with percentage, becoming fully transparent when collapsed, and moves
        // by its own offset.
        if (!hideSubTitle) {
            ViewPropertyHelper.setTranslationY(subTitleView, defaultMarginTopAlpha * percentage);
            ViewPropertyHelper.setAlpha(subTitleView, percentage);
        }

        if (!hideRightIcon) {
            // The right icon scales from 1.4 down to 1, reaching 1 once percentage falls to 0.6 or
            // less.
            ViewPropertyHelper.setScaleX(rightIconView, Math.max(1, 0.4f + percentage));
            ViewPropertyHelper.setScaleY(rightIconView, Math.max(1, 0.4f + percentage));
            ViewPropertyHelper.setTranslationY(rightIconView, movableHeight * percentage);
        }
    }


    private FlexibleSpaceHelper(HeaderBuilder builder) {
        this.context = builder.context;
        this.rootView = builder.rootView;
        this.viewProvider = builder.viewProvider;
        this.scrollListener = builder.scrollListener;
        this.title = builder.title;
        this.titleColorRes = builder.titleColorRes;
        this.subTitle = builder.subTitle;
        this.subTitleDrawable = builder.subTitleDrawable;

        this.hideRightIcon = builder.hideRightIcon;
        this.hideSubTitle = builder.hideSubTitle;
        this.subHeadView = builder.subHeadView;
        this.customView = builder.customView;
        this.headerBackgroundRes = builder.headerBackgroundRes;
        this.rightClickListener = builder.rightClickListener;
        this.backgroundColorRes = builder.backgroundColorRes;
        this.backgroundRes = builder.backgroundRes;
        this.refreshHeaderListener = builder.refreshHeaderListener;
        this.refreshFooterListener = builder.refreshFooterListener;
        this.statusBarPadding = builder.statusBarPadding;
        this.subTitleClickListener = builder.subTitleClickListener;

        initViews();
        attachListeners();
    }

    /**
     * The state is read again after the first branch, so the refreshing check sees whatever state
     * remains after the loading branch has run.
     */
    public void stopRefreshing() {
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.Q();
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
    }

    public NestedScrollView getNestedScrollView() {
        return nestedScrollView;
    }

    public View getCustomView() {
        return customView;
    }

  /**
   * Returns null when no custom view was set. A found view is cached by id, but a missing one is
   * looked up again on each call, because a cached null counts as a miss. The cast to T is
   * unchecked, so a wrong T fails only at the caller's use site with ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public <T extends View> T findCustomView(int viewId) {
    if (customView == null) {
      return null;
    }
    if (viewCache == null) {
      viewCache = new SparseArray<>();
    }
    if (viewCache.get(viewId) != null) {
      return (T) viewCache.get(viewId);
    }
      View  view = customView.findViewById(viewId);
      viewCache.put(viewId, view);
    return (T) view;
  }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getHeaderLeftView() {
        return viewProvider.getMiddleLayout();
    }

    public View getHeaderRightView() {
        return viewProvider.getRightContainer();
    }

    public View getSubHeadLayout() {
        return subHeadLayout;
    }

    /**
     * Works like findCustomView() but searches the sub-head view. The two methods share viewCache,
     * so an id first cached by one is returned from the cache by the other.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findSubHeadView(@IdRes int viewId) {
        if(subHeadView==null) return null;
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }
        if (viewCache.get(viewId) != null) {
            return (T) viewCache.get(viewId);
        }
         View  view = subHeadView.findViewById(viewId);
            viewCache.put(viewId, view);
        return (T) view;
    }

    @Override
    public void onViewAttachedToWindow(View view) {

    }

    public Toolbar getToolbar() {
        return toolbar;
    }


    /**
     * Detaching rootView releases everything, so a view that is detached and later reattached no
     * longer gets offset callbacks.
     */
    @Override
    public void onViewDetachedFromWindow(View view) {
        release();
    }

    /**
     * Can also be called directly. Each step is guarded against null, and the find methods rebuild
     * viewCache lazily after it is cleared.
     */
    public void release() {
        if (rootView != null) {
            rootView.removeOnAttachStateChangeListener( this);
        }
        if ( viewProvider != null) {
            viewProvider.release();
        }
        if ( appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener( this);
        }
        if ( scrollListener != null) {
            scrollListener = null;
        }
        if(viewCache != null && viewCache.size()>0){
            viewCache.clear();
            viewCache=null;
        }
    }

    /**
     * Each call adds or removes subContentHeight + 10dp without checking the current state. Two
     * calls with true add it twice. The flag also gates the sub-head offsets in onOffsetChanged().
     */
    public void setExpanded(boolean isShow) {
        this.expandable = isShow;
        int extraHeight = subContentHeight + DensityUtil2.dp2px( 10.0F);
        if (isShow) {
            expandedHeight = expandedHeight + extraHeight;
        } else {
            expandedHeight = expandedHeight - extraHeight;
        }
        // Only the LayoutParams height is changed here; this method does not call requestLayout().
        appBarLayout.getLayoutParams().height = expandedHeight;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter( adapter);
    }

    /**
     * The cast assumes the RecyclerView sits in a FrameLayout; any other parent type throws
     * ClassCastException.
     */
    public void setRecyclerMargin(int margin_left, int margin_top, int margin_right, int margin_bottom) {
        if (recyclerView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
            lp.setMargins(margin_left, margin_top, margin_right, margin_bottom);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            this.title = title;
            titleView.setText(TextUtils.isEmpty( title) ? "" : title);
        }
    }

    /**
     * Unlike setTitle(), only the view text changes; the subTitle field keeps the builder value.
     */
    public void setSubTitle(String subTitle) {
        if (subTitleView != null) {
            subTitleView.setText(TextUtils.isEmpty( subTitle) ? "" : subTitle);
        }
    }


    /**
     * Each option is either kept for the helper's constructor or forwarded at once to a
     * TitleBar.Builder, which build() turns into viewProvider before constructing the helper.
     */
    public static final class HeaderBuilder {
        private ScrollListener scrollListener;
        private TitleBar.Builder titleBarBuilder;
        private View rootView;
        private Context context;
        private String title;
        private int titleColorRes;
        private int subTitleDrawable;
        private View subHeadView;
        private View customView;
        private View.OnClickListener rightClickListener, subTitleClickListener;
        private int headerBackgroundRes;
        private int backgroundColorRes,backgroundRes;
        private String subTitle;
        private TitleBar viewProvider;
        private com.scwang.smartrefresh.layout.c.b_2 refreshHeaderListener;
        private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshFooterListener;
        private boolean hideRightIcon = false;
        private boolean hideSubTitle = false;
        private boolean statusBarPadding = false;

        /**
         * root must be non-null, because its context is read immediately and it also seeds the
         * TitleBar.Builder.
         */
        public HeaderBuilder(View root) {
            rootView = root;
            context = root.getContext();
            titleBarBuilder = new TitleBar.Builder(root);
        }

        public HeaderBuilder setStatusBarPadding(boolean statusBarPadding) {
            this.statusBarPadding = statusBarPadding;
            return this;
        }

        /**
         * Stores the value in backgroundColorRes, which initViews() applies to the
         * CollapsingToolbarLayout background; the title color is set through setTitleAndColor().
         */
        public HeaderBuilder setTitleColor(int color) {
            backgroundColorRes = color;
            return this;
        }

        public HeaderBuilder setCustomView(View v) {
            this.customView = v;
            return this;
        }

        public HeaderBuilder setSubHeadView(View v) {
            this.subHeadView = v;
            return this;
        }

        /**
         * Goes to TitleBar.Builder.setBgColorRes; the right icon's background is set by
         * setHeaderBackgroundResource() instead.
         */
        public HeaderBuilder setHeaderBackgroundRes(int res) {
            titleBarBuilder.setBgColorRes(res);
            return this;
        }

        public HeaderBuilder setSubTitleText(String text) {
            this.subTitle = text;
            return this;
        }

        public HeaderBuilder setSubTitleDrawable(int subTitleDrawable) {
            this.subTitleDrawable = subTitleDrawable;
            return this;
        }

        /**
         * Passes 0 as the color, which initViews() skips because only positive values are applied.
         */
        public HeaderBuilder setTitleText(String text) {
            setTitleAndColor(text, 0);
            return this;
        }

        public HeaderBuilder setTitleAndColor(String title, int titleColorRes) {
            this.title = title;
            this.titleColorRes = titleColorRes;
            return this;
        }

        /**
         * Forwards to TitleBar.Builder.setLeftClickListener; the helper's rightClickListener field
         * is filled only by setRightClickListener().
         */
        public HeaderBuilder setRightViewClickListener(View.OnClickListener onClickListener) {
            titleBarBuilder.setLeftClickListener(onClickListener);
            return this;
        }

        public HeaderBuilder setLeftViewRes(int leftViewRes) {
            titleBarBuilder.setLeftIconRes(leftViewRes);
            return this;
        }
        public HeaderBuilder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public HeaderBuilder setLeftView(View leftView) {
            titleBarBuilder.setCustomView(leftView);
            return this;
        }

        public HeaderBuilder setRefreshHeaderListener(com.scwang.smartrefresh.layout.c.b_2 refreshHeaderListener) {
            this.refreshHeaderListener = refreshHeaderListener;
            return this;
        }

        public HeaderBuilder setScrollListener(ScrollListener listener) {
            scrollListener = listener;
            return this;

        }

        public HeaderBuilder setRefreshFooterListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshFooterListener) {
            this.refreshFooterListener = refreshFooterListener;
            return this;
        }

        /**
         * The same listener goes to both the title bar and the helper's right icon view.
         */
        public HeaderBuilder setRightClickListener(View.OnClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            titleBarBuilder.setRightClickListener(rightClickListener);

            return this;
        }

        public HeaderBuilder setHeaderBackgroundResource(int headerBackgroundRes) {
            this.headerBackgroundRes = headerBackgroundRes;
            return this;
        }

        public HeaderBuilder setSubTitleClickListener(View.OnClickListener subTitleClickListener) {
            this.subTitleClickListener = subTitleClickListener;
            return this;
        }

        /**
         * Builds the TitleBar first because the helper's constructor copies viewProvider. That
         * constructor then runs initViews(), so rootView must already hold the included layout.
         */
        public FlexibleSpaceHelper build() {
            viewProvider = titleBarBuilder.build();
            return new FlexibleSpaceHelper(this);
        }

        public HeaderBuilder hideRightIcon() {
            hideRightIcon = true;
            return this;
        }

        public HeaderBuilder hideLeftView() {
            titleBarBuilder.hideLeftIcon();
            return this;
        }


        public HeaderBuilder hideSubTitle() {
            hideSubTitle = true;
            return this;
        }

        public HeaderBuilder hideRightView() {
            titleBarBuilder.hideSplitLine();
            return this;
        }

        public HeaderBuilder hideLeftIcon() {
            titleBarBuilder.hideTitleLine();
            return this;
        }

    }
}
