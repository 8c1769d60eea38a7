/*
 * In-memory channel for response bytes. openOutputStream replaces the buffer and drops earlier
 * bytes, and toInputStream copies what was written so far, giving an empty stream before any
 * write.
 */
package app.httpdns;

import android.support.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ResponseBuffer {
    public ByteArrayOutputStream buffer;

    @NonNull
    public InputStream toInputStream() {
        final byte[] bytes = buffer != null ? buffer.toByteArray() : new byte[0];
        return new ByteArrayInputStream(bytes);
    }

    @NonNull
    public OutputStream openOutputStream() {
        buffer = new ByteArrayOutputStream();
        return buffer;
    }


}
