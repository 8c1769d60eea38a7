/*
 * Callback that reports either the resulting File or a bare error signal.
 */
package image.callback;

import java.io.File;

public interface FileCallback {
    void onSuccess(File file);

    void onError();
}
