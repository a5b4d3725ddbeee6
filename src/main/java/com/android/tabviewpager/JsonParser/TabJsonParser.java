package com.android.tabviewpager.JsonParser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.tabviewpager.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tab configuration, a JSON object with the tab names, the fragment classes and the
 * strip's colours. A malformed configuration or a missing key gives null.
 */
public class TabJsonParser {

	private static final String TAG = TabJsonParser.class.getName();

	private static TabJsonParser instance = null;

	public static TabJsonParser getInstance() {
		if (instance == null) {
			instance = new TabJsonParser();
		}
		return instance;
	}

	/**
	 * The text of the file at path or, when the path is empty, of the raw resource rawId; "" when
	 * it cannot be read.
	 */
	public String getJSONFromSrc(String path, Context context, int rawId) {
		try {
			if (TextUtils.isEmpty(path)) {
				return Utils.convertStreamToString(context.getResources().openRawResource(rawId));
			}
			return Utils.getStringFromFile(path);
		} catch (Exception e) {
			Log.e(TAG, "Cannot read the tab configuration", e);
			return "";
		}
	}

	public List<String> getTabConfig(String json, String key) {
		try {
			JSONArray array = new JSONObject(json).getJSONArray(key);
			List<String> values = new ArrayList<String>();
			for (int i = 0; i < array.length(); i++) {
				values.add(array.getString(i));
			}
			return values;
		} catch (JSONException e) {
			return null;
		}
	}

	public String getTabIndicatorColor(String json) {
		return getTabColor("tabIndicatorColor", json);
	}

	public String getTabColor(String key, String json) {
		try {
			return new JSONObject(json).getString(key);
		} catch (JSONException e) {
			return null;
		}
	}
}
