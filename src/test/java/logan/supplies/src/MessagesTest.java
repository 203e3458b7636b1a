/*
 * Checks the reload subcommand and messages.txt handling. A console reload picks up edited items
 * and messages. Enabling with a messages.txt that lacks keys appends the missing defaults and
 * loads what the file holds, turning '&' codes into the section sign.
 */
package logan.supplies.src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import logan.supplies.message.Messages;

import org.bukkit.entity.Player;
import org.junit.Test;

// Apart from MainTest, in a JVM of its own, as the messages it loads are static.
public class MessagesTest extends PluginFolder {
	
	@Test
	public void reloadPicksUpEditedItemsAndMessages() throws Exception {
		write("items.txt", "LOG;64;logs");
		enable();
		// Reload must read these, since before it only logs exists and a give naming three items
		// could not succeed.
		write("items.txt", "LOG;64;logs", "LEAVES;64;leaves", "ICE;64;ice");
		write("messages.txt", "supply-message: &bUse three names", "given-message: &eEnjoy &lthem",
				"no-perms-message: &cInsufficient permissions.", "invalid-name-message: &c'%name%' isn't recognized as a valid item name.");
		assertEquals("[CONSOLE] \u00A7aReloading Supplies...\n[CONSOLE] \u00A7aDone.\n", supplies(console, "reload"));
		Player steve = new Player("Steve", "supplies.use", "supplies.coal");
		assertEquals("[Steve] \u00A7eEnjoy \u00A7lthem\n", supplies(steve, "logs", "leaves", "ice").replaceAll(".* was given .*\n", ""));
	}
	
	@Test
	public void missingMessagesAreAppendedAndLoaded() throws Exception {
		// The other files and the backups folder exist beforehand, so only the missing messages
		// should be written.
		write("items.txt");
		write("tracker.txt");
		new File(FileManager.backupDir).mkdir();
		write("messages.txt", "supply-message: &bUse three names", "given-message: &eEnjoy");
		enable();
		// '.' stands for the colour sign, '&' or, once loaded, the section sign
		assertTrue(read("messages.txt"), read("messages.txt").matches("supply-message: &bUse three names\ngiven-message: &eEnjoy\n"
				+ "no-perms-message: .cInsufficient permissions.\r\ninvalid-name-message: .c'%name%' isn't recognized as a valid item name.\r\n"));
		assertEquals("\u00A7bUse three names", Messages.getSupplyMessage());
		assertEquals("\u00A7c'x' isn't recognized as a valid item name.", Messages.getInvalidNameMessage("x"));
	}
}
