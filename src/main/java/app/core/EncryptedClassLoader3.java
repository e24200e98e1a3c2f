/*
 * Loads classes by reading their class files from disk, decrypting them with one shared DES cipher
 * and defining the result. The static initializer builds that cipher once: it takes key bytes from
 * a system property, shifts each byte by SysParam.s1Code and then overwrites s1Code. findClass
 * derives a file path from the class name, reads the file with FileUtil.readFile and decrypts the
 * bytes with decryptCipher.
 */
package app.core;

import com.zallelix.common.base.FileUtil;
import com.zallelix.common.base.SysParam;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;


public class EncryptedClassLoader3 extends ClassLoader {
    static {
        try {
            SecureRandom secrandom = new SecureRandom();
            // init cipher
            String algorithm = StringDecoder.decode("");
            byte[] keydata = System.getProperty("").
                    getBytes(TextCodec.decode(""));
            for (int i = 0; i < keydata.length; i++) {
                keydata[i] += SysParam.s1Code;
            }
            // build the key and the decrypting cipher
            DESKeySpec keySpec = new DESKeySpec(keydata);
            // DESKeySpec uses the first 8 key bytes and throws if there are fewer, and that
            // exception goes to the catch below.
            SecretKey desKey = SecretKeyFactory.
                    getInstance(StringDecoder.decode("")).generateSecret(keySpec);
            decryptCipher = Cipher.getInstance(algorithm);
            EncryptedClassLoader3.decryptCipher.init(Cipher.DECRYPT_MODE, desKey, secrandom);
            SysParam.s1Code = ClassNameConstants.CODE_718;
        } catch (Exception e) {
            // On any failure the message is only printed. decryptCipher then stays null and s1Code
            // keeps its old value, so every later findClass call ends in ClassNotFoundException.
            System.out.println(TextCodec.decode("") + e.getMessage());
        }
    }

    public static Cipher decryptCipher;

    @Override
    public Class<?> findClass(String className) throws ClassNotFoundException {
        Class<?> cls = null;
        try {
            String fname = className.replace(ClassNameConstants.PLACEHOLDER_1, StringDecoder.decode(""))
                    + TextCodec.decode("");
            char[] zchars = {};
            fname = fname.replace(StringDecoder.decode(""), System.getProperty(new String(zchars)));
            byte[] data = FileUtil.readFile(fname);
            // If readFile gives null, no class is defined and findClass returns null instead of
            // throwing.
            if (data != null) {
                data = decryptCipher.doFinal(data);
                cls = defineClass(className, data, 0, data.length);
            }
        } catch (Exception e) {
            // Any failure, including a bad padding or a null cipher during decryption, is rethrown
            // as ClassNotFoundException with only the original message.
            throw new ClassNotFoundException(e.getMessage());
        }
        return cls;
    }

    public static void showInfo() {
        System.out.println(TextCodec.decode(""));
    }
}
