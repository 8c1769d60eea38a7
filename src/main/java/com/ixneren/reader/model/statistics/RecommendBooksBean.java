package com.ixneren.reader.model.statistics;

import java.io.Serializable;

public class RecommendBooksBean implements Serializable {
}
