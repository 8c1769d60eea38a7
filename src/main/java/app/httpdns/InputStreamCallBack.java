/*
 * Hands callbacks the response bytes as an InputStream copy of the channel, which is empty when
 * nothing was written.
 */
package app.httpdns;

import com.cyvenor.task.http.HttpCallBack;

import java.io.InputStream;

public abstract class InputStreamCallBack extends HttpCallBack<InputStream> {
    @Override
    public InputStream parseChannel(ResponseBuffer buffer) throws Exception {
        return buffer.toInputStream();
    }
}
