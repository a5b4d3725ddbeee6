/*
 * Records every script that evaluateJavascript runs on a WebView, in call order, so tests can
 * check which page functions the app called; scriptsOf finds the list through Robolectric's
 * Shadow.extract.
 */
package com.android.tabviewpager;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

/**
 * Test shadow of WebView that keeps every script the app runs in a page, in order.
 */
@Implements(WebView.class)
public class ScriptRecordingWebView extends ShadowWebView {

	public final List<String> scripts = new ArrayList<String>();

	@Implementation
	protected void evaluateJavascript(String script, ValueCallback<String> callback) {
		scripts.add(script);
		// Passing the call on keeps ShadowWebView's own handling, so recording only adds to it.
		super.evaluateJavascript(script, callback);
	}

	public static List<String> scriptsOf(WebView webView) {
		// The cast holds only when the test class lists this shadow in its @Config.
		return ((ScriptRecordingWebView) Shadow.extract(webView)).scripts;
	}
}
