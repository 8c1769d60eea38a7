/*
 * Holds one content item, text or an image; isImage treats it as an image whenever imagePath is
 * non-empty.
 */
package com.brinoria.xrichtext.entity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;

public class EditData implements Serializable {
	public String inputStr;
	public String imagePath;
	public Bitmap bitmap;

	public boolean isImage(){
		return !TextUtils.isEmpty(imagePath);
	}
}
