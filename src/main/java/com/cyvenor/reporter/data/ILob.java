package com.cyvenor.reporter.data;

import android.os.Parcelable;

/**
 * Description :消息体 规范
 */
public interface ILob extends Parcelable {
}
