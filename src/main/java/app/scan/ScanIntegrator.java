/*
 * Extends the ZXing IntentIntegrator so scans can be launched from a support Fragment. When a
 * fragment is set, both launch methods go through it so the result returns to that fragment;
 * otherwise they go through the activity.
 */
package app.scan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;

public class ScanIntegrator extends IntentIntegrator {

    public Activity activity;
    public Fragment fragment;

    public ScanIntegrator(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public static ScanIntegrator forSupportFragment(Fragment fragment) {
        // The activity comes from fragment.getActivity() at creation, so create this while the
        // fragment is attached.
        ScanIntegrator it = new ScanIntegrator(fragment.getActivity());
        it.fragment = fragment;
        return it;
    }

    @Override
    public void startActivity(Intent intent) {
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int code) {
        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_CLEAR_TOP alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (fragment != null) {
            fragment.startActivityForResult(intent, code);
        } else {
            activity.startActivityForResult(intent, code);
        }
    }
}
