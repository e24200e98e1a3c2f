/*
 * Loads classes by reading a file for the class name, decrypting its bytes with a shared static
 * Cipher and defining the class from the result. The static initializer builds that cipher once.
 * It reads a password from a system property, scales each password byte by SysParam.s1Code, turns
 * the bytes into a DES key and sets the cipher up to decrypt. If setup throws, the error is only
 * printed and aCipher stays null, so every later findClass ends in ClassNotFoundException.
 */
package app.core;

import com.zallelix.common.base.FileUtil;
import com.zallelix.common.base.SysParam;
import com.zallelix.common.snmp.OMMappingInfo;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;


public class DesClassLoader extends ClassLoader {
    public static Cipher aCipher;

    public DesClassLoader() {
    }

    public Class<?> findClass(String name) throws ClassNotFoundException {
        try {
            Class<?> clazz = null;
            // Builds the relative file path from the class name using string substitutions and a
            // suffix.
            String className = name.replace("", OMMappingInfo.unscramble(""));
            String classPath = className + StringDecoder.decode("");
            String sep = System.getProperty(new String(new char[0]));
            classPath = classPath.replace(OMMappingInfo.unscramble(""), sep);
            byte[] buff = FileUtil.readFile(classPath);
            // If the read returns null, clazz stays null and findClass returns null instead of
            // throwing.
            if (buff != null) {
                byte[] raw = aCipher.doFinal(buff);
                clazz = this.defineClass(name, raw, 0, raw.length);
            }

            return clazz;
        } catch (Exception e) {
            throw new ClassNotFoundException(e.getMessage());
        }
    }

    /** The cipher transformation of the class decryption: a hidden string. */
    public static String getDESType() {
        return StringDecoder.decode("");
    }

    public static void printInfo() {
        System.out.println(StringDecoder.decode(""));
        System.out.println(OMMappingInfo.unscramble(""));
    }

    static {
        try {
            SecureRandom sr = new SecureRandom();
            String algorithm = getDESType();
            String password = System.getProperty("");
            byte[] pw = password.getBytes(StringDecoder.decode(""));

            for(int i = 0; i < pw.length; ++i) {
                // The product is cast back to a byte, so only its low eight bits are kept.
                pw[i] = (byte)(pw[i] * SysParam.s1Code);
            }

            // DESKeySpec uses the first eight bytes and rejects a shorter array, so the encoded
            // password must be at least eight bytes long.
            DESKeySpec desSpec = new DESKeySpec(pw);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(OMMappingInfo.unscramble(""));
            SecretKey key = keyFactory.generateSecret(desSpec);
            aCipher = Cipher.getInstance(algorithm);
            // Mode 2 is Cipher.DECRYPT_MODE, and this one cipher instance is shared by every
            // loader.
            aCipher.init(2, key, sr);
        } catch (Exception se) {
            System.out.println(StringDecoder.decode("") + se.getMessage());
        }

    }
}
