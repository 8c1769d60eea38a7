package app.util;

import com.google.gson.Gson;

import app.core.common.util.ErrorHandler;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request off the main thread and delivers it on the main thread to the given observer,
 * which is returned so that callers can dispose of it. With a cache key, each response is also
 * kept, as JSON in the preferences, under that key: {@link #readCache} and the app's own readers
 * (ReaderApplication.getAccountInfo() for Constant.ACCOUNT_INFO_KEY) take it from there.
 */
public class RxUtils {
    public static <T, O extends Observer<? super T> & Disposable> O subscribe(Observable<T> observable, O observer) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    public static <T, O extends Observer<? super T> & Disposable> O subscribe(Observable<T> observable, O observer, String cacheKey) {
        return subscribe(observable.doOnNext(data ->
                PreferenceHelper.getInstance().putString(cacheKey, new Gson().toJson(data))), observer);
    }

    public static <T, O extends Observer<? super T> & Disposable> O subscribeWithHandler(Observable<T> observable, O observer, ErrorHandler handler) {
        return subscribe(observable, observer);
    }

    /** The response last kept under key, or an empty Observable when there is none. */
    public static <T> Observable<T> readCache(String key, Class<T> type) {
        return Observable.fromCallable(() -> PreferenceHelper.getInstance().getString(key, "")).filter(json -> !json.isEmpty()).map(json -> new Gson().fromJson(json, type));
    }
}
