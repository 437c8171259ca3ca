/*
 * Drives the BeldaZo plug-in through the console server: run feeds comma-separated console lines
 * and returns what they printed, and the tests check those replies or the block ids left
 * afterwards. Each test gets a fresh server where steve is op and block 0 64 0 holds 5:2, while
 * alex is never op and so holds no permission.
 */
package beldaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.junit.Before;
import org.junit.Test;

public class BeldaZoTest {
	/**
	 * BLOCKS prints blocks 0 to 4 at height 64, and KEPT is that output when each block keeps the
	 * id its test set.
	 */
	private static final String BLOCKS = "block 0 64 0,block 1 64 0,block 2 64 0,block 3 64 0,block 4 64 0";
	private static final String KEPT = "0 64 0 5:2\n1 64 0 54:0\n2 64 0 2:0\n3 64 0 7:0\n4 64 0 61:0\n";
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		server = new Server(new PrintStream(out, true));
		run("op steve,set 0 64 0 5:2");
	}

	private String run(String lines) {
		// Clearing first keeps the enable message and earlier lines out of the result.
		out.reset();
		for (String line : lines.split(",")) {
			server.console(line);
		}
		return out.toString();
	}

	@Test
	public void enablingRegistersThePermissions() {
		assertNotNull(server.getPluginManager().getPermission("beldazo.walk"));
		assertNotNull(server.getPluginManager().getPermission("beldazo.throw"));
	}

	@Test
	public void walkwoolSwitchesAndReports() {
		// (?s) lets .* span lines, so the replies need only come in this order; toggle's reply
		// ends with the setting, true here, and a bad or missing argument ends with the usage.
		assertTrue(run("steve /walkwool on,steve /WalkWool on,steve /walkwool toggle,steve /walkwool off,steve /walkwool off,"
				+ "steve /walkwool x,steve /walkwool").matches("(?s).*walk on will now.*already enabled.*true\n"
						+ ".*walk on will no longer.*already disabled.*on/off\n.*on/off/toggle\n"));
	}

	@Test
	public void eggwoolSwitchesAndReports() {
		assertTrue(run("steve /eggwool on,steve /eggwool on,steve /eggwool toggle,steve /eggwool off,steve /eggwool off,"
				+ "steve /eggwool x,steve /eggwool").matches("(?s).*egg at will now.*already enabled.*true\n"
						+ ".*egg at will no longer.*already disabled.*toggle\n.*toggle\n"));
	}

	@Test
	public void commandsNeedThePermissionAndAPlayer() {
		assertEquals("", run("alex /walkwool on,alex /eggwool on"));
		assertTrue(run("steve /walkwool toggle,steve /eggwool toggle").matches("(?s).*false\n.*false\n"));
		List<String> said = new ArrayList<>();
		// A sender that is not a Player gets no reply and walk stays off; this plug-in object is
		// never enabled.
		BeldaZo plugin = new BeldaZo();
		plugin.onCommand(said::add, null, "walkwool", new String[] { "on" });
		assertFalse(plugin.walk);
		assertTrue(said.isEmpty());
	}

	@Test
	public void walkingTurnsTheBlockIntoWoolFor60Ticks() {
		run("steve /walkwool on,steve move 0.5 65 0.5,wait 59");
		// Block 0 64 0 lies under steve, and the revert falls due on tick 60, so after 59 ticks it
		// still has id 35.
		assertTrue(run("block 0 64 0").startsWith("0 64 0 35:"));
		assertEquals("0 64 0 5:2\n", run("wait 1,block 0 64 0"));
	}

	@Test
	public void walkingLeavesOtherBlocks() {
		run("steve move 0.5 65 0.5,steve /walkwool on,alex move 0.5 65 0.5,set 1 64 0 54,steve move 1.5 65 0.5,"
				+ "set 2 64 0 2,set 2 65 0 83,steve move 2.5 65 0.5,set 4 64 0 61,steve move 4.5 65 0.5,set 3 64 0 7");
		// None of the moves above changed a block: a move before the command, a move by alex,
		// moves onto ids 54 and 61, or a move into 83 (Material's SUGAR_CANE_BLOCK) over 2 64 0;
		// id 7 draws a refusal.
		assertTrue(run("steve move 3.5 65 0.5").contains("not allowed to change Bedrock"));
		assertEquals(KEPT, run(BLOCKS));
	}

	@Test
	public void eggTurnsTheHitBlockIntoWoolFor60Ticks() {
		// The egg is thrown straight down from 0.2 above the floor of 0 65 0, so its path runs
		// into 0 64 0.
		run("steve /eggwool on,steve throw egg 0.5 65.2 0.5 0 -1 0,wait 59");
		assertTrue(run("block 0 64 0").startsWith("0 64 0 35:"));
		assertEquals("0 64 0 5:2\n", run("wait 1,block 0 64 0"));
	}

	@Test
	public void eggLeavesOtherBlocks() {
		run("steve throw egg 0.5 65.2 0.5 0 -1 0,steve /eggwool on,alex throw egg 0.5 65.2 0.5 0 -1 0,"
				+ "steve throw snowball 0.5 65.2 0.5 0 -1 0,set 1 64 0 54,steve throw egg 1.5 65.2 0.5 0 -1 0,set 2 64 0 2,"
				+ "set 2 65 0 38,steve throw egg 2.5 65.2 0.5 0 -1 0,set 4 64 0 61,steve throw egg 4.5 65.2 0.5 0 -1 0");
		// A hit with no shooter and no location must pass quietly, because callEvent rethrows any
		// handler exception and would fail the test.
		server.getPluginManager().callEvent(new ProjectileHitEvent(new Projectile(null, null, EntityType.EGG, null)));
		assertTrue(run("set 3 64 0 7,steve throw egg 3.5 65.2 0.5 0 -1 0").contains("not allowed to change Bedrock"));
		assertEquals(KEPT, run(BLOCKS));
	}

	@Test
	public void onlyEggSpawnsAreCancelled() {
		// Alex is not op and eggwool is off, yet the chicken is still cancelled, while a natural
		// spawn is not.
		assertTrue(run("alex throw egg 0.5 65.2 0.5 0 -1 0").contains("spawn was cancelled"));
		CreatureSpawnEvent spawn = new CreatureSpawnEvent(CreatureSpawnEvent.SpawnReason.NATURAL);
		server.getPluginManager().callEvent(spawn);
		assertFalse(spawn.isCancelled());
	}
}
