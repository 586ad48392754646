// Stand-in for the toast-dialog library's dialog (com.a.a.a.b_2): a() shows text view k in the
// activity's window for g_3 ms, then removes it and calls listener j.
package com.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fast.memory.booster.master.speed.DismissInterface;

public final class b_2 {
	public final Context a;
	public int b;
	public int f;
	public int g_3 = 2000;
	public int h;
	public com.a.a.a.a.a_2 i;
	public DismissInterface j;
	public final TextView k;

	public b_2(Context context, int type) {
		this.a = context;
		this.k = new TextView(context);
		k.setTextColor(Color.WHITE);
		k.setBackgroundColor(0xDD333333);
		k.setPadding(24, 16, 24, 16);
		k.setCompoundDrawablePadding(12);
		k.setGravity(Gravity.CENTER_VERTICAL);
	}

	public final void a() {
		((Activity) a).addContentView(k, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
		k.postDelayed(new Runnable() {
			public void run() {
				((ViewGroup) k.getParent()).removeView(k);
				if (j != null)
					j.onDismissed();
			}
		}, g_3);
	}
}
