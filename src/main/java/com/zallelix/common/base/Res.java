/*
 * Default resource bundle whose getContents returns a fixed table of fifteen key/value string
 * pairs, keys from CallbackArgs.text and values from StringDecoder.decode, computed once when the
 * class initializes. ResourceBundle.getBundle uses it as the parent of locale bundles such as
 * Res_en, so a key missing there is looked up here.
 */
package com.zallelix.common.base;

import app.core.StringDecoder;

import app.core.CallbackArgs;

import java.util.ListResourceBundle;


public class Res extends ListResourceBundle
{
	/**
	 * The array's runtime type is String[][], so storing a non-String value would throw
	 * ArrayStoreException; each row is a key followed by its value, and a null key or value makes
	 * ListResourceBundle throw NullPointerException on first lookup.
	 */
	private static final Object[][] contents = new String[][]
		{
			{ CallbackArgs.text(""), StringDecoder.decode("") },
			{ CallbackArgs.text(""), StringDecoder.decode("") },
			{ CallbackArgs.text(""), StringDecoder.decode("") },
			{ CallbackArgs.text(""), StringDecoder.decode("") },

			{ CallbackArgs.text(""), StringDecoder.decode("") },
			{ CallbackArgs.text(""), StringDecoder.decode("") },
			{ CallbackArgs.text(""), StringDecoder.decode("") },
			{ CallbackArgs.text(""), StringDecoder.decode("") },

			{ CallbackArgs.text(""), StringDecoder.decode("") },
			{ CallbackArgs.text(""), StringDecoder.decode("") },
			{ CallbackArgs.text(""), StringDecoder.decode("") },
			{ CallbackArgs.text(""), StringDecoder.decode("") },

			{ CallbackArgs.text(""), StringDecoder.decode("") },
			{ CallbackArgs.text(""), StringDecoder.decode("") },
			{ CallbackArgs.text(""), StringDecoder.decode("") },
		};

	@Override
	public Object[][] getContents()
	{
		return contents;
	}
}
