package com.ixneren.reader.support;

/**
 * Create an order for the screen whose TAG is given.
 */
public class CreateOrderEvent {
    public String TAG;

    public CreateOrderEvent(String TAG) {
        this.TAG = TAG;
    }
}
