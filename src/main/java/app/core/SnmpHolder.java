package app.core;

import com.zallelix.common.base.MyException;
import com.zallelix.common.base.MyLog;
import com.zallelix.common.snmp.SNMPTarget;

import java.io.IOException;

import org.snmp4j.AbstractTarget;
import org.snmp4j.CommunityTarget;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * The SNMP4J sessions and targets of the SNMP API. The two shared sessions are opened by the
 * SNMP module's start-up (LicenseGuard.startSnmp), together with the USM; a table read opens a
 * session of its own.
 */
public class SnmpHolder {
    public static Snmp primarySnmp;
    public static Snmp secondarySnmp;

    static {
        // Registers MD5 and SHA once, when the class loads, before any v3 user can name them.
        SecurityProtocols.getInstance().addAuthenticationProtocol(new AuthMD5());
        SecurityProtocols.getInstance().addAuthenticationProtocol(new AuthSHA());
    }

    /** The shared session for reads and walks. */
    public static Snmp getSnmp(SNMPTarget target) {
        // Every target gets the same session.
        return primarySnmp;
    }

    /** The shared session for single gets and sets. */
    public static Snmp getSnmpSession(SNMPTarget target) {
        // Every target gets the same session.
        return secondarySnmp;
    }

    public static Snmp createSnmp(SNMPTarget target) throws MyException {
        try {
            // A new UDP session that listens at once. The caller owns it and closes it with
            // release.
            Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
            snmp.listen();
            return snmp;
        } catch (IOException e) {
            throw new MyException(e);
        }
    }

    public static void release(Snmp snmp) {
        try {
            snmp.close();
        } catch (IOException e) {
            // Close failures are logged, not thrown, so release can be called during cleanup.
            MyLog.err(e.getMessage());
        }
    }

    /**
     * The target of a request: for v1 and v2c the read or write community, for v3 the user,
     * whose keys go into the USM.
     */
    public static Target getTarget(SNMPTarget mib, boolean write) {
        AbstractTarget target;
        if (mib.snmpVersion == SNMPTarget.VERSION3) {
            OctetString user = new OctetString(mib.v3User);
            USM usm = (USM) SecurityModels.getInstance().getSecurityModel(new Integer32(USM.SECURITY_MODEL_USM));
            // With no USM registered, no user is added and the target carries only its security
            // name.
            if (usm != null) {
                // NOAUTHNOPRIV gives no keys. AUTHPRIV adds DES privacy, and any other level gets
                // authentication only. SHA is used when chosen, MD5 otherwise.
                boolean auth = mib.v3SecurityLevel != SNMPTarget.V3SecurityLevelNOAUTHNOPRIV;
                boolean priv = mib.v3SecurityLevel == SNMPTarget.V3SecurityLevelAUTHPRIV;
                // The user is added again on every call.
                usm.addUser(user, new UsmUser(user,
                    auth ? (mib.v3AuthProtocol == SNMPTarget.V3AuthProtocolSHA ? AuthSHA.ID : AuthMD5.ID) : null,
                    auth ? new OctetString(mib.v3AuthPasswd) : null,
                    priv ? PrivDES.ID : null, priv ? new OctetString(mib.v3PrivacyPasswd) : null));
            }
            UserTarget userTarget = new UserTarget();
            userTarget.setSecurityName(user);
            userTarget.setSecurityLevel(mib.v3SecurityLevel);
            target = userTarget;
        } else {
            // For v1 and v2c, the write flag picks the write or read community.
            target = new CommunityTarget(null, new OctetString(write ? mib.writeCommunity : mib.readCommunity));
        }
        target.setVersion(mib.snmpVersion);
        // Built as udp:<nodeIP>/<port>.
        target.setAddress(GenericAddress.parse("udp:" + mib.nodeIP + "/" + mib.port));
        // Timeout and retries are applied per request by SNMP4J.
        target.setTimeout(mib.targetSnmpTimeout);
        target.setRetries(mib.targetSnmpRetry);
        return target;
    }
}
