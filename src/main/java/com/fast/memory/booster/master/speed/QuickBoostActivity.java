/*
 * Runs a one-tap clean centred on the screen rectangle that the launching intent carries. onCreate
 * positions animLayout over that rectangle and binds CleanningService. Once the service connects,
 * startHandler starts the 4000 ms rotation and a CleanningTask runs on the thread pool, reporting
 * freed bytes through onMemoryFreed into cleanedBytes. When the rotation ends, cleanedHandler
 * shows the freed size if a clean is due, and otherwise nothingHandler shows a nothing-to-clean
 * message. The dismissed flag stops later callbacks; onDestroy unbinds and stops the service.
 */
package com.fast.memory.booster.master.speed;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.a.a.a.d;
import com.a.a.a.e;
import com.a.a.a.g;
import com.fast.memory.booster.master.speed.prefs.EventTimePrefs;
import com.fast.memory.booster.master.speed.services.CleanResultListener;
import com.fast.memory.booster.master.speed.services.CleanningService;
import com.fast.memory.booster.master.speed.services.CleanningServiceBinder;
import com.fast.memory.booster.master.speed.util.CleanUtils;
import com.fast.memory.booster.master.speed.util.stats.AnalyticsLogger;

import java.lang.reflect.Field;

public class QuickBoostActivity extends Activity implements
		CleanResultListener {

	com.a.a.a.b_2 boostDialog;
	RelativeLayout animLayout;
	RelativeLayout mainLayout;
	ImageView cleanLightImage;
	Animation rotateAnimation;
	long cleanedBytes;
	/**
	 * Guard read by the animation end, startHandler and onMemoryFreed. It is set by a key press,
	 * the dialog's dismissal and the animation's end, and reset only at the start of onCreate.
	 */
	boolean dismissed = false;
	boolean serviceBound = false;
	/**
	 * Passed to each dialog. Its callback closes the activity, unless it is already finishing, and
	 * marks it dismissed.
	 */
	com.a.a.a.a.a_2 dismissWrapper = new com.a.a.a.a.a_2(
			"ondismisswrapper_one", new DismissInterface() {
		@Override
		public void onDismissed() {
			if (!QuickBoostActivity.this.isFinishing()) {
				QuickBoostActivity.this.finish();
			}
			QuickBoostActivity.this.dismissed = true;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_boost);
		AnalyticsLogger.logEvent(QuickBoostActivity.this, "OneTapBoost_Create");
		dismissed = false;

		// 活动view初始化
		animLayout = (RelativeLayout) findViewById(R.id.layout_anim);
		mainLayout = (RelativeLayout) findViewById(R.id.mRelativeLayout);
		cleanLightImage = (ImageView) findViewById(R.id.clean_light_img);

		// Without source bounds there is nothing to centre on, so the activity closes before
		// positioning or binding. serviceBound then stays false, and onDestroy leaves the service
		// alone.
		sourceBounds = getIntent().getSourceBounds();
		if (sourceBounds == null) {
			finish();
			return;
		}

		// get statusbar height
		int statusBarHeight = 0;
		// hack
		try {
			// Reads the status bar height resource id from the platform's internal dimension class
			// by reflection and converts it to pixels. Any failure leaves the height at 0, so
			// nothing is subtracted from the top margin below.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			// quiet
		}

		// animLayout动态定位
		animLayout.measure(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		int height = animLayout.getMeasuredHeight();
		int width = animLayout.getMeasuredWidth();

		// The left margin centres the layout horizontally on the source rectangle: left 100, width
		// 200 and measured width 80 give 100 + 100 - 40 = 160.
		ViewGroup.LayoutParams params = animLayout.getLayoutParams();
		((RelativeLayout.LayoutParams) params).leftMargin = sourceBounds.left
				+ sourceBounds.width() / 2 - width / 2;
		// From KITKAT on, the translucent status flag is ORed into the window's existing flags
		// rather than replacing them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window w = getWindow();
			WindowManager.LayoutParams lp = w.getAttributes();
			lp.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | lp.flags);
			w.setAttributes(lp);
		}
		((RelativeLayout.LayoutParams) params).topMargin = sourceBounds.top
				+ sourceBounds.height() / 2 - height / 2 - statusBarHeight;

		// The top margin centres the layout vertically and subtracts the status bar height, since
		// source bounds are screen coordinates. Top 500, height 100, measured height 60 and a 50
		// px bar give 500 + 50 - 30 - 50 = 470.
		mainLayout.updateViewLayout(animLayout, params);

		// init timerlistener
		rotateAnimation = AnimationUtils.loadAnimation(this,
				R.anim.quick_boost_rotation);
		rotateAnimation.setDuration(4000l);
		rotateAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Acts only once. If a key press or the dialog already set dismissed, no result is
				// shown, and setting it here stops startHandler from restarting the spin.
				if (!dismissed) {
					dismissed = true;
					cleanLightImage.clearAnimation();
					cleanLightImage.setVisibility(View.INVISIBLE);
					animLayout.setVisibility(View.INVISIBLE);
					mainLayout.setVisibility(View.INVISIBLE);

					if (!QuickBoostActivity.this.isFinishing()) {
						// The freed size is shown only when a clean is due, and that moment is
						// then recorded. Otherwise the nothing-to-clean message appears, even if
						// bytes were freed.
						if (EventTimePrefs
								.isCleanDue(QuickBoostActivity.this)) {
							// 完成清理的时刻，作为定时清理的参考点
							EventTimePrefs.markCleaned(QuickBoostActivity.this
									.getApplicationContext());
							Message message = new Message();
							message.obj = cleanedBytes;
							cleanedHandler.sendMessage(message);
						} else {
							nothingHandler.sendEmptyMessage(0);
						}

					}

				}
			}
		});


			Intent intent = new Intent(this, CleanningService.class);
			// serviceBound records whether binding succeeded; onDestroy unbinds only in that case.
			serviceBound = bindService(intent, serviceConnection,
					Service.BIND_AUTO_CREATE);

	}

	CleanningService cleanService;
	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Posts to the main-thread handler instead of starting the animation directly, so the
			// dismissed check in startHandler applies first.
			startHandler.sendEmptyMessage(1);

			cleanService = ((CleanningServiceBinder) service).service;
			// Registering this activity makes the service's results arrive in onMemoryFreed; it is
			// set before the task starts.
			cleanService.resultListener = QuickBoostActivity.this;

			new CleanningService.CleanningTask(cleanService)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			cleanService.resultListener = null;
			cleanService = null;
		}
	};

	Handler startHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// 已关闭
			if (dismissed) {
				return;
			}

			//start animation
			cleanLightImage.startAnimation(rotateAnimation);
		}
	};
	
	private Rect sourceBounds;

	@Override
	public final void onMemoryFreed(long bytes) {

		// Reports after dismissal are dropped. Otherwise each call overwrites cleanedBytes, so
		// only the latest value is shown.
		if (dismissed) {
			return;
		}

		cleanedBytes = bytes;
	}

	Handler cleanedHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			long bytes = Long.parseLong(msg.obj.toString());
			bytes = CleanUtils.calcCleanedBytes(QuickBoostActivity.this,
					bytes);
			String sizeString = Formatter
					.formatFileSize(QuickBoostActivity.this, bytes);
			String messageStr = getString(R.string.cleaned, sizeString);
			// If the text were "Freed (12 MB)", left is 7 and right is 12, so "12 MB" turns green.
			// Deleting index 6 removes "(", which moves ")" to 11 = right - 1 for the second
			// delete, giving "Freed 12 MB".
			int left = messageStr.indexOf("(") + 1;
			int right = messageStr.indexOf(")");
			SpannableStringBuilder builder = new SpannableStringBuilder(
					messageStr);
			builder.setSpan(
					new ForegroundColorSpan(Color.GREEN),
					left,
					right,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			);

			right = messageStr.indexOf(")");
			if (left > 1 && right > 1) {
				builder.delete(left - 1, left);
				builder.delete(right - 1, right);
			}

			boostDialog = new com.a.a.a.b_2(QuickBoostActivity.this,
					g.a);
			boostDialog.k.setText(builder);
			boostDialog.b = d.b;
			boostDialog.g_3 = 2750;
			// icon resource and the side of the text it is drawn on
			int iconPosition = e.a;
			boostDialog.h = R.drawable.quick_boost_icon;
			boostDialog.f = iconPosition;
			// The branches map e.a, e.c, e.b and e.d to the left, top, right and bottom drawable
			// slots of k's text. With iconPosition fixed to e.a, only the left icon is set.
			if (iconPosition == e.d) {
				boostDialog.k.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
						boostDialog.a.getResources().getDrawable(R.drawable.quick_boost_icon));
			} else if (iconPosition == e.a) {
				boostDialog.k.setCompoundDrawablesWithIntrinsicBounds(
						boostDialog.a.getResources().getDrawable(R.drawable.quick_boost_icon),
						null, null, null);
			} else if (iconPosition == e.b) {
				boostDialog.k.setCompoundDrawablesWithIntrinsicBounds(null, null,
						boostDialog.a.getResources().getDrawable(R.drawable.quick_boost_icon), null);
			} else if (iconPosition == e.c) {
				boostDialog.k.setCompoundDrawablesWithIntrinsicBounds(null,
						boostDialog.a.getResources().getDrawable(R.drawable.quick_boost_icon), null, null);
			}

			boostDialog.k.setTextSize(16);
			boostDialog.i = dismissWrapper;
			boostDialog.j = dismissWrapper.a;
			boostDialog.a();
		}
	};

	Handler nothingHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			AnalyticsLogger.logEvent(QuickBoostActivity.this.getApplicationContext(), "OneTapBoost_NothingToClean");
			// Repeats cleanedHandler's dialog setup with the fixed cleanedNull text and no size,
			// so changes to the shared setup have to be made in both handlers.
			SpannableStringBuilder builder = new SpannableStringBuilder(
					getString(R.string.cleanedNull));
			boostDialog = new com.a.a.a.b_2(QuickBoostActivity.this,
					g.a);
			boostDialog.k.setText(builder);
			boostDialog.b = d.b;
			boostDialog.g_3 = 2750;
			// icon resource and the side of the text it is drawn on
			int iconPosition = e.a;
			boostDialog.h = R.drawable.quick_boost_icon;
			boostDialog.f = iconPosition;
			if (iconPosition == e.d) {
				boostDialog.k.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
						boostDialog.a.getResources().getDrawable(R.drawable.quick_boost_icon));
			} else if (iconPosition == e.a) {
				boostDialog.k.setCompoundDrawablesWithIntrinsicBounds(
						boostDialog.a.getResources().getDrawable(R.drawable.quick_boost_icon),
						null, null, null);
			} else if (iconPosition == e.b) {
				boostDialog.k.setCompoundDrawablesWithIntrinsicBounds(null, null,
						boostDialog.a.getResources().getDrawable(R.drawable.quick_boost_icon), null);
			} else if (iconPosition == e.c) {
				boostDialog.k.setCompoundDrawablesWithIntrinsicBounds(null,
						boostDialog.a.getResources().getDrawable(R.drawable.quick_boost_icon), null, null);
			}

			boostDialog.k.setTextSize(16);
			boostDialog.i = dismissWrapper;
			boostDialog.j = dismissWrapper.a;
			boostDialog.a();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key, not only Back, closes the activity and sets dismissed, so the animation end and
		// startHandler do nothing afterwards. Returning false reports the key as unhandled.
		finish();
		dismissed = true;
		return false;
	}

	@Override
	protected void onDestroy() {
		try {
			// Unbinds first, then stops the service. Exceptions are swallowed, for example when
			// the service never connected and cleanService is still null.
			if (serviceBound) {
				unbindService(serviceConnection);
				cleanService.stopSelf();
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsLogger.logResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsLogger.logPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
