package com.ixneren.reader.support;

/**
 * The reward dialog is to switch its page.
 */
public class ChangeRewardTypeEvent {
}
