/*
 * Callback for responses whose body isn't needed. It accepts an empty result and does nothing on
 * success, on cached results or on errors, so failures are dropped without notice.
 */
package app.httpdns;

import android.support.annotation.Nullable;

import com.cyvenor.json.JsonVoid;
import com.cyvenor.task.http.HttpCallBack;

public class JsonVoidCallBack extends HttpCallBack<JsonVoid> {
    @Override
    public boolean allowsEmptyResult() {
        return true;
    }

    @Override
    public void onSuccess(JsonVoid result) {

    }

    @Override
    public void onCached(JsonVoid result) {

    }

    @Override
    public void handleError(int errorCode, int subCode, @Nullable String errorMsg, @Nullable Throwable throwable) {

    }
}
