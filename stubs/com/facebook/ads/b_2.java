package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the Facebook Audience Network SDK's AdChoicesView: the "AdChoices" label shown
 * with a native ad. Registering the ad leaves it out of the ad's click area.
 */
public class b_2 extends TextView {
  public b_2(Context context, k ad, boolean expandable) {
    super(context);
    setText("AdChoices");
    setTextSize(10);
  }
}
