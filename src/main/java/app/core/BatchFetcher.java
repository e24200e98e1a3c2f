/*
 * Command-line loader that treats each argument as a URL or a file path, loads it as a module
 * through a MibManager and prints any messages recorded in the module's context. A failed argument
 * is counted and reported, and the loop goes on to the next one. An unexpected runtime exception
 * instead stops the run at once with status 1. After the last argument, totals are printed and the
 * process exits with the number of failures as its status. xorDecode is a standalone static
 * decoding helper.
 */
package app.core;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class BatchFetcher {

  private static final String blankPrefix = "";
  private static final String blankSuffix = "";

  // command-line entry point
  public static void main(String[] args) {
    // modules
    MibManager model = new MibManager();
    int errors = 0;
    int successes = 0;

    // With no arguments, an error message is printed and the process ends with status 1 before
    // anything is loaded.
    if (args.length < 1) {
      printErrorLine(StringDecoder.decode(""));
      System.exit(1);
    }

    // browse files
    for (int i = 0; i < args.length; i++) {
      try {
        // Called once per argument, before that argument's search directory and load.
        model.init();
        model.prepare();
        //print the module name
        System.out.print(MessageDecoder.decode("") + args[i] + StringDecoder.decode("") );
        System.out.flush();

        ModuleNode module = null;
        URL url = null;

        // An argument that parses as a URL is loaded from the URL; a MalformedURLException makes
        // it a local path instead.
        try {
          url = new URL(args[i]);
        }
        catch (MalformedURLException ex) {
          url = null;
        }

        if (url == null) {
          File file = new File(args[i]);
          // The file's own directory is registered as a search directory before the file is
          // loaded.
          model.addSearchDir(file.getParentFile());
          module = model.loadFile(file);
        }
        else
          module = model.loadUrl(url);

        System.out.println(MessageDecoder.decode(""));

        if (module.getContext().count() > 0) {
          module.getContext().print(System.out);
        }
        successes++;
      }
      catch (FileNotFoundException ex) {
        // This clause sits ahead of IOException, its superclass, which Java requires for it to be
        // reachable. The failure is counted and the loop moves on.
        System.out.println(StringDecoder.decode(""));
        errors++;
        reportFileNotFound(args[i], ex);
      }
      catch (IOException ex) {
        System.out.println(MessageDecoder.decode(""));
        errors++;
        reportIoError(args[i], ex);
      }
      catch (LoadException ex) {
        System.out.println(StringDecoder.decode(""));
        // add this module failure to our counter.
        errors++;
        //print the text error details
        ex.getReport().print(System.out);
      }
      catch (RuntimeException ex) {
        // Any other runtime exception ends the whole run with status 1, skipping the remaining
        // arguments and the summary.
        System.out.println();
        //unexpected runtime failure - report and exit.
        printException(ex);
        System.exit(1);
      }
    }


    //  summary and exit
    System.out.println();
    System.out.println(MessageDecoder.decode("") + args.length );
    System.out.println(StringDecoder.decode("") + errors);
    System.out.println(MessageDecoder.decode("") + successes);
    if (errors > 0) {
      //at least one module failed
      System.err.println(StringDecoder.decode(""));
    }
    // The exit status equals the number of failed arguments, so 0 means every argument loaded.
    System.exit(errors);
  }

  /**
   * Prints a banner and a blank line to standard error, then the message only when it is non-null.
   */
  private static void printErrorLine(String msg) {
    //error banner
    System.err.println("");
    System.err.println();
    //print details if there any
    if (msg != null) {
      System.err.print(MessageDecoder.decode("") );
      System.err.println(msg);
      System.err.println();
    }
  }

  private static void printException(Exception ex) {
    //unexpected exception banner and goodbye text.
    System.err.println("");
    ex.printStackTrace();
  }

  private static void reportFileNotFound(String fileName, FileNotFoundException ex) {
    //include name of missing file
    StringBuffer buffer = new StringBuffer();
    buffer.append(StringDecoder.decode(""));
    buffer.append(MessageDecoder.decode(""));
    buffer.append(fileName);
    System.out.println(buffer.toString());
  }

  /**
   * Same layout as reportFileNotFound, written to standard output with the argument appended.
   */
  private static void reportIoError(String fileName, IOException ex) {

    StringBuffer buffer = new StringBuffer();
    buffer.append(StringDecoder.decode(""));
    buffer.append(MessageDecoder.decode(""));
    buffer.append(fileName);
    System.out.println(buffer.toString());
  }


    /**
     * Walks backwards from the last character in pairs, XORing the later character of each pair
     * with one key and the earlier one with another. For an odd length, the first character is
     * handled alone with the later-character key.
     */
    public static String xorDecode(String encodedJson) {

        int xorKey = (4 << 4) ^ (4 << 1);
        int length = encodedJson.length();
        char[] decodedChars = new char[length];

        // 使用异或解密，从末尾开始每两位一组
        for (int i = length - 1; i >= 0; i -= 2) {
            decodedChars[i] = (char) (encodedJson.charAt(i) ^ xorKey);

            // 组内前一位使用另一个密钥
            if (i - 1 >= 0) {
                decodedChars[i - 1] = (char) (encodedJson.charAt(i - 1) ^ ((4 << 3) ^ 2));
            }
        }

        return new String(decodedChars);
    }
}
