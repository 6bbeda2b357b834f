/*
 * Finds the six views of SearchActivity by id and assigns them to its fields, then clears those
 * fields on unbind. findRequiredViewAsType fails, naming the quoted field, when a view is missing
 * or has the wrong type.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.taltalio.ehealthcard.widget.edittext.ClearEditText;
import com.taltalio.healthxicheng.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity activity;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.activity = target;

    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", ClearEditText.class);
    target.lvHotSearch = Utils.findRequiredViewAsType(source, R.id.lv_hot_search, "field 'lvHotSearch'", LabelsView.class);
    target.llytHotSearch = Utils.findRequiredViewAsType(source, R.id.llyt_hot_search, "field 'llytHotSearch'", LinearLayout.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.llytSearchResult = Utils.findRequiredViewAsType(source, R.id.llyt_search_result, "field 'llytSearchResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.activity;
    // A second unbind throws, because the first one set the activity reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so unbind cannot run twice on the same binding.
    this.activity = null;

    target.etSearchContent = null;
    target.lvHotSearch = null;
    target.llytHotSearch = null;
    target.rvMenu = null;
    target.llytNoData = null;
    target.llytSearchResult = null;
  }
}
