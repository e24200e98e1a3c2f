/*
 * Builds text that identifies the running host from JVM system properties, the host name, network
 * interface hardware addresses, filesystem root sizes, a machine id and the output of an external
 * command. Every piece of literal text (property keys, separators, match markers, commands) comes
 * from StringDecoder.decode or StringCodec.decode at the point of use. getOsType chooses which
 * branch runs in getMacFromCommand and which extra parts the two fingerprint methods add. Most
 * methods catch exceptions and return an empty string or zero, so callers get partial text rather
 * than an error. All state is static, and callers may use the methods in any order.
 */
package app.core;

import com.zallelix.common.snmp.impl.SNMPUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Static utility methods only, with broadcastMac as the one shared field.
 */
public class HostInfo
{
  /**
   * Public and mutable: transformString returns whatever this holds when its input is null or
   * empty, so any reassignment changes that result.
   */
  public static String broadcastMac;
  
  static
  {
    broadcastMac = "ffffffffffff";
  }
  
  // Runs a platform-specific helper command and collects its output.
  public static String getMacFromCommand()
  {
    String logArr = StringDecoder.decode("");
    try
    {
      // When the OS type matches the first decoded name, the decoded script is written to a
      // temporary file and run by its path. The file is marked for deletion when the JVM exits,
      // not right after use.
      if (getOsType().equals(StringCodec.decode("")))
      {
        File temp = File.createTempFile(StringDecoder.decode(""), StringCodec.decode(""));
        temp.deleteOnExit();
        FileWriter out = new FileWriter(temp);
        out.write(StringDecoder.decode(""));
        out.close();
        Process pb = Runtime.getRuntime().exec(StringCodec.decode("") + temp.getPath());
        BufferedReader in = new BufferedReader(new InputStreamReader(pb.getInputStream()));
        String line = null;
        // Output lines are joined with no separator between them, and the method trims only the
        // ends of the joined text.
        while ((line = in.readLine()) != null) {
          logArr = logArr + line;
        }
        in.close();
      }
      else if (getOsType().equals(StringDecoder.decode("")))
      {
        Process process = Runtime.getRuntime().exec(StringCodec.decode(""));
        InputStreamReader inReader = new InputStreamReader(process.getInputStream());
        BufferedReader in = new BufferedReader(inReader);
        // This flag stays set once any line contains the decoded marker, so the prefix match below
        // may hit on that same line or on any later line.
        boolean wlExists = false;
        for (String line = null; (line = in.readLine()) != null;)
        {
          if (line.toUpperCase().contains(StringDecoder.decode("").toUpperCase())) {
            wlExists = true;
          }
          if ((wlExists) && (line.trim().toUpperCase().startsWith(StringCodec.decode(""))))
          {
            // The first three characters of the trimmed, upper-cased line are dropped, and the
            // loop stops at the first such match.
            logArr = line.toUpperCase().trim().substring(3);
            break;
          }
        }
        inReader.close();
      }
    }
    catch (IOException e)
    {
      System.out.println(StringDecoder.decode("") + e.getMessage());
    }
    // On an IOException, or when neither OS branch matches, this returns the trimmed initial
    // decoded value.
    return logArr.trim();
  }
  
  public static String getSystemFingerprint()
  {
    // The fingerprint is three system properties and the host name, each with a decoded label in
    // front. Its exact content depends on those decoded literals.
    String logArr = StringCodec.decode("") + System.getProperty(StringDecoder.decode("")) + 
      StringCodec.decode("") + System.getProperty(StringDecoder.decode("")) + 
      StringCodec.decode("") + System.getProperty(StringDecoder.decode("")) + 
      StringCodec.decode("") + getHostName();
    // getOsType is called again for each check, so the two additions are decided independently.
    // Each one happens only when the OS type equals its decoded name, ignoring case.
    if (getOsType().equalsIgnoreCase(StringDecoder.decode(""))) {
      logArr = logArr + StringCodec.decode("") + MachineInfo.getMachineId() + StringDecoder.decode("") + 
        getMacFromCommand();
    }
    if (getOsType().equalsIgnoreCase(StringCodec.decode(""))) {
      logArr = logArr + StringDecoder.decode("") + getSystemDriveSize();
    }
    return logArr;
  }
  
  public static String getExtendedFingerprint()
  {
    // Same layout as getSystemFingerprint with the primary MAC address (getMacAddress) added after
    // the host name, so the two fingerprints differ even on the same machine.
    String logArr = StringCodec.decode("") + System.getProperty(StringDecoder.decode("")) + 
      StringCodec.decode("") + System.getProperty(StringDecoder.decode("")) + 
      StringCodec.decode("") + System.getProperty(StringDecoder.decode("")) + 
      StringCodec.decode("") + getHostName() + StringDecoder.decode("") + getMacAddress();
    if (getOsType().equalsIgnoreCase(StringCodec.decode(""))) {
      logArr = logArr + StringDecoder.decode("") + MachineInfo.getMachineId() + StringCodec.decode("") + 
        getMacFromCommand();
    }
    if (getOsType().equalsIgnoreCase(StringDecoder.decode(""))) {
      logArr = logArr + StringCodec.decode("") + getSystemDriveSize();
    }
    return logArr;
  }
  
  private static String getHostName()
  {
    InetAddress localHost = null;
    try
    {
      localHost = InetAddress.getLocalHost();
    }
    catch (Exception e) {}
    // Returns an empty string when the local host lookup throws, so fingerprints still build when
    // name resolution fails.
    if ((localHost != null) && (!localHost.equals(""))) {
      return localHost.getHostName();
    }
    return "";
  }
  
  private static long getSystemDriveSize()
  {
    try
    {
      File[] roots;
      int count = (roots = File.listRoots()).length;
      for (int i = 0; i < count; i++)
      {
        File root = roots[i];
        // Returns the total space of the first root whose upper-cased absolute path contains the
        // decoded marker. It returns 0 when no root matches, when there are no roots, or when an
        // exception occurs.
        if (root.getAbsolutePath().toUpperCase().indexOf(StringDecoder.decode("")) >= 0) {
          return root.getTotalSpace();
        }
      }
      return 0L;
    }
    catch (Exception e)
    {
      System.out.println(StringCodec.decode("") + e.getMessage());
    }
    return 0L;
  }
  
  public static String getMacAddress()
  {
    try
    {
      byte[] bArray = null;
      InetAddress localHost = InetAddress.getLocalHost();
      NetworkInterface localInterface = NetworkInterface.getByInetAddress(localHost);
      // The local host's own interface is used only if it exists, is not loopback, and passes the
      // display-name and address checks. Otherwise every interface is scanned.
      if ((localInterface == null) || (localInterface.isLoopback()) || (localInterface.getDisplayName().toLowerCase().indexOf(StringDecoder.decode("")) >= 0) || (localHost.getHostAddress().equals("")))
      {
        Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
        while (interfaces.hasMoreElements())
        {
          NetworkInterface oc = (NetworkInterface)interfaces.nextElement();
          if (!(oc.getHardwareAddress() == null) && (!oc.isLoopback()) && (!oc.isPointToPoint()) && (oc.getDisplayName().toLowerCase().indexOf(StringCodec.decode("")) < 0))
          {
            // The first qualifying interface is kept as a fallback. The first one that is up
            // replaces it and ends the scan, so an up interface is preferred even if it comes
            // later.
            if (bArray == null) {
              bArray = oc.getHardwareAddress();
            }
            if (oc.isUp())
            {
              bArray = oc.getHardwareAddress();
              break;
            }
          }
        }
      }
      else
      {
        bArray = localInterface.getHardwareAddress();
      }
      if (bArray == null) {
        return "";
      }
      StringBuffer buffer = new StringBuffer();
      // Each byte is masked to 0..255 and written as two hex digits. For example, bytes 0x0A and
      // -1 become "0a" and "ff", joined by the decoded separator.
      for (int ir = 0; ir < bArray.length; ir++)
      {
        if (ir != 0) {
          buffer.append(StringDecoder.decode(""));
        }
        String r = Integer.toHexString(bArray[ir] & 0xFF);
        buffer.append(r.length() == 1 ? new StringBuilder(String.valueOf(0)).append(r).toString() : r);
      }
      return buffer.toString();
    }
    catch (Exception e)
    {
      System.out.println(StringCodec.decode("") + e.getMessage());
    }
    return "";
  }
  
  public static String getAllMacAddresses()
  {
    try
    {
      // Each qualifying interface adds a decoded separator and then its address, so a non-empty
      // result starts with that separator. No qualifying interfaces gives an empty string.
      String result = "";
      Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
      while (interfaces.hasMoreElements())
      {
        NetworkInterface localNetworkInterface = (NetworkInterface)interfaces.nextElement();
        if ((localNetworkInterface.getHardwareAddress() != null) && (!localNetworkInterface.isLoopback()) && (!localNetworkInterface.isPointToPoint()) && (localNetworkInterface.getDisplayName().toLowerCase().indexOf(StringDecoder.decode("")) < 0))
        {
          byte[] hardwareAddress = localNetworkInterface.getHardwareAddress();
          if (hardwareAddress == null) {
            continue;
          }
          StringBuffer buffer = new StringBuffer();
          for (int i = 0; i < hardwareAddress.length; i++)
          {
            if (i != 0) {
              buffer.append(StringCodec.decode(""));
            }
            String hex = Integer.toHexString(hardwareAddress[i] & 0xFF);
            buffer.append(hex.length() == 1 ? new StringBuilder(String.valueOf(0)).append(hex).toString() : hex);
          }
          // Interfaces appear in the order the enumeration returns them, and an address shared by
          // two interfaces is listed twice.
          result = String.valueOf(result) + StringDecoder.decode("") + buffer.toString();
        }
      }
      return result;
    }
    catch (Exception e)
    {
      System.out.println(StringCodec.decode("") + e.getMessage());
    }
    return "";
  }
  
  public static String transformString(String value)
  {
    // A null or empty input returns broadcastMac without applying any of the replacements.
    if ((value == null) || (value.equals(""))) {
      return HostInfo.broadcastMac;
    }
    // The replacements run in this fixed order, with the string reversed between them. Reordering
    // the steps changes the output, because later patterns match text produced by earlier ones.
    value = value.replaceAll(StringDecoder.decode(""), "");
    value = value.replaceAll(StringCodec.decode(""), "");
    value = new StringBuffer(value).reverse().toString();
    value = value.replaceAll("", "");
    value = value.replaceAll(StringDecoder.decode(""), "");
    value = value.replaceAll(StringCodec.decode(""), StringDecoder.decode(""));
    value = value.replaceAll(StringCodec.decode(""), StringDecoder.decode(""));
    value = value.replaceAll(StringCodec.decode(""), StringDecoder.decode(""));
    value = value.replaceAll("", "");
    return value;
  }
  
  public static String getOsType()
  {
    // Returns one of two decoded names when the lower-cased property value contains the matching
    // marker, testing the first marker before the second. Otherwise the raw property value is
    // returned unchanged.
    String plain = System.getProperty(StringCodec.decode(""));
    if (plain.toLowerCase().contains(StringDecoder.decode(""))) {
      return StringCodec.decode("");
    }
    if (plain.toLowerCase().contains(StringDecoder.decode(""))) {
      return StringCodec.decode("");
    }
    return plain;
  }
  
  public static String getOsInfo()
  {
    // Calls getMacFromCommand on every call, so this runs the external command each time.
    return StringDecoder.decode("") + MachineInfo.getMachineId() + StringCodec.decode("") + getMacFromCommand();
  }
  
  public static String getEnvironmentInfo()
  {
    // Three system properties with decoded labels. The local address is appended only if the
    // lookup succeeds; a failure is swallowed and the string returns without it.
    String info = StringDecoder.decode("") + System.getProperty(StringCodec.decode("")) + 
      StringDecoder.decode("") + System.getProperty(StringCodec.decode("")) + 
      StringDecoder.decode("") + System.getProperty(StringCodec.decode(""));
    try
    {
      info = info + StringDecoder.decode("") + InetAddress.getLocalHost().getHostAddress();
    }
    catch (Exception e) {}
    return info;
  }
  
  public static String getNetworkAndDiskDetails()
  {
    String details = "";
    try
    {
      Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
      while (interfaces.hasMoreElements())
      {
        NetworkInterface ni = (NetworkInterface)interfaces.nextElement();
        // Uses the same interface filter as getAllMacAddresses, but builds a descriptive record
        // for each interface with its name, display name, formatted hardware address and state
        // flags.
        if ((ni.getHardwareAddress() != null) && (!ni.isLoopback()) && (!ni.isPointToPoint()) && (ni.getDisplayName().toLowerCase().indexOf(StringCodec.decode("")) < 0))
        {
          String entry = StringDecoder.decode("") + ni.getName() + 
            StringCodec.decode("") + ni.getDisplayName() + 
            StringDecoder.decode("") + SNMPUtils.formatDispayMacAddress(new String(ni.getHardwareAddress(), StringCodec.decode(""))) + 
            StringDecoder.decode("") + ni.isUp() + 
            StringCodec.decode("") + ni.isVirtual() + 
            StringDecoder.decode("") + ni.isPointToPoint() + 
            StringCodec.decode("") + ni.isLoopback();
          details = String.valueOf(details) + entry + StringDecoder.decode("");
        }
      }
    }
    catch (Exception e)
    {
      System.out.println(StringCodec.decode("") + e.getMessage());
    }
    try
    {
      File[] roots;
      int count = (roots = File.listRoots()).length;
      for (int i = 0; i < count; i++)
      {
        File root = roots[i];
        // The size is shown both in bytes and in whole gibibytes, using integer division by 1024
        // three times. For example, 500107862016 bytes gives 465.
        String entry = StringDecoder.decode("") + root.getPath() + StringCodec.decode("") + root.getTotalSpace() + StringDecoder.decode("") + root.getTotalSpace() / 1024L / 1024L / 1024L;
        details = new StringBuilder(String.valueOf(details)).append(entry).append(StringCodec.decode("")).toString();
      }
      // A failure in the interface section does not stop the disk section, and a failure in the
      // disk section still returns what was collected up to that point.
      return details;
    }
    catch (Exception e)
    {
      System.out.println(StringDecoder.decode("") + e.getMessage());
    }
    return details;
  }
  
  public static void printMessage()
  {
    // Prints one fixed decoded line to standard output.
    System.out.println(StringCodec.decode(""));
  }
}
