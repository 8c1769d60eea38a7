/*
 * Holds the string fields and attached lob payload of one collected record, exposed through plain
 * getters and setters so a formatter can read them into a key-value map. Subclasses fix logType in
 * their constructors. Every other field starts null until a caller sets it.
 */
package com.cyvenor.reporter.base;

import com.cyvenor.json.JsonInterface;
import com.cyvenor.reporter.data.ILob;

/**
 *   Description  :基本采集类(集合)
 */

public class BaseCollector implements JsonInterface {
    public static final long serialVersionUID = -7402131098682465015L;

    public String agemod;
    public String cntp;
    public String lastp;
    /**
     * Payload object, which must be Parcelable through ILob; it stays null until setLob is called.
     */
    public ILob lob;
    public String logType;
    public String mod;//业务数据

    public String getAgemod() {
        return agemod;
    }

    public String getCntp() {
        return cntp;
    }

    public String getLastp() {
        return lastp;
    }

    public ILob getLob() {
        return lob;
    }

    public String getLogType() {
        return logType;
    }

    public String getMod() {
        return mod;
    }


    public void setAgemod(String agemod) {
        this.agemod = agemod;
    }

    public void setCntp(String cntp) {
        this.cntp = cntp;
    }

    public void setLastp(String lastp) {
        this.lastp = lastp;
    }

    public void setLob(ILob lob) {
        this.lob = lob;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }
}
