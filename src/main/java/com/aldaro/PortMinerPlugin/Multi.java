/*
 * Static helpers: one formats the current clock time as day/month/year, a T separator, time and
 * zone; the other maps the os.name property to a coarse platform label.
 */
package com.aldaro.PortMinerPlugin;

import java.text.SimpleDateFormat;

public class Multi {
	public static String currentTimeTrac() {
		return new SimpleDateFormat("dd/MM/yyyy'T'HH:mm:ssz").format(System.currentTimeMillis());
	}
	public static String getOS() {
		// Lowercasing first makes the checks case-insensitive, e.g. "Windows 10" becomes "windows
		// 10" and matches "win".
		String operatingSys = System.getProperty("os.name").toLowerCase();
		if (operatingSys.contains("win")) {
			return "WINDOWS";
		}
		else if (operatingSys.contains("linux")) {
			return "LINUX";
		}
		else if (operatingSys.contains("unix")) {
			return "LINUX";
		}
		else if (operatingSys.contains("mac")) {
			return "MAC";
		}
		else if (operatingSys.contains("OSX")) {
			return "MAC";
		}
		else {
			return "UNKNOWN";
		}
	}
}
