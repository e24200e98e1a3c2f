/*
 * Serializable base for MIB objects whose identity is the dbKey string alone. Both equals and
 * hashCode use only dbKey, so two objects with the same key but different nodeName count as equal
 * in hash-based collections.
 */
package com.zallelix.common.snmp;

import java.io.Serializable;

public class MibBaseObj implements Serializable {

	private String dbKey = "";
	private String nodeName = "";

	/**
	 * This version returns an empty string, and toString returns whatever this gives, so a plain
	 * MibBaseObj prints as empty.
	 */
	public String genKey() {
		return "";
	}

	public String toString() {
		return genKey();
	}

	public String getDbKey() {
		return dbKey;
	}

	public void setDbKey(String dbKey) {
		this.dbKey = dbKey;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	/**
	 * Matches equals by using dbKey only; a dbKey set to null makes this throw
	 * NullPointerException.
	 */
	public int hashCode() {
		return this.getDbKey().hashCode();
	}

	public boolean equals(Object obj) {
		if (obj instanceof MibBaseObj) {
			MibBaseObj other = (MibBaseObj) obj;
			if (this.getDbKey().equals(other.getDbKey())) {
				return true;
			}
		}
		return false;
	}

	// XORs characters from the end, alternating between two keys
	public static String xorDecode(String str) {
		int b1 = (2 ^ 5) << 4 ^ 3 << 1;
		int len = str.length();
		char[] chars = new char[len];
		int i = len - 1;
		b1 = 5 << 4 ^ (2 << 2 ^ 3);

		int b2 = (3 ^ 5) << 3 ^ (2 ^ 5);
		// Walks from the last index down, XORing that character with b2 and the one before it with
		// b1. Which key hits index 0 therefore depends on whether the length is odd or even, and
		// an empty input returns an empty string.
		while (i >= 0) {
			chars[i] = (char) (str.charAt(i--) ^ b2);
			if (i < 0) {
				break;
			} else {
				chars[i] = (char) (str.charAt(i--) ^ b1);
			}
		}
		return new String(chars);
	}

	/**
	 * Returns its argument unchanged.
	 */
	public static String unscramble(String s) { return s; }
}
