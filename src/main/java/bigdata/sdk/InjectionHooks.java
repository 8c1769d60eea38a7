/*
 * Static entry points whose signatures match Android UI callbacks: dialog, list and
 * expandable-list clicks, checkbox, radio, rating and seek-bar changes, fragment visibility and
 * page start or end. Each click or change hook takes the receiving object first, typed as Object.
 * onItemClick and onHiddenChanged hand their call on to another hook in this class, and
 * logInjection writes a debug line.
 */
package bigdata.sdk;

import android.app.Fragment;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;

import c.w.f.a.d.util.SdkLogger;

public class InjectionHooks {
    public static final String TAG = "b";

    /**
     * Writes one fixed debug line under the tag big_data_sdk; the View argument is never read, so
     * the line only shows that the call was reached.
     */
    public static void logInjection(View v) {
        SdkLogger.debug("big_data_sdk", "############################ 我被成功注入啦");
    }

    public static void onDialogClick(Object sdk, DialogInterface dialog, int which) {
    }

    public static void onChildClick(Object sdk, ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
    }

    /**
     * Delegates with the same arguments, so item-click handling lives in onItemClickHook.
     */
    public static void onItemClick(Object sdk, AdapterView parent, View view, int position, long id) {
        onItemClickHook(sdk, parent, view, position, id);
    }

    public static void onCheckedChanged(Object sdk, CompoundButton buttonView, boolean isChecked) {
    }

    public static void onGroupClick(Object sdk, ExpandableListView parent, View v, int groupPosition, long id) {
    }

    public static void onRadioCheckedChanged(Object sdk, RadioGroup group, int checkedId) {
    }

    public static void onRatingChanged(Object sdk, RatingBar ratingBar, float rating, boolean fromUser) {
    }

    public static void onStopTrackingTouch(Object sdk, SeekBar seekBar) {
    }

    /**
     * Returns true for any platform fragment, including null.
     */
    public static boolean isInjectable(Fragment fragment) {
        return true;
    }

    /**
     * Same answer for support-library fragments; the overload lets both fragment class trees
     * resolve to a hook.
     */
    public static boolean isInjectable(android.support.v4.app.Fragment fragment) {
        return true;
    }

    public static void onPageStart(Object any) {
    }

    public static void onPageEnd(Object any) {
    }

    public static void onVisibilityChanged(Object any, boolean isVisible) {
    }

    /**
     * Hidden and visible are opposites, so hidden=true is reported as isVisible=false and
     * hidden=false as isVisible=true.
     */
    public static void onHiddenChanged(Object any, boolean hidden) {
        onVisibilityChanged(any, !hidden);
    }

    public static void onItemClickHook(Object sdk, AdapterView parent, View view, int position, long id) {
    }
}
