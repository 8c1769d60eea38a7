package com.rallerel.mpdt.data;

/** The common part of an exposure (show) report. */
public class ExposureData extends CommonData {
}
