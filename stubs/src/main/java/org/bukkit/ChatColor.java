// Bukkit API stand-in, not the real server.
package org.bukkit;

public enum ChatColor {

	AQUA('b'), BLUE('9'), GOLD('6'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

}
