/*
 * Checked exception holding a message and an integer type code, -1 by default; wrapping another
 * exception copies only its message.
 */
package com.zallelix.common.base;

public class MyException extends Exception
{
	private int type = -1;

	public MyException(String msg)
	{
		super(msg);
	}

	public MyException(Exception msg)
	{
		super(msg.getMessage());
	}

	public int getType()
	{
		return type;
	}

	private void setType(int type)
	{
		this.type = type;
	}
}
