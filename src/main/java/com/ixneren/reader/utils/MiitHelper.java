package com.ixneren.reader.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 获取移动安全联盟的设备标识（OAID）：设备支持时把它交给回调。
 */
public class MiitHelper implements IIdentifierListener {

    public interface IdCallback {
        void onIdReceived(@NonNull String id);
    }

    private IdCallback callback;

    public MiitHelper(IdCallback callback) {
        this.callback = callback;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (!isSupport || supplier == null || callback == null) {
            return;
        }
        String oaid = supplier.getOAID();
        if (oaid != null) {
            callback.onIdReceived(oaid);
        }
    }
}
