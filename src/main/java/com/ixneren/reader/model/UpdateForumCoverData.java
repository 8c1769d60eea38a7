package com.ixneren.reader.model;

public class UpdateForumCoverData extends BaseBean {
}
