/*
 * Keeps a bounded, concurrent trail of recent user steps in static state shared by all callers.
 * recordStep appends the step object's class name with a formatted time. trimSteps drops the
 * oldest entry when the counter passes MAX_STEPS, and getSteps joins the trail into one
 * comma-separated string.
 */
package app.crash;

import android.util.Log;

import app.util2.DateUtil;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class UserPathRecorder {

    /* 最大记录步骤 */
    public static final int MAX_STEPS = 50;
    /* 当前步骤计数 */
    public static final AtomicInteger stepCounter = new AtomicInteger(0);
    /* 操作记录队列 */
    public static final ConcurrentLinkedQueue<String> steps = new ConcurrentLinkedQueue<String>();

    /**
     * 记录用户行为轨迹信息
     * stepInfo 操作步骤描述.
     */
    public static void recordStep(Object stepInfo) {
        try {
            long startTime = System.currentTimeMillis();
            // Null steps are ignored and leave the counter unchanged.
            if (null == stepInfo) {
                return;
            }
            // Only the runtime class name is recorded, not the object's contents.
            String baseName = stepInfo.getClass().getName();
            String time = DateUtil.formatTime(System.currentTimeMillis());
            UserPathRecorder.steps.offer(baseName + "[" + time + "]");    // 将当前步骤压入队列
            // The counter starts at 0 and so tracks the queue size. Once 50 entries are
            // queued, each new step drops the oldest, keeping 50.
            int sz = UserPathRecorder.stepCounter.incrementAndGet();
            UserPathRecorder.trimSteps(sz);    // 删除历史操作步骤
            Log.i("UserPathRecordUtils", "step use time:" + (System.currentTimeMillis() - startTime) + ",name:" + baseName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /* 获取操作路径记录 */
    public static String getSteps() {
        try {
            if (UserPathRecorder.steps.isEmpty()) {
                return "";
            }
            StringBuilder steps = new StringBuilder();
            // Iterates from oldest to newest, and the trailing comma is cut below, so entries
            // "A[t1]" and "B[t2]" give "A[t1],B[t2]".
            for (String step : UserPathRecorder.steps) {
                steps.append(step).append(",");
            }
            return steps.substring(0, steps.length() - 1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /* 超过上限时删除最旧的节点 */
    public static void trimSteps(int sz) {
        // Removes at most one entry per call, matching the single entry each recordStep adds.
        if (sz > UserPathRecorder.MAX_STEPS) {
            try {
                UserPathRecorder.steps.poll();        // 删除头节点
                UserPathRecorder.stepCounter.decrementAndGet();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
