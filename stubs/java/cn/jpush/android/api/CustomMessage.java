/*
 * Stand-in for the JPush SDK's CustomMessage (not served by any registry): a pass-through message.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String messageId;
    public String message;
    public String extra;
}
