/*
 * Holds the FragmentProvider class that DelegatingFragmentProvider instantiates. It is a lazily
 * created singleton without locking, and the class stays null until setProviderClass is called.
 */
package app.fragment.provider;

/**
 * 登记 FragmentProvider 的实现类，单例模式
 */
public class FragmentProviderRegistry {

    public static FragmentProviderRegistry instance;
    public Class<? extends FragmentProvider> providerClass;

    public static FragmentProviderRegistry getInstance() {
        if (instance == null) {
            instance = new FragmentProviderRegistry();
        }
        return instance;
    }

    public void setProviderClass(Class<? extends FragmentProvider> clazz) {
        providerClass = clazz;
    }

    public Class<? extends FragmentProvider> getProviderClass() {
        return providerClass;
    }
}
