/*
 * Launches players who step onto a wooden or stone pressure plate resting on an iron, gold or
 * diamond block, and cancels their fall damage when they land on such a pad. Each launch records
 * the player's name in a shared cooldown map. onServerTick counts that map down once per call, so
 * a player can be launched again only after their entry expires. The force fields and cooldown
 * keep their defaults until the plugin sets them at enable time.
 */
package no.FENRITO.DynPad;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public final class DPListener implements Listener {

	final ChatColor RE = ChatColor.RED;

	/**
	 * Maps a player name to the ticks left on its cooldown. It is static, so every listener
	 * instance shares it, and any present key blocks further launches for that name.
	 */
	private static final HashMap<String, Integer> LOG = new HashMap<>();

	/**
	 * Starting countdown value stored for a player on launch.
	 */
	int cooldown = 0;

	/**
	 * A negative velocity disables its tier. Zero still counts as a launch: it sets vertical speed
	 * to 0 and starts the cooldown.
	 */
	double ironVelocity = 0;
	double goldVelocity = 1.2;
	double diamondVelocity = 2;

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {

		if (event.isCancelled())
			return;

		Player player = event.getPlayer();
		// The destination block is the one the player's feet move into, which is where a pressure
		// plate sits.
		Block felt = event.getTo().getBlock();
		boolean isWood;

		// Check is plate
		if (felt.getType() == Material.WOOD_PLATE)
			isWood = true;
		else if (felt.getType() == Material.STONE_PLATE)
			isWood = false;
		else
			return;

		// Check if in log
		if (LOG.containsKey(player.getName()))
			return;

		// Setup
		Block below = felt.getRelative(BlockFace.DOWN);
		// Horizontal velocity is kept and only Y is replaced by the tier's force; for example,
		// gold at 1.2 gives (x, 1.2, z) whatever the current vertical speed.
		Vector velocity = player.getVelocity();
		double force;

		// Get force
		if (below.getType() == Material.IRON_BLOCK) {

			if (!player.hasPermission("dynpad.iron"))
				return;

			if (ironVelocity < 0)
				return;

			force = ironVelocity;

		} else if (below.getType() == Material.GOLD_BLOCK) {

			if (!player.hasPermission("dynpad.gold"))
				return;

			if (goldVelocity < 0)
				return;

			force = goldVelocity;

		} else if (below.getType() == Material.DIAMOND_BLOCK) {

			if (!player.hasPermission("dynpad.diamond"))
				return;

			if (diamondVelocity < 0)
				return;

			force = diamondVelocity;

		} else
			return;

		// Log player
		LOG.put(player.getName(), cooldown);

		// Add force
		player.setVelocity(new Vector(velocity.getX(), force, velocity.getZ()));

		// Effects
		felt.getWorld().playEffect(felt.getLocation(), isWood ? Effect.ZOMBIE_CHEW_WOODEN_DOOR : Effect.ZOMBIE_CHEW_IRON_DOOR, 0);
		felt.getWorld().playEffect(felt.getLocation(), Effect.BOW_FIRE, 0);
		felt.getWorld().playEffect(felt.getLocation(), Effect.SMOKE, 4);

	}

	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {

		if (event.isCancelled())
			return;

		// Check is fall and player
		if (event.getCause() != EntityDamageEvent.DamageCause.FALL || !(event.getEntity() instanceof Player))
			return;

		Player player = (Player) event.getEntity();
		// Uses the player's current location block. Unlike onPlayerMove, it checks neither the
		// cooldown map nor negative velocities, so a permitted player landing on any such pad
		// takes no fall damage.
		Block felt = player.getWorld().getBlockAt(player.getLocation());
		Block below = felt.getRelative(BlockFace.DOWN);

		// Check is plate
		if (felt.getType() != Material.STONE_PLATE && felt.getType() != Material.WOOD_PLATE)
			return;

		// Check permission
		if (below.getType() == Material.IRON_BLOCK) {

			if (!player.hasPermission("dynpad.iron"))
				return;

		} else if (below.getType() == Material.GOLD_BLOCK) {

			if (!player.hasPermission("dynpad.gold"))
				return;

		} else if (below.getType() == Material.DIAMOND_BLOCK) {

			if (!player.hasPermission("dynpad.diamond"))
				return;

		} else
			return;

		// Ignore fall
		event.setCancelled(true);

	}

	/**
	 * Decrements every entry and removes it once it drops below 1. With cooldown 10, an entry goes
	 * 9, 8, ... and is removed on the tenth call; a cooldown of 0 or 1 is cleared on the next
	 * call.
	 */
	public void onServerTick() {

		// Removal goes through the iterator so the map can shrink during the loop without a
		// ConcurrentModificationException.
		Iterator<Map.Entry<String, Integer>> iterator = LOG.entrySet().iterator();
		while (iterator.hasNext()) {

			Map.Entry<String, Integer> entry = iterator.next();

			entry.setValue(entry.getValue() - 1);

			if (entry.getValue() < 1)
				iterator.remove();

		}

	}

}
