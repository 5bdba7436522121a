/*
 * Starts the plugin through the stub Server with a given config.yml and published version. It then
 * asks the network's UPnP gateway directly whether TCP port 25565 is mapped. The static plugin
 * carries over between runs and tests, and disabling it removes the mapping, so run disables any
 * previous plugin first. The tests need a reachable UPnP gateway and write access to /etc/hosts.
 */
package com.aldaro.PortMinerPlugin;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;

import org.bitlet.weupnp.GatewayDiscover;
import org.bitlet.weupnp.PortMappingEntry;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class PortMinerPluginTest {
	Path config = Path.of("plugins/PortMinerPlugin/config.yml");
	static JavaPlugin plugin;

	PortMappingEntry run(String settings, String published) throws Exception {
		if (plugin != null) {
			plugin.setEnabled(false);
		}
		Files.createDirectories(config.getParent());
		Files.writeString(config, settings);
		// The plugin reads this file as the latest published version: with 1.3 or new it still
		// maps, and with 1.4 it maps only when allow-outdated is true.
		Files.writeString(Path.of("target/PortMinerPluginVersion"), published);
		plugin = Server.server.start();
		return mapping();
	}

	PortMappingEntry mapping() throws Exception {
		GatewayDiscover discover = new GatewayDiscover();
		discover.discover();
		PortMappingEntry entry = new PortMappingEntry();
		// Gives null when the gateway lists no TCP entry for 25565, the stub server's default
		// port.
		return discover.getValidGateway().getSpecificPortMappingEntry(25565, "TCP", entry) ? entry : null;
	}

	@Test
	public void enableMapsPmpAnswersAndDisableUnmaps() throws Exception {
		assertEquals("10.77.0.1", run("{}", "1.3").getInternalClient());
		StringBuilder answer = new StringBuilder();
		Server.server.dispatchCommand(answer::append, "pmp");
		assertEquals("PortMinerPlugin 1.0 UPnP Port Mapper for Minecraft Bukkit/Spigot servers", answer.toString());
		plugin.setEnabled(false);
		assertNull(mapping());
	}

	@Test
	public void settingsAndPublishedVersionDecideTheMapping() throws Exception {
		Path hosts = Path.of("/etc/hosts");
		String known = Files.readString(hosts);
		// Only the first line of /etc/hosts is left during the disabled run, and the file is
		// restored afterwards.
		Files.writeString(hosts, known.split("\n")[0]);
		assertNull(run("enabled: false", "1.3"));
		Files.writeString(hosts, known);
		// The first run's merged settings are saved back: the given enabled: false is kept and the
		// other keys are filled from the defaults.
		assertEquals("{enabled: false, allow-outdated: false, allow-trac: true}\n", Files.readString(config));
		assertNull(run("{}", "1.4"));
		assertNotNull(run("allow-outdated: true", "1.4"));
		assertNotNull(run("{}", "new"));
	}

	@Test
	public void multiNamesOsAndTellsTime() throws Exception {
		for (String os : new String[] {"Windows 11=WINDOWS", "Mac OS X=MAC", "FreeBSD=UNKNOWN", "Linux=LINUX"}) {
			System.setProperty("os.name", os.split("=")[0]);
			assertEquals(os.split("=")[1], Multi.getOS());
		}
		long time = new SimpleDateFormat("dd/MM/yyyy'T'HH:mm:ssz").parse(Multi.currentTimeTrac()).getTime();
		assertTrue(System.currentTimeMillis() - time < 2000);
	}
}
