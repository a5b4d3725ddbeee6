/*
 * Shows the asset page 03.html in a WebView whose look is changed by running the page's
 * backgroundN() and changeFontSize() functions. loadHtml stores the pattern and size in this
 * class's own static fields and applies them to the current view. The page-finished callback and
 * the Back key handler both call it again with the stored values. The view is revealed only after
 * the first load has been styled.
 */
package com.android.tabviewpager.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.tabviewpager.R;

public class TabFragment3 extends Fragment {

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	/**
	 * Class-wide and overwritten by each onCreateView, so the newest view is the one loadHtml
	 * styles.
	 */
	private static WebView webview01 = null;

	/**
	 * Defaults of pattern 1 and 12 points until loadHtml is first called.
	 */
	private static int colorPattern = 1;
	private static int fontSize = 12;

	private String mParam1;
	private String mParam2;

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment TabFragment3.
	 */
	public static TabFragment3 newInstance(String param1, String param2) {
		// Arguments in a Bundle are kept when the system rebuilds the fragment.
		TabFragment3 fragment = new TabFragment3();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public TabFragment3() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null arguments mean the fragment came from the bare constructor.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_blank, container, false);

		webview01 = v.findViewById(R.id.webview01);

		// The consumed long press and disabled long clicks prevent selection menus in the page.
		webview01.setOnLongClickListener(new View.OnLongClickListener() {

			public boolean onLongClick(View v) {
				return true;
			}
		});
		webview01.setLongClickable(false);

		// Script is required for the style function calls made by loadHtml.
		webview01.getSettings().setJavaScriptEnabled(true);
		webview01.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webview01.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acts only on key-down. Other events return false and go to the activity.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {

					WebView webView = (WebView) v;

					switch (keyCode) {
						case KeyEvent.KEYCODE_BACK:
							// Back is consumed only while the WebView has history, and then it
							// goes back and restyles the page.
							if (webView.canGoBack()) {
								webView.goBack();
								// Restyles with the stored values after stepping back.
								loadHtml(getActivity().getApplicationContext(), colorPattern, fontSize);
								return true;
							}
							break;
					}
				}
				return false;
			}
		});

		// Hidden until onPageFinished has styled the page and made it visible.
		webview01.setVisibility(View.GONE);
		webview01.loadUrl("file:///android_asset/03.html");
		webview01.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(webview01, url);

				loadHtml(view.getContext().getApplicationContext(), colorPattern, fontSize);
				webview01.setVisibility(View.VISIBLE);

			}
		});

		return v;
	}

	@SuppressLint("NewApi")
	public void loadHtml(Context myContext, int color, int size) {

		colorPattern = color;
		fontSize = size;

		// Before the first onCreateView, only the static values are updated.
		if (webview01 != null) {
			if (color == 1) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
					webview01.evaluateJavascript("background1();", null);
				} else {

					webview01.loadUrl("javascript:background1();");
				}
			} else if (color == 2) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
					webview01.evaluateJavascript("background2();", null);
				} else {

					webview01.loadUrl("javascript:background2();");
				}

			} else if (color == 3) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
					webview01.evaluateJavascript("background3();", null);
				} else {

					webview01.loadUrl("javascript:background3();");
				}
			} else if (color == 4) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
					webview01.evaluateJavascript("background4();", null);
				} else {
					webview01.loadUrl("javascript:background4();");
				}
			} else if (color == 5) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
					webview01.evaluateJavascript("background5();", null);
				} else {

					webview01.loadUrl("javascript:background5();");
				}
			}
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

				webview01.evaluateJavascript("changeFontSize('" + size + "pt');", null);
			} else {
				webview01.loadUrl("javascript:changeFontSize('" + size + "pt');");
			}
		}

	}

}
