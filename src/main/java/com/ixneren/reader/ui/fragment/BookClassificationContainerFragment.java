/*
 * Hosts a left-hand single-choice menu built from the serialized left-menu list, and swaps the
 * child fragment shown in the right container to match the chosen entry. initDatas reads the
 * arguments, fills the menu names, and picks the starting index and its order type. configViews
 * then builds the list view, selects that index and shows its fragment. showFragment hides every
 * fragment recorded in the shared tag set, then either shows the child cached under a tag made of
 * the class name plus the index, or adds a new one. The new child is a classification grid when
 * the entry's id is 0 and a ranking list otherwise.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;

import app.report.StatisticsTracker;

import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ClassificationList;
import com.ixneren.reader.ui.adapter.BookClassificationMenuLeftAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Properties;

public class BookClassificationContainerFragment extends BaseFragment {

    /**
     * Restored from the arguments and may be null or empty; every index into it is guarded by
     * hasLeftMenus.
     */
    public ArrayList<ClassificationList.LeftMenu> mLeftMenus;

    @Bind(R.id.fl_bookclassification_menu_left)
    public FrameLayout          mRvLeft;
    @Bind(R.id.fl_container)
    public FrameLayout mVRight;
    /**
     * Display names in the same order as mLeftMenus. The click handler maps a name back to its
     * position with indexOf, so duplicate names resolve to the first one.
     */
    public ArrayList<String> mMenuLists = new ArrayList<>();
    public int mClassId;
    public String mClassName;
    /**
     * Tags of the child fragments added by showFragment; hideAllFragment hides exactly these
     * before another child is shown.
     */
    public HashSet<String> fragments = new HashSet<>();
    /**
     * Starts at 0 and is set in initDatas, which configViews uses as both the checked list row and
     * the first fragment shown.
     */
    public int             mLeftMenuIndex;

    /**
     * Sets neither className, mLeftMenuId nor orderType, so initDatas falls back to a null name,
     * menu id 0 and order -1.
     */
    public static BookClassificationContainerFragment getInstance(int classId,
                                                                 ArrayList<ClassificationList.LeftMenu> leftMenus) {

        BookClassificationContainerFragment fragment = new BookClassificationContainerFragment();
        Bundle args = new Bundle();
        args.putInt("classId", classId);
        args.putSerializable("mLeftMenus", leftMenus);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Also asks initDatas to preselect the entry whose id equals mLeftMenuId and to store
     * orderType on it.
     */
    public static BookClassificationContainerFragment getInstance(String className, int classId,
                                                                  ArrayList<ClassificationList.LeftMenu>
                                                                          leftMenus, int mLeftMenuId, int orderType) {

        BookClassificationContainerFragment fragment = new BookClassificationContainerFragment();
        Bundle args = new Bundle();
        args.putInt("classId", classId);
        args.putString("className", className);
        args.putSerializable("mLeftMenus", leftMenus);
        args.putInt("mLeftMenuId", mLeftMenuId);
        args.putInt("orderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }


    private int getMenuId(int pos) {
        // Yields 0 when there are no menus; otherwise pos must be a valid index into mLeftMenus.
        return hasLeftMenus() ? mLeftMenus.get(pos).id : 0;
    }

    private boolean hasLeftMenus() {
        return mLeftMenus != null && mLeftMenus.size() > 0;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_bookclassificationcontainer;
    }

    @Override
    public void attachView() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    public void configViews() {
        // Expects mMenuLists and mLeftMenuIndex to be filled already by initDatas, because setList
        // below reads them. Each row's text is the menu name itself.
        SingleListView<String> choiceView = new SingleListView<String>(mContext)
                .adapter(new BookClassificationMenuLeftAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String context) {
                        return context;
                    }

                    @Override
                    public void initCheckedTextView(FilterCheckedTextView tv) {
                    }
                })
                .onItemClick(context -> {

                    //点击左侧菜单显示Fragment
                    showFragment(hasLeftMenus() ? mMenuLists.indexOf(context) : 0);

                    SensorsDataAutoTrackHelper.trackTabHost(context);
                });

        //添加列表/设置初始化选项
        choiceView.setList(mMenuLists, mLeftMenuIndex);
        // With no left menus nothing is cached under the index-0 tag and nothing is added, so the
        // container stays empty.
        showFragment(mLeftMenuIndex);
        mRvLeft.addView(choiceView);
    }

    //根据index显示对应Fragment
    private void showFragment(int index) {

        if (hasLeftMenus()) {
            // An entry whose orderTime is still -1 takes the id of its first order option. For
            // example, a menu preselected without an orderType arrives here with -1 and ends up
            // with order.get(0).id.
            if (mLeftMenus.get(index).orderTime == -1 && mLeftMenus.get(index).order != null && mLeftMenus.get(index)
                    .order.size() > 0) {
                mLeftMenus.get(index).orderTime = mLeftMenus.get(index).order.get(0).id;
            }
        }
        //获取Fragment的tag
        String tag = BookClassificationContainerFragment.class.getSimpleName() + index;

        //开启事务
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        //隐藏所有Fragment
        hideAllFragment(fm, ft);

        // Tags are per index, e.g. index 2 gives "BookClassificationContainerFragment2", so each
        // entry's child is created once and only shown again on later clicks.
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            //有则直接显示
            ft.show(fragment);
        } else if (hasLeftMenus()) {
            int id = 0;
            if (hasLeftMenus()) {
                id = getMenuId(index);
            }
            // Id 0 picks the category grid for mClassId, and any other id a ranking list for that
            // entry; each path first fills the common "impression" properties with its own event
            // id.
            if (id == 0) {
                Properties properties = new Properties();
                properties.setProperty("eventid", "H01");
                StatisticsTracker.getInstance().fillCommonProperties("impression", properties);
                Fragment fragment_zt = BookClassificationFragment.getInstance(mClassId);
                ft.add(R.id.fl_container, fragment_zt, tag);
            } else {
                Properties properties = new Properties();
                properties.setProperty("eventid", "I01");
                StatisticsTracker.getInstance().fillCommonProperties("impression", properties);
                ClassificationList.LeftMenu leftMenu = mLeftMenus.get(index);
                //无则添加
                Fragment fragment_ph = RankingListFragment.getInstance(mClassName, mClassId, leftMenu);
                ft.add(R.id.fl_container, fragment_ph, tag);
            }
            // Recording the tag lets the next switch hide this child; without it the two children
            // would overlap in the container.
            fragments.add(tag);
        }

        // commitAllowingStateLoss lets the switch run even after the host state has been saved,
        // where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }

    private void hideAllFragment(FragmentManager fm, FragmentTransaction ft) {
        // Each recorded tag must still resolve to a fragment in this child manager when it is
        // hidden.
        for (String tag : fragments) {
            ft.hide(fm.findFragmentByTag(tag));
        }
    }

    @Override
    public void initDatas() {
        mClassId = getArguments().getInt("classId");
        mClassName = getArguments().getString("className");

        mLeftMenus = (ArrayList<ClassificationList.LeftMenu>) getArguments().getSerializable("mLeftMenus");
        // Menu ids are compared against this value; the default 0 also matches an entry with id 0,
        // and when several entries match, the last one wins.
        int mLeftMenuId = getArguments().getInt("mLeftMenuId", 0);//控制显示出哪个排行榜
        int orderType = getArguments().getInt("orderType", -1);//控制在哪个排行榜下显示那种排序
        if (hasLeftMenus()) {
            for (int i = 0; i < mLeftMenus.size(); i++) {
                mMenuLists.add(mLeftMenus.get(i).name);
                if (mLeftMenuId == getMenuId(i)) {
                    mLeftMenuIndex = i;
                }
            }
            //没有指定默认选框的情况不处理
            if (mLeftMenus.size() > 1 && mLeftMenuIndex == 0 && mLeftMenuId > 0) {
                // A positive requested id that leaves the index at 0, whether unmatched or matched
                // at position 0, moves the selection to 1 when there are two or more entries. For
                // example, ids [0, 5, 7] with a requested id of 9 select index 1.
                mLeftMenuIndex = 1;
            }
            if (mLeftMenus.size() > mLeftMenuIndex) {
                // Stores the requested order, -1 by default, on the selected entry; showFragment
                // later replaces a -1 with the entry's first order id.
                mLeftMenus.get(mLeftMenuIndex).orderTime = orderType;
            }
        }
    }
}
