/*
 * Fetches a plain-text version number from a fixed URL and compares it with the running build's
 * version constant.
 */
package com.aldaro.PortMinerPlugin;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Scanner;

import org.bukkit.plugin.java.JavaPlugin;

public class Updater extends JavaPlugin {
	// True when the published version differs from this build; false on any lookup failure.
	public static boolean outdated() {
		URL serverURI = null;
		try {
			serverURI = new URL("http://portminer.example/PortMinerPluginVersion");
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		}
		Scanner versionText = null;
		try {
			versionText = new Scanner(serverURI.openStream());
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		double latestVersion = 0;
		try {
			// Only the first line is read, and an empty or non-numeric response falls into the
			// catch and counts as current.
			latestVersion = Double.parseDouble(versionText.nextLine());
		} catch (Exception e) {
			versionText.close();
			return false;
		}
		// Any inequality counts as outdated, so a published 1.2 flags build 1.3 just as 1.4 would.
		if (latestVersion != PortMinerPlugin.version) {
			versionText.close();
			return true;
		}
		else {
			versionText.close();
			return false;
		}
	}
}
