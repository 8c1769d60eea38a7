package d.a.a.a.a;

import d.a.a.a.a.h.a_2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * in.srain.cube.views.ptr.PtrUIHandler under its obfuscated name: a(frame) = onUIReset,
 * b(frame) = onUIRefreshPrepare, a(frame, touch, status, indicator) = onUIPositionChange. The real
 * handler calls are handed on to those.
 */
public interface d_2 extends PtrUIHandler {
    void a(PtrFrameLayout frame);

    void b(PtrFrameLayout frame);

    void a(PtrFrameLayout frame, boolean isUnderTouch, byte status, a_2 ptrIndicator);

    @Override
    default void onUIReset(PtrFrameLayout frame) {
        a(frame);
    }

    @Override
    default void onUIRefreshPrepare(PtrFrameLayout frame) {
        b(frame);
    }

    @Override
    default void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        a(frame, isUnderTouch, status, new a_2(ptrIndicator));
    }
}
