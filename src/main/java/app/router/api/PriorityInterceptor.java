package app.router.api;

import android.content.Context;

@c.c.a.a.d.b.b_2(priority = 7)
public class PriorityInterceptor implements c.c.a.a.d.f.a_2 {

    @Override
    public void b(c.c.a.a.d.a_2 postcard, c.c.a.a.d.c.a_2 callback) {

        // Hands the postcard straight to callback.a without reading or changing it.
        callback.a(postcard);
    }

    @Override
    public void a(Context context) {

    }
}
