package com.zallelix.common.base;

import app.core.StringDecoder;

import app.core.ErrorText;

import java.util.ListResourceBundle;


/**
 * English-locale bundle found by ResourceBundle.getBundle for locale en, holding fourteen
 * key/value pairs with keys from ErrorText.text and values from StringDecoder.decode, built once
 * at class initialization; keys it lacks are resolved from the base Res bundle.
 */
public class Res_en extends ListResourceBundle
{
	/**
	 * ListResourceBundle loads these rows into a map, so if two rows share a key, the later row's
	 * value wins.
	 */
	private static final Object[][] contents = new String[][]
		{
			{ ErrorText.text(""), StringDecoder.decode("") },
			{ ErrorText.text(""), StringDecoder.decode("") },
			{ ErrorText.text(""), StringDecoder.decode("") },
			{ ErrorText.text(""), StringDecoder.decode("") },
			{ ErrorText.text(""), StringDecoder.decode("") },
			{ ErrorText.text(""), StringDecoder.decode("") },

			{ ErrorText.text(""), StringDecoder.decode("") },
			{ ErrorText.text(""), StringDecoder.decode("") },
			{ ErrorText.text(""), StringDecoder.decode("") },
			{ ErrorText.text(""), StringDecoder.decode("") },
			{ ErrorText.text(""), StringDecoder.decode("") },
			{ ErrorText.text(""), StringDecoder.decode("") },

			{ ErrorText.text(""), StringDecoder.decode("") },
			{ ErrorText.text(""), StringDecoder.decode("") }, };

	@Override
	public Object[][] getContents()
	{
		return contents;
	}
}
