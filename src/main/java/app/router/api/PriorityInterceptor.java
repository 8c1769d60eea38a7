package app.router.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

@Interceptor(priority = 7)
public class PriorityInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        // Hands the postcard straight to callback.onContinue without reading or changing it.
        callback.onContinue(postcard);
    }

    /**
     * Nothing to set up; the context is not kept.
     */
    @Override
    public void init(Context context) {

    }
}
