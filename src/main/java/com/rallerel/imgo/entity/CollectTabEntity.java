/*
 * Response whose data is a list of tabs, each pairing a display name with an integer type.
 */
package com.rallerel.imgo.entity;

import com.cyvenor.json.JsonInterface;

import java.util.List;

public class CollectTabEntity extends JsonEntity {
    public static final long serialVersionUID = 4225679476105044600L;
    public List<Tab> data;

    /**
     * 列表项Tab
     */
    public static class Tab implements JsonInterface {
        public static final long serialVersionUID = 1757024873586440055L;
        public String name;
        public int type;
    }
}
