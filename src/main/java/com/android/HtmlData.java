package com.android;

/**
 * Markup shared by the styled pages that Utils.getHtmlFormat builds.
 */
public class HtmlData {

	/** The style block that opens every page. */
	public static final String htmlStyle = "<style>body { margin: 16px; line-height: 1.5; }</style>";
}
