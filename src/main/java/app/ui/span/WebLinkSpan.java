/*
 * Makes a run of text clickable: a tap opens WebViewActivity with the span's url passed as the
 * "url" extra. The click is then reported to the Sensors Data tracker.
 */
package app.ui.span;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixneren.reader.ui.activity.WebViewActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 带文字下划线的HTML链接文字效果
 */
public class WebLinkSpan extends ClickableSpan {
    public Context context = null;
    public String url = null;

    public WebLinkSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", this.url);
        context.startActivity(intent);
        // Tracking runs after startActivity, so the click is recorded only when the launch did not
        // throw.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }
}
