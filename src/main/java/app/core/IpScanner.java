/*
 * Finds devices by turning addresses into individual host strings and probing each one with a
 * DeviceDiscoveryTask on a thread pool. scanAddress, scanSubnets and scanRange wrap their input as
 * StartEndIP ranges, expandRanges lists every host in each range, and probeHosts runs the tasks;
 * probeDevices instead re-probes known devices. Both probe methods hand the same discovered list
 * to every task and return it. Nothing in this class clears that list, so results from successive
 * calls on one instance accumulate.
 */
package app.core;

import com.zallelix.common.base.MyLog;
import com.zallelix.common.snmp.SNMPSysConfig;
import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.nms.framework.discover.DeviceInfo;
import com.zallelix.nms.framework.discover.service.StartEndIP;

import java.net.InetAddress;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


public class IpScanner {
	/**
	 * A Vector's methods are synchronized, which matters because every task gets this same list
	 * while running on pool threads.
	 */
	private List<DeviceInfo> discovered = new Vector();

	public IpScanner() {
	}

	public List<DeviceInfo> scanAddress(String address, List<SNMPTarget> targets,
			boolean discoverType) {
		List addresses = new Vector();
		addresses.add(address);
		return scanSubnets(addresses, targets, discoverType);
	}

	public List<DeviceInfo> scanSubnets(List<String> addresses, List<SNMPTarget> targets,
			boolean discoverType) {
		List ranges = new Vector();
		for (Iterator it = addresses.iterator(); it.hasNext();) {
			String address = (String) it.next();
			int separatorIndex = address.lastIndexOf("");
			// Addresses without the separator are skipped rather than causing a failure.
			if (separatorIndex < 0) {
				continue;
			}
			String prefix = address.substring(0, separatorIndex);
			// Each range keeps the address prefix and replaces only the final segment with fixed
			// start and end suffixes.
			String startIP = prefix + StringDecoder
					.decode("");
			String endIP = prefix + Labels2.unscramble("");

			StartEndIP range = new StartEndIP();
			range.startIP = startIP;
			range.endIP = endIP;
			ranges.add(range);
		}
		return expandRanges(ranges, targets, discoverType);
	}

	public List<DeviceInfo> scanRange(String startIP, String endIP,
			List<SNMPTarget> targets, boolean discoverType) {
		List ranges = new Vector();
		StartEndIP r1 = new StartEndIP();
		r1.startIP = startIP;
		r1.endIP = endIP;
		ranges.add(r1);
		return expandRanges(ranges, targets, discoverType);
	}

	public List<DeviceInfo> expandRanges(List<StartEndIP> ranges,
			List<SNMPTarget> targets, boolean discoverType) {
		List hosts = new Vector();

		for (Iterator it = ranges.iterator(); it
				.hasNext();) {
			StartEndIP currIP = (StartEndIP) it.next();

			String startIP = currIP.startIP;
			int separatorIndex = startIP.lastIndexOf("");
			// The final segment must be numeric, otherwise parseInt throws NumberFormatException
			// and the whole scan aborts.
			int startNum = Integer.parseInt(startIP.substring(separatorIndex + 1));
			// Only the start address's prefix is used, so the end address contributes just its
			// final number.
			String prefix = startIP.substring(0, separatorIndex + 1);
			String endIP = currIP.endIP;
			separatorIndex = endIP.lastIndexOf("");
			int endNum = Integer.parseInt(endIP.substring(separatorIndex + 1));

			// Inclusive on both ends: a start suffix of 1 and an end of 3 yields prefix1, prefix2
			// and prefix3, while an end below the start adds nothing.
			for (int j = startNum; j <= endNum; ++j) {
				String ip = prefix + j;
				hosts.add(ip);
			}
		}

		return probeHosts(hosts, targets, discoverType);
	}

	public List<DeviceInfo> probeHosts(List<String> hosts, List<SNMPTarget> targets,
			boolean discoverType) {
		int count = hosts.size();
		// An empty host list returns at once, without creating a pool.
		if (count == 0) {
			return discovered;
		}
		// The thread count is capped by SNMPThreadPoolSize: 10 hosts with a limit of 4 give 4
		// threads, and the other 6 tasks wait in the unbounded queue.
		int poolSize = count;
		if (count > SNMPSysConfig.SNMPThreadPoolSize) {
			poolSize = SNMPSysConfig.SNMPThreadPoolSize;
		}
		ThreadPoolExecutor pool = new ThreadPoolExecutor(poolSize, poolSize, 0L,
				TimeUnit.SECONDS, new LinkedBlockingQueue());

		for (Iterator it = hosts.iterator(); it
				.hasNext();) {
			String host = (String) it.next();
			pool.execute(new DeviceDiscoveryTask(host, targets, discovered,
					discoverType));
		}
		// shutdown refuses new tasks but lets queued ones finish, and the loop below polls once a
		// second until all have ended.
		pool.shutdown();

		boolean finish = false;
		try {
			for (; !finish; finish = pool.awaitTermination(1L, TimeUnit.SECONDS))
				;
		} catch (InterruptedException e) {
			MyLog.debug(e);
			e.printStackTrace();
			pool.shutdownNow();
			Thread.currentThread().interrupt();
		}

		MyLog.log(StringDecoder.decode(""));

		MyLog.log(new Timestamp(System.currentTimeMillis())
				+ DiscoverMessages.getMessage(Labels2.unscramble(""))
				+ discovered.size());
		return discovered;
	}

	/**
	 * Each device is probed with a one-element target list built from its own stored SNMP target
	 * rather than with a shared target list; finishFlag is passed through to the task.
	 */
	public List<DeviceInfo> probeDevices(List<DeviceInfo> devices,
			boolean discoverType, boolean finishFlag) {
		int count = devices.size();
		if (count == 0) {
			return discovered;
		}
		int poolSize = count;
		if (count > SNMPSysConfig.SNMPThreadPoolSize) {
			poolSize = SNMPSysConfig.SNMPThreadPoolSize;
		}

		ThreadPoolExecutor pool = new ThreadPoolExecutor(poolSize, poolSize, 0L,
				TimeUnit.SECONDS, new LinkedBlockingQueue());

		for (Iterator it = devices.iterator(); it.hasNext();) {
			DeviceInfo device = (DeviceInfo) it.next();
			List targets = new Vector();
			targets.add(device.getSnmpTarget());
			pool.execute(new DeviceDiscoveryTask(device, targets, discovered,
					discoverType, finishFlag));
		}

		pool.shutdown();

		boolean finished = false;
		try {
			while (!finished) {
				finished = pool.awaitTermination(1L, TimeUnit.SECONDS);
			}
		} catch (InterruptedException e) {
			MyLog.debug(e);
			e.printStackTrace();
			pool.shutdownNow();
			Thread.currentThread().interrupt();
		}

		MyLog.log(StringDecoder.decode(""));

		MyLog.log(new Timestamp(System.currentTimeMillis())
				+ DiscoverMessages.getMessage(Labels2.unscramble(""))
				+ discovered.size());
		return discovered;
	}

	public static void main(String[] args) {
		try {
			// Resolves one host and prints whether it answers within a 5000 ms timeout.
			InetAddress address = InetAddress.getByName(StringDecoder.decode(
					""));
			System.out.print(address.isReachable(5000));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works from the last character backwards, XORing characters alternately with n and with
	 * unscramKey; the break handles odd lengths, and the output always has the same length as the
	 * input.
	 */
	public static String unscramble(String i)
		{
		char[] unscrambleArray = new char[i.length()];
		int unscramKey = (3 ^ 5) << 3 ^ 4;
		for (int x = i.length() - 1, n = 1 << 3 ^ 2; x >= 0;) {

			unscrambleArray[x] = (char) (i.charAt(x--) ^ n);
			if (x < 0) {
				break;
			}
			unscrambleArray[x] = (char) (i.charAt(x--) ^ unscramKey);
		}
		return new String(unscrambleArray);
}
}
