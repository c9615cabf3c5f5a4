/*
 * Holds one recommended app's title, description, icon URL and link, as RecommendPrefs reads them
 * back.
 */
package com.melverio.api.promptclient.prompt;

public class RecommendData {
	String title;
	String desc;
	String iconUrl;
	String link;
}
