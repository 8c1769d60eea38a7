package c.q.a.d;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

/** com.jakewharton.rxbinding2.view.RxView under its obfuscated name: p = longClicks (a long press; a tap stays with the view's click listener). */
public final class o_2 {

    private o_2() {
    }

    public static Observable<Object> p(View view) {
        return RxView.longClicks(view);
    }
}
