package com.zallelix.common.base;

import app.core.ErrorText;

import java.util.ListResourceBundle;

import org.snmp4j.util.TaskScheduler;

public class Res_en extends ListResourceBundle
{
	private static final Object[][] contents = new String[][]
		{
			{ ErrorText.text(""), TaskScheduler.IiIIiiiIIii("") },
			{ ErrorText.text(""), TaskScheduler.IiIIiiiIIii("") },
			{ ErrorText.text(""), TaskScheduler.IiIIiiiIIii("") },
			{ ErrorText.text(""), TaskScheduler.IiIIiiiIIii("") },
			{ ErrorText.text(""), TaskScheduler.IiIIiiiIIii("") },
			{ ErrorText.text(""), TaskScheduler.IiIIiiiIIii("") },

			{ ErrorText.text(""), TaskScheduler.IiIIiiiIIii("") },
			{ ErrorText.text(""), TaskScheduler.IiIIiiiIIii("") },
			{ ErrorText.text(""), TaskScheduler.IiIIiiiIIii("") },
			{ ErrorText.text(""), TaskScheduler.IiIIiiiIIii("") },
			{ ErrorText.text(""), TaskScheduler.IiIIiiiIIii("") },
			{ ErrorText.text(""), TaskScheduler.IiIIiiiIIii("") },

			{ ErrorText.text(""), TaskScheduler.IiIIiiiIIii("") },
			{ ErrorText.text(""), TaskScheduler.IiIIiiiIIii("") }, };

	@Override
	public Object[][] getContents()
	{
		return contents;
	}
}
