/*
 * Callback through which a captured file path is delivered as a string.
 */
package com.brinoria.xrichtext.listener;

public interface CapturePathListener {

	void onCapturePathReturned(String path);

}
