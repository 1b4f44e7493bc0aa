/*
 * Writes a one-item RSS feed whose title holds Thai text, fetches it with XMLfunctions.getXML,
 * parses it and reads tags with getValue.
 */
package com.seltelor.krobkruakao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;

/** The feed plumbing every screen uses: fetch, parse, read a tag, re-decode as the callers do. */
@RunWith(RobolectricTestRunner.class)
public class XMLfunctionsTest extends FeedTest {

	@Test
	public void thaiTitleSurvivesTheRoundTripAndMissingTagIsEmpty() throws Exception {
		String title = "\u0e02\u0e48\u0e32\u0e27\u0e01\u0e23\u0e30\u0e41\u0e2a \u0e44\u0e17\u0e22 \u0e3f100";
		String url = "http://www.news.example/rss2/thai.rss";
		Screens.put(folder.getRoot(), url, Screens.rss(Screens.item("title", title)));
		Element item = (Element) XMLfunctions.XMLfromString(XMLfunctions.getXML(url))
				.getElementsByTagName("item").item(0);
		// The value is turned back into ISO-8859-1 bytes and decoded as UTF-8, as callers do, and
		// must give the title back; a tag the item lacks reads as an empty string.
		assertEquals(title, new String(XMLfunctions.getValue(item, "title").getBytes("ISO-8859-1"), "UTF-8"));
		assertEquals("", XMLfunctions.getValue(item, "date"));
	}
}
