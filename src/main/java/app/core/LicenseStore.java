package app.core;

import java.util.prefs.Preferences;

/**
 * This machine's registration code, which a licence must begin with (LicenseGuard.verifyKey):
 * the machine id, filled or cut to 32 characters, then the host's MAC list in the licence's form.
 */
public class LicenseStore {

	public static String getRegistrationCode() {
		StringBuilder code = new StringBuilder(MachineInfo.getMachineId());
		// Pads with '0' and then cuts, so the prefix is exactly 32 characters: an 8-character id
		// gains 24 zeros, and a 40-character id loses its last 8.
		while (code.length() < 32) {
			code.append('0');
		}
		code.setLength(32);
		return code.append(HostInfo.transformString(HostInfo.getAllMacAddresses())).toString();
	}

	/** Keeps the registration code in the user's preferences, for the user to send in. */
	public static void saveLicenseFile() {
		try {
			Preferences prefs = Preferences.userNodeForPackage(LicenseStore.class);
			prefs.put(LicenseStore.class.getSimpleName(), getRegistrationCode());
			prefs.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
