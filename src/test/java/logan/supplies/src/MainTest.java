/*
 * Drives the plug-in through the stub server. Each test writes files into the plug-in folder,
 * enables Main and sends /supplies through supplies() as a player or the console. It then checks
 * the printed lines, the stub inventory, plugin.tracker and the files on disk. Together the tests
 * cover rank multipliers, the cooldown and its bypass, permissions, backup, persistence across
 * restarts and items.txt parsing.
 */
package logan.supplies.src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import logan.supplies.item.ItemReader;
import logan.supplies.item.ItemStackMap;

import org.bukkit.entity.Player;
import org.junit.Test;

public class MainTest extends PluginFolder {
	
	/**
	 * The cooldown right after a give is exactly 4 days (345600 seconds), or 3 days 23:59 and some
	 * seconds once a second has passed before the reply is built.
	 */
	private static final String WAIT = "\\[Steve\\] \u00A7cYou must wait (4 days, 0 hours, 0 minutes, 0|3 days, 23 hours, 59 minutes, \\d+) seconds longer\n";
	
	private void enableWithItems() throws Exception {
		write("items.txt", "LOG;64;logs", "LEAVES;32;leaves", "ICE;16;ice");
		enable();
	}
	
	@Test
	public void enableOnEmptyFolderCreatesFilesAndDefaultMessages() throws Exception {
		enable();
		for(String name : new String[] {"items.txt", "tracker.txt", "backups"}) assertTrue(name, new File(FileManager.mainDir, name).exists());
		// '.' stands for the colour sign, '&' or, once loaded, the section sign
		assertTrue(read("messages.txt"), read("messages.txt").matches("supply-message: .aExample /supplies logs leaves ice\r\n"
				+ "given-message: .aYou've been given your supplies.\r\nno-perms-message: .cInsufficient permissions.\r\n"
				+ "invalid-name-message: .c'%name%' isn't recognized as a valid item name.\r\n"));
	}
	
	@Test
	public void giveStacksByHighestRank() throws Exception {
		enableWithItems();
		// Each rank comes with its multiplier, and every player also holds supplies.coal.
		// Expecting 3 × multiplier stacks therefore shows that only the highest rank counts: iron
		// gives 6, not the 9 that coal plus iron would sum to.
		String[][] ranks = {{"coal", "1"}, {"iron", "2"}, {"gold", "3"}, {"redstone", "5"}, {"diamond", "7"}, {"emerald", "9"}};
		for(String[] rank : ranks) {
			Player player = new Player(rank[0], "supplies.use", "supplies.coal", "supplies." + rank[0]);
			// Strips the stub inventory's per-stack "was given" lines, leaving only the chat
			// reply.
			assertEquals("[" + rank[0] + "] \u00A7aYou've been given your supplies.\n", supplies(player, "logs", "LEAVES", "ice").replaceAll(".* was given .*\n", ""));
			assertEquals(rank[0], 3 * Integer.parseInt(rank[1]), player.getInventory().getContents().size());
			assertEquals("[LOG:0 x 64, LEAVES:0 x 32, ICE:0 x 16]", player.getInventory().getContents().subList(0, 3).toString());
			assertTrue(plugin.tracker.contains(player.getUniqueId()));
		}
	}
	
	@Test
	public void cooldownCountsDownAndBypassIsNeverHeld() throws Exception {
		Player steve = new Player("Steve", "supplies.use", "supplies.coal");
		Player alex = new Player("Alex", "supplies.use", "supplies.coal", "supplies.bypass");
		write("tracker.txt", steve.getUniqueId() + ":1", alex.getUniqueId() + ":100");
		enableWithItems();
		// With 1 second left, the reply may already say 0.
		assertTrue(supplies(steve, "logs", "leaves", "ice").matches("\\[Steve\\] \u00A7cYou must wait 0 days, 0 hours, 0 minutes, [01] seconds longer\n"));
		assertTrue(steve.getInventory().getContents().isEmpty());
		supplies(alex, "logs", "leaves", "ice");
		supplies(alex, "logs", "leaves", "ice");
		assertEquals(6, alex.getInventory().getContents().size());
		// Though tracker.txt gave Alex 100 seconds, bypass let both gives through and left him
		// untracked.
		assertFalse(plugin.tracker.contains(alex.getUniqueId()));
		// Nothing calls the plug-in during the sleep, so Steve's 1-second entry must expire in the
		// background; 3.5 seconds leaves margin.
		Thread.sleep(3500);
		assertFalse(plugin.tracker.contains(steve.getUniqueId()));
		supplies(steve, "logs", "leaves", "ice");
		// The first give starts the full cooldown, so this second one is refused.
		assertTrue(supplies(steve, "logs", "leaves", "ice").matches(WAIT));
		assertEquals(3, steve.getInventory().getContents().size());
	}
	
	@Test
	public void unknownItemNameIsNamedAndNothingGiven() throws Exception {
		enableWithItems();
		Player steve = new Player("Steve", "supplies.use", "supplies.coal");
		// The unknown word fills %name%; no stack is given and no cooldown starts.
		assertEquals("[Steve] \u00A7c'wood' isn't recognized as a valid item name.\n", supplies(steve, "logs", "leaves", "wood"));
		assertTrue(steve.getInventory().getContents().isEmpty());
		assertFalse(plugin.tracker.contains(steve.getUniqueId()));
	}
	
	@Test
	public void wrongNumberOfWordsGetsSupplyMessage() throws Exception {
		enableWithItems();
		assertEquals("[Steve] \u00A7aExample /supplies logs leaves ice\n", supplies(new Player("Steve", "supplies.use"), "logs", "leaves"));
	}
	
	@Test
	public void permissionsAreNeeded() throws Exception {
		enableWithItems();
		String noPerms = "] \u00A7cInsufficient permissions.\n";
		assertEquals("[Steve" + noPerms, supplies(new Player("Steve", "supplies.coal"), "logs", "leaves", "ice"));
		Player user = new Player("Alex", "supplies.use");
		// supplies.use alone opens neither reload nor backup, while supplies.reload opens reload.
		assertEquals("[Alex" + noPerms, supplies(user, "reload"));
		assertEquals("[Alex" + noPerms, supplies(user, "backup"));
		assertTrue(supplies(new Player("Admin", "supplies.use", "supplies.reload"), "reload").startsWith("[Admin] \u00A7aReloading Supplies..."));
	}
	
	@Test
	public void backupCopiesTheFiles() throws Exception {
		enableWithItems();
		assertEquals("[CONSOLE] \u00A7aBacking up Supplies...\n[CONSOLE] \u00A7aDone.\n", supplies(console, "backup"));
		for(String name : new String[] {"items.txt", "tracker.txt", "messages.txt"}) assertEquals(read(name), read("backups/" + name));
	}
	
	@Test
	public void disableWritesCooldownThatNextEnableReads() throws Exception {
		enableWithItems();
		Player steve = new Player("Steve", "supplies.use", "supplies.coal");
		supplies(steve, "logs", "leaves", "ice");
		plugin.onDisable();
		// onDisable saves the seconds left with a CRLF ending. The 34559x pattern allows for 1 to
		// 10 seconds passing since the give.
		assertTrue(read("tracker.txt").matches(steve.getUniqueId() + ":34(5600|559\\d)\r\n"));
		enable();
		assertTrue(supplies(steve, "logs", "leaves", "ice").matches(WAIT));
	}
	
	@Test
	public void itemNamesAndDataValues() {
		ItemStackMap map = new ItemStackMap();
		// Lookup ignores case. Newer names map to an old material and data value: DARK_OAK_LOG
		// gives LOG_2:1 and ACACIA_LEAVES gives LEAVES_2:0. Trailing digits are a data value, so
		// WOOL14 is WOOL:14.
		map.put("DARK_OAK_LOG", 1, "darkoak");
		map.put("ACACIA_LEAVES", 2, "acacia");
		map.put("WOOL14", 3, "red", "redwool");
		map.put("LOG1", 4, "spruce");
		assertEquals("[LOG_2:1 x 1, LEAVES_2:0 x 2, WOOL:14 x 3, LOG:1 x 4]",
				Arrays.asList(map.get("DarkOak"), map.get("acacia"), map.get("REDWOOL"), map.get("spruce")).toString());
	}
	
	@Test
	public void readerSkipsLinesWithSpaceOrOtherFieldsOrBadAmountByTheirNumber() throws Exception {
		// Counting items.txt lines from 1: the 2nd has four fields, the 3rd a space in its name,
		// the 4th is empty, the 5th has two fields and the 6th a non-numeric amount. Only the last
		// line defines ice, hence 16.
		write("items.txt", "LOG;64;logs", "ICE;64;ice;cubes", "LEAVES;64;oak leaves", "", "SNOW;64", "ICE;lots;ice", "ICE;16;ice");
		ItemStackMap map = new ItemReader().readItems();
		assertEquals("Skipped line 2.\nSkipped line 3.\nSkipped line 4.\nSkipped line 5.\nSkipped line 6.\n", out.toString());
		assertNotNull(map.get("logs"));
		assertEquals("ICE:0 x 16", map.get("ice").toString());
	}
}
