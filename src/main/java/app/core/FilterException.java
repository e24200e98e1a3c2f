package app.core;

import java.io.File;

public class FilterException extends Exception
{
	public FilterException(ParseLocation parseLocation, String s)
	{
		super(s);
		location = parseLocation;
	}

	public FilterException(File file, int line, int column, String s)
	{
		this(new ParseLocation(file, line, column), s);
	}

	public ParseLocation getLocation()
	{
		return location;
	}

	private ParseLocation location;
}
