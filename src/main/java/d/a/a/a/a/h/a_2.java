package d.a.a.a.a.h;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/** in.srain.cube.views.ptr.indicator.PtrIndicator under its obfuscated name: wraps the real one. */
public class a_2 {
    public final PtrIndicator indicator;

    public a_2(PtrIndicator indicator) {
        this.indicator = indicator;
    }
}
