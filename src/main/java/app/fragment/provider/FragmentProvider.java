package app.fragment.provider;

import android.support.v4.app.Fragment;

/**
 * Fragment 工厂，根据不同坑位创建不同的Fragment等信息
 */
public interface FragmentProvider {

    /**
     * 获取单一坑位
     */
    Fragment getFragment(String slotId);

    /**
     * 获取多个坑位中的一个
     */
    Fragment getFragmentAt(String slotId, int index);

    /**
     * 获取坑位数量
     */
    int getCount();
}
