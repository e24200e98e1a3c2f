package app.core;

/**
 * A MAC seen on a bridge port, with the IP and host name the ARP table and DNS give for it.
 */
public class MacPortRecord {
	/**
	 * The IP of the node whose bridge port saw the MAC; it has a setter only.
	 */
	private String nodeIp;
	private String mac;
	private String ip;
	private String hostName;
	private int port;

	public void setNodeIp(String nodeIp) {
		this.nodeIp = nodeIp;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String toString() {
		// Fields never set print as null.
		return nodeIp + ":" + port + " " + mac + " " + ip + " " + hostName;
	}

	public static String decodeText(String s) { return s; }
}
