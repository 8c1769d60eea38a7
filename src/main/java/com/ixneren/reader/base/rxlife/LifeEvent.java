package com.ixneren.reader.base.rxlife;

/**
 * The activity lifecycle events that RxAppCompatActivity emits.
 */
public enum LifeEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTORY
}
