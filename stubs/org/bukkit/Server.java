// Stand-in for the Minecraft server and its console.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public static final Server server = new Server();
	public Map<String, Object> description;
	public final Map<String, Command> commands = new HashMap<>();

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = server.start();
		Scanner console = new Scanner(System.in);
		String line;
		while (console.hasNextLine() && !(line = console.nextLine()).equals("stop")) {
			server.dispatchCommand(System.out::println, line);
		}
		plugin.setEnabled(false);
	}

	public JavaPlugin start() throws ReflectiveOperationException {
		description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		((Map<String, ?>) description.get("commands")).keySet().forEach(name -> commands.put(name, new Command()));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onLoad();
		plugin.setEnabled(true);
		return plugin;
	}

	public void dispatchCommand(CommandSender sender, String line) {
		// The whole line is the lookup key and the arguments are always empty here, unlike Bukkit,
		// which splits the line into a label and arguments.
		Command command = commands.get(line);
		if (command == null) {
			sender.sendMessage("Unknown command: " + line);
		} else {
			command.executor.onCommand(sender, command, line, new String[0]);
		}
	}

	public int getPort() {
		return Integer.getInteger("server-port", 25565);
	}

	public String getIp() {
		return System.getProperty("server-ip", "");
	}

	public Server getPluginManager() {
		return this;
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(false);
	}
}
