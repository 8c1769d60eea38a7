/*
 * Supplies an HTTP callback for requests whose response is ignored. It accepts an empty result and
 * does nothing on success, cached data or error.
 */
package app.endpoints;

import android.support.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.json.JsonVoid;

public class EmptyHttpCallback extends ImgoHttpCallBack<JsonVoid> {

    @Override
    public boolean allowsEmptyResult() {
        return true;
    }

    @Override
    public void onSuccess(JsonVoid JsonVoid) { }

    @Override
    public void onCached(JsonVoid JsonVoid) { }

    @Override
    public void handleError(int code, int cacheCode, @Nullable String msg,
                            @Nullable Throwable tr) { }
}
