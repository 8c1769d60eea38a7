package com.rallerel.imgo.base;

import android.support.v7.app.AppCompatActivity;

/** The base of the imgo screens that the page event callbacks (app.event.bus) are told about. */
public abstract class RootActivity extends AppCompatActivity {
}
