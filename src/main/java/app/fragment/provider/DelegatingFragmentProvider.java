/*
 * Builds the concrete FragmentProvider registered in FragmentProviderRegistry and forwards every
 * call to it. If no class was registered or it could not be instantiated, each method returns null
 * or zero.
 */
package app.fragment.provider;

import android.support.v4.app.Fragment;

/**
 * 委托类，按登记的实现类新建FragmentProvider并通过它委托调用
 */
public class DelegatingFragmentProvider implements FragmentProvider {

    public FragmentProvider provider;

    public DelegatingFragmentProvider() {
        createProvider();
    }

    /**
     * Reads the registry once, at construction. A class registered later is not picked up by an
     * existing delegate. newInstance needs an accessible no-argument constructor; otherwise the
     * error is printed and provider stays null.
     */
    private void createProvider() {
        Class clazz = FragmentProviderRegistry.getInstance().getProviderClass();
        if (clazz != null) {
            try {
                provider = (FragmentProvider) clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Fragment getFragment(String slotId) {
        if (provider != null) {
            return provider.getFragment(slotId);
        }

        return null;
    }

    @Override
    public Fragment getFragmentAt(String slotId, int index) {
        if (provider != null) {
            return provider.getFragmentAt(slotId, index);
        }
        return null;
    }

    /**
     * Returns 0 without a provider, so callers that loop over the count create no fragments.
     */
    @Override
    public int getCount() {
        if (provider != null) {
            return provider.getCount();
        }
        return 0;
    }
}
