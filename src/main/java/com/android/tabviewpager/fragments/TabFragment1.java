/*
 * Shows the asset page 01.html in a WebView and restyles it by running the page's backgroundN()
 * and changeFontSize() script functions. The color pattern and font size are static fields, so the
 * last values given to loadHtml are reapplied after each finished page load and each Back
 * navigation. The WebView stays hidden until the first page finishes, so the unstyled page is not
 * shown. newInstance stores two string arguments, which onCreate reads back.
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

public class TabFragment1 extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Static, so shared by all instances of this class. Each onCreateView replaces it with the
     * newly inflated view, and loadHtml always acts on the latest one.
     */
    private static WebView webview01 = null;

    /**
     * Static and separate from the same-named fields in MainActivity and the other tab fragments.
     * They are kept in step only through loadHtml calls.
     */
    private static int colorPattern = 1;
    private static int fontSize = 12;

    private String mParam1;
    private String mParam2;

    private int scrollY = 0;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TabFragment1.
     */
    public static TabFragment1 newInstance(String param1, String param2) {
        // Arguments set in a Bundle survive when the fragment manager recreates the fragment with
        // the empty constructor.
        TabFragment1 fragment = new TabFragment1();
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
    public TabFragment1() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was made with the constructor rather than newInstance.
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

        // Returning true consumes the long press, and with long clicks turned off no selection or
        // context menu starts.
        webview01.setOnLongClickListener(new View.OnLongClickListener() {

            public boolean onLongClick(View v) {
                return true;
            }
        });
        webview01.setLongClickable(false);

        // Script must be enabled because all styling is done by calling functions in the page.
        webview01.getSettings().setJavaScriptEnabled(true);
        webview01.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webview01.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down is handled; the matching key-up always returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    WebView webView = (WebView) v;

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // With history, Back goes back, reapplies the current styling and is
                            // consumed. Without history the event passes on to the activity.
                            if (webView.canGoBack()) {
                                webView.goBack();
                                // Reapplies the stored pattern and size. onPageFinished also
                                // restyles once the earlier page has loaded.
                                loadHtml(getActivity().getApplicationContext(), colorPattern, fontSize);
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });

        // Hidden before loading and shown again in onPageFinished after the first styling pass.
        webview01.setVisibility(View.GONE);
        webview01.loadUrl("file:///android_asset/01.html");
        webview01.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webview01, url);

                // Runs after every finished page load, so navigated pages get the current pattern
                // and size too.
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

        // Null until the first onCreateView. In that case only the values are stored.
        if (webview01 != null) {
            if (color == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webview01.evaluateJavascript("background1();", null);
                } else {

                    webview01.loadUrl("javascript:background1();");
                }
            } else if (color == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webview01.evaluateJavascript("background2();", null);
                } else {

                    webview01.loadUrl("javascript:background2();");
                }

            } else if (color == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webview01.evaluateJavascript("background3();", null);
                } else {

                    webview01.loadUrl("javascript:background3();");
                }
            } else if (color == 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webview01.evaluateJavascript("background4();", null);
                } else {
                    webview01.loadUrl("javascript:background4();");
                }
            } else if (color == 5) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webview01.evaluateJavascript("background5();", null);
                } else {

                    webview01.loadUrl("javascript:background5();");
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                // Example: size 14 runs changeFontSize('14pt');.
                webview01.evaluateJavascript("changeFontSize('" + size + "pt');", null);
            } else {
                webview01.loadUrl("javascript:changeFontSize('" + size + "pt');");
            }
        }

    }
}
