/*
 * Bounces players who step onto a wooden or stone pressure plate resting on an iron, gold or
 * diamond block, and cancels their fall damage when they land on such a pad. A move onto a pad
 * sets the player's vertical velocity to the value for the block below and puts the player in the
 * static cooldown map. onServerTick counts each cooldown down and removes the entry when it runs
 * out, after which the player can bounce again. The fields CD, VI, VG and VD are read on every
 * event, so they must be filled in before events arrive.
 */
package no.FENRITO.DynPad;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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
	
	private static final String
		PERM_IRON = "dynpad.iron"
		,PERM_GOLD = "dynpad.gold"
		,PERM_DIAM = "dynpad.diamond";
	
	// Player name -> remaining cooldown ticks
	private static final HashMap<String, Integer> LOG =
		new HashMap<String, Integer>();
	
	/**
	 * CD is the number of ticks a bounced player must wait; VI, VG and VD are the vertical
	 * velocities for iron, gold and diamond, where 0.0 switches that block off.
	 */
	int CD;
	double VI, VG, VD;
	
	////////////////////////////////////////////////////////////////////////////////
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		if (event.isCancelled()) return;
		
		Player player = event.getPlayer();
		Block block = event.getTo().getBlock();
		
		boolean isStone; // Used for the sounds
		if (block.getType() == Material.WOOD_PLATE) isStone = false;
		else if (block.getType() == Material.STONE_PLATE) isStone = true;
		else return;
		// A player still in the cooldown map is skipped, so a player standing on a pad is not
		// bounced again on every move.
		if (LOG.containsKey(player.getName())) return;
		
		Block below = block.getRelative(BlockFace.DOWN);
		
		// Only Y is replaced and the current X and Z are kept, so (0.3, -0.1, 0.2) on gold with VG
		// 1.2 becomes (0.3, 1.2, 0.2).
		Vector v = player.getVelocity();
		double vY;
		
		if (below.getType() == Material.IRON_BLOCK) {
			if (!player.hasPermission(PERM_IRON)) return;
			if (VI == 0.0) return; // Not enabled
			vY = VI;
		} else if (below.getType() == Material.GOLD_BLOCK) {
			if (!player.hasPermission(PERM_GOLD)) return;
			if (VG == 0.0) return; // Not enabled
			vY = VG;
		} else if (below.getType() == Material.DIAMOND_BLOCK) {
			if (!player.hasPermission(PERM_DIAM)) return;
			if (VD == 0.0) return; // Not enabled
			vY = VD;
		} else return;
		
		// Set cooldown
		LOG.put(player.getName(), CD);
		
		// Bounce
		player.setVelocity(new Vector(v.getX(), vY, v.getZ()));
		
		// Sounds
		block.getWorld().playEffect(block.getLocation()
			,isStone ? Effect.ZOMBIE_CHEW_IRON_DOOR : Effect.ZOMBIE_CHEW_WOODEN_DOOR
			,0);
		block.getWorld().playEffect(block.getLocation(), Effect.BOW_FIRE, 0);
		block.getWorld().playEffect(block.getLocation(), Effect.SMOKE, 4);
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		if (event.isCancelled()) return;
		if (event.getCause() != EntityDamageEvent.DamageCause.FALL) return;
		if (!(event.getEntity() instanceof Player)) return;
		Player player = (Player) event.getEntity();
		
		// Uses the block the player is in when the damage happens, so landing on any permitted pad
		// cancels fall damage, even during cooldown or when that block's velocity is 0.0.
		Block block = player.getWorld().getBlockAt(player.getLocation());
		Block below = block.getRelative(BlockFace.DOWN);
		
		if (block.getType() != Material.STONE_PLATE && block.getType() != Material.WOOD_PLATE) return;
		
		if (below.getType() == Material.IRON_BLOCK) {
			if (!player.hasPermission(PERM_IRON)) return;
		} else if (below.getType() == Material.GOLD_BLOCK) {
			if (!player.hasPermission(PERM_GOLD)) return;
		} else if (below.getType() == Material.DIAMOND_BLOCK) {
			if (!player.hasPermission(PERM_DIAM)) return;
		} else return;
		
		event.setCancelled(true);
	}
	
	/**
	 * Runs once per server tick. With CD 10, the entry is removed on the tenth call; with CD 0 or
	 * less, it is removed on the next call.
	 */
	public void onServerTick() {

		Iterator<Map.Entry<String, Integer>> iter
			= LOG.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Integer> entry = iter.next();
			// setValue is allowed while iterating, and removing through iter keeps the loop free
			// of ConcurrentModificationException.
			entry.setValue(entry.getValue() - 1);
			
			if (entry.getValue() <= 0)
				iter.remove();
		}
	}
}
