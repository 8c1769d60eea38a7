package common.infra.base.check;

import android.content.Context;
import android.widget.Toast;

import app.util2.NetworkUtils;
import common.core.action.chain.ActionChecker;

/** Passes while the device is online; otherwise says so, when asked to. */
public class NetworkCheck implements ActionChecker {
    private final Context context;
    private final boolean showTip;

    public NetworkCheck(Context context) {
        this(context, false);
    }

    public NetworkCheck(Context context, boolean showTip) {
        this.context = context;
        this.showTip = showTip;
    }

    @Override
    public boolean a() {
        return NetworkUtils.isNetworkAvailable(context);
    }

    @Override
    public void b() {
        if (showTip) {
            Toast.makeText(context, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }
}
