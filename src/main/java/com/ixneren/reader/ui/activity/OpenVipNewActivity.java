/*
 * Hosts the membership purchase pages as tabs. start opens it only after the login and network
 * checkers run. configViews reads the shared MainActivity.sCommonConfigData to decide whether a
 * super-member tab and its sale tag appear and which tab opens first. It then builds one or two
 * OpenVipFragment pages with matching titles and ties the pager to the tab bar.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import common.core.action.chain.ActionChecker;
import app.util.RequestHelper;
import common.infra.base.check.LoginCondition;
import app.check.LoginCheck;
import common.infra.base.check.NetworkCheck;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.ui.fragment.OpenVipFragment;

import java.util.ArrayList;
import java.util.List;

public class OpenVipNewActivity extends BaseFullScreenActivity {

  @Bind(R.id.tablayout)
  public TabLayout mTabLayout;
  @Bind(R.id.viewpager)
  public ViewPager mViewPager;
  @Bind(R.id.tv_springsale_title)
  public TextView mTvSpringSale;
  public int mProductType;
  /**
   * Tab to open when the super-member tab exists; it comes from the config's monthDefaultTab.
   */
  public int mDefaultTab = 0;

  public static void start(Context context, int productType) {
    RequestHelper.requestWithInterceptors(context, () -> {
      Intent intent = new Intent(context, OpenVipNewActivity.class);
      intent.putExtra("productType", productType);
      context.startActivity(intent);
    }, new ActionChecker[]{new LoginCheck(context, 3), new NetworkCheck(context, true), new LoginCondition(context)});

  }

  @Override public int getLayoutId() {
    return R.layout.activity_openvip_new;
  }

  @Override public void configViews() {
    super.configViews();
    mTabLayout.setSelectedTabIndicatorHeight(0);
    boolean showSuperVip = false;
    // Without config data only the monthly tab is built, and the sale title's visibility is left
    // as the layout sets it.
    if (MainActivity.sCommonConfigData != null && MainActivity.sCommonConfigData.data != null) {
      if (MainActivity.sCommonConfigData.data.superMonth != null) {
        CommonConfigData.DataBean.SuperVipEntry superMonth = MainActivity.sCommonConfigData.data.superMonth;
        // The super-member tab appears only for status "1". Its tag text is shown only when isTag
        // is also "1".
        showSuperVip = "1".equals(superMonth.status);
        if (showSuperVip && "1".equals(superMonth.isTag)) {
          mTvSpringSale.setVisibility(View.VISIBLE);
          mTvSpringSale.setText(superMonth.tag);
        } else {
          mTvSpringSale.setVisibility(View.GONE);
        }
      }
      if (MainActivity.sCommonConfigData.data.monthDefaultTab != null) {
        mDefaultTab = MainActivity.sCommonConfigData.data.monthDefaultTab.defaultTab;
      }
    }
    List<String> titles = new ArrayList<>();
    titles.add("包月会员");
    if(showSuperVip) {
      titles.add("超级会员");
    } else {
      // With a single tab, selected and unselected text are both white, so the lone tab never
      // looks unselected.
      mTabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
    }
    List<Fragment> fragments = new ArrayList<>();
    // Fragments and titles are added in the same order, so pager position 0 is the monthly page
    // and 1 the super-member page.
    fragments.add(OpenVipFragment.newInstance(1));
    if(showSuperVip) {
      fragments.add(OpenVipFragment.newInstance(2));
    }
    mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override public int getCount() {
        return fragments.size();
      }

      @Override public Fragment getItem(int position) {
        return fragments.get(position);
      }

      @Override public CharSequence getPageTitle(int position) {
        return titles.get(position);
      }
    });
    // Builds the tabs from the adapter's page titles, so the tab count follows the fragment list.
    mTabLayout.setupWithViewPager(mViewPager);

    if (showSuperVip) {
      // The configured default is honored only for value 1 with the super tab present. For
      // example, defaultTab 1 with status "0" still opens page 0.
      if(mDefaultTab == 1) {
        mViewPager.setCurrentItem(1);
      } else {
        mViewPager.setCurrentItem(0);
      }
    } else {
      mViewPager.setCurrentItem(0);
    }
  }

  @Override public void initDatas() {
    // Defaults to 2 when the launching intent carries no productType.
    mProductType = getIntent().getIntExtra("productType", 2);
  }

  @Override public void initToolBar() {
    mCommonToolbar.setTitle("");
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {

  }

}
