// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final Path file;
	final Map<String, Object> values = new LinkedHashMap<>();
	final Map<String, Object> defaults = new LinkedHashMap<>();

	public FileConfiguration(Path file) {
		this.file = file;
		try {
			values.putAll(new Yaml().load(Files.readString(file)));
		} catch (IOException e) {
			// No file yet.
		}
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
	}

	public boolean getBoolean(String path) {
		// A missing key gives false here without looking at the added defaults, unlike Bukkit,
		// whose getBoolean falls back to the default value.
		return Boolean.TRUE.equals(values.get(path));
	}

	public void save() {
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, new Yaml().dump(values));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
