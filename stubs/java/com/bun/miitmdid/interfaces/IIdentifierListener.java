// Stand-in for the MIIT/MSA device-identifier SDK (com.bun.miitmdid): the callback with the ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
