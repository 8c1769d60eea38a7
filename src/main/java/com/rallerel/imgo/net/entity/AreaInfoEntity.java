/*
 * A JSON response entity whose data object holds channel type, remind flag, name, interval and
 * code, an abroad-open flag and a list of abroad entries, each with code, channel type and name.
 * Every nested class also implements Serializable and JsonInterface.
 */
package com.rallerel.imgo.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.json.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class AreaInfoEntity extends JsonEntity implements Serializable, JsonInterface {

    /**
     * The fixed serial version keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    public static final long serialVersionUID = 736446540291463674L;
    public DataBean data;

    public static class DataBean implements Serializable, JsonInterface {

        public static final long serialVersionUID = 7586799188513403084L;
        public int channelType;
        public int isRemind;
        public String remindName;
        public int timeInterval;
        public int remindCode;
        public int isOpenAbroad;
        public List<AbroadListBean> abroadList;

        public static class AbroadListBean implements Serializable, JsonInterface {

            public static final long serialVersionUID = -4671937368811460586L;
            public int abroadCode;
            public int channelType;
            public String abroadName;
        }
    }
}
