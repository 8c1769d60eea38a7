/*
 * Callback reporting changes in the image count and the text counts.
 */
package com.brinoria.xrichtext.listener;

public interface EditCountListener {

	void onImageCountChange(int imagesCount);

	void onTextCountChange(int textCount, int textsNum);
}
