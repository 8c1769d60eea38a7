/*
 * Toast response where the text can sit in data.toast, as the sample shows, or in a top-level
 * toast field. Both are kept, and toString prints each one.
 */
package com.rallerel.imgo.entity;

import com.cyvenor.json.JsonInterface;

/**
 * {"data":{"duration":1,"toast":"您已进入移动网络环境"},"code":200,"msg":"success"}
 */
public class NetWorkToastEntity extends JsonEntity {
	public static final long serialVersionUID = 839830418350674316L;

	public ToastBean data;
	/**
	 * Top-level toast kept beside data.toast; either may be null, depending on which key the JSON
	 * carries.
	 */
	public String toast;

    @Override
    public String toString() {
        // String concatenation prints null for a missing data or toast instead of throwing, and it
        // nests ToastBean.toString.
        return "NetWorkToastEntity{" +
                "data=" + data + " t="+toast+
                '}';
    }

    public static class ToastBean implements JsonInterface {

		public static final long serialVersionUID = 3282525233817908537L;
		public int duration;
        public String toast;

	    @Override
	    public String toString() {
	        return "ToastBean{" +
	                "duration=" + duration +
	                ", toast='" + toast + '\'' +
	                '}';
	    }
    }
}
