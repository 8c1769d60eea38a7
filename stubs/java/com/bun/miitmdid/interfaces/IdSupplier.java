// Stand-in for the MIIT/MSA device-identifier SDK (com.bun.miitmdid): the ids a device gives.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
