package com.ixneren.reader.model;

import java.util.List;

public class TaskResult extends BaseBean {
    public List<TaskItemData> data;
}
