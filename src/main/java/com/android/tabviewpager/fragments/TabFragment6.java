/*
 * Loads the bundled page 06.html into a WebView and keeps a background pattern and font size
 * applied to it. onCreateView hides the view, starts the load and hooks onPageFinished to run
 * loadHtml with the stored values before showing the view. A back press with history also steps
 * back and reruns loadHtml. loadHtml keeps the values in static fields and calls the page's
 * JavaScript functions, so the setting outlives a single page and a single instance.
 */
package com.android.tabviewpager.fragments;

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

public class TabFragment6 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Static, so all TabFragment6 instances share this reference to the WebView made by the latest
     * onCreateView; loadHtml only scripts it when it is not null.
     */
    private static WebView webview01 = null;
    /**
     * Current background pattern and point size, 1 and 12 until loadHtml first replaces them;
     * onPageFinished and the back handler reapply whatever is stored here.
     */
    private static int colorPattern = 1;
    private static int fontSize = 12;

    private String mParam1;
    private String mParam2;

    /**
     * Puts both strings into the arguments Bundle for onCreate to read back.
     */
    public static TabFragment6 newInstance(String param1, String param2) {
        TabFragment6 fragment = new TabFragment6();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public TabFragment6() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the bare constructor has no arguments, so both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_blank, container, false);

        //assets WebView
        webview01 = v.findViewById(R.id.webview01);

        // Consuming every long press and disabling long clicks together stop the WebView's default
        // long-press handling.
        webview01.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webview01.setLongClickable(false);

        webview01.getSettings().setJavaScriptEnabled(true);
        webview01.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // 戻るボタンの処理を設定
        webview01.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // キーイベントを取得
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 押されたキーの判定
                    WebView wv = (WebView) v;
                    // A back press with history steps back, reapplies the pattern and size and
                    // returns true so the press is consumed.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (wv.canGoBack()) {
                                wv.goBack();
                                //URLの履歴がある時は、カラー、文字サイズを再適用
                                loadHtml(getActivity().getApplicationContext(), colorPattern, fontSize);
                                return true;
                            }
                            break;
                    }
                }
                // Any other event, or back with nothing to go back to, returns false and is left
                // to normal handling.
                return false;
            }
        });

        //読み込み完了まで非表示
        webview01.setVisibility(View.GONE);

        // The view was set GONE above and is shown only in onPageFinished, after the colors and
        // size are applied.
        webview01.loadUrl("file:///android_asset/06.html");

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


    //履歴を更新時は、カラー、文字サイズを引き継ぐ
    public void loadHtml(Context myContext, int color, int size) {
        // Saved first so that, even with no view yet, the next onPageFinished uses these values.
        colorPattern = color;    //背景色パターン(1〜5)
        fontSize = size;         //フォントサイズ
        if (webview01 != null) {
            // Patterns 1 to 5 pick backgroundN(); an unknown pattern leaves the background alone,
            // yet it is still saved and the font size below still runs.
            if (color == 1) {
                // Android 4.4 and above run the function directly with evaluateJavascript; older
                // versions go through a javascript: URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //Android4.4以降 html内のJavaScriptの関数の呼び出し(戻り値は使わない)
                    webview01.evaluateJavascript("background1();", null);
                } else {
                    //Android4.3以前 html内のJavaScriptの関数の呼び出し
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

            // The integer size becomes a pt string, so size 16 runs changeFontSize('16pt');.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webview01.evaluateJavascript("changeFontSize('" + size + "pt');", null);
            } else {
                webview01.loadUrl("javascript:changeFontSize('" + size + "pt');");
            }

        }
    }

}
