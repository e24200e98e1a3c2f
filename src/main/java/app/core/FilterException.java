/*
 * Checked exception that carries a message together with the file position, as a FileLineReader,
 * where the failure was found.
 */
package app.core;

import java.io.File;

public class FilterException extends Exception
{
	public FilterException(FileLineReader parseLocation, String s)
	{
		super(s);
		location = parseLocation;
	}

	public FilterException(File file, int line, int column, String s)
	{
		this(new FileLineReader(file, line, column), s);
	}

	public FileLineReader getCode()
	{
		return location;
	}

	private FileLineReader location;
}
