/*
 * Loads a native library and makes a static call at class load; onCreate then reads a_2.a into
 * cleanerSdk.
 */
package com.fast.memory.booster.master.speed;

import android.app.Application;

import com.facebook.ads.e;

public class ZGCleanerApplication
		extends Application
{

	private com.c.a.a_2 cleanerSdk;

	static
	{
		System.loadLibrary("wtf");
		e.a("58cdd97281cdad1ed4d9162a7943ca0d");
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		cleanerSdk = com.c.a.a_2.a;
	}
}
