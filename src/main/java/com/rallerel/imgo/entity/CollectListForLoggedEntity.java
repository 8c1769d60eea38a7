/*
 * Response shape whose nested data pairs a list of UserCollectItem entries with a separate integer
 * count field.
 */
package com.rallerel.imgo.entity;

import com.cyvenor.json.JsonInterface;

import java.util.List;

public class CollectListForLoggedEntity extends JsonEntity {
    public static final long serialVersionUID = -383640124084186309L;
    public Data data;

    public static class Data implements JsonInterface {
        public static final long serialVersionUID = 530344972250528202L;

        public List<UserCollectItem> list;
        public int count;
    }
}
