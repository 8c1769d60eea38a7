/*
 * Image span that subclasses make tappable by implementing onClick, which SpanClickMovementMethod
 * calls when a touch is released over the image.
 */
package com.brinoria.xrichtext.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

public abstract class ClickableImageSpan extends ImageSpan {


	public ClickableImageSpan(Drawable d, int verticalAlignment) {
		super(d, verticalAlignment);
	}

	public abstract void onClick(View view);

}
