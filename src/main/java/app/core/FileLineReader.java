/*
 * Reads one line of a text file, and separately turns an encoded string back into characters by
 * XOR. The line number is held with the file and counted from 1. Each readLine call opens the file
 * again and counts newline characters to reach that line. It returns the line, or null when there
 * is no file, no line number, or an I/O error.
 */
package app.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class FileLineReader
  {
  private File file;
  private int line;
  private int column;

  public FileLineReader(File file)
    {
    // With -1 for the line, readLine on such an instance returns null without opening the file.
    this(file, -1, -1);
    }

  public FileLineReader(File file, int line, int column)
    {
    this.file = file;
    this.line = line;
    this.column = column;
    }

  public File getFile()
    {
    return this.file;
    }

  public int getLine()
    {
    return this.line;
    }

  public int getColumn()
    {
    return this.column;
    }

  public String readLine()
    {
    try
      {
      BufferedReader reader = null;
      int i = 1;
      if ((this.file == null) || (this.line < 0))
        return null;
      reader = new BufferedReader(new FileReader(this.file));
      // skip characters until the requested line is reached
      for (int j; (i < this.line) && ((j = reader.read()) >= 0); )
        if (j == 10)
          i++;
      String str = reader.readLine();
      reader.close();
      return str;
      }
    catch (IOException e)
      {
      }
    // An IOException, including a file that cannot be opened, ends in the same null as the
    // no-position case.
    return null;
    }

  /**
   * Fills the output from the last index down, XORing one character with the first key and the
   * next lower one with the second; for a string of length 3, indices 2 and 0 use the first key
   * and index 1 the second, and the output has the same length.
   */
  public static String decodeString(String encoded)
  {
  int i = (2 ^ 5) << 4 ^ (3 << 2 ^ 1);
  int k = encoded.length();
  char[] arrayOfChar = new char[k];
  int m = 5 << 3 ^ 4;
  int n = k - 1;
  int j = (3 ^ 5) << 4 ^ (3 << 2 ^ 1);
  // walks backwards, alternating the two XOR keys
  while (n >= 0)
    {
    arrayOfChar[n] = (char)(encoded.charAt(n) ^ j);
    n--;
    if (n < 0)
      break;
    arrayOfChar[n] = (char)(encoded.charAt(n) ^ m);
    n--;
    }
  return new String(arrayOfChar);
}
  }
