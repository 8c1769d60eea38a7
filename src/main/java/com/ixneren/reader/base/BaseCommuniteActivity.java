/*
 * Base for activities with a SelectionLayout filter bar. initDatas takes the tab lists from
 * getTabList, hands them to slOverall and registers this activity as the selection listener. Each
 * selection maps the chosen label through Constant.sSortCriteriaMap and posts a SelectionEvent
 * with sort and type on the default EventBus. list1, list2 and list3 are ready-made tab lists a
 * subclass can return.
 */
package com.ixneren.reader.base;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.support.SelectionEvent;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.view.SelectionLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseCommuniteActivity extends BaseActivity implements SelectionLayout.OnSelectListener {


    /**
     * Bound in BaseActivity.onCreate before initDatas runs; stays null when the layout lacks it,
     * and initDatas then skips setup.
     */
    @Bind(R.id.slOverall)
    public SelectionLayout slOverall;

    /**
     * Filled in initDatas; onSelect indexes into this same list, so a position always resolves
     * against the labels shown.
     */
    public List<List<String>> list;
    public List<List<String>> list1 = new ArrayList<List<String>>() {
        {
            add(new ArrayList<String>() {{
                add("按月点击");
                add("按总点击");
                add("按周点击");
                add("按月收藏");
                add("按周收藏");
                add("按字数");
            }});
            add(new ArrayList<String>() {{
                add("最多收藏");
            }});
        }
    };
    public List<List<String>> list3 = new ArrayList<List<String>>() {
        {
            add(new ArrayList<String>() {{
                add("按综合");
                add("按总点击");
                add("按月点击");
                add("按周点击");
                add("按月收藏");
                add("按周收藏");
            }});
            add(new ArrayList<String>() {{
                add("最多收藏");
            }});
        }
    };
    public List<List<String>> list2 = new ArrayList<List<String>>() {
        {
            add(new ArrayList<String>() {{
                add("按综合");
                add("按畅销");
                add("按更新");
                add("按字数");
            }});
            add(new ArrayList<String>() {{
                add("全部类型");
                add("玄幻奇幻");
                add("武侠仙侠");
                add("都市异能");
                add("历史军事");
                add("游戏竞技");
                add("科幻灵异");
                add("穿越架空");
                add("豪门总裁");
                add("现代言情");
                add("古代言情");
                add("幻想言情");
                add("耽美同人");
            }});
            add(new ArrayList<String>() {{
                add("默认排序");
                add("最新发布");
                add("最多评论");
                add("最有用的");
            }});
        }
    };
    /**
     * Default key sent until a selection is made. type is not changed in this class, so events
     * carry "all" unless a subclass changes it.
     */
    public String sort = "0";
    public String type = "all";

    @Override
    public void initDatas() {
        list = getTabList();
        if (slOverall != null) {
            slOverall.setData(list.toArray(new List[list.size()]));
            slOverall.setOnSelectListener(this);
        }
    }

    @Override
    public void onSelect(int tab, int position, String id) {
        // Only tabs 0 and 1 change sort. For example, with list1, tab 0 position 2 looks up
        // "按周点击". A selection in any other tab leaves sort as it was but still posts an event.
        switch (tab) {
            case 0:
                sort = Constant.sSortCriteriaMap.get(list.get(0).get(position));
                break;
            case 1:
                sort = Constant.sSortCriteriaMap.get(list.get(1).get(position));
                break;
        }
        EventBus.getDefault().post(new SelectionEvent(sort, type));

    }

    public abstract List<List<String>> getTabList();
}
