package com.ixneren.reader.model.statistics;

import java.io.Serializable;

public class ReadLocalBookEvent implements Serializable {
    public long mNovelSize;
    public String mFileName;
}
