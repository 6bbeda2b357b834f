/*
 * Shows one page of a four-page image sequence, chosen by the position argument.
 * setupFragmentComponent builds the component that injects the presenter. initView inflates the
 * layout whose views fill the bound fields. initData then sets the two images for the chosen page
 * and shows the submit button only on the last page. The loading methods forward to a WaitDialog
 * that initData creates.
 */
package com.taltalio.healthxicheng.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.contract.StubContractF;
import com.taltalio.healthxicheng.di.component.SwiftFragmentComponentImpl;
import com.taltalio.healthxicheng.mvp.presenter.SwiftFragmentPresenter;
import com.taltalio.healthxicheng.mvp.ui.activity.MainActivity;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import app.cache.ActivityUtils2;
import app.cache.ToastUtils2;

public class SwiftFragment extends BaseFragment<SwiftFragmentPresenter> implements StubContractF.StubContractFView {
  private WaitDialog waitDialog;

  /**
   * Create the fragment through this factory: initData reads position from the arguments, and a
   * fragment built with the bare constructor has none. For example, newInstance(3) gives the last
   * page with the visible submit button.
   */
  public static SwiftFragment newInstance(int position) {
    SwiftFragment fragment = new SwiftFragment();
    Bundle args = new Bundle();
    args.putInt("position", position);
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.iv_swift_top)
  ImageView ivSwiftTop;
  @BindView(R.id.iv_swift_center)
  ImageView ivSwiftCenter;
  @BindView(R.id.swift_submit)
  Button mSubmit;

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_swift, container, false);
  }

  @Override
  public void hideLoading() {
    // waitDialog is assigned only in initData, so both loading methods depend on initData having
    // run first.
    waitDialog.dismiss(getActivity());
  }

  @Override
  public void showLoading() {
    waitDialog.show(getActivity());
  }

  @Override
  public void launchActivity(@NonNull Intent intent) {
    Preconditions.checkNotNull(intent);
    ArmsUtils.startActivity(intent);
  }

  @Override
  public void showMessage(@NonNull String message) {
    Preconditions.checkNotNull(message);
    ArmsUtils.makeText(getActivity(), message);
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // The built component receives this fragment as its view and injects the presenter field.
    SwiftFragmentComponentImpl
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    waitDialog = new WaitDialog();
    int guideIndex = getArguments().getInt("position");
    getArguments().getString("functionType");
    // Positions 0 to 2 hide the button with INVISIBLE, so it still takes up layout space. A value
    // outside 0 to 3 matches no case and leaves the views as inflated.
    switch (guideIndex) {
      case 0:
        ivSwiftTop.setImageResource(R.drawable.swift_image_11);
        ivSwiftCenter.setImageResource(R.drawable.swift_image_12);
        mSubmit.setVisibility(View.INVISIBLE);
        break;
      case 1:
        ivSwiftTop.setImageResource(R.drawable.swift_image_21);
        ivSwiftCenter.setImageResource(R.drawable.swift_image_22);
        mSubmit.setVisibility(View.INVISIBLE);
        break;
      case 2:
        ivSwiftTop.setImageResource(R.drawable.swift_image_31);
        ivSwiftCenter.setImageResource(R.drawable.swift_image_32);
        mSubmit.setVisibility(View.INVISIBLE);
        break;
      case 3:
        ivSwiftTop.setImageResource(R.drawable.swift_image_41);
        ivSwiftCenter.setImageResource(R.drawable.swift_image_42);
        mSubmit.setVisibility(View.VISIBLE);
        // The listener is attached only on the last page, so the hidden button on earlier pages
        // has no click handling.
        mSubmit.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Passes Boolean.FALSE for the key SP_SPLASH_SCANED to ToastUtils2.saveValue, then
            // hands the host activity and MainActivity to startClassAndFinish.
            ToastUtils2.saveValue("SP_SPLASH_SCANED", Boolean.FALSE);
            ActivityUtils2.startClassAndFinish(getActivity(), MainActivity.class);
          }
        });
        break;
    }
  }


  @Override
  public void killMyself() {

  }

  @Override
  public void setData(@Nullable Object data) {

  }
}
