package app.core;

import com.zallelix.common.base.FileUtil;

/**
 * This machine's identifier: the machine id the system keeps (systemd's /etc/machine-id, or
 * D-Bus's copy), or an empty string where there is none.
 */
public class MachineInfo {

	public static String getMachineId() {
		// Tried in order; the second file is read only when the first is missing, unreadable or
		// blank.
		String[] files = { "/etc/machine-id", "/var/lib/dbus/machine-id" };
		for (int i = 0; i < files.length; i++) {
			try {
				// trim drops the trailing newline the file holds.
				String id = new String(FileUtil.readFile2(files[i])).trim();
				if (id.length() > 0) {
					return id;
				}
			} catch (Exception e) {
				// no such file here: try the next one
			}
		}
		return "";
	}
}
