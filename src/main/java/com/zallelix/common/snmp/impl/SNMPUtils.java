/*
 * Helpers that connect SNMP4J packets with plain mapping objects. They build a PDU that suits the
 * target's SNMP version and copy values between object properties and SNMP Variable values by
 * reflection over accessor methods. They also derive table index suffixes and readable or writable
 * child lists from MIB node definitions. getFieldValue hands each property value to getVariable,
 * which picks the Variable subclass from the MIB syntax tag, and getTableOrGroupIndexOID calls
 * getFieldValue once per index column. The rest checks SNMP responses, turns IP and MAC strings
 * that arrive as raw octets into display text, and probes whether a host is reachable.
 */
package com.zallelix.common.snmp.impl;

import app.core.StringDecoder;

import app.core.MibType;
import app.core.ChainStep;
import app.core.CompositeNode;
import app.core.ObjectType;
import app.core.ErrorText;
import app.core.TextFormatter;
import app.core.ValueSymbol;

import com.zallelix.common.base.MyException;
import com.zallelix.common.base.MyLog;
import com.zallelix.common.snmp.OMMappingInfo;
import com.zallelix.common.snmp.SNMPAPI;
import com.zallelix.common.snmp.SNMPSysConfig;
import com.zallelix.common.snmp.SNMPTarget;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Opaque;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

public class SNMPUtils {
	/** Set once the integrity checks pass (IntegrityChecker); read nowhere. */
	public static boolean isPDUCanAdd;

	/**
	 * Version 3 needs a ScopedPDU to carry the context engine ID and context name, and each is set
	 * only when non-empty, so the library default stays otherwise; any other version gets a plain
	 * PDU.
	 */
	public static PDU getNewPDU(SNMPTarget target) {
		PDU pdu = null;
		// v3
		if(target.snmpVersion == SnmpConstants.version3){
			pdu = new ScopedPDU();
			if(target.v3EngineName != null && target.v3EngineName.length() >0)
				((ScopedPDU)pdu).setContextEngineID(new OctetString(target.v3EngineName));
			if(target.v3ContextName != null && target.v3ContextName.length() >0)
				((ScopedPDU)pdu).setContextName(new OctetString(target.v3ContextName));
		} else {
			pdu = new PDU();
		}	
		return pdu;
	}
	
	/**
	 * 取得指定class的mapping oid
	 * @param clazz
	 * @return
	 * @throws MyException
	 */
	public static String getMibOIDofClass(Class clazz) throws MyException{
		try{
			String className = clazz.getName();
			// A mapping OID configured for the class name takes precedence; only when none is
			// configured is the class instantiated to ask it directly.
			String oid = SNMPSysConfig.getClassMappingOID(className);
			
			if(oid == null || oid.length() < 1){				
				// This needs a public no-argument constructor and a class that implements
				// OMMappingInfo; a failed instantiation or cast, like any lookup failure, is
				// rethrown as MyException with the class and cause in the message.
				OMMappingInfo info = (OMMappingInfo)clazz.newInstance();				
				oid = info.getMappingOID();						
			} 			
			
			return oid;
		}catch(Exception e){
			throw new MyException(TextFormatter.format(StringDecoder.decode(""))+ clazz + TextFormatter.format(ErrorText.text(""))+e.getMessage());
		}
	}
	
	
	
	
	/**
	 * 根据fieldName设置对象值 object.setObjName(Variable)
	 * @param obj    要设置值的对象
	 * @param fieldName  属性名
	 * @param value   变量值
	 */
	public static void setFieldValue(Object obj, String fieldName, Variable value){
		try{
			// The accessor name is formed by upper-casing the first character and adding a prefix,
			// so "ifIndex" becomes the suffix "IfIndex"; an empty field name throws here and ends
			// in the log below.
			String firstLetter = fieldName.substring(0, 1);
			String g= fieldName.replaceFirst(firstLetter, firstLetter.toUpperCase());
			String setName = StringDecoder.decode("") + g;
			Class objClass = obj.getClass();
			// getDeclaredField sees only fields declared in the object's own class, not inherited
			// ones, and a missing field throws NoSuchFieldException, which is logged so nothing is
			// set.
			Field field = objClass.getDeclaredField(fieldName);
			
			if(field == null) return; //表示对象类无此属性
			
			Class type = field.getType();
			// The setter must be public and take exactly the field's declared type.
			Method mi = objClass.getMethod(setName, type);		
			String typeName = type.getName();
			// The field type name picks the conversion; a type matching none of the branches is
			// skipped without a log entry.
			if (typeName.equalsIgnoreCase(ErrorText.text(""))) { 
				// An SNMP Null value becomes 0 instead of being converted, and the same holds for
				// the long branch.
				int ival = (value instanceof Null) ? 0 : value.toInt();
				mi.invoke(obj, new Object[] {new Integer(ival)});
			} else if(typeName.equalsIgnoreCase(StringDecoder.decode(""))){ 
				long lval = (value instanceof Null) ? 0 : value.toLong();
				mi.invoke(obj, new Object[] {new Long(lval)});
			} else if(typeName.equalsIgnoreCase(ErrorText.text(""))){
				if(value.toString() != null)
					mi.invoke(obj, new Object[] {value.toString()});
				else
					mi.invoke(obj, new Object[] {""});
			}
		}catch(Exception e){
			// Failures are logged, not thrown, so a caller filling several fields goes on with the
			// rest.
			MyLog.err(TextFormatter.format(StringDecoder.decode(""))+ obj.getClass()+ TextFormatter.format(ErrorText.text(""))
				+fieldName+ TextFormatter.format(StringDecoder.decode(""))+e.getMessage());
			MyLog.debug(e);
		}
	}	
	

	/**
     * 根据 fieldName 取得属性值 object.getFieldName() 
     * @param obj
     * @param fieldName
     * @return
     */
    public static Variable getFieldValue(Object obj, String fieldName, MibType accessFlag){
    	try{
			String firstLetter = fieldName.substring(0, 1);
			String g = fieldName.replaceFirst(firstLetter, firstLetter.toUpperCase());
			String getName = ErrorText.text("") + g;
			Class objClass = obj.getClass();
			Field field = objClass.getDeclaredField(fieldName);
			
			if(field == null) return null; //表示对象类无此属性
			
			// The getter must be public and take no arguments; its result is converted according
			// to the column's MIB syntax.
			Method mi = objClass.getMethod(getName);	
			Object valueObject = mi.invoke(obj, new Object[] {});
			return getVariable(accessFlag, valueObject);
    	}catch(Exception ex){
    		MyLog.err(TextFormatter.format(StringDecoder.decode(""))+ obj.getClass()+ TextFormatter.format(ErrorText.text(""))
    				+fieldName+ TextFormatter.format(StringDecoder.decode(""))+ex.getMessage());
    		// Any reflection or conversion failure yields a Null variable, so a caller building a
    		// variable list still gets a value.
    		MyLog.debug(ex);
    		return new Null();
    	} 
    }
    /**
	 * 根据属性数据类型构建Variable类型值
	 * @param accessFlag
	 * @param valueObject
	 * @return Variable
	 */
	public static Variable getVariable(MibType accessFlag, Object valueObject){
		Variable var = null;
		// Each numeric type is parsed from the value's string form, so the object's toString must
		// give a number; a null object becomes the text "null" and the parse fails with an
		// exception for the caller.
		if(accessFlag.hasTag(0, 2))    {// "INTEGER32"
			Integer32 integer32 = new Integer32();
			integer32.setValue(valueObject+"");
			return integer32;			
		}  else if(accessFlag.hasTag(1, 1)){ //"COUNTER32"
			Counter32 counter32 = new Counter32();
			counter32.setValue(valueObject+"");
			return counter32;
		}else if(accessFlag.hasTag(1, 2)){ //"GAUGE32"
			Gauge32 gauge32 = new Gauge32();
			gauge32.setValue(valueObject+ "");
			return gauge32;
		}
		// The text is encoded with the named charset, and if encoding fails the empty OctetString
		// made just before is returned.
		if(accessFlag.hasTag(0, 4)){   // measurementName MappingName ::= OCTET STRING			
			var = new OctetString();
			try{
			    String str = valueObject+"";
				var = new OctetString(str.getBytes(ErrorText.text("")));
			}catch(Exception pe){
			    // 编码失败时返回空的 OctetString
			}
			return var;			
		}else if(accessFlag.hasTag(0, 6)){  //oidMember MappingName ::= OBJECT IDENTIFIER
			var = new OID(valueObject+"");			
			return var;
		}else if(accessFlag.hasTag(1, 0)){    //  IpAddress ::= [APPLICATION 0] IMPLICIT OCTET STRING(SIZE (4))
				var = new IpAddress(valueObject+"");			
			    return var;
		}else if(accessFlag.hasTag(1, 3) ){    // TimeTicks ::= [APPLICATION 3]
			TimeTicks timeTicks = new TimeTicks();
			timeTicks.setValue(valueObject+"");
			return timeTicks;
		} else if(accessFlag.hasTag(1, 4)){  //Opaque ::= [APPLICATION 4]
			// Opaque bytes use the platform default charset, unlike the OctetString branch.
			var = new Opaque((valueObject+"").getBytes());			
			return var;
		} else if(accessFlag.hasTag(1, 6)){ //"COUNTER64"
				Counter64 counter64 = new Counter64();
				counter64.setValue(valueObject+"");
				return counter64;		
		}	
		
		// A syntax that matches no branch is logged and answered with a Null variable.
		MyLog.err(TextFormatter.format(StringDecoder.decode(""))+accessFlag);
		return new Null();
	}
	
	/**
	 * 根据可操作的字段取得mib实例的index,mib实例不能直接查询
	 * 返回oid部分
	 * @return index值
	 */
	public static String getTableOrGroupIndexOID(Object object, ValueSymbol mi) throws MyException{		
		
		// Only a node with a list child (a table row) has an index, so a scalar node contributes
		// an empty suffix.
		if(!mi.hasListChild()) return "";
		
		//优先取mib对象中自定义的index oid
		if(object instanceof OMMappingInfo){
			// An index supplied by the object itself wins over the one built from its index
			// columns.
			String index = ((OMMappingInfo)object).getTableIndexOID();
			if(index != null && !index.equals("")) return index;
		}
		
		String rt = "";
		
		//----------------- 取mib list节点中的字段名并进行组装 -------------------//
		ObjectType dataNode = (ObjectType)mi.getType();
		ArrayList list = dataNode.getIndex();
		// Each INDEX column is read from the object with that column's own syntax, and the values
		// are joined with dots; columns ifIndex=3 and slot=1 give "3.1".
		for (int i = 0; i < list.size(); i++) {
			ChainStep step = (ChainStep)list.get(i);
			CompositeNode cNode = (CompositeNode)step.getFirst();
			String fieldName = cNode.getName();
			ObjectType evaluator = (ObjectType)cNode.getOwner().getType();
			MibType accessFlag = evaluator.getSyntax();
			rt += (rt.length() > 0 ? "." : "") + SNMPUtils.getFieldValue(object, fieldName, accessFlag);
		}		

		return rt;
	} 
	
	/**
	 * 根据field名获得List节点中的所有index名列表
	 * @return
	 */
	public static List<String> getIndexNames(ValueSymbol mi) {	
		// The list is empty for a node without a list child; otherwise it keeps the order of the
		// INDEX declaration.
		List<String> fieldNames = new Vector<String> ();
		if(!mi.hasListChild()) return fieldNames;		
		ArrayList list = ((ObjectType)mi.getType()).getIndex();
		for (int i = 0; i < list.size(); i++) {
			ChainStep step = (ChainStep)list.get(i);
			CompositeNode cNode = (CompositeNode)step.getFirst();
			String fieldName = cNode.getName();
			fieldNames.add(fieldName);		
		}		
		return fieldNames;
	}
	

	
	/**
	 * 返回指定mib定义节点中，record中包含的可读属性 
	 * @param record
	 * @param mi
	 */
	public static Vector getFieldsInMibNode(Class record, ValueSymbol mi){		
		// The result follows the declaration order of the record's fields and keeps only children
		// with the same name and read access; leaving the labelled block stops the search at the
		// first readable match.
		Field[] field = record.getDeclaredFields();
		Vector vector = new Vector();
		for(int k=0; k<field.length; k++){
			
			String fName = field[k].getName();  //字段名
			
			ValueSymbol[] childNodes = mi.getChildren();			
			label:{
				for(int i = 0; i < childNodes.length; i++){
					ValueSymbol childNode = childNodes[i];
					String cn = childNode.getName();
					if(cn.equals(fName)){					
						boolean b = ((ObjectType)childNode.getType()).getAccess().canRead();
						if(b) {
							//------------------- 把此节点加到目标中 -------------------//
							vector.add(childNode);
							break label;
						}
					}
				}
			}		
		}		
		return vector;
	}
	
	/**
	 * 返回指定mib定义节点中，record中包含的可写属性
	 * @param record
	 * @param mi
	 */
	public static Vector getWritedFieldsInMibNode(Class record, ValueSymbol mi){		
		Vector vector = new Vector();	
		Field[] field = record.getDeclaredFields();		
		// Index names are computed once, because index columns form the instance OID and are never
		// offered for writing.
		List<String> indexes = getIndexNames(mi);
		ValueSymbol[] childNodes = mi.getChildren();
		for(int k=0; k<field.length; k++){
			
			String fName = field[k].getName();  //字段名
			
			label:{
				for(int i = 0; i < childNodes.length; i++){
					ValueSymbol childNode = childNodes[i];
					String cn = childNode.getName();
					if(cn.equals(fName)){					
						boolean b = ((ObjectType)childNode.getType()).getAccess().canWrite();
						//list节点中的index字段列表(索引)不能写
						if(b && !indexes.contains(fName)) {
							//------------------- 把此节点加到目标中 -------------------//
							vector.add(childNode);							
							break label;
						}
					}
				}
			}		
		}		
		return vector;
	}	
	
   

	
	
	/**  snmp get error check **/
	public static void checkSNMPErro(ResponseEvent rspEvent) throws MyException{
		// A null response means no reply came, so it is reported with the timeout message.
		PDU response = rspEvent.getResponse();
		if (response == null)
        {       		
			throw new MyException(SNMPAPI.MessageSNMPTimeOut);
        } else {
        	int errorIndex = response.getErrorIndex();
    		// A transport or processing error is checked before the PDU error status, and its
    		// message includes the error index.
    		if(rspEvent.getError() != null){	        			     		
    			throw new MyException(rspEvent.getError().getMessage() + ErrorText.text("") + errorIndex);
    		}
    		
    		//--------- 检查 snmp errorstatus  -------------// 
    	    if (response.getErrorStatus() == PDU.noError)
    	    {                    		 
    	     }
    	     else
    	     {   
    	    	 // noSuchName gets its own message; every other non-zero status reports the status
    	    	 // text and the error index.
    	    	 if(response.getErrorStatus() == PDU.noSuchName){
    	    		throw new MyException(SNMPAPI.MessageNoSuchOID);
    	    	 }else{
    	    		 throw new MyException(response.getErrorStatusText()+ StringDecoder.decode("") + errorIndex);
    	    	 }
    	     }     		        		
    		//--------- 检查返回VariableBind数 -------------//        		
        	if(response.size() == 0 || response.get(0) == null){
        		throw new MyException(SNMPAPI.MessageSNMPTimeOut);        		 		
        	}     		
        	//--------- 检查返回变量对数量 -------------// 
        	if(response.getVariableBindings().size() <= 0){
        		throw new MyException(SNMPAPI.MessageSNMPTimeOut);
        	}
        }
	}
	
	
		//检查mac地址是否合法
		public static boolean isMacValid(String mac){
			// Normalizing first turns binary octets into hex text. The check then rejects empty
			// text, one fixed marker value and anything shorter than 6 characters.
			mac = formatDispayMacAddress(mac);
			if(mac == null) return false;
			if(mac.equalsIgnoreCase("")) return false;
			if(mac.equalsIgnoreCase(ErrorText.text("")))  return false;
			if(mac.length() <6) return false;
			return true;
		}
	
	/***
	 * 处理IP乱码
	 * 若字节均为可显示字符(0~127)则原样返回，否则按字节转换为IP地址
	 *************/
		public static String formatDispayIP(String srcText){
		 // Null, empty or one marker value gives "", so callers never receive null.
		 if(srcText == null || srcText.equals("") || srcText.equalsIgnoreCase(StringDecoder.decode(""))) 
         return "";
		 
		 try{
			 byte[] srcBytes = srcText.getBytes(ErrorText.text(""));
			 boolean isBinary = false;
			 // A byte counts as binary when it is a control character or has its high bit set,
			 // unless it is whitespace. The explicit 0x80 test is needed because a negative byte
			 // cast to char lands above 0xFF80, which isISOControl does not flag.
			 for(int i=0; i<srcBytes.length; i++){ 
				 char chart = (char)srcBytes[i];
				 if(Character.isISOControl(chart) || (srcBytes[i] & 0xFF)>= 0x80){
					 if(!Character.isWhitespace(chart)){
						 isBinary = true;
						 break;
					 }
				 }
			 }
			 
			 if(!isBinary) return srcText;
			 
			 InetAddress addr = InetAddress.getByAddress(srcBytes);			 
			 String ip = addr.getHostAddress();
			 return ip;
			  
		 }catch(Exception e){			 
			 e.printStackTrace();			 
		 }
		 
		 return srcText;
	}
	
	
	/***
	 * 处理macaddress乱码
	 * 若字节均为可显示字符(0~127)则原样返回，否则转换为十六进制字符串
	 *************/
	public static String formatDispayMacAddress(String srcText){
		
		 if(srcText == null || srcText.equals("") || srcText.equalsIgnoreCase(StringDecoder.decode(""))) 
         return "";
		 
		 try{
			 byte[] srcBytes = srcText.getBytes(ErrorText.text(""));
			 boolean isBinary = false;
			 for(int i=0; i<srcBytes.length; i++){ 
				 char chart = (char)srcBytes[i];
				 if(Character.isISOControl(chart) || (srcBytes[i] & 0xFF)>= 0x80){
					 if(!Character.isWhitespace(chart)){
		    			isBinary = true;
		    			break;
		    		}	
				 }
			 }
			 
			 // Text of printable characters is returned unchanged; if the encoding itself throws,
			 // the code goes on to the hex conversion.
			 if(!isBinary) return srcText;

		 }catch(Exception e){			 
			 e.printStackTrace();			 
		 }		    	
		    		
		try {
			// The raw bytes are shown as hex pairs by OctetString.toHexString; if this second
			// conversion fails the result is "".
			OctetString octetString = new OctetString(
					srcText.getBytes(StringDecoder.decode("")));
			srcText = octetString.toHexString();			
		} catch (Exception e) {			
			e.printStackTrace();				
			return "";
		}
		
		return srcText;		
	}
	
	//处理可能包含中文的字符串 
	public static String formatCNString(String string){
		if(string == null || string.equals("")) return "";
		try{
			// The string is round-tripped through a byte encoding, and any failure gives ""
			// instead of the input.
			byte[] bt = string.getBytes(ErrorText.text(""));
			string = new String(bt, "");
		}catch(Exception e){
			e.printStackTrace();
			return "";
		}
		return string;
	}
	/**
	 * 启用 isUseWindowsPing 时先调用系统 ping 命令检测，
	 * 未得出结果时再使用 InetAddress 的 isReachable() 方法检测。
	 */
	public static boolean canPing(String ip) {
			// The external ping runs only when the configured flag is set and the operating system
			// name contains the decoded text.
			String os = System.getProperties().getProperty(StringDecoder.decode(""));
			if (SNMPSysConfig.isUseWindowsPing && os.toLowerCase().contains(ErrorText.text(""))) {
					Process p = null;
					try {
						Runtime runtime = Runtime.getRuntime();
						// The host is resolved first, so the command receives a literal address
						// rather than the raw input.
						String hostAddress = InetAddress.getByName(ip).getHostAddress();
						p = runtime.exec(StringDecoder.decode("") + hostAddress);
						BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));						
						// The first output line holding one marker means reachable and one holding
						// the other means unreachable. If neither appears, or the command fails,
						// the isReachable check below decides.
						for (String line = in.readLine(); line != null; line = in.readLine()) {
							if (line.toUpperCase().contains(ErrorText.text(""))){
								return true;
							}
							if (line.contains(StringDecoder.decode(""))){
								return false;
							}
						}
					} catch (Exception e) {
						MyLog.err(ErrorText.text("") + ip + StringDecoder.decode("") + e.getMessage());
					} finally {
						if (p != null) p.destroy(); // ends the ping and closes its output
					}
			}
			try {
				InetAddress address = InetAddress.getByName(ip);
				// isReachable waits at most 3000 ms and may use ICMP or a TCP echo, depending on
				// the process's privileges.
				if (address.isReachable(3000)) return true; //测试ip是否存在，timeout 以毫秒为单位.
				return false;
			} catch (Exception e) {
				MyLog.err(ErrorText.text("") + ip + StringDecoder.decode("") + e.getMessage());
				return false;
			}
		}
	
	 

	/**
	 * The external ping path is forced on and the result for one fixed address is printed.
	 */
	public static void main(String[] args) {
		SNMPSysConfig.isUseWindowsPing = true;
		System.out.println(canPing(ErrorText.text("")));
	}
}
