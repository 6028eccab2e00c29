/*
 * Plugin entry point. On enable it writes any missing or mistyped config values back with defaults
 * and copies them into its one DPListener. It then registers that listener and schedules its
 * cooldown countdown to run every tick. The /pad command prints a help page showing the boost
 * values the listener is using.
 */
package no.FENRITO.DynPad;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class DPMain extends JavaPlugin {
	
	private static final ChatColor
		GN = ChatColor.GREEN
		,RE = ChatColor.RED
		,GO = ChatColor.GOLD
		,AQ = ChatColor.AQUA
		,BL = ChatColor.BLUE;
	
	private static final String
		KEY_COOL = "cooldown"
		,KEY_IRON = "velocity.iron"
		,KEY_GOLD = "velocity.gold"
		,KEY_DIAM = "velocity.diamond";
	
	private final DPListener DPL = new DPListener();
	
    @Override
	public void onEnable() {
	
		FileConfiguration c = this.getConfig();
		
		boolean edited = false;
		
		// If the cooldown is missing or not an integer, it is set to 10 ticks.
		if (!c.isInt(KEY_COOL)) {
			c.set(KEY_COOL, 10);
			edited = true;
		}
		// An integer value such as iron: 3 is rewritten as 3.0 so that isDouble passes next time;
		// otherwise the default is used. The iron default of 0.0 leaves iron pads off.
		if (!c.isDouble(KEY_IRON)) {
			double v = 0.0;
			if (c.isInt(KEY_IRON)) v = c.getInt(KEY_IRON);
			c.set(KEY_IRON, v);
			edited = true;
		}
		if (!c.isDouble(KEY_GOLD)) {
			double v = 1.2;
			if (c.isInt(KEY_GOLD)) v = c.getInt(KEY_GOLD);
			c.set(KEY_GOLD, v);
			edited =  true;
		}
		if (!c.isDouble(KEY_DIAM)) {
			double v = 2.0;
			if (c.isInt(KEY_DIAM)) v = c.getInt(KEY_DIAM);
			c.set(KEY_DIAM, v);
			edited = true;
		}
		
		// The file is written only when at least one key was added or retyped.
		if (edited) saveConfig();
		
		// The values are copied once, here, and the listener never reads the config itself.
		DPL.CD = c.getInt(KEY_COOL);
		DPL.VI = c.getDouble(KEY_IRON);
		DPL.VG = c.getDouble(KEY_GOLD);
		DPL.VD = c.getDouble(KEY_DIAM);
		
		getServer().getPluginManager().registerEvents(DPL, this);
		
		// Zero delay and a period of 1 make each cooldown unit equal to one server tick.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				DPL.onServerTick();
			}
		}, 0, 1);
	}
	
	////////////////////////////////////////////////////////////////////////////////
	
	public boolean onCommand(CommandSender sender,
									Command cmd,
									String label,
									String[] args)
	{
		// Any other command is rejected by returning false.
		if (		!cmd.getName().equalsIgnoreCase("pad"))
				return false;
		
		sender.sendMessage("");
		sender.sendMessage(
			GN+"    >>  "+BL+"DynPad"+GN+"  <<"
		);
		sender.sendMessage(
			GN+" ========================================"
		);
		sender.sendMessage(
			GN+" * "+RE+"Pads are pressure plates, with"
		);
		sender.sendMessage(
			GN+" * "+RE+"disabled fall damage, that will"
		);
		sender.sendMessage(
			GN+" * "+RE+"increase your vertical velocity."
		);
		sender.sendMessage(
			GN+" * "
		);
		sender.sendMessage(
			GN+" * "+GO+"Vertical boosts:"
		);
		// These lines show the listener's live fields, not the config file.
		sender.sendMessage(
			GN+" * "+GO+"Iron:     "+AQ+DPL.VI
		);
		sender.sendMessage(
			GN+" * "+GO+"Gold:     "+AQ+DPL.VG
		);
		sender.sendMessage(
			GN+" * "+GO+"Diamond: "+AQ+DPL.VD
		);
		sender.sendMessage("");
	
		return true;
	}
}
