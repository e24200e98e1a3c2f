/*
 * Static facade over the MibBrowser singleton that opens the browser on a target with preselected
 * OIDs and exposes its frame. loadMib adds a MIB URL and then reloads the browser. It returns
 * quietly when no browser instance exists and reports any failure on standard error instead of
 * throwing.
 */
package com.zallelix.common.snmp;

import app.core.StringDecoder;

import app.core.ErrorText;
import app.core.MibBrowser;

import javax.swing.JFrame;


public class SnmpMibBrowser {

	public SnmpMibBrowser() {
	}

	public static void showMibBrowser(SNMPTarget target, String[] selectedOids) {
		// Unlike loadMib, this does not check getInstance for null before using it.
		MibBrowser.getInstance().show(target, selectedOids);
	}

	public static JFrame getBrowserFrame() {
		return MibBrowser.getInstance().dialog;
	}

	public static void loadMib(String url) {
		try {
			/*********************************************************************
			 * return if browser is not init.
			 ********************************************************************/
			if (MibBrowser.getInstance() == null) {
				return;
			}
			MibBrowser.getInstance().addMibUrl(url);
			// Reload runs after addMibUrl, so the newly added URL is part of the reloaded set.
			MibBrowser.getInstance().reload();
		} catch (Exception ex) {
			System.err.println(StringDecoder.decode("")
					+ url + ErrorText.getText("")
					+ ex.getMessage());
			ex.printStackTrace();
		}
	}

	public static void main(String[] args) {
		MibBrowser.main(args);
	}
}
