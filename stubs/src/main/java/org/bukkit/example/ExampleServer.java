// Example on the Bukkit stand-in: does the server's part for the plugin on the classpath.
package org.bukkit.example;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class ExampleServer {

	public final Server server = new Server();
	public final World world = new World();
	public final JavaPlugin plugin;
	private final Map<String, Object> description = new Yaml().load(ExampleServer.class.getResourceAsStream("/plugin.yml"));
	private int pads = 0;

	/** Creates the class that plugin.yml names, with the data folder plugins/&lt;name&gt; under this folder, and enables it. */
	public ExampleServer(File plugins) throws Exception {
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File(plugins, (String) description.get("name")));
		plugin.onEnable();
	}

	/** Sends the command from the console when plugin.yml declares it; the lines answered, or null when not handled. */
	public List<String> command(String name) {
		List<String> lines = new ArrayList<>();
		boolean declared = ((Map<?, ?>) description.get("commands")).containsKey(name);
		return declared && plugin.onCommand(lines::add, new Command(name), name, new String[0]) ? lines : null;
	}

	/** Builds a plate over a block, in a new place, and puts a player with these permissions on it. */
	public Player pad(String name, Material plate, Material below, String... permissions) {
		Block block = world.getBlockAt(new Location(world, pads++, 64, 0));
		block.setType(plate);
		block.getRelative(BlockFace.DOWN).setType(below);
		return new Player(name, block.getLocation(), permissions);
	}

	/** Moves the player onto its block at velocity (0.3, 0, 0.4); true when the pad played its effects. */
	public boolean move(Player player) throws Exception {
		player.setVelocity(new Vector(0.3, 0, 0.4));
		world.getEffects().clear();
		server.getPluginManager().callEvent(new PlayerMoveEvent(player, player.getLocation()));
		return !world.getEffects().isEmpty();
	}

	/** Fires damage of this cause at the player; true when it was cancelled. */
	public boolean damage(Player player, DamageCause cause) throws Exception {
		EntityDamageEvent event = new EntityDamageEvent(player, cause);
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	public void ticks(int count) {
		for (int i = 0; i < count; i++)
			server.getScheduler().tick();
	}

	/** Arguments: plate, block below (Material names), then the player's permissions. */
	public static void main(String[] args) throws Exception {
		ExampleServer example = new ExampleServer(new File("plugins"));
		List<String> answer = example.command("pad");
		if (answer != null)
			answer.forEach(System.out::println);
		Player player = example.pad("Steve", Material.valueOf(args[0]), Material.valueOf(args[1]), Arrays.copyOfRange(args, 2, args.length));
		int ticks = example.plugin.getConfig().getInt("cooldown") + 1;
		report(example, player, "first move");
		report(example, player, "again at once");
		example.ticks(ticks);
		report(example, player, "after " + ticks + " ticks");
		System.out.println("fall damage cancelled: " + example.damage(player, DamageCause.FALL));
	}

	private static void report(ExampleServer example, Player player, String when) throws Exception {
		boolean launched = example.move(player);
		System.out.println(when + ": launched " + launched + ", velocity " + player.getVelocity() + ", effects " + example.world.getEffects());
	}

}
