/*
 * Fetches and parses XML feeds. getXML downloads a URL's body into a string, XMLfromString parses
 * that string into a DOM Document, and getValue reads the text of the first element with a given
 * tag under an item. Callers chain them in that order. Failures are printed and returned as null,
 * or as "" from getValue.
 */
package com.seltelor.krobkruakao;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLfunctions {

	// The body is handed on one char a byte (ISO-8859-1); the callers re-decode the texts as UTF-8.
	// A failed fetch gives null, which XMLfromString turns into a null document.
	public static String getXML(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Copies in 4096-byte chunks until read returns -1 at the end of the stream.
			while ((n = in.read(buffer)) > -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return new String(out.toByteArray(), "ISO-8859-1");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Parses with a default DocumentBuilderFactory. Any parse error is printed and gives null.
	 */
	public static Document XMLfromString(String xml) {
		try {
			// A null xml makes the StringReader constructor throw, so a failed fetch also ends in
			// the null return.
			InputSource is = new InputSource(new StringReader(xml));
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Example: for an item holding <title>A</title>, getValue(item, "title") returns "A".
	 */
	public static String getValue(Element item, String tag) {
		NodeList n = item.getElementsByTagName(tag);
		// A missing tag or null text gives "", never null. getElementsByTagName searches all
		// descendants, so a nested element with the same tag can be the first match in document
		// order.
		if (n.getLength() == 0 || n.item(0).getTextContent() == null) {
			return "";
		}
		return n.item(0).getTextContent();
	}
}
