// Stand-in for the Bukkit API's YAML config: '.'-separated sections that fall back on the defaults, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.introspector.BeanAccess;
import org.yaml.snakeyaml.representer.Representer;

@SuppressWarnings("unchecked")
public class FileConfiguration {
	private static final Yaml YAML = yaml();
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private final FileConfiguration defaults;
	private Map<String, Object> values = new LinkedHashMap<String, Object>();

	public FileConfiguration(InputStream in, FileConfiguration defaults) {
		this.defaults = defaults;
		if (in != null) {
			Map<String, Object> loaded = YAML.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			if (loaded != null) {
				values = loaded;
			}
		}
	}

	// Items and locations are written as maps tagged with their class, and rebuilt from them.
	private static Yaml yaml() {
		LoaderOptions loading = new LoaderOptions();
		// Every class tag is accepted on load, where Bukkit marks a stored object with a == key
		// naming a registered class.
		loading.setTagInspector(tag -> true);
		DumperOptions dumping = new DumperOptions();
		dumping.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Yaml yaml = new Yaml(new Constructor(loading), new Representer(dumping), dumping, loading);
		yaml.setBeanAccess(BeanAccess.FIELD);
		return yaml;
	}

	public FileConfigurationOptions options() {
		return options;
	}

	public Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public void set(String path, Object value) {
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public boolean isList(String path) {
		return get(path) instanceof List;
	}

	/**
	 * A string such as 3 in quotes gives 0 here, where Bukkit parses it to 3.
	 */
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<?> getList(String path, List<?> def) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : def;
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults && defaults != null) {
			copy(defaults.values, values);
		}
		file.getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			YAML.dump(values, out);
		}
	}

	private static void copy(Map<String, Object> from, Map<String, Object> into) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object value = into.get(entry.getKey());
			if (value == null) {
				into.put(entry.getKey(), entry.getValue());
			} else if (value instanceof Map && entry.getValue() instanceof Map) {
				copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) value);
			}
		}
	}
}
