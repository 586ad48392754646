/*
 * Drives a CleanProgressView from messages: what 1 refreshes the progress bar and percent label, 3
 * finishes cleaning, 4 hides the view, and other codes are ignored.
 */
package com.fast.memory.booster.master.speed.view;

import android.os.Handler;
import android.os.Message;

import com.fast.memory.booster.master.speed.R;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

final class CleanProgressHandler extends Handler {

	/**
	 * Weak, so pending messages do not keep the view alive; handling stops quietly once the view
	 * is collected.
	 */
	private WeakReference ownerRef;

	public CleanProgressHandler(CleanProgressView o) {
		ownerRef = new WeakReference(o);
	}
	
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		if (ownerRef != null)
		{
			CleanProgressView o = (CleanProgressView) ownerRef.get();
			// the owner may already have been collected
			if (o == null) {
				return;
			}
			switch (message.what) {
				case 1:
				    if (o.rootView == null || o.containerView == null) {
					    return;
				    }
				    o.context.getString(R.string.notification_working_hard_to_clean);
				    // percent is on a 0 to 100 scale: 42 gives bar progress 0.42 and the label "42
				    // %".
				    o.progressBar.setProgress(o.percent / 100F);
				    o.percentText.setText((new DecimalFormat("##0")).format(o.percent) + " %");
				    break;
			    case 3:
				    o.finishCleaning();
				    break;
				
				case 4:
				    o.hide();
				    break;
			}
			
		}
 	}
	

}
