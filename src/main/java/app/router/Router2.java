/*
 * Wraps ARouter behind a builder, with a plain-Intent fallback for when ARouter is not
 * initialized. Builder.withPath reads the static initialized flag and builds either an ARouter
 * postcard or the nested Postcard, which looks the path up in the static routeMap; later with*
 * calls send extras to whichever one was built. create() hands both, plus the degrade handler, to
 * a Router2, and every navigate overload ends in navigate(Context, int, NavigationCallback). Call
 * init before building so the build and navigate agree on the mode; inject retries init from the
 * weakly held Application.
 */
package app.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.router.api.RouteOptions;

/**
 * Router2
 * <p>
 * 封装ARouter
 */
public class Router2 {
    /**
     * Sentinel requestCode used by every navigate overload that takes none.
     */
    public static final int NO_FLAGS = -1;

    /**
     * Written only inside synchronized init and read without a lock by isInitialized; volatile
     * makes a finished init visible to Builders and navigate on other threads.
     */
    public static volatile boolean initialized = false;
    /**
     * Weak so the router never keeps the Application alive; inject and the fallback start both
     * give up silently once it has been cleared.
     */
    public static WeakReference<Application> applicationRef = null;
    /**
     * Route path to fully qualified Activity class name, read only by the fallback Postcard; two
     * keys below map to the same class. It is a raw HashMap, so callers of getRouteMap must cast
     * values.
     */
    public static Map<String, String> routeMap = new HashMap();

    static {
        routeMap.put("/mgtv/ImgoLoginActivity", "com.cyvenor.ui.login.main.ImgoLoginActivity");
        routeMap.put("/mgtv/WebActivity", "com.ixneren.reader.ui.activity.WebViewActivity");
        routeMap.put("/mgtv/HalfWebActivity", "com.cyvenor.ui.browser.HalfWebActivity");
        routeMap.put("/mgtv/ImgoOpenActivity", "com.cyvenor.ui.browser.ImgoOpenActivity");
        routeMap.put("/mgtv/UpgcHomePageActivity", "com.cyvenor.ui.upgc.UpgcHomePageActivity");
        routeMap.put("/mgtv/personalmainpage", "com.cyvenor.ui.upgc.UpgcHomePageActivity");
        routeMap.put("/mgtv/VodPlayerPageActivity", "com.cyvenor.ui.player.VodPlayerPageActivity");
        routeMap.put("/mgtv/ChatRoomActivity", "com.cyvenor.ui.player.chatroom.ChatRoomActivity");
        routeMap.put("/mgtv/FantuanPublishActivity", "com.cyvenor.ui.fantuan.create.FantuanPublishActivity");
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns the live map itself, so entries added through it are seen by Postcards created
     * afterwards.
     */
    public static Map getRouteMap() {
        return routeMap;
    }


    /**
     * Synchronized with the flag check, so repeated or concurrent calls set up once. On any
     * exception the flag stays false and Builders fall back to Postcard; applicationRef is set
     * before ARouter.init(application), so a failure there still leaves it for inject to retry.
     */
    public static synchronized void init(Application application, boolean debug) {
        try {
            if (!initialized) {
                if (debug) {           // debug-only setup, done before init
                    ARouter.openLog();
                    ARouter.openDebug();
                    ARouter.printStackTrace();
                }
                applicationRef = new WeakReference<Application>(application);

                ARouter.init(application);
                initialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            initialized = false;
        }

    }

    /**
     * If init has not succeeded but an Application was recorded, retries init without debug
     * logging, and returns without injecting if that Application was collected. When init was
     * never called, applicationRef is null and the ARouter inject runs anyway.
     */
    public static void inject(Object object) throws InitException {
        if (!isInitialized()) {
            if (null != applicationRef) {
                Application app = applicationRef.get();
                if (null == app) return;
                init(app, false);
            }
        }
        ARouter.getInstance().inject(object);
    }

    /**
     * Passes a null callback, so found, lost and arrival go unreported; an interrupt still reaches
     * the degrade handler.
     */
    public Object navigate(Activity mContext, int requestCode) {
        return navigate(mContext, requestCode, null);
    }

    /**
     * With a null context, ARouter mode passes null to delegate.navigation; fallback mode starts
     * through the recorded Application with FLAG_ACTIVITY_NEW_TASK.
     */
    @Deprecated
    public Object navigate() {
        return navigate(null, NO_FLAGS, null);
    }

    public Object navigate(NavigationCallback callback) {
        return navigate(null, NO_FLAGS, callback);
    }

    public Object navigate(Context context) {
        return navigate(context, NO_FLAGS, null);
    }

    /**
     * Runs the ARouter postcard when initialized and the fallback Postcard otherwise. If the flag
     * turned true after withPath built only the fallback, delegate is null and nothing starts. The
     * fallback never calls the callback, and it needs withPath to have set postcard.
     */
    public Object navigate(Context context, int requestCode, final NavigationCallback callback) {
        if (isInitialized()) {
            if (delegate != null) {
                // requestCode reaches only this Activity branch, which always returns null; the
                // other branch returns what delegate.navigation returns.
                if (context instanceof Activity) {
                    // Each ARouter callback is wrapped in a RouteEvent and forwarded only when
                    // callback is non-null; onInterrupt goes to the Builder's degrade handler
                    // instead, which receives the caller's callback so it can report itself, and
                    // is dropped when no handler was set.
                    delegate.navigation((Activity) context, requestCode, new com.alibaba.android.arouter.facade.callback.NavigationCallback() {
                        @Override
                        public void onFound(com.alibaba.android.arouter.facade.Postcard postcard) {
                            if (callback != null) {
                                callback.onFound(new RouteEvent(postcard));
                            }
                        }

                        @Override
                        public void onLost(com.alibaba.android.arouter.facade.Postcard postcard) {
                            if (callback != null) {
                                callback.onLost(new RouteEvent(postcard));
                            }
                        }

                        @Override
                        public void onInterrupt(com.alibaba.android.arouter.facade.Postcard postcard) {
                            if (getDegradeHandler(Router2.this) != null) {
                                getDegradeHandler(Router2.this).handle(new RouteEvent(postcard), callback);
                            }
                        }

                        @Override
                        public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                            if (callback != null) {
                                callback.onArrival(new RouteEvent(postcard));
                            }
                        }
                    });
                    return null;
                } else {
                    return delegate.navigation(context, new com.alibaba.android.arouter.facade.callback.NavigationCallback() {
                        @Override
                        public void onFound(com.alibaba.android.arouter.facade.Postcard postcard) {
                            if (callback != null) {
                                callback.onFound(new RouteEvent(postcard));
                            }
                        }

                        @Override
                        public void onLost(com.alibaba.android.arouter.facade.Postcard postcard) {
                            if (callback != null) {
                                callback.onLost(new RouteEvent(postcard));
                            }
                        }

                        @Override
                        public void onInterrupt(com.alibaba.android.arouter.facade.Postcard postcard) {
                            if (getDegradeHandler(Router2.this) != null) {
                                getDegradeHandler(Router2.this).handle(new RouteEvent(postcard), callback);
                            }
                        }

                        @Override
                        public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                            if (callback != null) {
                                callback.onArrival(new RouteEvent(postcard));
                            }
                        }
                    });
                }
            }
        } else {
            // Fallback path: an Activity context starts for result, and Android treats a negative
            // code such as NO_FLAGS (-1) as a plain start with no onActivityResult. Any other
            // context, including null, is replaced by the Application.
            if (context instanceof Activity) {
                postcard.startForResult((Activity) context, requestCode);
            } else {
                // If init never ran, applicationRef is null and nothing starts.
                if (null != applicationRef) {
                    Application app = applicationRef.get();
                    if (null == app) return null;
                    postcard.start(app);
                }
            }

        }

        return null;
    }

    /**
     * Fallback route target built without ARouter: it resolves the path once when constructed and
     * collects extras in a map until start or startForResult turns them into an Intent.
     */
    public static class Postcard {
        public Map<String, Object> extras = null;
        public Class targetClass;

        /**
         * An unknown path leaves targetClass null, and so does a listed class that cannot be
         * loaded (the exception is logged). Either way start and startForResult later return
         * without doing anything.
         */
        public Postcard(String routePath) {
            extras = new HashMap<>();
            String targetPath = (String) Router2.getRouteMap().get(routePath);
            if (!TextUtils.isEmpty(targetPath)) {
                try {
                    targetClass = Class.forName(targetPath);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                targetClass = null;
            }
        }

        /**
         * A null value is kept in the map but skipped when the Intent is built, since null matches
         * none of the instanceof checks.
         */
        public void putString(@Nullable String key, @Nullable String value) {
            extras.put(key, value);
        }

        public void putParcelable(@Nullable String key, @Nullable Parcelable value) {
            extras.put(key, value);
        }

        public void putLong(@Nullable String key, @Nullable long value) {
            extras.put(key, value);
        }

        public void putInt(@Nullable String key, @Nullable int value) {
            extras.put(key, value);
        }

        public void putBoolean(@Nullable String key, @Nullable boolean value) {
            extras.put(key, value);
        }

        /**
         * Copies extras by runtime type in the order String, Integer, Long, Boolean, Parcelable,
         * and silently drops any other type. Failures such as an Activity missing from the
         * manifest are logged, not thrown.
         */
        public void startForResult(Activity mContext, int requestCode) {
            if (targetClass == null) return;
            try {
                Intent intent = new Intent(mContext, targetClass);
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    Object obj = entry.getValue();
                    if (obj instanceof String) {
                        intent.putExtra(entry.getKey(), (String) obj);
                    } else if (obj instanceof Integer) {
                        intent.putExtra(entry.getKey(), (Integer) obj);
                    } else if (obj instanceof Long) {
                        intent.putExtra(entry.getKey(), (Long) obj);
                    } else if (obj instanceof Boolean) {
                        intent.putExtra(entry.getKey(), (Boolean) obj);
                    } else if (obj instanceof Parcelable) {
                        intent.putExtra(entry.getKey(), (Parcelable) obj);
                    }
                }
                mContext.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void start(@NonNull Context context) {
            if (targetClass == null) return;
            try {
                Intent intent = new Intent(context, targetClass);
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    Object obj = entry.getValue();
                    if (obj instanceof String) {
                        intent.putExtra(entry.getKey(), (String) obj);
                    } else if (obj instanceof Integer) {
                        intent.putExtra(entry.getKey(), (Integer) obj);
                    } else if (obj instanceof Long) {
                        intent.putExtra(entry.getKey(), (Long) obj);
                    } else if (obj instanceof Boolean) {
                        intent.putExtra(entry.getKey(), (Boolean) obj);
                    } else if (obj instanceof Parcelable) {
                        intent.putExtra(entry.getKey(), (Parcelable) obj);
                    }
                }
                // Android requires FLAG_ACTIVITY_NEW_TASK when the starting context is not an
                // Activity, such as the Application that the fallback navigate passes.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Taken from the Builder at construction, but the objects are shared: with* calls made on the
     * Builder afterwards still change what this router starts, while a later withPath does not.
     */
    public Postcard postcard = null;
    public com.alibaba.android.arouter.facade.Postcard delegate = null;
    /**
     * Set by Builder.withCallback; it receives only ARouter interrupts and never fallback
     * outcomes.
     */
    public RouteHandler degradeHandler = null;

    public Router2(Builder builder) {
        delegate = Builder.getDelegate(builder);
        postcard = Builder.getPostcard(builder);
        degradeHandler = Builder.getCallback(builder);
    }

    public static RouteHandler getDegradeHandler(Router2 router2) {
        return router2.degradeHandler;
    }

    /**
     * Build your options
     */
    public static class Builder implements RouteOptions {
        /**
         * Each withPath call sets one of postcard and delegate, chosen by the flag at that moment;
         * a second withPath in the other mode leaves the earlier object in place, so both can end
         * up set.
         */
        public Postcard postcard = null;
        public com.alibaba.android.arouter.facade.Postcard delegate = null;
        public RouteHandler callback = null;

        public static com.alibaba.android.arouter.facade.Postcard getDelegate(Builder builder) {
            return builder.delegate;
        }

        public static Postcard getPostcard(Builder builder) {
            return builder.postcard;
        }

        public static RouteHandler getCallback(Builder builder) {
            return builder.callback;
        }

        /**
         * Fixes the mode for this build: ARouter's postcard once init has succeeded, otherwise the
         * fallback Postcard resolved through routeMap. Later with* calls and navigate check the
         * flag again and ignore the object that does not match it.
         */
        @Override
        public Builder withPath(@NonNull String path) {
            if (Router2.isInitialized()) {
                delegate = ARouter.getInstance().build(path);
            } else {
                postcard = new Postcard(path);
            }
            return this;
        }

        /**
         * Applied only in ARouter mode; the fallback Postcard never sets animations, so
         * transitions are dropped there.
         */
        @Override
        public Builder withTransition(int enterAnim, int exitAnim) {
            if (Router2.isInitialized()) {
                if (delegate != null) {
                    delegate.withTransition(enterAnim, exitAnim);
                }
            }
            return this;
        }

        /**
         * Like every with* below, checks the flag again and writes to the object for the current
         * mode; if withPath has not built that object, the value is silently dropped.
         */
        public Builder withString(@Nullable String key, @Nullable String value) {
            if (Router2.isInitialized()) {
                if (delegate != null) {
                    delegate.withString(key, value);
                }
            } else {
                if (postcard != null) {
                    postcard.putString(key, value);
                }
            }
            return this;
        }

        public Builder withBoolean(@Nullable String key, @Nullable boolean value) {
            if (Router2.isInitialized()) {
                if (delegate != null) {
                    delegate.withBoolean(key, value);
                }
            } else {
                if (postcard != null) {
                    postcard.putBoolean(key, value);
                }
            }
            return this;
        }

        public Builder withInt(@Nullable String key, @Nullable int value) {
            if (Router2.isInitialized()) {
                if (delegate != null) {
                    delegate.withInt(key, value);
                }
            } else {
                if (postcard != null) {
                    postcard.putInt(key, value);
                }
            }
            return this;
        }

        public Builder withLong(@Nullable String key, @Nullable long value) {
            if (Router2.isInitialized()) {
                if (delegate != null) {
                    delegate.withLong(key, value);
                }
            } else {
                if (postcard != null) {
                    postcard.putLong(key, value);
                }
            }
            return this;
        }

        public Builder withParcelable(@Nullable String key, @Nullable Parcelable value) {
            if (Router2.isInitialized()) {
                if (delegate != null) {
                    delegate.withParcelable(key, value);
                }
            } else {
                if (postcard != null) {
                    postcard.putParcelable(key, value);
                }
            }
            return this;
        }

        /**
         * May be called before or after withPath; a null handler means ARouter interrupts are
         * ignored.
         */
        @Override
        public Builder withCallback(RouteHandler callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The Builder can be reused, but every router made from it shares the same postcard and
         * delegate objects until withPath replaces them.
         */
        public Router2 create() {
            return new Router2(this);
        }
    }
}
