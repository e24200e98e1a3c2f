package com.zallelix.common.base;

import app.core.CallbackArgs;

import java.util.ListResourceBundle;

import uk.co.westhawk.snmp.beans.SNMPBean;

public class Res extends ListResourceBundle
{
	private static final Object[][] contents = new String[][]
		{
			{ CallbackArgs.text(""), SNMPBean.IiIIiiiIIii("") },
			{ CallbackArgs.text(""), SNMPBean.IiIIiiiIIii("") },
			{ CallbackArgs.text(""), SNMPBean.IiIIiiiIIii("") },
			{ CallbackArgs.text(""), SNMPBean.IiIIiiiIIii("") },

			{ CallbackArgs.text(""), SNMPBean.IiIIiiiIIii("") },
			{ CallbackArgs.text(""), SNMPBean.IiIIiiiIIii("") },
			{ CallbackArgs.text(""), SNMPBean.IiIIiiiIIii("") },
			{ CallbackArgs.text(""), SNMPBean.IiIIiiiIIii("") },

			{ CallbackArgs.text(""), SNMPBean.IiIIiiiIIii("") },
			{ CallbackArgs.text(""), SNMPBean.IiIIiiiIIii("") },
			{ CallbackArgs.text(""), SNMPBean.IiIIiiiIIii("") },
			{ CallbackArgs.text(""), SNMPBean.IiIIiiiIIii("") },

			{ CallbackArgs.text(""), SNMPBean.IiIIiiiIIii("") },
			{ CallbackArgs.text(""), SNMPBean.IiIIiiiIIii("") },
			{ CallbackArgs.text(""), SNMPBean.IiIIiiiIIii("") },
		};

	@Override
	public Object[][] getContents()
	{
		return contents;
	}
}
