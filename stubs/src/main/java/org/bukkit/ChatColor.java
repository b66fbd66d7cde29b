// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	BLUE('9'), RED('c'), YELLOW('e'), WHITE('f'), GRAY('7'), DARK_GRAY('8'), STRIKETHROUGH('m'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
