/*
 * Shows the asset page 02.html in a WebView and styles it through script calls to backgroundN()
 * and changeFontSize(). This class has its own static color pattern and font size, updated
 * whenever loadHtml is called, for example from the activity's menu. They are reapplied after each
 * finished load and each Back step. The view is kept hidden until the first page has finished and
 * been styled.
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

public class TabFragment2 extends Fragment {

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	/**
	 * One static reference for the whole class, replaced on each onCreateView. loadHtml from any
	 * instance therefore targets the most recently created view.
	 */
	private static WebView webview01 = null;

	/**
	 * Start at pattern 1 and 12 points, the same defaults as the activity.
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
	 * @return A new instance of fragment TabFragment2.
	 */
	public static TabFragment2 newInstance(String param1, String param2) {
		// Two strings go into the arguments Bundle so they are restored if the fragment manager
		// rebuilds the fragment.
		TabFragment2 fragment = new TabFragment2();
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
	public TabFragment2() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No arguments are present when the no-arg constructor was used directly.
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

		// Consuming the long press and disabling long clicks together stop text selection in the
		// page.
		webview01.setOnLongClickListener(new View.OnLongClickListener() {

			public boolean onLongClick(View v) {
				return true;
			}
		});
		webview01.setLongClickable(false);

		// Needed because background and font changes are made by calling functions defined in the
		// page.
		webview01.getSettings().setJavaScriptEnabled(true);
		webview01.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webview01.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-down events act. Key-up and other keys return false and pass on.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {

					WebView webView = (WebView) v;

					switch (keyCode) {
						case KeyEvent.KEYCODE_BACK:
							// Back with history goes back, reapplies the styling and consumes the
							// key. Without history it falls through to the activity.
							if (webView.canGoBack()) {
								webView.goBack();
								// Styling is reapplied from the stored static values, not read
								// from the page.
								loadHtml(getActivity().getApplicationContext(), colorPattern, fontSize);
								return true;
							}
							break;
					}
				}
				return false;
			}
		});

		// Kept invisible until onPageFinished has run the first styling pass.
		webview01.setVisibility(View.GONE);
		webview01.loadUrl("file:///android_asset/02.html");
		webview01.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(webview01, url);

				// Each finished load is restyled, so the pattern survives navigation inside the
				// page.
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

        // Null before the first onCreateView. Only the stored values change then.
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

                // The size is sent with a "pt" unit, so size 9 runs changeFontSize('9pt');.
                webview01.evaluateJavascript("changeFontSize('" + size + "pt');", null);
            } else {
                webview01.loadUrl("javascript:changeFontSize('" + size + "pt');");
            }
        }

	}

}
