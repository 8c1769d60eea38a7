/*
 * Drives an endlessly scrolling banner for a ViewPager: getCount reports Integer.MAX_VALUE once
 * there is more than one module, and each page position is folded onto the views list with a
 * modulo. With three or fewer modules the fold is over twice the module count, so views must hold
 * two entries per module, and indices in the second half are shifted back to the same module
 * before bindView. Each view is detached from any old parent before being added again.
 */
package bigdata.sdk.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvenor.data.aphone.core.entity.ChannelIndexEntity;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    public static final int MAX_SIMPLE_COUNT = 3;
    public List<View> views = new ArrayList<>();
    public int currentPosition;
    public Context context;
    public OnPageChangeListener listener;
    public List<ChannelIndexEntity.DataBean.ModuleDataBean> modules;
    public int moduleCount;

    public interface OnPageChangeListener {
        void onPageChanged(int position);
    }

    @SuppressLint("InflateParams")
    public BannerPagerAdapter(Context context, @NonNull List<ChannelIndexEntity.DataBean.ModuleDataBean> bannerList,
                              OnPageChangeListener listener) {
        this.context = context;
        this.listener = listener;
        this.modules = bannerList;
        // bannerList must not be empty: with zero modules getCount returns Integer.MAX_VALUE and
        // the modulo in instantiateItem would divide by zero.
        moduleCount = bannerList.size();
        initViews(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Uses the same fold as instantiateItem, so the view removed is the one added for this
        // position; with 2 modules, position 5 gives 5 % 4 = 1.
        if (moduleCount <= MAX_SIMPLE_COUNT) {
            container.removeView(views.get(position % (moduleCount * 2)));
        } else {
            container.removeView(views.get(position % moduleCount));
        }
    }

    @Override
    public int getCount() {
        // 当只有一张图片时 不轮播
        if (moduleCount == 1) {
            return moduleCount;
        } else {
            // A very large count means forward swiping in practice never reaches the end.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (moduleCount <= MAX_SIMPLE_COUNT) {
            // With 3 modules, position 7 gives 7 % 6 = 1, and position 4 gives 4, which binds
            // module 4 - 3 = 1.
            currentPosition = position % (moduleCount * 2);
        } else {
            currentPosition = position % moduleCount;
        }
        View convertView = views.get(currentPosition);
        // 每次添加前先remove 可以适用于多种轮播图 添加view时不报错
        ViewGroup parent = (ViewGroup) convertView.getParent();
        if (parent != null) {
            parent.removeView(convertView);
        }
        if (moduleCount <= MAX_SIMPLE_COUNT && currentPosition >= moduleCount) {
            bindView(convertView, currentPosition - moduleCount);
        } else {
            bindView(convertView, currentPosition);
        }
        container.addView(convertView);
        return convertView;
    }

    private void initViews(Context context) {
    }

    public void bindView(View view, int position) {
    }

    private void bindImage(ImageView poster, ChannelIndexEntity.DataBean.ModuleDataBean model) {
    }
}
