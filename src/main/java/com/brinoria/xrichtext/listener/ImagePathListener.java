/*
 * Callback through which the path of a picked image is delivered.
 */
package com.brinoria.xrichtext.listener;

public interface ImagePathListener {

	void onImagePathPicked(String path);

}
