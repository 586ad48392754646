package com.facebook.ads.internal.b;

/**
 * Stand-in for the Facebook Audience Network SDK's native ad adapter listener: d() reports an
 * impression.
 */
public abstract class g {
  public abstract boolean a();

  public abstract void d();
}
