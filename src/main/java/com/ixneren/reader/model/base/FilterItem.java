package com.ixneren.reader.model.base;

import java.io.Serializable;

public class FilterItem implements Serializable {
}
