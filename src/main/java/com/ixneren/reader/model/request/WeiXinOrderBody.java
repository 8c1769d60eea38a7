package com.ixneren.reader.model.request;

import java.io.Serializable;

public class WeiXinOrderBody implements Serializable {
}
