/*
 * Writes a Java source file that describes one MIB node found by its OID. The file holds text for
 * each leaf child of the node. The output directory and package are static state shared by all
 * calls, so setJavaCodeDirectory must run before genJavaCode. genJavaCode looks the node up
 * through the SNMPAPIImpl singleton and walks its children in three passes. Each pass applies the
 * same leaf filter, so the declarations, the combined text and the per-leaf blocks cover the same
 * symbols. getMibAccess turns each leaf's syntax tag into the type text used in those outputs.
 */
package com.zallelix.common.snmp;

import app.core.StringDecoder;

import app.core.MibType;
import app.core.ValueSymbol;
import app.core.ObjectType;

import com.zallelix.common.snmp.impl.SNMPAPIImpl;

import java.io.FileOutputStream;
import java.io.PrintStream;

/**<pre>
 ******************************************************************************
 * <B>概要说明：</B>本类用于将节点树转换成java代码
 ******************************************************************************
</pre>**/
public class GenJavaCodeTool {
    private static String javaCodeDirectory = "";
    private static String javaPackageName = "";

    public static void setJavaCodeDirectory(String directory, String packageName) {
        // The directory is joined straight to the file name, so it must end with its own path
        // separator.
        javaCodeDirectory = directory;
        javaPackageName = packageName;
    }

    private static String getMibAccess(ObjectType entry) {
        String access = "";
        // The tag checks run in order and the first match wins. Any syntax matching none of them
        // is reported on stderr and given the fallback text.
        MibType af = entry.getSyntax();
        if (af.hasTag(0, 2)) {
            access = StringDecoder.decode("");
        } else if (af.hasTag(1, 1)) {
            access = StringDecoder.decode("");
        } else if (af.hasTag(1, 2)) {
            access = StringDecoder.decode("");
        } else if (af.hasTag(0, 4)) {
            access = StringDecoder.decode("");
        } else if (af.hasTag(0, 6)) {
            access = StringDecoder.decode("");
        } else if (af.hasTag(1, 0)) {
            access = StringDecoder.decode("");
        } else if (af.hasTag(1, 3)) {
            access = StringDecoder.decode("");
        } else if (af.hasTag(1, 4)) {
            access = StringDecoder.decode("");
        } else if (af.hasTag(1, 6)) {
            access = StringDecoder.decode("");
        } else {
            System.err.print(StringDecoder.decode("") + af + StringDecoder.decode(""));
            access = StringDecoder.decode("");
        }
        return access;
    }

    /**
     * 根据文件名和Oid获取JavaCode
     *
     * @param fileName
     * @param oid
     */
    public static void genJavaCode(String fileName, String oid) throws Exception {
        PrintStream ps = null;
        try {
            // The output file is created or truncated before the OID lookup, so a failed lookup
            // still leaves a file behind.
            ps = new PrintStream(new FileOutputStream(javaCodeDirectory + fileName + StringDecoder.decode("")));
            ValueSymbol tn2 = SNMPAPIImpl.getInstance().getMibSymbolByOid(oid);

            ps.println(StringDecoder.decode("") + javaPackageName + StringDecoder.decode(""));
            ps.println(StringDecoder.decode(""));
            ps.println(StringDecoder.decode("") + fileName + StringDecoder.decode(""));
            ps.println(StringDecoder.decode(""));
            ValueSymbol[] children = tn2.getChildren();
            for (int i = 0; i < children.length; i++) {
                ValueSymbol tempNode2 = children[i];
                // Children that have value or list children of their own are skipped, so only leaf
                // objects produce output. The other two loops repeat this filter to stay aligned.
                if (tempNode2.hasValueChild() || tempNode2.hasListChild()) {
                    continue;
                }
                String mibSymbol = tempNode2.getName();
                // The cast throws ClassCastException if a leaf's type is not an ObjectType. That
                // exception is handled by the catch below, which prints and rethrows it.
                String mibAccess = getMibAccess((ObjectType) tempNode2.getType());
                // Leaves whose type text equals this decoded value are written with a different
                // line template.
                if (mibAccess.equalsIgnoreCase(StringDecoder.decode(""))) {
                    ps.println(StringDecoder.decode("") + mibAccess + " " + mibSymbol + StringDecoder.decode(""));
                } else {
                    ps.println(StringDecoder.decode("") + mibAccess + " " + mibSymbol + StringDecoder.decode(""));
                }
                ps.println();
            }
            ps.println(StringDecoder.decode(""));
            ps.println(StringDecoder.decode(""));

            StringBuffer sb1 = new StringBuffer(StringDecoder.decode(""));
            for (int i = 0; i < children.length; i++) {
                ValueSymbol tempNode2 = children[i];
                if (tempNode2.hasValueChild() || (tempNode2.hasListChild())) {
                    continue;
                }
                String mibSymbol = tempNode2.getName();
                // Each leaf adds one segment that names the symbol twice.
                sb1.append(StringDecoder.decode("") + mibSymbol + StringDecoder.decode("") + mibSymbol + StringDecoder.decode(""));
            }
            // Drops the final character appended by the loop. With no leaf children it trims the
            // last character of the opening text instead.
            sb1.deleteCharAt(sb1.length() - 1);
            sb1.append(StringDecoder.decode(""));
            ps.println(sb1);

            ps.println(StringDecoder.decode(""));
            ps.println();
            ps.println(StringDecoder.decode(""));
            ps.println(StringDecoder.decode(""));
            ps.println(StringDecoder.decode("") + oid + StringDecoder.decode(""));
            ps.println(StringDecoder.decode(""));
            for (int i = 0; i < children.length; i++) {
                ValueSymbol tempNode2 = children[i];
                if (tempNode2.hasValueChild() || tempNode2.hasListChild()) {
                    continue;
                }
                String mibSymbol = tempNode2.getName();
                String mibAccess = getMibAccess((ObjectType) tempNode2.getType());
                // Capitalizes the first letter for use inside generated method names, e.g.
                // "ifIndex" becomes "IfIndex".
                String fieldName = mibSymbol.replaceFirst(mibSymbol.substring(0, 1), mibSymbol.substring(0, 1).toUpperCase());
                // Each leaf gets an eight-line block built from its type text, capitalized name
                // and raw symbol.
                ps.println(StringDecoder.decode("") + mibAccess + StringDecoder.decode("") + fieldName + StringDecoder.decode(""));
                ps.println(StringDecoder.decode(""));
                ps.println(StringDecoder.decode("") + mibSymbol + StringDecoder.decode(""));
                ps.println(StringDecoder.decode(""));
                ps.println(StringDecoder.decode("") + fieldName + StringDecoder.decode("") + mibAccess + StringDecoder.decode(""));
                ps.println(StringDecoder.decode(""));
                ps.println(StringDecoder.decode("") + mibSymbol + StringDecoder.decode(""));
                ps.println(StringDecoder.decode(""));
            }
            ps.println(StringDecoder.decode(""));
            System.out.println(StringDecoder.decode("") + fileName);

        } catch (Exception e) {
            // The failure is printed with the file name, then rethrown so the caller sees it. Text
            // already written stays in the file.
            System.err.println(StringDecoder.decode("") + fileName + StringDecoder.decode("") + e.getMessage());
            e.printStackTrace();
            throw e;
        } finally {
            if (ps != null) {
                // The stream is closed whether generation succeeds or fails, which flushes any
                // partial output.
                ps.close();
            }
        }
    }

    public static void main(String[] str) {
    }

}
