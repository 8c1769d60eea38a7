/*
 * Clickable text span drawn in the topic blue color with no underline; its click only reports the
 * view to the Sensors Data auto-tracking helper.
 */
package com.brinoria.xrichtext.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brinoria.xrichtext.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TopicClickableSpan extends ClickableSpan {

	public Context context;

	public TopicClickableSpan(Context context) {
		this.context = context;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View widget) {
		SensorsDataAutoTrackHelper.trackViewOnClick(widget);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		// The color is read through the context given to the constructor, so that context must
		// stay set while the span is drawn.
		ds.setColor(context.getResources().getColor(R.color.text_color_topic_blue));
		ds.setUnderlineText(false);
	}
}
