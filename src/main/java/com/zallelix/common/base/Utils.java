/*
 * Static helpers for a UI and data layer: they shorten class names, attach classpath icons to
 * Swing actions, build numeric and hex-digest keys, and map between ints and UI strings using
 * Integer.MIN_VALUE to mean blank. Two reflection routines work on any bean. initObjectValue fills
 * fields through their public setters with generated values, and formatObjectString replaces null
 * values with "" through getter and setter pairs. The shared MessageDigest built in the static
 * block is reused by getMD5IDKey, which is synchronized so that calls never interleave their
 * update and digest steps on it.
 */
package com.zallelix.common.base;

import app.core.StringDecoder;

import app.core.ConfigKeys;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.ImageIcon;


/**<pre>
 ******************************************************************************
 * <B>概要说明：</B>常用、方便字符串处理方法
 ******************************************************************************
</pre>**/
public class Utils {

    /**
     * Loaded during class initialization, so a missing bundle throws MissingResourceException and
     * makes the whole class unusable.
     */
    public static ResourceBundle messageBundle = ResourceBundle.getBundle("");

    /**
     * Shared by every getMD5IDKey call. It stays null if the static block fails, and getMD5IDKey
     * then returns its input unchanged.
     */
    public static MessageDigest digest = null;
    static {
        try {
            digest = MessageDigest.getInstance("");

        } catch (Exception e) {
            MyLog.err(ConfigKeys.decode("") + e.getMessage());
        }

    }

    //用于获将类名转换为没有包名的类名
    public static String classNameToNoPackageName(String className) {
        String noPackageStr = null;
        int lastOne = 0;
        // Keeps the text after the last separator. If the separator is absent (-1) or only at
        // index 0, the whole name is returned.
        if ((lastOne = className.lastIndexOf("")) > 0) {
            noPackageStr = className.substring(lastOne + 1);
        } else {
            noPackageStr = className;
        }
        return noPackageStr;
    }

    public static void setActionIcon(javax.swing.Action action, String icon) {
        ImageIcon ico = null;
        try {
            // The icon path is resolved against the classpath, not the file system.
            URL imgUrl = Utils.class.getClassLoader().getResource(icon);
            ico = new javax.swing.ImageIcon(imgUrl);
            action.putValue(StringDecoder.decode(""), ico);
        } catch (Exception e) {
            // On any failure the trace is printed and the action keeps its previous icon value.
            e.printStackTrace();
        }
    }

    public static String classToNoPackageName(Object obj) {
        return classNameToNoPackageName(obj.getClass().getName());
    }

    public static String objToClasssName(Object obj) {
        return obj.getClass().getName();
    }

    // 随机生成ID
    public static synchronized long getTimeIDKey() {
        long timeStamp = System.currentTimeMillis();
        // The generator is seeded with a constant, so this factor is the same on every call, and
        // uniqueness depends on the time and the UUID bits. The product overflows and wraps
        // silently in long arithmetic.
        long seqId = new Random(872).nextLong();
        long uuid = UUID.randomUUID().getLeastSignificantBits();
        return timeStamp * seqId * uuid;
    }

    public static synchronized String getMD5IDKey(String mdKey) {
        if (digest != null) {
            // update followed by digest also resets the shared digest, so the next call starts
            // clean.
            digest.update(mdKey.getBytes());
            byte[] bit = digest.digest();
            char str[] = new char[16 * 2];
            int k = 0;
            // Only the first 16 digest bytes are read, so the algorithm must produce at least 16
            // bytes.
            for (int i = 0; i < 16; i++) {
                byte byte0 = bit[i];
                // The byte is sign-extended before the shift, and the mask keeps one nibble. For
                // byte -1 (0xFF), 0xFFFFFFFF >>> 4 & 0xf is 15, giving 'F', and the low nibble
                // also gives 'F'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        }

        return mdKey;
    }

    /**
     * The hex digit for each nibble value 0–15, upper case.
     */
    public static char hexDigits[] = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String secondToShowString(long second) {

        return null;
    }

    public static String fluxToShowString(int flux) {

        return null;
    }

    public static void main(String[] str) {
        Utils.checkSNinfo();
        System.out.println(getMD5IDKey(""));
        System.out.println(getMD5IDKey(ConfigKeys.decode("")));
    }

    public static String toUIStr(int num) {
        // Integer.MIN_VALUE stands for "no value" and is shown as a blank field.
        if (num == Integer.MIN_VALUE) {
            return "";
        }
        return num + "";
    }

    public static int uiStrToInt(String numStr) {
        // Null and "" map back to the MIN_VALUE sentinel, so toUIStr(uiStrToInt("")) round-trips
        // to "". Non-numeric text throws NumberFormatException.
        if (numStr == null || numStr.equals("")) {
            return Integer.MIN_VALUE;
        } else {
            return Integer.parseInt(numStr);
        }
    }

    //为对像的属性初始化
    public static void initObjectValue(Object obj) {
        try {
            Class theClass = obj.getClass();
            // Only fields declared by the object's own class are visited, not inherited ones.
            Field fields[] = theClass.getDeclaredFields();
            // A constant seed makes every call assign the same sequence of ints and longs.
            Random rand = new Random(24234243);
            for (int i = 0; i < fields.length; i++) {
                Field cField = fields[i];
                String type = cField.getType().getName();
                String fieldName = cField.getName();
                Class parameters[] = {cField.getType()};
                // Upper-cases the first letter to build the setter suffix, e.g. "userId" becomes
                // "UserId".
                fieldName = fieldName.replaceFirst(fieldName.substring(0, 1), fieldName.substring(0, 1).toUpperCase());
                Method method;
                try {
                    // getMethod finds only public methods, so a field with a non-public setter is
                    // skipped.
                    method = theClass.getMethod(StringDecoder.decode("") + fieldName, parameters);
                } catch (NoSuchMethodException e) {
                    continue; // a field without a setter keeps its value
                }
                if (type.equalsIgnoreCase(ConfigKeys.decode(""))) {
                    //自动生成一个int
                    method.invoke(obj, new Integer(rand.nextInt()));

                } else if (type.equalsIgnoreCase(StringDecoder.decode(""))) {
                    // Fields of this type receive their own field name as the value.
                    method.invoke(obj, cField.getName());

                } else if (type.equalsIgnoreCase(ConfigKeys.decode(""))) {
                    method.invoke(obj, new java.sql.Timestamp(System.currentTimeMillis()));

                } else if (type.equalsIgnoreCase(StringDecoder.decode(""))) {
                    method.invoke(obj, new java.sql.Date(System.currentTimeMillis()));

                } else if (type.equalsIgnoreCase(ConfigKeys.decode(""))) {
                    method.invoke(obj, new Long(rand.nextLong()));

                } else if (type.equalsIgnoreCase(StringDecoder.decode(""))) {
                    method.invoke(obj, Boolean.TRUE);

                }
            }

        } catch (Exception e) {
            // One failing setter aborts the loop, leaving the remaining fields unset.
            e.printStackTrace();
        }
    }

    //为对像值为空的属性赋一个固定的值，以防UI出错
    public static void formatObjectString(Object obj) {
        try {
            if (obj == null) {
                return;
            }
            Class theClass = obj.getClass();
            Field fields[] = theClass.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field cField = fields[i];
                String type = cField.getType().getName();
                String fieldName = cField.getName();
                Class parameters3[] = {cField.getType()};
                // Only fields whose type name matches this decoded name are checked.
                if (type.equalsIgnoreCase(ConfigKeys.decode(""))) {
                    String fieldName3 = fieldName.replaceFirst(fieldName.substring(0, 1), fieldName.substring(0, 1).toUpperCase());
                    Class parameters[] = {};
                    // The no-argument getter is read first, and the setter is called with "" only
                    // when it returns null.
                    Method method2 = theClass.getMethod(StringDecoder.decode("") + fieldName3, parameters);
                    if (method2.invoke(obj) == null) {
                        fieldName = fieldName.replaceFirst(fieldName.substring(0, 1), fieldName.substring(0, 1).toUpperCase());
                        Method method = theClass.getMethod(ConfigKeys.decode("") + fieldName, parameters3);
                        method.invoke(obj, "");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged with the object and stops processing of its remaining fields.
            MyLog.err(messageBundle.getString(StringDecoder.decode("")) +
                    obj +
                    Utils.messageBundle.getString(ConfigKeys.decode("")) + e.toString());
            MyLog.debug(e);
        }
    }

    //为列表中所有对像的属性赋值
    public static void formatObjectString(java.util.List objectList) {
        // A null element is ignored by the single-object overload, but a null list throws.
        for (int i = 0; i < objectList.size(); i++) {
            Object object = objectList.get(i);
            formatObjectString(object);
        }
    }

    //将byte byte2short
    public static int byte2Short(byte[] value) {
        // One byte is returned unsigned, e.g. -1 gives 255. An empty array returns 0.
        if (value.length == 1) {
            return (value[0] & 0xFF);
        }
        int value1 = 0;
        for (int i = 0; i < value.length; i++) {
            // For two bytes the first is the high byte: {0x12, 0x34} gives (0x12 << 8) + 0x34 =
            // 0x1234 = 4660.
            int shift = (1 - i) * 8;
            value1 += (value[i] & 0xFF) << shift;
        }
        return value1;
    }

    public static void formatObjectString(Object[] objectList) {
        // Delegates per element, so a null element is skipped while a null array throws.
        for (int i = 0; i < objectList.length; i++) {
            Object object = objectList[i];
            formatObjectString(object);
        }
    }

    public static void checkSNinfo() {
    }

    public static String zallelixCode(String str) {
        // Lower-casing first makes inputs that differ only in case hash to the same code. A null
        // argument throws here, outside the try.
        str = str.toLowerCase();
        String result = "";

        try {
            MessageDigest md = MessageDigest.getInstance("");
            //使用指定的字节更新摘要
            md.update(str.getBytes(""));
            // A fixed decoded suffix is hashed after the input.
            md.update(StringDecoder.decode("").getBytes());

            //完成哈希计算
            byte[] digest = md.digest();

            //每个字节用16进制表示，使用两个字符
        	StringBuffer hexString = new StringBuffer("");
            for (int i = 0; i < digest.length; i++) {
                int dig = digest[i];
                // Converts the signed byte to 0–255 before formatting, e.g. -1 becomes 255 and is
                // written as "ff", since Integer.toHexString emits lower case.
                if (dig < 0)
                    dig = 256 + dig;
                if (dig < 16)
                    hexString.append("");
                hexString.append(Integer.toHexString(dig));
            }
            result = hexString.toString();
        } catch (Exception ex) {
            // On any failure the message is printed and the empty result is returned.
            System.out.println(ConfigKeys.decode("") + ex.getMessage());
        }

        return result;
    }

}
