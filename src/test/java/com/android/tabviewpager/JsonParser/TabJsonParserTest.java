/*
 * Checks TabJsonParser against a config written to a temporary file, the bundled raw resource, a
 * path that cannot be read, and JSON that is malformed or lacks the key. A non-empty path wins
 * over the raw resource and an empty one falls back to it; a failed read gives "" and a failed
 * lookup gives null.
 */
package com.android.tabviewpager.JsonParser;

import android.content.Context;

import com.android.tabviewpager.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TabJsonParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * getInstance hands both tests the same parser, which keeps no state between calls, so the
	 * tests do not affect each other.
	 */
	private final TabJsonParser parser = TabJsonParser.getInstance();
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void readsTheConfigFromAFilePathOrElseFromTheRawResource() throws Exception {
		File file = folder.newFile("tabs.json");
		FileOutputStream out = new FileOutputStream(file);
		out.write("{\"tabNames\": [\"A\", \"B\"], \"tabIndicatorColor\": \"#123456\", \"dividerColor\": \"#654321\"}".getBytes());
		out.close();
		// The path is non-empty, so the raw id is ignored and every value below comes from the
		// file just written.
		String json = parser.getJSONFromSrc(file.getPath(), context, R.raw.tabsdividerconfig);
		assertEquals(Arrays.asList("A", "B"), parser.getTabConfig(json, "tabNames"));
		assertEquals("#123456", parser.getTabIndicatorColor(json));
		assertEquals("#654321", parser.getTabColor("dividerColor", json));

		// An empty path makes getJSONFromSrc open the raw resource; get(6) is the seventh fragment
		// class, one for each of the seven tabs.
		String raw = parser.getJSONFromSrc("", context, R.raw.tabsdividerconfig);
		assertEquals("com.android.tabviewpager.fragments.TabFragment7", parser.getTabConfig(raw, "fragments").get(6));
		// Reading the absent file throws inside getJSONFromSrc and is caught there; rawId 0 is
		// never opened because the path is non-empty.
		assertEquals("", parser.getJSONFromSrc(new File(folder.getRoot(), "missing.json").getPath(), context, 0));
	}

	@Test
	public void malformedConfigOrMissingKeyGivesNull() {
		assertNull(parser.getTabConfig("{not json", "tabNames"));
		// "{}" parses but has no such key, so getJSONArray throws and the getters give null.
		assertNull(parser.getTabConfig("{}", "tabNames"));
		assertNull(parser.getTabIndicatorColor("{}"));
		// "[]" is an array, so new JSONObject throws before the key is looked up.
		assertNull(parser.getTabColor("tabTextselectedColor", "[]"));
	}
}
