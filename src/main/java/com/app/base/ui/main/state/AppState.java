package com.app.base.ui.main.state;

/**
 * State of the home screen shared across the app: the tab last shown and whether a dialog is up.
 */
public class AppState {
    public static int lastTab;
    public static boolean isDialogShowing;
}
