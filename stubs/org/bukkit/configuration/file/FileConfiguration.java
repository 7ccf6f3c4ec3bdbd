// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Path file;
	private Map<String, Object> values = new LinkedHashMap<>();
	private String header;

	public FileConfiguration(Path file) {
		this.file = file;
		try {
			if (Files.exists(file))
				values = new Yaml().load(Files.readString(file));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void header(String header) {
		this.header = header;
	}

	/**
	 * Does nothing here; Bukkit would copy default values into the configuration.
	 */
	public void copyDefaults(boolean copyDefaults) {
	}

	public boolean contains(String path) {
		return values.containsKey(path);
	}

	public String getString(String path) {
		return (String) values.get(path);
	}

	public boolean getBoolean(String path) {
		// A missing key throws here; Bukkit returns false.
		return (Boolean) values.get(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, "# " + header + "\n" + new Yaml(options).dump(values));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
