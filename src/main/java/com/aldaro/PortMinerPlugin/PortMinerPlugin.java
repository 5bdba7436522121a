/*
 * A Bukkit plugin that maps the server's game port through UPnP while the plugin is enabled. The
 * update check runs once when the instance is built. onLoad then fills in config defaults and
 * settles the address and port. onEnable opens a TCP mapping unless the config disables it or an
 * outdated build is not allowed, and onDisable removes the mapping only if it was opened.
 */
package com.aldaro.PortMinerPlugin;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PortMinerPlugin extends JavaPlugin {

	public static final double version = 1.3;
	
	FileConfiguration config = this.getConfig();
	int Port = 0;
	String Ip = null;
	/**
	 * Evaluated at construction, before onLoad, so the network lookup happens once per instance
	 * and a failed lookup counts as current.
	 */
	boolean outdated = Updater.outdated();
	boolean portOpen = false;
	
	@Override
	public void onLoad() {
		this.getConfig();
		config.addDefault("enabled", true);
		config.addDefault("allow-outdated", false);
		config.addDefault("allow-trac", true);
		// Copies any missing defaults into config.yml on save, keeping values the admin already
		// set.
		config.options().copyDefaults(true);
		saveConfig();
		
		Port = getServer().getPort();
		
		// With no server-ip configured, the host's local address becomes the internal target of
		// the mapping.
		if (getServer().getIp().isEmpty()) {
			try {
				Ip = InetAddress.getLocalHost().getHostAddress();
			} catch (UnknownHostException e) {
				e.printStackTrace();
				setEnabled(false);
			}
		}
		else {
			Ip = getServer().getIp();
		}
	}
	
	String tracUrl = null;
	
	@Override
	public void onEnable() {
		getCommand("pmp").setExecutor(new CommandHandler());
		if(config.getBoolean("enabled")) {
			getLogger().info("Checking for updates...");
			if (outdated == false) {
				getLogger().info("No updates available.");
				getLogger().info("Server's Internal IP is: " + Ip + ":" + Port);
				PortManager.openPort(Ip, Port, "MCServer", "TCP");
				portOpen = true;
				getLogger().info("Opened port " + Port);
			}
			else if (outdated == true && config.getBoolean("allow-outdated") == true) {
				getLogger().warning("USING AN OUTDATED VERSION OF PORTMINERPLUGIN MAY CAUSE INSTABILITY.");
				getLogger().info("Server's Internal IP is: " + Ip + ":" + Port);
				PortManager.openPort(Ip, Port, "MCServer", "TCP");
				portOpen = true;
				getLogger().info("Opened port " + Port);
			} 
			else {
				getLogger().warning("PortMinerPlugin is outdated and the config is set to not run an outdated verison.\nPlease update PortMinerPlugin as older versions may have issues.");
				getServer().getPluginManager().disablePlugin(this);
			}
		}
		else {
			getLogger().info("PortMinerPlugin is disabled in config. Not opening port " + Port);
		}
	}
	
	@Override
	public void onDisable() {
		// The portOpen flag means a mapping is only closed if this instance opened one.
		if (portOpen) {
			PortManager.closePort();
		}
	}
}
