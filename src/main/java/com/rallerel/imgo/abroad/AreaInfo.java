package com.rallerel.imgo.abroad;

import java.io.Serializable;

/** A service area the user can pick (AreaManager): its code, shown name and terminal type. */
public class AreaInfo implements Serializable {
    public int areaCode;
    public String areaName;
    public int terminalType;

    public AreaInfo() {
    }

    public AreaInfo(int areaCode, String areaName, int terminalType) {
        this.areaCode = areaCode;
        this.areaName = areaName;
        this.terminalType = terminalType;
    }

    @Override
    public String toString() {
        return "AreaInfo{areaCode=" + areaCode + ", areaName=" + areaName + ", terminalType=" + terminalType + "}";
    }
}
