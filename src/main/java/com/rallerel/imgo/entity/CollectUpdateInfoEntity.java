/*
 * Response whose nested data pairs an integer info type with the text of that info.
 */
package com.rallerel.imgo.entity;

import com.cyvenor.json.JsonInterface;

public class CollectUpdateInfoEntity extends JsonEntity {
    public static final long serialVersionUID = -9157417905164226150L;
    public Data data;

    public static class Data implements JsonInterface {
        public static final long serialVersionUID = 3980481436962514565L;
        //信息类型
        public int type;
        //信息内容
        public String info;
    }
}
