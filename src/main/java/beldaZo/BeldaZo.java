/*
 * Temporarily turns blocks into wool with a random colour and puts them back 60 ticks later, for
 * blocks players walk over and blocks struck by eggs they throw. The /walkwool and /eggwool
 * commands switch two plugin-wide flags, and the move and projectile handlers act only while their
 * flag is on and the player has the matching permission. Each conversion saves the block's
 * original ID and data in final locals, and a scheduled task on the main thread writes them back.
 * Spawns caused by eggs are always cancelled, whatever the flags say.
 */
package beldaZo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.BlockIterator;

public class BeldaZo extends JavaPlugin implements Listener {
	public final Logger logger = Logger.getLogger("Minecraft");
	public static BeldaZo plugin;
	public final HashMap<UUID, ArrayList<Block>> hashMap = new HashMap<UUID, ArrayList<Block>>();
	public static boolean isHatching = false;
	/**
	 * One switch for the whole server, not per player: any player with beldazo.walk who turns it
	 * on enables the effect for every permitted player.
	 */
	public boolean walk = false;
	/**
	 * Plugin-wide switch for the egg effect, set only by /eggwool and read in onProjectileHit.
	 */
	public boolean eggT = false;

	@SuppressWarnings("deprecation")
	public void onEnable() {

		// Registering this instance makes the three @EventHandler methods below receive events
		// from the moment the plugin is enabled.
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
		pm.addPermission(new Permission("beldazo.walk"));
		pm.addPermission(new Permission("beldazo.throw"));

	}

	/**
	 * Converts at most one block per hit, and only when the shooter is a player with
	 * beldazo.throw, the egg flag is on and the projectile is an egg.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onProjectileHit(ProjectileHitEvent event) {
		// Only projectiles shot by players are handled
		if (!(event.getEntity().getShooter() instanceof Player)) {
			return;
		}
		final Player player = (Player) event.getEntity().getShooter();
		Entity projectile = event.getEntity();
		// Walks blocks from the projectile's position along its flight direction, up to 4 blocks
		// away, to find what it struck.
		BlockIterator iterator = new BlockIterator(projectile.getWorld(), projectile
				.getLocation().toVector(), projectile.getVelocity().normalize(), 0.0,
				4);
		Block hitBlock = null;
		final Block target;
		Random random = new Random();
		// nextInt(16) gives 0 to 15, which becomes the wool block's data value.
		final byte wool = (byte) random.nextInt(16);
		// Stops at the first block whose ID is not 7; if every block on the path is 7, hitBlock
		// stays on the last one.
		while (iterator.hasNext()) {
			hitBlock = iterator.next();
			if (hitBlock.getTypeId() != 7) {
				break;
			}
		}
		// The converted block follows the one where the loop stopped, or is that one at the
		// path's end; the flower check reads the block above it.
		target = iterator.hasNext() ? iterator.next() : hitBlock;
		// ID, data and the ID of the block above are read before any change, so the restore task
		// later writes back the true original.
		final int blockId = target.getTypeId();
		final int flower = target.getLocation().add(0, 1, 0).getBlock()
				.getTypeId();
		final byte blockData = target.getData();
		if (player.hasPermission("beldazo.throw")) {
			if (eggT) {
				if (projectile.getType() == EntityType.EGG) {
					// Leaving out 35 means a block that is already wool is never converted again,
					// so a second hit before the restore cannot record wool as the block to put
					// back.
					if (blockId != 7 && blockId != 35 && blockId != 54
							&& blockId != 146 && blockId != 331 && blockId != 356
							&& blockId != 404 && blockId != 23 && blockId != 61
							&& blockId != 62 && blockId != 117 && blockId != 154 && blockId != 158
							&& blockId != Material.CROPS.getId()
							&& blockId != Material.CARROT.getId()
							&& blockId != Material.POTATO.getId()
							&& blockId != Material.MELON_STEM.getId()
							&& blockId != Material.PUMPKIN_STEM.getId()) {
						// The block above the target is checked as well; if its ID is in this
						// list, nothing is changed.
						if (flower != 6 && flower != 31 && flower != 32
								&& flower != 37 && flower != 38 && flower != 39
								&& flower != 81 && flower != 111
								&& flower != 175
								&& flower != Material.CROPS.getId()
								&& flower != Material.CARROT.getId()
								&& flower != Material.POTATO.getId()
								&& flower != Material.MELON_STEM.getId()
								&& flower != Material.PUMPKIN_STEM.getId()) {
							// The final true argument applies block physics to the change.
							target.setTypeIdAndData(35, wool, true);
							// Restore the original block after 60 ticks
							Bukkit.getScheduler().scheduleSyncDelayedTask(this,
									new Runnable() {
										// Runs once on the main server thread after the delay and
										// restores the captured ID and data, even if the block was
										// changed again in the meantime.
										public void run() {
											target.setTypeIdAndData(blockId,
													blockData, true);
										}
									}, 60L);
						}
					}
					else if (blockId == 7) {
						// Reached only when the egg flag is on and the target has ID 7, the ID
						// this message calls Bedrock.
						player.sendMessage(ChatColor.RED + "[" + ChatColor.BLUE
								+ "BeldaZo" + ChatColor.RED + "] "
								+ "You are not allowed to change Bedrock!");
					}
				}
			}
		}
	}

	@EventHandler
	public void onCreatureSpawn(CreatureSpawnEvent event) {
		// Cancels every egg-caused spawn, even when the egg flag is off, so thrown eggs never
		// hatch while the plugin is loaded.
		if (event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.EGG) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		Location location = player.getLocation();
		// The block half a block below the player's position is the one they stand on, so that is
		// the block converted.
		final Block block = location.subtract(0, 0.5, 0).getBlock();
		final byte blockData = block.getData();
		final int blockId = block.getTypeId();
		Random random = new Random();
		byte wool = (byte) random.nextInt(16);
		final int flower = block.getLocation().add(0, 1, 0).getBlock()
				.getTypeId();

		if (player.hasPermission("beldazo.walk")) {
			if (walk) {
				// Runs on every move event, so the 35 exclusion is what stops a block already
				// turned to wool from being converted again and its wool state being saved as the
				// original; 0 is excluded here but not for eggs.
				if (blockId != 7 && blockId != 0 && blockId != 35
						&& blockId != 54 && blockId != 146 && blockId != 331
						&& blockId != 356 && blockId != 404
						&& blockId != 23 && blockId != 61 && blockId != 62 && blockId != 117
						&& blockId != 154 && blockId != 158
						&& blockId != Material.CROPS.getId()
						&& blockId != Material.CARROT.getId()
						&& blockId != Material.POTATO.getId()
						&& blockId != Material.MELON_STEM.getId()
						&& blockId != Material.PUMPKIN_STEM.getId()) {
					// Same list as the egg check above, plus sugar cane, so blocks with sugar cane
					// on top are also left alone.
					if (flower != 6 && flower != 31 && flower != 32
							&& flower != 37 && flower != 38 && flower != 39
							&& flower != 81 && flower != 111 && flower != 175
							&& flower != Material.SUGAR_CANE_BLOCK.getId()
							&& flower != Material.CROPS.getId()
							&& flower != Material.CARROT.getId()
							&& flower != Material.POTATO.getId()
							&& flower != Material.MELON_STEM.getId()
							&& flower != Material.PUMPKIN_STEM.getId()) {
						// A random wool colour from 0 to 15 replaces the block; the task below
						// puts the saved ID and data back after the delay.
						block.setTypeIdAndData(35, wool, true);
						// Restore the original block after 60 ticks
						Bukkit.getScheduler().scheduleSyncDelayedTask(this,
								new Runnable() {
									public void run() {
										block.setTypeIdAndData(blockId,
												blockData, true);
									}

								}, 60L);

					}

				} else if (blockId == 7) {
					// Sent again on each move event while the player stands over ID 7.
					player.sendMessage(ChatColor.RED + "[" + ChatColor.BLUE
							+ "BeldaZo" + ChatColor.RED + "] "
							+ "You are not allowed to change Bedrock!");
				}
			}
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// Matches on the label the player typed; a sender without the permission gets no
			// reply.
			if (label.equalsIgnoreCase("walkwool")) {
				if (player.hasPermission("beldazo.walk")) {
					if (args.length == 1) {
						if (args[0].equalsIgnoreCase("on")) {
							// "on" and "off" only report, and change nothing, when the flag is
							// already in the requested state.
							if (walk == true) {
								player.sendMessage(ChatColor.RED + "["
										+ ChatColor.BLUE + "BeldaZo"
										+ ChatColor.RED + "] "
										+ "WalkWool is already enabled!");
							} else {
								walk = true;
								player.sendMessage(ChatColor.RED + "["
										+ ChatColor.BLUE + "BeldaZo"
										+ ChatColor.RED + "] " + ChatColor.AQUA
										+ "Blocks you walk on will now turn into Wool for a couple seconds!");
							}
						} else if (args[0].equalsIgnoreCase("off")) {
							if (walk == false) {
								player.sendMessage(ChatColor.RED + "["
										+ ChatColor.BLUE + "BeldaZo"
										+ ChatColor.RED + "] "
										+ "WalkWool is already disabled!");
							} else {
								walk = false;
								player.sendMessage(ChatColor.RED + "["
										+ ChatColor.BLUE + "BeldaZo"
										+ ChatColor.RED + "] " + ChatColor.AQUA
										+ "Blocks you walk on will no longer turn into Wool.");
							}
						} else if (args[0].equalsIgnoreCase("toggle")) {
							// "toggle" only reports the current value and does not flip it.
							player.sendMessage(ChatColor.RED + "["
									+ ChatColor.BLUE + "BeldaZo"
									+ ChatColor.RED + "] " + ChatColor.DARK_PURPLE + "MagicWalk is currently on: " + ChatColor.GREEN + walk);
						} else {
							player.sendMessage(ChatColor.RED + "["
									+ ChatColor.BLUE + "BeldaZo"
									+ ChatColor.RED + "] " + "Usage: "
									+ ChatColor.GREEN + "/walkwool on/off");
						}

					} else {
						player.sendMessage(ChatColor.RED + "[" + ChatColor.BLUE
								+ "BeldaZo" + ChatColor.RED + "] " + "Usage: "
								+ ChatColor.GREEN + "/walkwool on/off/toggle");
					}
				}
			}
			else if (label.equalsIgnoreCase("eggwool")) {
				if (player.hasPermission("beldazo.throw")) {
					if (args.length == 1) {
						if (args[0].equalsIgnoreCase("on")) {
							if (eggT == true) {
								player.sendMessage(ChatColor.RED + "["
										+ ChatColor.BLUE + "BeldaZo"
										+ ChatColor.RED + "] "
										+ "EggWool is already enabled!");
							} else {
								eggT = true;
								player.sendMessage(ChatColor.RED + "["
										+ ChatColor.BLUE + "BeldaZo"
										+ ChatColor.RED + "] " + ChatColor.AQUA
										+ "Blocks you throw an egg at will now turn into Wool for a couple seconds!");
							}
						} else if (args[0].equalsIgnoreCase("off")) {
							if (eggT == false) {
								player.sendMessage(ChatColor.RED + "["
										+ ChatColor.BLUE + "BeldaZo"
										+ ChatColor.RED + "] "
										+ "EggWool is already disabled!");
							} else {
								eggT = false;
								player.sendMessage(ChatColor.RED + "["
										+ ChatColor.BLUE + "BeldaZo"
										+ ChatColor.RED + "] " + ChatColor.AQUA
										+ "Blocks you throw an egg at will no longer turn into Wool.");
							}
						}
						else if (args[0].equalsIgnoreCase("toggle")) {
							player.sendMessage(ChatColor.RED + "["
									+ ChatColor.BLUE + "BeldaZo"
									+ ChatColor.RED + "] " + ChatColor.DARK_PURPLE + "MagicThrow is currently on: " + ChatColor.GREEN + eggT);
						}
						else {
							player.sendMessage(ChatColor.RED + "["
									+ ChatColor.BLUE + "BeldaZo"
									+ ChatColor.RED + "] " + ChatColor.RED
									+ "Usage: " + ChatColor.GREEN + "/eggwool on/off/toggle");
						}
					} else {
						player.sendMessage(ChatColor.RED + "[" + ChatColor.BLUE
								+ "BeldaZo" + ChatColor.RED + "] "
								+ ChatColor.RED + "Usage: " + ChatColor.GREEN + "/eggwool on/off/toggle");
					}
				}
			}
			// Every player sender gets true, whatever the label or arguments.
			return true;
		}
		// Non-player senders, such as the console, get false, and Bukkit then shows the command's
		// usage text.
		return false;
	}
}
