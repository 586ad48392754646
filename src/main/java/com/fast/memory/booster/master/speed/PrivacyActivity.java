/*
 * Shows a privacy page in a WebView, using a URL built from a host stored in the "config"
 * preferences and the app's package name. Links open inside the same view, the progress bar hides
 * at full load, and Back walks the page history before closing.
 */
package com.fast.memory.booster.master.speed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class PrivacyActivity
		extends Activity
{
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy);
		
		String packageName = this.getPackageName();
		// The page name includes the package name, so each package loads its own page. The host is
		// the "privacy_host" setting in prefs "config".
		String url = "http://"+getSharedPreferences("config", Context.MODE_PRIVATE).getString("privacy_host", "203.0.113.10")+"/privacy_"+packageName+".html";
		final ProgressBar bar = (ProgressBar) findViewById(R.id.myProgressBar);

		webView = (WebView) findViewById(R.id.webview);

		findViewById(R.id.privacy_back).
				setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						finish();
					}
				});

		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int progress)
			{
				// Only a report of exactly 100 hides the bar; if loading stops short of that, the
				// bar stays visible.
				if (progress == 100)
				{
					bar.setVisibility(View.GONE);
				}
			}
		});

		// The load starts before the WebViewClient below is set; links followed later go through
		// that client.
		webView.loadUrl(url);
		// 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序
		// 接管，则返回true,否则返回false由当前的WebView控制。
		webView.setWebViewClient(new WebViewClient()
		{
			// 设置不用系统浏览器打开,直接显示在当前WebView
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				view.loadUrl(url);
				return true;
			}
		});
	}

	// 设置回退
	// 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// With page history, Back returns to the previous page and the key is consumed; without
		// history, the default handling closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
		{
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
