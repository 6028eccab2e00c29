// Bukkit API stand-in, not the real server.
package org.bukkit.entity;

public interface Entity {
}
