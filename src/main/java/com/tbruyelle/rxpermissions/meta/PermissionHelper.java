/*
 * Declares an empty final class PermissionHelper with no members.
 */
package com.tbruyelle.rxpermissions.meta;

public final class PermissionHelper {
}
