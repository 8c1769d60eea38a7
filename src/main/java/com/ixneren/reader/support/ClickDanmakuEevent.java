/*
 * Event object that hands the tapped danmaku's model to the code that handles the click.
 */
package com.ixneren.reader.support;

import app.danmaku.model.DanMuModel;

/**
 * 点击弹幕事件
 */

public class ClickDanmakuEevent {
    public DanMuModel danMuModel;

    public ClickDanmakuEevent(DanMuModel danMuModel) {
        this.danMuModel = danMuModel;
    }
}
