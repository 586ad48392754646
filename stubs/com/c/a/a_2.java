package com.c.a;

/**
 * Stand-in for the cleaner SDK object that ZGCleanerApplication keeps: static instance a.
 */
public final class a_2 {
  public static final a_2 a = new a_2();

  private a_2() {
  }
}
