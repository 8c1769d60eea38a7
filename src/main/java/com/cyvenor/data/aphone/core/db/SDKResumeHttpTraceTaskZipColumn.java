package com.cyvenor.data.aphone.core.db;

import app.database.DbColumn;

/** Columns of table sdk_resume_http_trace_task_zip: stored compressed trace reports that are sent again later. */
public enum SDKResumeHttpTraceTaskZipColumn implements DbColumn {
    URL("url", "TEXT"),
    DATA("data", "BLOB"),
    CREATE_TIME("create_time", "INTEGER");

    private final String column;
    private final String type;

    SDKResumeHttpTraceTaskZipColumn(String column, String type) {
        this.column = column;
        this.type = type;
    }

    @Override
    public String table() {
        return "sdk_resume_http_trace_task_zip";
    }

    @Override
    public String column() {
        return column;
    }

    @Override
    public String type() {
        return type;
    }
}
