/*
 * Reads whole files into byte arrays, either by file-system path or as a class-path resource, and
 * writes a byte array to a file path; every method is static and stands alone.
 */
package com.zallelix.common.base;

import app.core.LookupStrings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FileUtil
{
	private static byte[] fileCache = null;

	public static byte[] readFile2(String path) throws IOException
	{
		File f = new File(path);
		long length = f.length();
		byte[] data = new byte[(int) length];
		FileInputStream inFile = new FileInputStream(f);
		int ci = 0;
		// A single read call must fill the whole array; a shorter read throws an IOException
		// naming the count read, the expected length and the file.
		if ((ci = inFile.read(data)) != length)
			throw new IOException(LookupStrings.text("") + ci + LookupStrings.text("") + length
					+ LookupStrings.text("") + f);
		inFile.close();
		return data;
	}
	
	public static byte[] readFile(String path) throws IOException
	{
		ArrayList<Byte> temp = new ArrayList<Byte>();
		try
		{
			// The path is resolved as a class-path resource; if it is not found or reading fails,
			// the exception ends the loop silently and the bytes collected so far are returned, so
			// a missing resource yields an empty array.
			InputStream is = FileUtil.class.getClassLoader().getResource(path).openStream();
			byte[] tempdata = new byte[1];
			// Reads one byte per call until read returns -1, boxing each into the list.
			while (-1 != is.read(tempdata))
			{
				temp.add(tempdata[0]);
			}
			is.close();
		}
		catch (Exception e1)
		{

		}
		// Copies the boxed bytes into a primitive array of exactly the collected size.
		byte[] _temp = new byte[temp.size()];
		int count = 0;
		for (int i = 0; i < temp.size(); i++)
		{
			_temp[count++] = temp.get(i);
		}
		return _temp;
	}

	public static void writeFile(String path, byte[] data) throws IOException
	{
		// Opening the stream replaces any existing file at the path.
		FileOutputStream outFile = new FileOutputStream(path);
		outFile.write(data);
		outFile.close();
	}

}
