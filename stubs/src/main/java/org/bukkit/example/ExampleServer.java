// Example of the server's part, on the Bukkit stand-in: loads the plugin on the classpath and drives it.
package org.bukkit.example;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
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
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

/** Arguments: &lt;plate&gt; &lt;block below&gt; [permission...], as Material names and permissions. */
public class ExampleServer {

	public static void main(String[] args) throws Exception {
		Map<String, Object> description;
		try (InputStream in = ExampleServer.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		Server server = new Server();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File("plugins", (String) description.get("name")));
		plugin.onEnable();

		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		if (commands != null && commands.containsKey("pad"))
			plugin.onCommand(System.out::println, new Command("pad"), "pad", new String[0]);

		World world = new World();
		Block plate = world.getBlockAt(new Location(world, 0, 64, 0));
		plate.setType(Material.valueOf(args[0]));
		plate.getRelative(BlockFace.DOWN).setType(Material.valueOf(args[1]));
		Player player = new Player("Steve", plate.getLocation(), Arrays.copyOfRange(args, 2, args.length));

		move(server, world, player, "first move");
		move(server, world, player, "again at once");
		int ticks = plugin.getConfig().getInt("cooldown") + 1;
		for (int i = 0; i < ticks; i++)
			server.getScheduler().tick();
		move(server, world, player, "after " + ticks + " ticks");

		EntityDamageEvent fall = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL);
		server.getPluginManager().callEvent(fall);
		System.out.println("fall damage cancelled: " + fall.isCancelled());
	}

	/** Fires a move onto the pad from standstill and prints the velocity and effects that follow. */
	private static void move(Server server, World world, Player player, String label) throws Exception {
		player.setVelocity(new Vector(0, 0, 0));
		world.getEffects().clear();
		server.getPluginManager().callEvent(new PlayerMoveEvent(player, player.getLocation()));
		System.out.println(label + ": velocity " + player.getVelocity() + ", effects " + world.getEffects());
	}

}
