/*
 * Process-wide queue holding up to 20 requests. offer silently drops a request when the queue is
 * full, and poll returns null when it is empty.
 */
package net.weltetec;

import com.cyvenor.task.http.HttpRequestObject;

import java.util.concurrent.LinkedBlockingDeque;

public class RequestQueue {


    public static LinkedBlockingDeque<HttpRequestObject> queue = new LinkedBlockingDeque<>(20);


    public static synchronized void offer(HttpRequestObject request) {

        queue.offer(request);


    }


    public static HttpRequestObject poll() {
        return queue.poll();
    }
}
