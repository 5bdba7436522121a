// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.nio.file.Path;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	final String name = (String) getServer().description.get("name");
	/**
	 * The file is read once, when the plugin is constructed, unlike Bukkit, whose getConfig loads
	 * it on the first call.
	 */
	final FileConfiguration config = new FileConfiguration(Path.of("plugins", name, "config.yml"));
	boolean enabled;

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}

	public Command getCommand(String name) {
		return getServer().commands.get(name);
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public Server getServer() {
		return Server.server;
	}
}
