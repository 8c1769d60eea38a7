/*
 * Receives log configuration from clients, applies it to the shared LogConstants.config and keeps
 * it in a config.conf file under the log directory so it can be restored later. handleRequest
 * parses the request body and, only when the parsed LogConfig is valid, installs it and writes it
 * out through saveConfig and createConfigFile. loadConfig reads the same file back into
 * LogConstants.config, and getConfigPath derives that one path for both directions. The reply is
 * the fixed text OK whether or not the body parsed.
 */
package app.log.server;

import android.text.TextUtils;

import app.log.LogConstants;
import app.log.message.LogRecord;
import app.log.message.Response2;
import app.log.message.MessageHeader;
import app.util2.Logger2;

import com.rallerel.imgo.log.LogConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ConfigRequestHandler implements RequestHandler {

    public static final String TAG = "ConfigRequestHandler";

    /**
     * Lazily created singleton using double-checked locking; every LocalConnection registers this
     * same instance, so connection threads share it.
     */
    public static volatile ConfigRequestHandler instance;

    public static ConfigRequestHandler getInstance() {
        if (instance == null) {
            synchronized (ConfigRequestHandler.class) {
                if (instance == null) {
                    instance = new ConfigRequestHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public Response2 handleRequest(LogRecord pack) {
        Logger2.logDebug(TAG, "handleRequest start");
        try {
            // The body is null when the header announced zero length, because LocalConnection then
            // builds the record without a body.
            if (pack.body != null) {
                LogConfig config = LogConfig.parse(pack.body, pack.body.length);
                if (config != null && config.isValid()) {
                    // The in-memory config is replaced before saving, so it takes effect even if
                    // writing the file fails.
                    LogConstants.config = config;
                    saveConfig(config);
                }
            }
        } catch (Throwable e) {
            // Catching Throwable keeps a malformed body from ending the connection, and the client
            // still receives OK.
            e.printStackTrace();
        }
        byte[] content = "OK".getBytes();
        // Header with control byte 0x14 and length 2, the byte count of OK.
        MessageHeader header = new MessageHeader((byte) 0x14, content.length);
        return new Response2(header, content);
    }

    /**
     * Called by LogService.start before the server socket exists; does nothing when logDir is
     * empty or the file is missing or a directory.
     */
    public void loadConfig() {
        String path = getConfigPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File f = new File(path);
        if (f.exists() && !f.isDirectory()) {
            FileInputStream input = null;
            try {
                byte [] buffer = new byte[4096];
                input = new FileInputStream(f);
                // Only one read call is made, so parse sees at most 4096 bytes and gets whatever
                // count that call returned.
                int length = input.read(buffer);
                LogConfig config = LogConfig.parse(buffer,length);
                if (config != null && config.isValid()) {
                    LogConstants.config = config;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void saveConfig(LogConfig config) {
        if (config == null || !config.isValid())
            return;

        // createConfigFile hands back an empty, freshly created file or null.
        File f = createConfigFile();

        // Also catches a failed createNewFile, whose result createConfigFile ignores.
        if (f == null || !f.exists() || !f.canWrite()) {
            return;
        }

        FileOutputStream output = null;
        try {
            output = new FileOutputStream(f);
            output.write(config.toBytes());
            output.close();
            // Nulling after a successful close means the finally block only closes a stream left
            // open by an exception.
            output = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts from an empty file in both branches: an existing file is deleted and created again;
     * returns null when there is no path or an exception occurs.
     */
    private File createConfigFile() {
        File f = null;
        String path = getConfigPath();
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (!file.exists()) {
                    file.createNewFile();
                } else {
                    file.delete();
                    file.createNewFile();
                }
                f = file;
            } catch (Exception e) {
                // the file stays unset when it cannot be recreated
            }
        }
        return f;
    }

    /**
     * Example: logDir "/data/logs" gives "/data/logs/config.conf"; an empty or null logDir gives
     * null.
     */
    private String getConfigPath() {
        String path = LogConstants.logDir;
        if (!TextUtils.isEmpty(path))
            path = path + "/" + "config.conf";
        else return null;
        return path;
    }

}
