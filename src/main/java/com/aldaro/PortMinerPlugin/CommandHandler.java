/*
 * Answers every command routed to it with one fixed info line and returns true, so Bukkit never
 * prints the command's usage text.
 */
package com.aldaro.PortMinerPlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandHandler implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		sender.sendMessage("PortMinerPlugin 1.0 UPnP Port Mapper for Minecraft Bukkit/Spigot servers");
		return true;
	}

}
