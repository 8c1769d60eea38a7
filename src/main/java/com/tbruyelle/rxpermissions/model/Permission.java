/*
 * Immutable result for one runtime permission: its name, whether it was granted, and whether a
 * rationale should be shown. equals and hashCode both use all three fields, so two results for the
 * same name that differ in grant or rationale are unequal.
 */
package com.tbruyelle.rxpermissions.model;

public class Permission {

  public final String name;
  public final boolean granted;
  public final boolean shouldShowRequestPermissionRationale;

  /**
   * Defaults shouldShowRequestPermissionRationale to false.
   */
  public Permission(String name, boolean granted){
    this(name,granted,false);
  }


  public Permission(String name,boolean granted,boolean shouldShowRequestPermissionRationale) {
    this.name = name;
    this.granted = granted;
    this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
  }

  @Override
  public boolean equals(Object o){
    if (this == o){
      return true;
    }

    // Compares exact classes, so an instance of a subclass never equals a Permission.
    if (o == null || Permission.class != o.getClass()){
      return false;
    }

    Permission that = (Permission) o;
    if (granted != that.granted){
      return false;
    }
    if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale){
      return false;
    }
    // A null name makes equals and hashCode throw NullPointerException.
    return name.equals(that.name);
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    // Folds each boolean in as 1 or 0 with the usual multiplier of 31.
    result = 31 * result + (granted ? 1 : 0);
    result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Permission{"+
            "name='"+ name + '\''+
            ", granted="+granted +
            ", shouldShowRequestPermissionRationale="+shouldShowRequestPermissionRationale+'}';
  }
}
