/*
 * Holds chapter update and creation times; getContentUpdateTime trusts only the first entry, and
 * only when its id matches the one asked for.
 */
package com.ixneren.reader.model;

import app.util.LogUtils;
import app.util.StringUtils;

import java.util.List;

public class ChapterUpdateTimeResult extends BaseBean {

    public List<ChapterTime> data;

    /**
     * 获取数据中第一个章节是否符合要求
     * 章节id请求和返回不一致不使用
     */
    public long getContentUpdateTime(String chapterId) {
        if (data != null && data.size() > 0) {
            ChapterTime time = data.get(0);
            // Compares text: chapterId "1024" matches an entry with id 1024 and returns its
            // updateTime, but "01024" does not. No match, an empty chapterId or an empty list all
            // return 0.
            if (!StringUtils.isEmpty(chapterId) && chapterId.equals(""+time.chapterId)) {
                LogUtils.d((Object) ("getContentUpdateTime ---> "+chapterId +", "+time.chapterId));
                return time.updateTime;
            }
        }
        return 0;
    }


    public static class ChapterTime {

        public int chapterId;
        public long createTime;
        public long updateTime;
    }
}
