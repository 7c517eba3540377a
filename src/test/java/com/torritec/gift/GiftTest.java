/*
 * Runs the plugin named by plugin.yml end to end through a StandInServer, which builds the plugin
 * in a temporary folder and plays console lines as if typed. Each test then checks the printed
 * text, the inventories or the saved config.yml. Before each test Admin, Alice and Bob join and
 * Admin is made an op, so Admin holds every permission. config() rereads the file on each call, so
 * an assertion sees only what the plugin has saved.
 */
package com.torritec.gift;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.StandInServer;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GiftTest {
	/**
	 * JUnit gives each test a fresh empty folder, so the plugin writes its default config anew
	 * every time.
	 */
	@TempDir
	File dir;
	StandInServer server;

	@BeforeEach
	void start() throws Exception {
		server = new StandInServer(dir);
		play("join Admin", "op Admin", "join Alice", "join Bob");
	}

	// Plays console lines and returns what the last one printed.
	private String play(String... lines) {
		String printed = "";
		for (String line : lines) {
			// Each server.play call clears its output first, so only the text of the last line is
			// kept.
			printed = server.play(line);
		}
		return printed;
	}

	private FileConfiguration config() throws IOException {
		try (InputStream in = new FileInputStream(new File(dir, "plugins/Gift/config.yml"))) {
			// Loaded with no defaults, so a missing key reads as null or 0 here rather than
			// falling back on a default.
			return new FileConfiguration(in, null);
		}
	}

	@Test
	void enableWritesTheDefaultsAndStopSaysGoodbye() throws IOException {
		// These come from the defaults written on enable, since no command has run yet.
		assertEquals("25/12/2026 00:00:00", config().getString("chest_param.date"));
		assertEquals(1, config().getInt("chest_param.rows"));
		assertTrue(play("stop").contains("See you on Gift!"));
	}

	@Test
	void giftMovesTheHeldStackToTheListAndTellsTheRecipient() throws IOException {
		// The first /gift names bob in lower case; Bob's list still ends with two entries, so both
		// names reach the same key.
		play("Admin /giftadmin date 01/01/2999 00:00:00", "give Alice DIAMOND 2", "Alice /gift bob", "give Alice APPLE 1");
		assertTrue(play("Alice /gift Bob").contains("[Bob] §eYou just receive a gift ! But you need to wait until: §c01/01/2999"));
		assertEquals(2, config().getList("Bob", null).size());
		assertTrue(config().getList("Bob", null).get(1).toString().startsWith("1 x APPLE [§o§8Sent by: §lAlice, "));
		// The text ends right after the player inventory header, so none of Alice's 36 slots holds
		// an item and both stacks left her.
		assertTrue(play("inv Alice").endsWith("(PLAYER, 36 slots)\n"));
	}

	@Test
	void giftRefusesEmptyHandsAndSettingKeysAndSaysPlainlyOnceOpen() throws IOException {
		// Alice holds nothing yet, so she gets the /gift <player> text instead of a gift.
		assertTrue(play("Alice /gift Bob").contains("[Alice] /gift <player>"));
		// chest_param is the settings section and a.b would nest under a; the asserts below show
		// the diamond stayed and neither key changed.
		play("give Alice DIAMOND 1", "Alice /gift chest_param", "Alice /gift a.b");
		assertTrue(play("inv Alice").contains("  0: 1 x DIAMOND"));
		assertEquals(1, config().getInt("chest_param.rows"));
		assertFalse(config().contains("a"));
		// A date in the past gives the notice with no wait.
		play("Admin /giftadmin date 01/01/2000 00:00:00");
		assertTrue(play("Alice /gift Bob").contains("[Bob] §eYou just receive a gift !\n"));
		// A date in another form is shown in the wait notice just as it was typed.
		play("Admin /giftadmin date 2026-12-25 00:00:00", "give Alice APPLE 1");
		assertTrue(play("Alice /gift Bob").contains("wait until: §c2026-12-25 00:00:00"));
	}

	@Test
	void giftadminSetsRowsAndDateForAdminsOnly() throws IOException {
		// Alice is no op, so her size 2 must not replace Admin's 3.
		play("Admin /giftadmin size 3", "Admin /giftadmin date 24/12/2026 18:00:00", "Alice /giftadmin size 2");
		// 7 is refused with the 1 to 6 range, leaving rows at 3.
		assertTrue(play("Admin /giftadmin size 7").contains("between 1 and 6"));
		assertEquals(3, config().getInt("chest_param.rows"));
		assertEquals("24/12/2026 18:00:00", config().getString("chest_param.date"));
	}

	@Test
	void sendallReachesOfflinePlayersButSendsNoEmptyHand() throws IOException {
		// Admin's hand is empty, so sendall writes no list even for offline Bob.
		play("quit Bob", "Admin /giftadmin sendall");
		assertFalse(config().contains("Bob"));
		// With 4 gold in his hand Admin reaches offline Bob, and the gift is signed as STAFF.
		play("give Admin GOLD_INGOT 4", "Admin /giftadmin sendall");
		assertTrue(config().getList("Bob", null).toString().startsWith("[4 x GOLD_INGOT [§o§8Sent by: §l§cSTAFF, "));
	}

	@Test
	void tabCompletesOnlyTheFirstWordOfGiftadmin() {
		// Of the six subcommands only size and sendall start with s.
		assertEquals("[size, sendall]\n", play("tab Admin /giftadmin s"));
		// The trailing space leaves an empty second word, and only the first word is completed.
		assertEquals("[]\n", play("tab Admin /giftadmin size "));
	}

	@Test
	void rowsSurviveARestartAndAnOldSizeIsMigrated() throws Exception {
		// stop runs onDisable, so the next server reads the saved rows back.
		play("Admin /giftadmin size 4", "stop");
		server = new StandInServer(dir);
		assertEquals(4, config().getInt("chest_param.rows"));
		// A file that carries chest_param.size beside rows: 4.
		Files.write(new File(dir, "plugins/Gift/config.yml").toPath(), "chest_param:\n  size: 27\n  rows: 4\n".getBytes());
		server = new StandInServer(dir);
		// On enable size is removed and rows reads 1, not the 4 in the file.
		assertFalse(config().contains("chest_param.size"));
		assertEquals(1, config().getInt("chest_param.rows"));
	}

	@Test
	void linkersLinkAndUnlinkAChest() throws IOException {
		play("Admin /giftadmin add");
		// After /giftadmin add, Admin's left click on the chest at 1 64 2 links it; a second click
		// on the same place is refused.
		assertTrue(play("left Admin CHEST 1 64 2").contains("[Admin] §aLinked !"));
		assertTrue(play("left Admin CHEST 1 64 2").contains("already linked"));
		assertEquals(1, config().getList("chest_param.chest", null).size());
		// Carol, a second op, unlinks with rem; her text also carries a notice naming her and the
		// coordinates, and the click is cancelled.
		play("join Carol", "op Carol", "Carol /giftadmin rem");
		assertTrue(play("left Carol CHEST 1 64 2").contains("[Carol] §4Unlinked !\n§6<§bGIFT§6> §6Carol §cremoved chest: §b1 64 2\ncancelled: true"));
		assertTrue(play("left Carol CHEST 1 64 2").contains("not linked"));
		assertTrue(config().getList("chest_param.chest", null).isEmpty());
	}

	@Test
	void aLinkedChestOpensTheGiftsFromTheDateOn() {
		play("Admin /giftadmin add", "left Admin CHEST 1 64 2", "give Alice STONE 3", "Alice /gift Bob");
		play("Admin /giftadmin date 01/01/2999 00:00:00");
		// Before the date the click is cancelled with a wait notice, while a chest at 5 64 2 is
		// not linked and is left alone.
		assertTrue(play("right Bob CHEST 1 64 2").contains("[Bob] §cIt's not the time, you need to wait until: §e01/01/2999 00:00:00\ncancelled: true"));
		assertEquals("cancelled: false\n", play("right Bob CHEST 5 64 2"));
		// Two rows give 2 x 9 = 18 slots in the chest Bob opens.
		play("Admin /giftadmin size 2", "Admin /giftadmin date 01/01/2000 00:00:00", "right Bob CHEST 1 64 2");
		assertTrue(play("inv Bob").startsWith("Bob (CHEST, 18 slots)\n  0: 3 x STONE"));
		// With the date in another form the chest stays shut.
		play("Admin /giftadmin date 2026-12-25 00:00:00");
		assertTrue(play("right Bob CHEST 1 64 2").contains("It's not the time"));
	}

	@Test
	void clickingAGiftTakesItOutAndTheLowerInventoryIsLocked() throws IOException {
		play("Admin /giftadmin add", "left Admin CHEST 1 64 2", "Admin /giftadmin date 01/01/2000 00:00:00");
		play("give Alice STONE 3", "Alice /gift Bob", "give Alice APPLE 1", "Alice /gift Bob");
		// Bob has only his crafting view open here, and the number-key click is still cancelled.
		assertTrue(play("click Bob 0 NUMBER_KEY").contains("cancelled: true"));
		// The chest opens and clicking top slot 0 takes the 3 stone into Bob's inventory and out
		// of his list.
		assertTrue(play("right Bob CHEST 1 64 2", "click Bob 0 LEFT").contains("cancelled: true"));
		String inventories = play("inv Bob");
		assertTrue(inventories.startsWith("Bob (CHEST, 9 slots)\n  0: 1 x APPLE"));
		assertTrue(inventories.contains("(PLAYER, 36 slots)\n  0: 3 x STONE"));
		assertEquals(1, config().getList("Bob", null).size());
		// Raw slot 9 is past the 9-slot chest, so it is Bob's own slot 0, and the click is
		// cancelled.
		assertTrue(play("click Bob 9 LEFT").contains("cancelled: true"));
		// Fills player slots 1 to 35, so with the stone in slot 0 all 36 are full.
		for (int slot = 1; slot < 36; slot++) {
			play("give Bob DIAMOND 1");
		}
		// With no room left, taking the apple leaves Bob's list at one entry.
		play("click Bob 0 LEFT");
		assertEquals(1, config().getList("Bob", null).size());
	}
}
