// Stand-in for the toast-dialog library's dismiss wrapper (com.a.a.a.a.a_2): a tag and the listener it wraps.
package com.a.a.a.a;

import com.fast.memory.booster.master.speed.DismissInterface;

public final class a_2 {
	public final DismissInterface a;
	public final String b;

	public a_2(String tag, DismissInterface listener) {
		this.b = tag;
		this.a = listener;
	}
}
