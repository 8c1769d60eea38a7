/*
 * Builds one structured workflow log record. A Builder collects level, flags, stage, action,
 * module, path, message, result code and key/value extras, and the LogEntry constructor turns them
 * into a bracketed header and a pipe-joined body. The body can be replaced later, from a map or
 * from a path and message, before flush hands the entry to LogWriter.writeEntry. A static pending
 * slot lets one place build an entry and another finish it: logAndReset fills the body, writes the
 * entry and clears the slot.
 */
package app.log.flow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LogEntry {

    public static final String OPEN_MARK = "[<";
    public static final String CLOSE_MARK = ">]";
    public static final String SEPARATOR = "|";
    public static final String KEY_VALUE_SEPARATOR = "=";
    public static final String TAG = "WorkFlowLog";
    /**
     * Shared by all callers with no locking, and holds at most one entry; a later setPending
     * replaces an entry that was never written.
     */
    public static LogEntry pending;
    public byte level;
    public String module;
    public String header;
    public String body;
    public String tag;


    /**
     * Header fields are appended in a fixed order, e.g. a process builder with level 3 gives
     * [<p|time|E|stage|action|module|path|message|c=200>]. Unset stage, action, module or path
     * show as the word null, because StringBuilder.append writes a null String that way.
     */
    public LogEntry(final Builder builder) {
        // Built from the module field, so an unset module gives WorkFlowLog:null.
        tag = TAG + ":" + builder.module;
        level = builder.level;
        StringBuilder holder = new StringBuilder(OPEN_MARK);
        holder.append(builder.getProcessFlag());
        holder.append(SEPARATOR);
        holder.append(builder.getTime());
        holder.append(SEPARATOR);
        holder.append(builder.levelName());
        holder.append(SEPARATOR);
        holder.append(builder.getStage());
        holder.append(SEPARATOR);
        holder.append(builder.getAction());
        holder.append(SEPARATOR);
        holder.append(builder.getModuleName());
        holder.append(SEPARATOR);
        holder.append(builder.getPath());
        holder.append(SEPARATOR);
        holder.append(builder.getMessage());
        holder.append(SEPARATOR);
        holder.append(builder.getCodeText());
        holder.append(CLOSE_MARK);

        header = holder.toString();

        // reset holder
        holder.setLength(0);

        Set<Map.Entry<String, String>> set = builder.getExtras().entrySet();

        // Each extra becomes key=value| with a trailing separator, and a null value gives key=| ;
        // HashMap iteration order is unspecified, so extras may appear in any order.
        for (Map.Entry<String, String> entry : set) {
            holder.append(entry.getKey());
            holder.append(KEY_VALUE_SEPARATOR);

            if (entry.getValue() != null) {
                holder.append(entry.getValue());
            }
            holder.append(SEPARATOR);
        }

        body = holder.toString();
    }

    public static void setPending(LogEntry pending) {
        LogEntry.pending = pending;
    }

    /**
     * Does nothing when no entry is pending; clearing the slot afterwards stops the same entry
     * from being written twice. With null params the body built at construction is kept.
     */
    public static void logAndReset(HashMap<String, String> params) {
        if (pending != null) {
            pending.setExtras(params);
            pending.flush();
            pending = null;
        }
    }

    public static void logAndReset(String path, String message) {
        if (pending != null) {
            pending.setMessage(path, message);
            pending.flush();
            pending = null;
        }
    }

    /**
     * A null map leaves the body unchanged, while an empty map makes it the empty string.
     */
    public void setExtras(HashMap<String, String> params) {

        if (params != null) {
            StringBuilder holder = new StringBuilder();
            Set<Map.Entry<String, String>> set = params.entrySet();

            for (Map.Entry<String, String> entry : set) {
                holder.append(entry.getKey());
                holder.append(KEY_VALUE_SEPARATOR);

                if (entry.getValue() != null) {
                    holder.append(entry.getValue());
                }
                holder.append(SEPARATOR);
            }

            body = holder.toString();
        }
    }

    public void setMessage(String path, String message) {
        // Drops any extras; e.g. path a and message b give a|b, with no trailing separator.
        body = path + SEPARATOR + message;
    }

    public String getBody() {
        return body;
    }

    public String getHeader() {
        return header;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Whether anything is printed depends on LogWriter.enabled at flush time.
     */
    public void flush() {
        LogWriter.writeEntry(this);
    }

    @Override
    public String toString() {
        return header + " " + body;
    }


    public static class Builder {

        /**
         * getExtras returns this same map, not a copy.
         */
        public HashMap<String, String> extras;
        public int code;
        public byte level;
        public boolean process;
        public String module;
        public String stage;
        public String action;
        public String message = "";
        public String path;

        /**
         * Level stays 0 unless set, which levelName shows as D.
         */
        public Builder() {
            extras = new HashMap<>();
            code = 200;
        }


        /**
         * Maps 2 to I, 3 to E and 4 to W; any other value, including the default 0, gives D.
         */
        private String levelName() {
            switch (level) {
                case 2:
                    return "I";
                case 3:
                    return "E";
                case 4:
                    return "W";
            }
            return "D";
        }


        public String getCodeText() {
            return "c=" + this.code;
        }


        public HashMap<String, String> getExtras() {

            return extras;
        }

        public byte getLevel() {
            return level;
        }

        public String getMessage() {
            return message;
        }

        public String getPath() {
            return path;
        }

        public String getAction() {
            return action;
        }

        public String getStage() {
            return stage;
        }

        public String getModuleName() {
            return module;
        }


        public String getTime() {
            // A new formatter on each call, since SimpleDateFormat holds mutable state; the output
            // has month, day and time to the millisecond, but no year.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
            return sdf.format(new Date(System.currentTimeMillis()));
        }

        public String getProcessFlag() {
            return process ? "p" : "n";
        }


        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setStage(String stage) {
            this.stage = stage;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setMessage(String msg) {
            this.message = msg;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        /**
         * The header and body are fixed here, so the timestamp is the build time, not the flush
         * time.
         */
        public LogEntry build() {
            return new LogEntry(this);
        }

        public Builder putExtra(String key, String value) {
            this.extras.put(key, value);
            return this;
        }

        /**
         * Keys already present are overwritten; a null argument makes HashMap.putAll throw.
         */
        public Builder putAllExtras(HashMap<String, String> extras) {
            this.extras.putAll(extras);
            return this;
        }


        public Builder setProcess(boolean process) {
            this.process = process;
            return this;
        }

        public Builder setLevel(byte level) {
            this.level = level;
            return this;
        }

        public Builder setModule(String module) {
            this.module = module;
            return this;
        }

    }

}
