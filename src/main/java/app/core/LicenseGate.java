/*
 * Loads configuration properties once into the shared SysParam.properties and copies them, with a
 * license holder and server host taken from system properties, into LicenseManager static fields.
 * All of this runs in the static initializer, before any method of this class can be called.
 * checkLicense asks LicenseManager.initCache to validate the given data source and stops the JVM
 * when it reports false. currentTimeMillis takes its time from LicenseManager. Exceptions are
 * printed and swallowed everywhere, so class loading and both methods still complete after a
 * failure.
 */
package app.core;

import com.zallelix.common.base.SysParam;
import com.zallelix.common.topograph.TopoDataSource;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;


public class LicenseGate {
    private static Class classCacheA;
    private static Class classCacheB;
    public static final String EMPTY = "";
    
    static {
        classCacheA = null;
        classCacheB= null;
        try {
            LicenseBootstrap.init();
            Properties properties = new Properties();
            // Properties are loaded only when no other code has set SysParam.properties yet, so an
            // existing set is reused rather than replaced.
            if (SysParam.properties == null) {
                ClassLoader loader = LicenseGate.class.getClassLoader();
                URL url = loader.getResource(FileLineReader.decodeString(EMPTY));
                try {
                    // Probes the resource; a missing resource gives a null URL, and the resulting
                    // exception is caught here, which switches to the system-property-based URL.
                    url.openStream();
                } catch (Exception e) {
                    url = new URL(String.valueOf(System.getProperty(StringDecoder.decode(EMPTY)))
                            + FileLineReader.decodeString(EMPTY));
                }
                InputStream in = url.openStream();
                properties.load(in);
                in.close();
                SysParam.properties = properties;
            }
            Properties properties2 = SysParam.properties;
            char[] ch = new char[] { };
            LicenseManager.licenseHolder = System.getProperty(new String(ch));
            if (System.getProperty(StringDecoder.decode(EMPTY)) != null) {
                LicenseManager.serverHost = System.getProperty(FileLineReader
                        .decodeString(EMPTY));
            }
            LicenseManager.props = properties2;
            // Overwrites the system property whose value was just copied into
            // LicenseManager.licenseHolder.
            System.setProperty(new String(ch), EMPTY);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static void checkLicense(TopoDataSource dataSource) {
        try {
            Boolean bool = null;
            if ((bool = LicenseManager.initCache(dataSource)).booleanValue()) {
                return;
            }
            // Reached only when initCache returns false; status 1 ends the whole process, not just
            // this caller.
            System.exit(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long currentTimeMillis() {
        try {
            return LicenseManager.currentTime();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure callers get 0 rather than an exception.
            return 0;
        }
    }
}
