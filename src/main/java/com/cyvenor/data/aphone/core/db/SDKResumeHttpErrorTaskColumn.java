package com.cyvenor.data.aphone.core.db;

import app.database.DbColumn;

/** Columns of table sdk_resume_http_error_task: stored error reports that are sent again later. */
public enum SDKResumeHttpErrorTaskColumn implements DbColumn {
    URL("url", "TEXT"),
    PARAMS("params", "TEXT"),
    CREATE_TIME("create_time", "INTEGER");

    private final String column;
    private final String type;

    SDKResumeHttpErrorTaskColumn(String column, String type) {
        this.column = column;
        this.type = type;
    }

    @Override
    public String table() {
        return "sdk_resume_http_error_task";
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
