/*
 * Implements SNMPAPI as a single shared instance that serves each request either locally over SNMP
 * or by forwarding it to a remote SNMPAPI built with Hessian. Every public operation first asks
 * isProxy; when a gateway is set it calls the same method on the createProxy client with a target
 * rewritten by toProxyTarget, otherwise it takes an Snmp session and Target from SnmpHolder and
 * hands them to a reader, writer, query or table helper. The MIB manager is static and is loaded
 * once by init when getInstance first runs, which also starts the trap receiver. Object, table and
 * write operations then run checkAccess against values read from the agent.
 */
package com.zallelix.common.snmp.impl;

import app.core.StringDecoder;

import app.core.LoadException;
import app.core.SnmpReader;
import app.core.SnmpRowAdder;
import app.core.AppConfig2;
import app.core.SnmpWriter;
import app.core.ValueSymbol;
import app.core.ModuleNode;
import app.core.TextFormatter;
import app.core.SnmpNextQuery;
import app.core.SnmpGet;
import app.core.SnmpRowDeleter;
import app.core.SnmpSetter;
import app.core.SnmpTableReader;
import app.core.MibManager;
import app.core.Literals;
import app.core.SnmpHolder;

import com.caucho.hessian.client.HessianProxyFactory;
import com.zallelix.common.base.MyException;
import com.zallelix.common.base.MyLog;
import com.zallelix.common.base.ProxyFunction;
import com.zallelix.common.snmp.SNMPAPI;
import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.common.snmp.trap.TrapReceiverServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class SNMPAPIImpl
  implements SNMPAPI
{
  /**
   * Created lazily by getInstance and kept for the life of the class.
   */
  private static SNMPAPIImpl instance = null;

  /**
   * Shared by every lookup and load. If the static block sets it to null, the loads in init throw
   * and are only logged, and loadMib reports the failure as a MyException.
   */
  private static MibManager snmpManager = new MibManager();

  // Environment check: on mismatch or failure the MIB manager is dropped
  static
  {
    // Runs at class load, before the property check below.
    ProxyFunction.initSNMP();
    try
    {
      String property;
      // Compares two characters of a system property and drops the manager when they differ. Any
      // exception while reading or indexing the property, such as a value shorter than 33
      // characters, drops it too.
      if ((property = System.getProperty("")).charAt(32) != property.charAt(30)) {
        snmpManager = null;
        System.out.println(Literals.decode(""));
      }
    }
    catch (Exception e)
    {
      snmpManager = null;
      System.out.println(StringDecoder.decode(""));
    }
  }

  /**
   * Synchronized so concurrent first callers wait and only one instance is built. Because init
   * catches its own errors, an instance is returned and cached even when MIB loading failed.
   */
  public static synchronized SNMPAPIImpl getInstance()
    throws MyException
  {
    if (instance == null) {
      instance = new SNMPAPIImpl();
      instance.init();
    }
    return instance;
  }

  private void init()
    throws MyException
  {
    try
    {
      MyLog.log(TextFormatter.format(Literals.decode("")));

      MyLog.log(TextFormatter.format(StringDecoder.decode("")));

      // The loads run in this fixed order. The first one that throws skips the rest and also skips
      // starting the trap server.
      snmpManager.load(Literals.decode(""));
      snmpManager.load(StringDecoder.decode(""));
      snmpManager.load(Literals.decode(""));
      snmpManager.load(StringDecoder.decode(""));
      snmpManager.load(Literals.decode(""));
      snmpManager.load(StringDecoder.decode(""));
      snmpManager.load(Literals.decode(""));
      snmpManager.load(StringDecoder.decode(""));

      MyLog.log(TextFormatter.format(Literals.decode("")));
      // Reached only after every MIB load has succeeded.
      TrapReceiverServer.startTrapServer();

      MyLog.log(TextFormatter.format(StringDecoder.decode("")));
    }
    catch (Exception e)
    {
      // Failures are logged with the message plus a debug trace and are not rethrown, despite the
      // throws clause.
      MyLog.err(TextFormatter.format(Literals.decode("")) + 
        e.getMessage());
      MyLog.debug(e);
    }
  }

  public void loadMib(String filename) throws MyException {
    try {
      snmpManager.load(filename);
    } catch (LoadException ex) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // Prints the loader's full report into a buffer so the whole report becomes the exception
      // message rather than just the exception text.
      ex.getReport().print(new PrintStream(baos));
      throw new MyException(baos.toString());
    } catch (Exception e) {
      throw new MyException(TextFormatter.format(StringDecoder.decode("")) + 
        e.getMessage());
    }
  }

  public ValueSymbol getMibSymbol(String name) throws MyException
  {
    ValueSymbol symbol = null;
    ModuleNode[] allModules = snmpManager.getModules();
    // Modules are searched in the order getModules returns them. The first non-null plugin wins
    // and is cast to ValueSymbol, so a plugin of another type would raise ClassCastException.
    for (int i = 0; i < allModules.length; i++) {
      Object obj = allModules[i].getPlugin(name);
      if (obj != null)
      {
        symbol = (ValueSymbol)obj;
        break;
      }
    }
    if (symbol == null) {
      throw new MyException(TextFormatter.format(Literals.decode("")) + 
        name + TextFormatter.format(StringDecoder.decode("")));
    }return symbol;
  }

  public ValueSymbol getMibSymbolByOid(String oidName)
    throws MyException
  {
    // Normalises the name by rewriting a leading prefix before lookup. replaceFirst treats its
    // first argument as a regular expression, not literal text.
    if (oidName.startsWith("")) {
      oidName = oidName.replaceFirst("", "");
    }
    ValueSymbol node = null;
    ValueSymbol symbol = null;
    ModuleNode[] allModules = snmpManager.getModules();
    for (int i = 0; i < allModules.length; i++) {
      // Same first-match-wins search as getMibSymbol, but by node name. No match in any module
      // ends in the exception below.
      node = allModules[i].getNodeByName(oidName);
      if (node != null) {
        symbol = node;
        break;
      }
    }
    if (symbol == null) {
      throw new MyException(TextFormatter.format(Literals.decode("")) + 
        oidName + TextFormatter.format(StringDecoder.decode("")));
    }return symbol;
  }

  @Override
  public Object getMibObject(Object o, SNMPTarget mib)
    throws MyException
  {
    try
    {
      // A forwarded call returns the remote result as is. No access check runs on this side.
      if (isProxy(mib)) {
        return createProxy(mib).getMibObject(
          o, toProxyTarget(mib));
      }
      // Fills the fields of o in place, so the returned object is the same instance the caller
      // passed in.
      SnmpReader.readMibObject(o, 
        SnmpHolder.getSnmp(mib), 
        SnmpHolder.getTarget(mib, false), 
        mib);
      // Runs after the read, so the agent has already been queried even when this check throws.
      checkAccess(mib);
      return o;
    } catch (Exception e) {
      throw new MyException(e);
    }
  }

  @Override
  public void setOIDValue(String strOID, String strValue, String strTypeValue, SNMPTarget mib)
    throws MyException
  {
    try
    {
      if (isProxy(mib)) {
        createProxy(mib).setOIDValue(strOID, strValue, 
          strTypeValue, toProxyTarget(mib));
      } else {
        SnmpSetter.set(strOID, strValue, strTypeValue, 
          SnmpHolder.getSnmpSession(mib), 
          SnmpHolder.getTarget(mib, true), mib);

        checkAccess(mib);
      }
    } catch (Exception e) {
      // Only the message is kept here, so the original cause and its stack trace are lost.
      // getMibObject keeps them by wrapping the exception itself.
      throw new MyException(e.getMessage());
    }
  }

  @Override
  public String getOIDValue(String strOID, SNMPTarget mib)
    throws MyException
  {
    try
    {
      if (isProxy(mib))
      {
        return createProxy(mib).getOIDValue(strOID, 
          toProxyTarget(mib));
      }

      Snmp snmp = SnmpHolder.getSnmpSession(mib);
      Target target = SnmpHolder.getTarget(mib, false);
      // A retry count of zero is raised to one so that one lost reply does not fail the get. Any
      // nonzero setting is left alone.
      if (target.getRetries() == 0) {
        target.setRetries(1);
      }
      return SnmpGet.query(strOID, snmp, target, mib).toString();
    } catch (Exception e) {
      throw new MyException(e.getMessage());
    }
  }

  @Override
  public long getOIDLongValue(String strOID, SNMPTarget mib)
    throws MyException
  {
    // Remote failures are wrapped together with their cause. Local failures keep only the message.
    if (isProxy(mib)) {
      try {
        return createProxy(mib).getOIDLongValue(strOID, 
          toProxyTarget(mib));
      } catch (Exception e) {
        throw new MyException(e);
      }
    }
    try
    {
      Snmp snmp = SnmpHolder.getSnmpSession(mib);
      Target target = SnmpHolder.getTarget(mib, false);
      if (target.getRetries() == 0) {
        target.setRetries(1);
      }
      return SnmpGet.query(strOID, snmp, target, mib).toLong();
    } catch (Exception e) {
      throw new MyException(e.getMessage());
    }
  }

  @Override
  public void checkSnmpAgentActive(SNMPTarget mib) throws MyException, RemoteException
  {
    if (isProxy(mib)) {
      try {
        createProxy(mib).checkSnmpAgentActive(
          toProxyTarget(mib));
        return;
      } catch (Exception e) {
        throw new MyException(e);
      }
    }

    Snmp snmp = SnmpHolder.getSnmp(mib);
    Target target = SnmpHolder.getTarget(mib, false);
    try
    {
      // Probes liveness with a get-next on a fixed OID. Success returns nothing, and any failure,
      // including a timeout, surfaces as a MyException carrying the message.
      SnmpNextQuery.getNextVariable(Literals.decode(""), 
        snmp, target, mib);
    } catch (Exception e) {
      throw new MyException(e.getMessage());
    }
  }

  @Override
  public List<String> getNextOIDAndValue(String oid, SNMPTarget mib)
    throws MyException
  {
    try
    {
      if (isProxy(mib)) {
        return createProxy(mib).getNextOIDAndValue(oid, 
          toProxyTarget(mib));
      }
      Snmp snmp = SnmpHolder.getSnmp(mib);
      Target target = SnmpHolder.getTarget(mib, false);
      if (target.getRetries() == 0) {
        target.setRetries(1);
      }
      return SnmpNextQuery.getNextOidAndValue(oid, 
        snmp, target, mib);
    } catch (Exception e) {
      throw new MyException(e);
    }
  }

  @Override
  public String getNextOIDValue(String oid, SNMPTarget mib)
    throws MyException
  {
    if (isProxy(mib)) {
      try {
        return createProxy(mib).getNextOIDValue(oid, 
          toProxyTarget(mib));
      } catch (Exception e) {
        throw new MyException(e);
      }
    }

    // The local path has no try block, so whatever the helpers throw passes through unchanged.
    Snmp snmp = SnmpHolder.getSnmp(mib);
    Target target = SnmpHolder.getTarget(mib, false);
    if (target.getRetries() == 0) {
      target.setRetries(1);
    }
    return SnmpNextQuery.getNextVariable(oid, 
      snmp, target, mib).toString();
  }

  @Override
  public List<String> getNextAllTableOIDValue(SNMPTarget mib, String basepOID)
    throws MyException
  {
    if (isProxy(mib)) {
      try {
        return createProxy(mib).getNextAllTableOIDValue(
          toProxyTarget(mib), basepOID);
      } catch (Exception e) {
        throw new MyException(e);
      }
    }

    Snmp snmp = SnmpHolder.getSnmp(mib);
    Target target = SnmpHolder.getTarget(mib, false);
    if (target.getRetries() == 0) {
      target.setRetries(1);
    }

    // Walks forward one get-next at a time. Each returned OID becomes the next start, while
    // basepOID is passed on every call, and the walk stops only when the helper returns null. For
    // example, from base B a reply at B.1 leads to a request from B.1, then B.2, and so on. Only
    // the values are collected and the OIDs are discarded.
    List list = new Vector();
    String newoid = basepOID;
    VariableBinding vbGet;
    while ((vbGet = SnmpNextQuery.getNextBinding(newoid, 
      snmp, target, basepOID, mib)) != null) {
      newoid = vbGet.getOid().toString();
      Variable var = vbGet.getVariable();
      list.add(var.toString());
    }

    return list;
  }

  @Override
  public void update(Object o, SNMPTarget mib)
    throws MyException
  {
    if (isProxy(mib)) {
      try {
        createProxy(mib).update(o, toProxyTarget(mib));
      } catch (Exception e) {
        throw new MyException(e);
      }
    } else {
      SnmpWriter.writeAll(o, 
        SnmpHolder.getSnmp(mib), 
        SnmpHolder.getTarget(mib, true), mib);

      checkAccess(mib);
    }
  }

  @Override
  public void updatePart(Object o, List<String> names, SNMPTarget mib) throws MyException
  {
    if (isProxy(mib)) {
      try {
        createProxy(mib).updatePart(o, names, 
          toProxyTarget(mib));
      } catch (Exception e) {
        throw new MyException(e);
      }
    } else {
      SnmpWriter.writeSelected(o, names, 
        SnmpHolder.getSnmp(mib), 
        SnmpHolder.getTarget(mib, true), mib);
      checkAccess(mib);
    }
  }

  @Override
  public List getAllTableData(Class clazz, SNMPTarget mib)
    throws MyException
  {
    if (isProxy(mib)) {
      try {
        return createProxy(mib).getAllTableData(clazz, 
          toProxyTarget(mib));
      } catch (Exception e) {
        throw new MyException(e);
      }
    }
    // Uses a fresh session rather than getSnmp. It is released in finally on both success and
    // failure.
    Snmp snmp = SnmpHolder.createSnmp(mib);
    try {
      List result = SnmpTableReader.getTableData(
        snmp, SnmpHolder.getTarget(mib, false), 
        clazz, mib);
      checkAccess(mib);
      return result;
    } catch (Exception e) {
      throw new MyException(e);
    } finally {
      SnmpHolder.release(snmp);
    }
  }

  @Override
  public List<List<String>> getAllOIDTableData(SNMPTarget mib, List<String> oidList) throws MyException
  {
    if (isProxy(mib)) {
      try {
        return createProxy(mib).getAllOIDTableData(
          toProxyTarget(mib), oidList);
      } catch (Exception e) {
        throw new MyException(e);
      }
    }
    // Same create-and-release pattern as getAllTableData. The mib is not passed to the table
    // reader here.
    Snmp snmp = SnmpHolder.createSnmp(mib);
    try {
      List result = SnmpTableReader.getTableOidValues(snmp, 
        SnmpHolder.getTarget(mib, false), oidList);
      checkAccess(mib);
      return result;
    } catch (Exception e) {
      throw new MyException(e);
    } finally {
      SnmpHolder.release(snmp);
    }
  }

  @Override
  public void addTableRow(Object o, SNMPTarget mib)
    throws MyException
  {
    if (isProxy(mib)) {
      try {
        createProxy(mib).addTableRow(o, 
          toProxyTarget(mib));
      } catch (Exception e) {
        throw new MyException(e);
      }
    } else {
      // No try block here either, so helper exceptions reach the caller as thrown.
      SnmpRowAdder.addRow(o, 
        SnmpHolder.getSnmp(mib), 
        SnmpHolder.getTarget(mib, true), mib);

      checkAccess(mib);
    }
  }

  @Override
  public void delTableRow(Object o, SNMPTarget mib)
    throws MyException
  {
    if (isProxy(mib)) {
      try {
        createProxy(mib).delTableRow(o, 
          toProxyTarget(mib));
      } catch (Exception e) {
        throw new MyException(e);
      }
    } else {
      SnmpRowDeleter.deleteRow(o, SnmpHolder.getSnmp(mib), 
        SnmpHolder.getTarget(mib, true), mib);

      checkAccess(mib);
    }
  }

  /**
   * Passes when either of two agent values contains any token from AppConfig2.helpUrl, and an
   * empty setting turns the check off. Each probe is a live SNMP get, so this adds up to two round
   * trips per operation. For tokens T1 and T2, a first value containing T2 passes on the second
   * token without the second get ever being sent.
   */
  private void checkAccess(SNMPTarget mib)
    throws MyException
  {
    if (AppConfig2.helpUrl.equals("")) {
      return;
    }

    StringTokenizer st = new StringTokenizer(AppConfig2.helpUrl, 
      StringDecoder.decode(""));
    String gsmObject1 = getOIDValue(
      Literals.decode(""), mib);
    // StringTokenizer is itself an Enumeration, so nextElement returns each token as an Object.
    Enumeration e = st;
    while (e.hasMoreElements()) {
      String temp = st.nextElement().toString();
      if (gsmObject1.toString().contains(temp)) {
        return;
      }
    }

    // Fetched only when no token matched the first value. It is split again with the same
    // configured string.
    String gsmObject2 = getOIDValue(
      StringDecoder.decode(""), mib);
    StringTokenizer st1 = new StringTokenizer(AppConfig2.helpUrl, 
      Literals.decode(""));
    Enumeration e1 = st1;
    while (e1.hasMoreElements()) {
      String temp1 = st1.nextElement().toString();
      if (gsmObject2.toString().contains(temp1)) {
        return;
      }
    }

    throw new MyException(TextFormatter.format(StringDecoder.decode("")));
  }

  /**
   * Any non-empty gateway string routes the call remotely. Null and empty both mean local.
   */
  private boolean isProxy(SNMPTarget mib) {
    String gsmIP = mib.proxySNMPGateIP;
    if ((gsmIP != null) && (!gsmIP.equals(""))) {
      return true;
    }
    return false;
  }

  /**
   * Only the first element of the split gateway string is used as the host. A suffix is added when
   * the host lacks a marker, and the result is wrapped to form the service URL passed to
   * HessianProxyFactory, whose proxy implements SNMPAPI so each method call is sent to that remote
   * service.
   */
  private SNMPAPI createProxy(SNMPTarget mib)
    throws MyException
  {
    try
    {
      SNMPTarget tempMib = mib.copyTarget();
      String proxyIP = tempMib.proxySNMPGateIP;
      String[] proxyIPArray = proxyIP.split(Literals.decode(""));
      if ((proxyIP.length() > 0) && (proxyIPArray.length > 0)) {
        String host = proxyIPArray[0];
        if (!host.contains(StringDecoder.decode(""))) {
          host = host + Literals.decode("");
        }
        host = StringDecoder.decode("") + host + Literals.decode("");
        SNMPAPI proxy = (SNMPAPI)new HessianProxyFactory().create(SNMPAPI.class, host);

        return proxy;
      }
      // Reached only when the gateway string is empty.
      return null;
    } catch (Exception e) {
      throw new MyException(TextFormatter.format(StringDecoder.decode("")) + 
        mib.proxySNMPGateIP + TextFormatter.format(Literals.decode("")) + 
        e.getMessage());
    }
  }

  private SNMPTarget toProxyTarget(SNMPTarget mib)
  {
    // Works on a copy so the caller's target is never changed.
    SNMPTarget tempMib = mib.copyTarget();
    if (tempMib.proxySNMPGateIP.contains(StringDecoder.decode(""))) {
      // For a separator S, a gateway of X S Y becomes Y, so the remote call sees the remainder.
      // Without the separator the gateway is cleared and the remote call sees an empty one.
      tempMib.proxySNMPGateIP = substringAfter(
        tempMib.proxySNMPGateIP, Literals.decode(""));
      return tempMib;
    }
    tempMib.proxySNMPGateIP = "";
    return tempMib;
  }

  /**
   * Returns the text after the first occurrence of separator, for example ("a:b:c", ":") gives
   * "b:c". A null or empty str is returned as is, while a null separator or one that is absent
   * gives an empty string.
   */
  private static String substringAfter(String str, String separator)
  {
    if ((str == null) || (str.length() == 0)) {
      return str;
    }
    if (separator == null) {
      return "";
    }
    int pos = str.indexOf(separator);
    if (pos == -1) {
      return "";
    }
    return str.substring(pos + separator.length());
  }

  public static void main(String[] args)
  {
  }
}
