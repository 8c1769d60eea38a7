/*
 * Maps the JSON result of doing a task to the prompt that follows it. hasToast is true only when
 * data is present and its status is 1, so callers check it before reading the toast text,
 * duration, type, task URL or the nested toastObj.
 */
package com.rallerel.imgo.vod;

import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.json.JsonInterface;

import java.util.List;

/**
 * 做任务结果提示
 */
public class CreditsTaskToastEntity extends JsonEntity {

    public static final long serialVersionUID = -2150206918032080005L;

    public DataBean data;

    /**
     * A missing data object counts as no prompt rather than raising an error.
     */
    public boolean hasToast() {
        return data != null && data.status == 1;
    }

    public static class DataBean implements JsonInterface {

        public static final long serialVersionUID = -1365832966324181893L;

        public int status; // 是否弹框 1：弹
        public String toast;  // 默认的提示文案
        public int duration;       // Toast显示时间
        public int toast_type;     // 提示类型
        public ToastObjBean toastObj;
        public String task_url;

        public static class ToastObjBean implements JsonInterface {
            public String toast;
            public List<String> list;

            public static final long serialVersionUID = -6696122986273362508L;
        }
    }
}
