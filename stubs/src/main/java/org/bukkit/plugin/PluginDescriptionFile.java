// Stand-in for Bukkit's PluginDescriptionFile: plain "key: value" lines.
package org.bukkit.plugin;

import java.util.Properties;

public class PluginDescriptionFile extends Properties {

	public String getName() {
		return getProperty("name");
	}
}
