package com.landerel;

/**
 * Binding ids of the app's layouts. They declare no variables, so only "_all" is here.
 */
public class BR {
  public static final int _all = 0;
}
