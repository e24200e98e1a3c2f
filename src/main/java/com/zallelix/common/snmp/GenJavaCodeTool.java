package com.zallelix.common.snmp;

import app.core.AccessFlags;
import app.core.TreeNode2;
import app.core.DataEntry;

import com.caucho.hessian.io.HessianDebugInputStream;
import com.caucho.services.message.MessageServiceException;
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
        javaCodeDirectory = directory;
        javaPackageName = packageName;
    }

    private static String getMibAccess(DataEntry tn2) {
        String access = "";
        AccessFlags af = tn2.getAccess();
        if (af.hasFlag(0, 2)) {
            access = MessageServiceException.IiIIiiiIIii("");
        } else if (af.hasFlag(1, 1)) {
            access = HessianDebugInputStream.IiIIiiiIIii("");
        } else if (af.hasFlag(1, 2)) {
            access = MessageServiceException.IiIIiiiIIii("");
        } else if (af.hasFlag(0, 4)) {
            access = HessianDebugInputStream.IiIIiiiIIii("");
        } else if (af.hasFlag(0, 6)) {
            access = MessageServiceException.IiIIiiiIIii("");
        } else if (af.hasFlag(1, 0)) {
            access = HessianDebugInputStream.IiIIiiiIIii("");
        } else if (af.hasFlag(1, 3)) {
            access = MessageServiceException.IiIIiiiIIii("");
        } else if (af.hasFlag(1, 4)) {
            access = HessianDebugInputStream.IiIIiiiIIii("");
        } else if (af.hasFlag(1, 6)) {
            access = MessageServiceException.IiIIiiiIIii("");
        } else {
            System.err.print(HessianDebugInputStream.IiIIiiiIIii("") + af + MessageServiceException.IiIIiiiIIii(""));
            access = HessianDebugInputStream.IiIIiiiIIii("");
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
            ps = new PrintStream(new FileOutputStream(javaCodeDirectory + fileName + MessageServiceException.IiIIiiiIIii("")));
            TreeNode2 tn2 = SNMPAPIImpl.getInstance().getMibSymbolByOid(oid);

            ps.println(HessianDebugInputStream.IiIIiiiIIii("") + javaPackageName + MessageServiceException.IiIIiiiIIii(""));
            ps.println(HessianDebugInputStream.IiIIiiiIIii(""));
            ps.println(MessageServiceException.IiIIiiiIIii("") + fileName + HessianDebugInputStream.IiIIiiiIIii(""));
            ps.println(MessageServiceException.IiIIiiiIIii(""));
            TreeNode2[] children = tn2.getChildren();
            for (int i = 0; i < children.length; i++) {
                TreeNode2 tempNode2 = children[i];
                if (tempNode2.isTable() || tempNode2.isEntry()) {
                    continue;
                }
                String mibSymbol = tempNode2.getSymbol();
                String mibAccess = getMibAccess((DataEntry) tempNode2.getData());
                if (mibAccess.equalsIgnoreCase(HessianDebugInputStream.IiIIiiiIIii(""))) {
                    ps.println(MessageServiceException.IiIIiiiIIii("") + mibAccess + " " + mibSymbol + HessianDebugInputStream.IiIIiiiIIii(""));
                } else {
                    ps.println(MessageServiceException.IiIIiiiIIii("") + mibAccess + " " + mibSymbol + HessianDebugInputStream.IiIIiiiIIii(""));
                }
                ps.println();
            }
            ps.println(MessageServiceException.IiIIiiiIIii(""));
            ps.println(HessianDebugInputStream.IiIIiiiIIii(""));

            StringBuffer sb1 = new StringBuffer(MessageServiceException.IiIIiiiIIii(""));
            for (int i = 0; i < children.length; i++) {
                TreeNode2 tempNode2 = children[i];
                if (tempNode2.isTable() || (tempNode2.isEntry())) {
                    continue;
                }
                String mibSymbol = tempNode2.getSymbol();
                sb1.append(HessianDebugInputStream.IiIIiiiIIii("") + mibSymbol + MessageServiceException.IiIIiiiIIii("") + mibSymbol + HessianDebugInputStream.IiIIiiiIIii(""));
            }
            sb1.deleteCharAt(sb1.length() - 1);
            sb1.append(MessageServiceException.IiIIiiiIIii(""));
            ps.println(sb1);

            ps.println(HessianDebugInputStream.IiIIiiiIIii(""));
            ps.println();
            ps.println(MessageServiceException.IiIIiiiIIii(""));
            ps.println(HessianDebugInputStream.IiIIiiiIIii(""));
            ps.println(MessageServiceException.IiIIiiiIIii("") + oid + HessianDebugInputStream.IiIIiiiIIii(""));
            ps.println(MessageServiceException.IiIIiiiIIii(""));
            for (int i = 0; i < children.length; i++) {
                TreeNode2 tempNode2 = children[i];
                if (tempNode2.isTable() || tempNode2.isEntry()) {
                    continue;
                }
                String mibSymbol = tempNode2.getSymbol();
                String mibAccess = getMibAccess((DataEntry) tempNode2.getData());
                String fieldName = mibSymbol.replaceFirst(mibSymbol.substring(0, 1), mibSymbol.substring(0, 1).toUpperCase());
                ps.println(HessianDebugInputStream.IiIIiiiIIii("") + mibAccess + MessageServiceException.IiIIiiiIIii("") + fieldName + HessianDebugInputStream.IiIIiiiIIii(""));
                ps.println(MessageServiceException.IiIIiiiIIii(""));
                ps.println(HessianDebugInputStream.IiIIiiiIIii("") + mibSymbol + MessageServiceException.IiIIiiiIIii(""));
                ps.println(HessianDebugInputStream.IiIIiiiIIii(""));
                ps.println(MessageServiceException.IiIIiiiIIii("") + fieldName + HessianDebugInputStream.IiIIiiiIIii("") + mibAccess + MessageServiceException.IiIIiiiIIii(""));
                ps.println(HessianDebugInputStream.IiIIiiiIIii(""));
                ps.println(MessageServiceException.IiIIiiiIIii("") + mibSymbol + HessianDebugInputStream.IiIIiiiIIii(""));
                ps.println(MessageServiceException.IiIIiiiIIii(""));
            }
            ps.println(HessianDebugInputStream.IiIIiiiIIii(""));
            System.out.println(MessageServiceException.IiIIiiiIIii("") + fileName);

        } catch (Exception e) {
            System.err.println(HessianDebugInputStream.IiIIiiiIIii("") + fileName + MessageServiceException.IiIIiiiIIii("") + e.getMessage());
            e.printStackTrace();
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }

    public static void main(String[] str) {
    }

}
