package com.facebook.ads;

/**
 * Propagates updates about the status of loading native ads
 */
public interface v {
  /**
   * Invoked when the ads have been loaded.
   */
  public abstract void b();

  /**
   * Invoked when an error has been encountered while loading the ads.
   *
   * @param error                           the error that occurred
   */
  public abstract void b(c error);
}
