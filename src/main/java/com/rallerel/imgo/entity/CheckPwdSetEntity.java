/*
 * Wraps a response whose nested data carries an integer flag, and isExist turns that flag into a
 * boolean.
 */
package com.rallerel.imgo.entity;

import com.cyvenor.json.JsonInterface;

public class CheckPwdSetEntity extends JsonEntity {
    public static final long serialVersionUID = -5239920439809246811L;
    public Data data;

    public static class Data implements JsonInterface {
        public static final long serialVersionUID = -4560293536187538425L;
        public int exist;    // 是否存在二级密码
    }

    /**
     * @return 返回是否已设置二级密码
     */
    public boolean isExist() {
        // A missing data object reads as false, and only exist equal to 1 gives true.
        return data != null && data.exist == 1;
    }
}
