/*
 * Declares the two area-switch modes, manual and automatic, that AreaSwitchEvent carries, with a
 * source-only IntDef so lint can check the ints passed in.
 */
package app.area;

import android.support.annotation.IntDef;

import event.model.EventConsts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AreaConstants extends EventConsts {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_MANUAL, MODE_AUTO})
    public @interface SwitchMode {}
    public static final int MODE_MANUAL = 1;
    public static final int MODE_AUTO   = 2;

}
