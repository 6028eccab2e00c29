/*
 * Plugin entry point that, on enable, validates the config, copies its values into a single
 * listener, registers it, and starts a per-tick task that drives the listener's cooldown
 * countdown. The pad command prints the current boost values. The listener is built with its own
 * defaults and only takes the configured values once onEnable runs.
 */
package no.FENRITO.DynPad;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class DPMain extends JavaPlugin {

	private final ChatColor GN = ChatColor.GREEN;
	private final ChatColor RE = ChatColor.RED;
	private final ChatColor GO = ChatColor.GOLD;
	private final ChatColor AQ = ChatColor.AQUA;
	private final ChatColor BL = ChatColor.BLUE;

	private final DPListener DPL = new DPListener();

	@Override
	public void onEnable() {

		// Check/set config
		FileConfiguration config = this.getConfig();
		// Tracks whether any key was added or rewritten, so the file is saved only when it
		// changed.
		boolean set = false;

		// A missing or non-integer cooldown is replaced by 10.
		if (!config.isInt("cooldown")) {
			config.set("cooldown", 10);
			set = true;
		}

		// Keys that are not doubles are rewritten: an integer such as 2 is kept and stored as 2.0,
		// and anything else falls back to the default, here 0.
		if (!config.isDouble("velocity.iron")) {
			double value = 0;
			if (config.isInt("velocity.iron"))
				value = config.getInt("velocity.iron");
			config.set("velocity.iron", value);
			set = true;
		}

		if (!config.isDouble("velocity.gold")) {
			double value = 1.2;
			if (config.isInt("velocity.gold"))
				value = config.getInt("velocity.gold");
			config.set("velocity.gold", value);
			set = true;
		}

		if (!config.isDouble("velocity.diamond")) {
			double value = 2.0;
			if (config.isInt("velocity.diamond"))
				value = config.getInt("velocity.diamond");
			config.set("velocity.diamond", value);
			set = true;
		}

		if (set)
			this.saveConfig();

		// Retrieve config
		DPL.cooldown = config.getInt("cooldown");

		DPL.ironVelocity = config.getDouble("velocity.iron");
		DPL.goldVelocity = config.getDouble("velocity.gold");
		DPL.diamondVelocity = config.getDouble("velocity.diamond");

		// Register
		getServer().getPluginManager().registerEvents(DPL, this);
		// A delay of 0 and a period of 1 run onServerTick every tick on the main thread, so the
		// cooldown value counts ticks.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

			@Override
			public void run() {
				DPL.onServerTick();
			}

		}, 0, 1);

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {

		// Returning false for any other command lets Bukkit treat it as not handled.
		if (!cmd.getName().equalsIgnoreCase("pad"))
			return false;

		sender.sendMessage("");
		sender.sendMessage(GN + "    >>  " + BL + "DynPad" + GN + "  <<");
		sender.sendMessage(GN + " ========================================");
		sender.sendMessage(GN + " * " + RE + "Pads are pressure plates, with");
		sender.sendMessage(GN + " * " + RE + "disabled fall damage, that will");
		sender.sendMessage(GN + " * " + RE + "increase your vertical velocity.");
		sender.sendMessage(GN + " * ");
		sender.sendMessage(GN + " * " + GO + "Vertical boosts:");
		// These are the listener's live fields, so a negative number shown here means that tier
		// launches nobody.
		sender.sendMessage(GN + " * " + GO + "Iron:     " + AQ + DPL.ironVelocity);
		sender.sendMessage(GN + " * " + GO + "Gold:     " + AQ + DPL.goldVelocity);
		sender.sendMessage(GN + " * " + GO + "Diamond: " + AQ + DPL.diamondVelocity);
		sender.sendMessage("");
		return true;

	}

}
