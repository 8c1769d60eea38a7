package com.ixneren.reader.model.statistics;

import java.io.Serializable;

public class AppDialogEvent implements Serializable {
    public String Platform;
    public String Channel;
    public String dialogId;
    public String fromDialog;
    public String dialogButtonName;
    public String title;
}
