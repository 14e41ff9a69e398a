/*
 * Holds no fields or logic, only a public no-argument constructor.
 */
package com.landerel;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
