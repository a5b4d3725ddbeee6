/*
 * Reads text from streams, files and app assets, and wraps an asset's HTML in a styled page.
 * getStringFromFile opens a file and hands the stream to convertStreamToString. getHtmlFormat
 * reads the asset on its own and picks a background image and text color from a pattern number 1
 * to 5. It then joins HtmlData.htmlStyle, a body tag, a font span, the asset text and the closing
 * tags.
 */
package com.android.tabviewpager;

import android.content.Context;

import com.android.HtmlData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Utils {

	/**
	 * Reads to the end of the stream and appends "\n" after every line, so any non-empty result
	 * ends with a newline. Closing the reader in finally also closes the stream that was passed
	 * in. Text is decoded with the platform default charset.
	 */
	public static String convertStreamToString(InputStream is) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
		} finally {
			reader.close();
		}
		return sb.toString();
	}

	/**
	 * A missing file throws FileNotFoundException before any reading happens.
	 */
	public static String getStringFromFile(String filePath) throws Exception {
		File fl = new File(filePath);
		FileInputStream fin = new FileInputStream(fl);
		String ret = convertStreamToString(fin);
		// Make sure you close all streams.
		fin.close();
		return ret;
	}

	public static String getHtmlFormat(
            Context myContext,
            int color,
            int size,
            String htmlFile) {
        String contents = "";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(myContext.getAssets().open(htmlFile), "UTF-8"));
            // read the whole asset, line by line
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                // Lines are joined with no separator, so the asset's line breaks are dropped,
                // unlike in convertStreamToString.
                contents += mLine;
            }
        } catch (IOException e) {
            // an unreadable asset leaves the contents empty
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }

        String htmlFormat = "";
        String fontColor = "";

        // Patterns 1, 2, 4 and 5 use black text, and 3 uses a light text color. Any other value
        // leaves both strings empty, which gives no body tag and a span with "color: ;".
        if (color == 1) {
            htmlFormat = "<body background=\"file:///android_asset/bg23.png\">";
            fontColor = "#000000";
        } else if (color == 2) {
            htmlFormat = "<body background=\"file:///android_asset/bg19.png\">";
            fontColor = "#000000";
        } else if (color == 3) {
            htmlFormat = "<body background=\"file:///android_asset/bg27.png\">";
            fontColor = "#fafadd";
        } else if (color == 4) {
            htmlFormat = "<body background=\"file:///android_asset/bg24.png\">";
            fontColor = "#000000";
        } else if (color == 5) {
            htmlFormat = "<body background=\"file:///android_asset/bg31.png\">";
            fontColor = "#000000";
        }

        // Example: color 3 and size 14 produce <SPAN STYLE="color: #fafadd; font-size: 14pt">.
        String htmlFontSize = "<SPAN STYLE=\"color: {c}; font-size: {fs}pt\">";
        htmlFontSize = htmlFontSize.replace("{c}", fontColor);
        htmlFontSize = htmlFontSize.replace("{fs}", "" + size);


		// The lowercase closing span matches the uppercase opening tag because HTML tag names
		// ignore case.
		return HtmlData.htmlStyle + htmlFormat + htmlFontSize + contents + "</span></body>";
	}
}
