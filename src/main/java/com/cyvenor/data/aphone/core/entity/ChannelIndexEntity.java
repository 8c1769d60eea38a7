package com.cyvenor.data.aphone.core.entity;

import com.cyvenor.json.JsonInterface;

import java.util.List;

/** A channel's index page as the server sends it: its modules (banner items among them). */
public class ChannelIndexEntity implements JsonInterface {
    public DataBean data;

    public static class DataBean implements JsonInterface {
        public List<ModuleDataBean> moduleData;

        public static class ModuleDataBean implements JsonInterface {
        }
    }
}
