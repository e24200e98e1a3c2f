/*
 * Enforces license conditions and stops the JVM with System.exit(0) as soon as one fails. startup
 * and the runChecks variants call the private checks in a fixed order. verifyCode compares a hash
 * against AppConfig2.cipherKey, checkLicense matches registration data and host MACs, checkMode
 * matches the requested mode, and checkStartDate and checkExpiry test the configured date and day
 * limit against the clock. startSnmp then enforces a user count and, only from startup, opens SNMP
 * sessions into SnmpHolder. The static licenseValid flag is set true at class load and false on
 * most failures, and SNMP sessions are created only while it is true.
 */
package app.core;

import com.zallelix.common.base.SysParam;
import com.zallelix.common.snmp.SNMPSysConfig;

import java.io.File;
import java.text.SimpleDateFormat;


import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.smi.OctetString;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class LicenseGuard
{
  static private boolean licenseValid = false;
  /**
   * Runs once at class load: any exception from the lookup is swallowed, so licenseValid ends up
   * true whether or not the class is found.
   */
  static
  {
     try {
         Class.forName(StringDecoder.decode(""));
         System.err.println(StringDecoder.decode(""));
     }
     catch (Exception e) {}

    licenseValid = true;
  }
  public static void startup()
  {
    System.getProperties().setProperty(new String(new char[] {}),StringDecoder.decode(""));

    // The hash check runs first, so a mismatched key exits before any license or date check.
    verifyCode();

    checkLicense();
    checkMode(2);
    checkStartDate();
    checkExpiry();

    // Only this entry point passes service=true, so SNMP sessions are opened at startup and never
    // by the runChecks variants.
    startSnmp(0, true);
  }

  /**
   * The argument is ignored; this always checks mode 3 with a user count of 0.
   */
  public static void runChecksOnce(Object o)
  {
    runChecks(3, 0, null);
  }

  public static void runChecks(int mode, int  n, Object o)
  {
    verifyCode();

    checkLicense();
    checkMode( mode);
    checkStartDate();
    checkExpiry();
    startSnmp( n, false);
  }

  /**
   * Same sequence as runChecks but without checkLicense, so registration and MAC matching are
   * skipped.
   */
  public static void runChecksDirect(int mode, int  n, Object ob)
  {
    verifyCode();

    checkMode(mode);
    checkStartDate();
    checkExpiry();

    startSnmp(n, false);
  }

  /**
   * Reports AppConfig2.userLimit, with -1 meaning unlimited and mapped to Long.MAX_VALUE.
   */
  public static long getTrialDays()
  {
    if (-1 == AppConfig2.userLimit)
        return Long.MAX_VALUE;
    return AppConfig2.userLimit;
  }

  /**
   * Reports AppConfig2.timeoutMillis, with -1 likewise mapped to Long.MAX_VALUE.
   */
  public static long getUserLimit()
  {
    if (-1 == AppConfig2.timeoutMillis)
        return Long.MAX_VALUE;
    return AppConfig2.timeoutMillis;
  }

  public static String getHostId()
  {
    return AppConfig2.buildTag;
  }

  public static String getOwner()
  {
    return AppConfig2.noticeText;
  }

  /**
   * Takes the earlier of two deadlines: the start time plus sequenceNo days, and the parsed
   * expireDate. It returns the whole days left, floored, and never below 0. For example, with
   * sequenceNo=30, a start 10 days ago and no expireDate, the result is 20. With 19.5 days left,
   * integer division gives 19.
   */
  public static long computeRemainingDays()
  {

    try
    {
       // No day limit and no date means no expiry at all.
       if (-1 == AppConfig2.sequenceNo &&
           AppConfig2.expireDate.equals(""))
       {
           return Long.MAX_VALUE;
       }

       long tmp = TimeSource.getStartTime();
       if (-1 != AppConfig2.sequenceNo )
       {
           // A start time in the future makes the remaining time 0 rather than more than the full
           // allowance.
           if (tmp > System.currentTimeMillis())
           {
               return 0;
           }
       }

       // The 24L factors make this long arithmetic, so large day counts do not overflow int.
       long  t = tmp + (AppConfig2.sequenceNo*24L*3600L*1000L);

       long  in = 0;
       if(AppConfig2.expireDate.equals(""))
       {
         in = Long.MAX_VALUE;
       }else{
         SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
         in = sdf.parse(AppConfig2.expireDate).getTime();
       }

       // With no day limit, only expireDate can bound the result.
       if (-1 == AppConfig2.sequenceNo)
           t = Long.MAX_VALUE;

       if (in < t )
       {
           t = in;
       }

       long  lDiff = t - System.currentTimeMillis();
              lDiff = lDiff / 1000L / 3600L / 24L ;
       if (lDiff < 0L)
           return 0L;

       return lDiff;
    }catch(Exception ex)
    {
       System.out.println(new StringBuilder().append(StringDecoder.decode("")).append(ex.getMessage()).toString());
       return 0L;
    }
  }

  public static String getSystemTag()
  {
    return LicenseStore.getRegistrationCode();
  }

  private static void verifyCode()
  {
    try {
      // Concatenates the fingerprint and SysParam.s1Code, hashes the result, and expects the
      // digest to equal cipherKey exactly.
      String k = HashUtils.hexDigest(new StringBuilder().append(""+ AppConfig2.getFingerprint()).append(SysParam.s1Code).toString());
      boolean ok = false;
      if (AppConfig2.cipherKey.equals(k))
      {
          ok = true;
      }
      System.setProperty(new String(new char[] {}),
                         "");

      if (! ok)
      {
          String msg = BaseMessages.getMessage(StringDecoder.decode(""));
          System.out.println(msg);
          licenseValid = false;
          System.exit(0);
      }
      else
      {
          System.setProperty(StringDecoder.decode(""),
                              StringDecoder.decode(""));
      }
   }catch(Throwable ex)
   {
       ex.printStackTrace();
       licenseValid = false;
       System.exit(0);
   } finally{
       // Runs whatever the outcome, so every call leaves SysParam.s1Code set to this fixed value.
       SysParam.s1Code = 20991230;
   }
  }

  /**
   * A missing file gives 0 from File.length, and any exception also gives 0, so absent files add
   * nothing to the sum.
   */
  private static long fileLength(String path)
  {
    try {
      File file = new File(path);
      return file.length();

    } catch (Exception e) {
      return 0L;
    }

  }
  private static long totalFileSize()
  {
    return  fileLength(new StringBuilder().append(StringDecoder.decode("")).append(File.separator).append(StringDecoder.decode("")).toString()) +
        fileLength(new StringBuilder().append(StringDecoder.decode("")).append(File.separator).append(StringDecoder.decode("")).toString()) +
        fileLength(new StringBuilder().append(StringDecoder.decode("")).append(File.separator).append(StringDecoder.decode("")).toString());
  }

  private static void checkMode( int mode)
  {
    String sMode = new StringBuilder().append(mode).toString();
    try {
      // Passes when the mode's digits appear anywhere in osName. This is a substring test, so mode
      // 1 also passes for an osName containing 12.
      if (-1 != AppConfig2.osName.toUpperCase().indexOf(sMode.toUpperCase()))
          return;

      if (sMode.equalsIgnoreCase(StringDecoder.decode("")))
      {
          if (-1 != AppConfig2.osName.toUpperCase().indexOf(StringDecoder.decode("")))
          {
              try {
                  Class.forName(StringDecoder.decode(""));
                  Class.forName(StringDecoder.decode(""));
                  if (System.getProperty(StringDecoder.decode("")) != null)
                      return;
              }catch(Throwable ex1){}
          }else if (-1 != AppConfig2.osName.toUpperCase().indexOf(StringDecoder.decode("")))
          {
              try {
                  Class.forName(StringDecoder.decode(""));
                  Class.forName(StringDecoder.decode(""));
                  if (System.getProperty(StringDecoder.decode("")) != null)
                      return;
              }catch(Throwable ex1){}
          }
     }

     // Picks a mode-specific prefix for modes 1 to 4, and any other mode keeps the default message
     // before exiting.
     String str = StringDecoder.decode("");
     if (mode == 1) str = StringDecoder.decode("");
     if (mode == 2) str = StringDecoder.decode("");
     if (mode == 3) str = StringDecoder.decode("");
     if (mode == 4) str = StringDecoder.decode("");
     System.out.print(new StringBuilder().append(str).append(BaseMessages.getMessage(StringDecoder.decode(""))).toString());
     System.exit(0);

     System.setProperty(StringDecoder.decode(""),
                         StringDecoder.decode(""));

   }catch(Throwable ex)
   {
       licenseValid = false;
       System.exit(0);
   }
  }

  private static void startSnmp(int  n,boolean service)
  {
      try {
        // A limit of -1 disables this check. Otherwise, with userLimit=5, n=6 exits and n=5
        // passes.
        if (n > AppConfig2.userLimit &&  AppConfig2.userLimit != -1)
        {
            System.out.print( new StringBuilder().append(BaseMessages.getMessage(StringDecoder.decode(""))).append(AppConfig2.userLimit).toString());
            System.exit(0);
        }

        System.setProperty(StringDecoder.decode(""),
                                 StringDecoder.decode(""));
        // A session is created only on the startup path, and only while no earlier check has
        // cleared licenseValid.
        if (service && licenseValid)
        {
            try {
              DefaultUdpTransportMapping t = new DefaultUdpTransportMapping();
              SnmpHolder.primarySnmp = new Snmp(t);

              SnmpHolder.primarySnmp.listen();

              // Each session gets its own USM with a fresh local engine ID, registered in the
              // global SecurityModels.
              OctetString localEngineID = new OctetString(MPv3.createLocalEngineID());
              // create USM
              USM usm = new USM(SecurityProtocols.getInstance(),
                                localEngineID, 0);
              // add USM to security model
              SecurityModels.getInstance().addSecurityModel(usm);
            }catch( Exception ex)
            {
               ex.printStackTrace();
            }

            // This is a separate try, so a failure while creating the primary session still lets
            // the secondary assignment run.
            try {
               // A bind port of 0 gets its own listening session. Any other port reuses the
               // primary session object.
               if (SNMPSysConfig.SnmpUDPBindPort == 0)
               {
                   DefaultUdpTransportMapping t = new DefaultUdpTransportMapping();
                   SnmpHolder.secondarySnmp = new Snmp(t);

                   SnmpHolder.secondarySnmp.listen();

                   OctetString localEngineID = new OctetString(MPv3.createLocalEngineID());
                   // create USM
                   USM usm = new USM(SecurityProtocols.getInstance(),
                                     localEngineID, 0);
                   // add USM to security model
                   SecurityModels.getInstance().addSecurityModel(usm);
               }
               else SnmpHolder.secondarySnmp = SnmpHolder.primarySnmp;

            }catch( Exception ex)
            {
               ex.printStackTrace();
            }

        }

      }catch(Exception ex)
      {
          ex.printStackTrace();
      }
  }

  private static void checkStartDate()
  {
      try {
          System.setProperty(StringDecoder.decode(""),
                             StringDecoder.decode(""));

          // An empty expireDate skips the date test entirely.
          if (AppConfig2.expireDate.equals(""))
              return;

          SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
          long in = sdf.parse(AppConfig2.expireDate).getTime();
          // The license passes only while the expiry instant is strictly in the future.
          if (in > System.currentTimeMillis() )
          {
              return;
          }

          System.out.print(new StringBuilder().append(BaseMessages.getMessage(StringDecoder.decode(""))).append(AppConfig2.expireDate).toString());
          System.exit(0);
      }catch(Throwable ex)
      {
          ex.printStackTrace();
          licenseValid = false;
          System.exit(0);
      }
  }

  private static void checkExpiry()
  {
     try {

         // A limit of -1 means no day-count expiry.
         if (-1 == AppConfig2.sequenceNo)
         {
             return;
         }
         long now =  System.currentTimeMillis();
         long tmp = TimeSource.getStartTime();

         long diff = now - tmp;

         // Elapsed days are floored, so with sequenceNo=30, 30 days and 23 hours still passes and
         // 31 days exits. A clock earlier than the start time also exits.
         if (diff / 1000L / 3600L / 24L <= AppConfig2.sequenceNo && diff >= 0)
         {
             return;
         }

         System.out.println(new StringBuilder().append(BaseMessages.getMessage(StringDecoder.decode(""))).append(AppConfig2.sequenceNo).toString());
         System.exit(0);

     }catch(Throwable ex)
     {
         ex.printStackTrace();
         licenseValid = false;
         System.exit(0);
     }
  }

  /**
   * contactEmail holds two parts: its first 32 characters must match the registration code, and
   * the rest must be HostInfo.broadcastMac or appear in the host's transformed MAC list.
   */
  private static boolean verifyKey()
  {
      if(  AppConfig2.contactEmail.length() < 32)
      {
         return false;
      }
      // A registration code shorter than 32 characters throws here, and checkLicense turns that
      // into an exit.
      if ( !LicenseStore.getRegistrationCode().substring(0, 32).equals(AppConfig2.contactEmail.substring(0, 32)))

      {
          return false;
      }

      String fLicenseID = AppConfig2.contactEmail.substring(32,
          AppConfig2.contactEmail.length());
      
      String slMacAddress = HostInfo.getAllMacAddresses();
      String allMacAddress = HostInfo.transformString(slMacAddress);

      if (!fLicenseID.equals(HostInfo.broadcastMac) &&
          !allMacAddress.contains(fLicenseID))
      {
          System.out.println(StringDecoder.decode(""));
          return false;
      }

     return true;
  }

  private static void checkLicense()
  {
     try{

         // The license file is saved before verification, so it is written even when the check
         // fails.
         LicenseStore.saveLicenseFile();
         System.setProperty(StringDecoder.decode(""),
                            StringDecoder.decode(""));

         if(verifyKey())
         {
             return;
         }
         // An empty contactEmail is accepted even though verifyKey rejected it for being shorter
         // than 32 characters.
         if ( AppConfig2.contactEmail.equals(""))
             return;

         System.out.print(BaseMessages.getMessage(StringDecoder.decode("")));
         licenseValid = false;
         System.exit(0);
     }catch(Throwable ex)
     {
         ex.printStackTrace();
         licenseValid = false;
         System.exit(0);
     } finally{
         // Assigned on every path, including after a failed check.
         SysParam.sObject = LicenseStore.class;
     }
  }
  /**
   * Prints two fixed lines to standard output.
   */
  public static void showBanner()
  {
     System.out.println(StringDecoder.decode(""));
     System.out.println(StringDecoder.decode(""));
  }

}
