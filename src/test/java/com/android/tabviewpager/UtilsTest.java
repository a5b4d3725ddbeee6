/*
 * Checks the page wrapper that Utils.getHtmlFormat builds for each of five colour schemes and for
 * an out-of-range scheme with an absent asset, then the stream and file readers.
 */
package com.android.tabviewpager;

import com.android.HtmlData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void htmlFormatWrapsTheAssetInTheSchemesBackgroundFontColourAndSize() {
		// Row color - 1 holds the background image and text colour expected for scheme color;
		// scheme 3, for example, expects bg27.png and #fafadd.
		String[][] schemes = {{"bg23", "#000000"}, {"bg19", "#000000"}, {"bg27", "#fafadd"},
				{"bg24", "#000000"}, {"bg31", "#000000"}};
		for (int color = 1; color <= 5; color++) {
			String page = Utils.getHtmlFormat(RuntimeEnvironment.getApplication(), color, 14, "01.html");
			// Passing page as the message prints the whole page when the prefix does not match.
			assertTrue(page, page.startsWith(HtmlData.htmlStyle + "<body background=\"file:///android_asset/"
					+ schemes[color - 1][0] + ".png\"><SPAN STYLE=\"color: " + schemes[color - 1][1]
					+ "; font-size: 14pt\"><!DOCTYPE html><html><head>"));
			assertTrue(page.contains("<h1>Chapter 1</h1>"));
			assertTrue(page.endsWith("</body></html></span></body>"));
		}
		// With scheme 6 and an absent asset the page has no background attribute, an empty colour
		// and no asset text, only the style block and the span with the given 9pt size.
		assertEquals(HtmlData.htmlStyle + "<SPAN STYLE=\"color: ; font-size: 9pt\"></span></body>",
				Utils.getHtmlFormat(RuntimeEnvironment.getApplication(), 6, 9, "missing.html"));
	}

	@Test
	public void readersGiveTheTextOfAStreamAndOfAFile() throws Exception {
		// The reader ends each line with "\n", so "\r\n" becomes "\n" and a newline is added after
		// the last line, as in the file case below.
		assertEquals("a\nb\n", Utils.convertStreamToString(new ByteArrayInputStream("a\r\nb".getBytes())));
		File file = folder.newFile("text.txt");
		FileOutputStream out = new FileOutputStream(file);
		out.write("first\nsecond".getBytes());
		out.close();
		assertEquals("first\nsecond\n", Utils.getStringFromFile(file.getPath()));
	}

}
