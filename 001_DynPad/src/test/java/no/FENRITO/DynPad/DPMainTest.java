/*
 * Tests the plugin end to end through ExampleServer: each test writes a config.yml into a fresh
 * temporary folder, builds a server that loads and enables the plugin, then places players on
 * plates over blocks and fires moves, damage, ticks or a console command. Results are read back as
 * config text, velocity strings, the world's effect list and cancellation flags.
 */
package no.FENRITO.DynPad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.example.ExampleServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives DPMain through the example server, which loads it from plugin.yml. */
public class DPMainTest {

	/**
	 * Each test gets a new empty root, so a config written by one test never reaches the next,
	 * while repeated enable calls within one test share it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Gives every player a new name, as the listener's cooldowns are static. */
	private static int players = 0;

	private ExampleServer server;

	/** Enables the plugin on this config.yml (none when null); returns the file's text after. */
	private String enable(String config) throws Exception {
		// The folder name has to match the name in plugin.yml, because ExampleServer builds the
		// plugin's data folder from that name.
		File file = new File(folder.getRoot(), "DynPad/config.yml");
		if (config != null) {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), config);
		}
		// Constructing the server enables the plugin, which may rewrite config.yml before it is
		// read back; when no config was given, the read only succeeds if the plugin saved one.
		server = new ExampleServer(folder.getRoot());
		return Files.readString(file.toPath());
	}

	private Player pad(Material plate, Material below, String... permissions) {
		return server.pad("p" + players++, plate, below, permissions);
	}

	@Test
	public void enableFillsMissingValuesAndStoresWholeNumbersAsDoubles() throws Exception {
		// Missing keys get cooldown 10, iron 0.0, gold 1.2 and diamond 2.0. The complete file
		// keeps its comment and flow style, which a save through FileConfiguration would drop, so
		// nothing was rewritten.
		assertEquals("cooldown: 10\nvelocity:\n  iron: 0.0\n  gold: 1.2\n  diamond: 2.0\n", enable(null));
		assertEquals("cooldown: 4\nvelocity:\n  iron: 0.5\n  gold: 3.0\n  diamond: 2.0\n", enable("cooldown: 4\nvelocity: {iron: 0.5, gold: 3}\n"));
		String complete = "# kept\ncooldown: 4\nvelocity: {iron: 0.5, gold: 1.5, diamond: 3.0}\n";
		assertEquals(complete, enable(complete));
	}

	@Test
	public void padCommandShowsBoosts() throws Exception {
		enable("velocity: {iron: 0.5, gold: 3}\n");
		assertTrue(String.join("\n", server.command("pad")).endsWith("Iron:     §b0.5\n§a * §6Gold:     §b3.0\n§a * §6Diamond: §b2.0\n"));
		assertFalse(server.plugin.onCommand(null, new Command("spawn"), "spawn", new String[0]));
	}

	@Test
	public void launchSetsBoostKeepsHorizontalAndSoundsByPlate() throws Exception {
		enable("velocity: {gold: 1.5}\n");
		Player player = pad(Material.STONE_PLATE, Material.GOLD_BLOCK, "dynpad.gold");
		assertTrue(server.move(player));
		// Move sets (0.3, 0, 0.4), and the launch replaces only Y, with the gold boost of 1.5.
		assertEquals("0.3,1.5,0.4", player.getVelocity().toString());
		// Move clears the effects first, so the list holds this launch alone: a stone plate gives
		// the iron door sound and a wood plate the wooden one.
		assertEquals("[ZOMBIE_CHEW_IRON_DOOR, BOW_FIRE, SMOKE]", server.world.getEffects().toString());
		assertTrue(server.move(pad(Material.WOOD_PLATE, Material.DIAMOND_BLOCK, "dynpad.diamond")));
		assertEquals("[ZOMBIE_CHEW_WOODEN_DOOR, BOW_FIRE, SMOKE]", server.world.getEffects().toString());
	}

	@Test
	public void noLaunchWithoutPermissionPlateOrPadBlock() throws Exception {
		enable(null);
		Player player = pad(Material.STONE_PLATE, Material.GOLD_BLOCK, "dynpad.iron", "dynpad.diamond");
		assertFalse(server.move(player));
		assertEquals("0.3,0.0,0.4", player.getVelocity().toString());
		assertFalse(server.move(pad(Material.AIR, Material.GOLD_BLOCK, "dynpad.gold")));
		assertFalse(server.move(pad(Material.STONE_PLATE, Material.AIR, "dynpad.gold")));
	}

	@Test
	public void negativeBoostDisablesAndZeroStillLaunches() throws Exception {
		enable("velocity: {iron: 0.0, diamond: -1.0}\n");
		assertTrue(server.move(pad(Material.STONE_PLATE, Material.IRON_BLOCK, "dynpad.iron")));
		assertFalse(server.move(pad(Material.STONE_PLATE, Material.DIAMOND_BLOCK, "dynpad.diamond")));
	}

	@Test
	public void noRelaunchUntilCooldownTicksHavePassed() throws Exception {
		enable("cooldown: 2\n");
		Player player = pad(Material.STONE_PLATE, Material.GOLD_BLOCK, "dynpad.gold");
		// With cooldown 2, after the launch at tick 0 a move one tick later is refused, and a move
		// after the second tick is allowed.
		assertTrue(server.move(player));
		server.ticks(1);
		assertFalse(server.move(player));
		server.ticks(1);
		assertTrue(server.move(player));
	}

	@Test
	public void fallOnPadWithPermissionIsCancelled() throws Exception {
		enable(null);
		Player player = pad(Material.WOOD_PLATE, Material.IRON_BLOCK, "dynpad.iron");
		assertTrue(server.damage(player, DamageCause.FALL));
		assertFalse(server.damage(player, DamageCause.LAVA));
		assertFalse(server.damage(pad(Material.WOOD_PLATE, Material.AIR, "dynpad.iron"), DamageCause.FALL));
		assertFalse(server.damage(pad(Material.WOOD_PLATE, Material.IRON_BLOCK, "dynpad.gold"), DamageCause.FALL));
	}

}
