package com.ixneren.reader.model;

import java.io.Serializable;

public class ForumHot implements Serializable {
}
