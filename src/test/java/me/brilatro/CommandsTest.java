/*
 * Boots the plug-in afresh for each test and compares, line by line, what every player and the
 * console is sent. @Before builds a new Server and loads plugin.yml and Main from the test
 * classpath into an empty plugins folder. Each test then feeds run() lines such as "join NAME
 * PERMISSIONS..." or "NAME /command args". Some tests also check the commands' static lists
 * against this server's Player objects, which match by identity.
 */
package me.brilatro;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import me.brilatro.cmds.Freeze;
import me.brilatro.cmds.StaffChat;
import me.brilatro.cmds.StaffMode;
import me.brilatro.cmds.Vanish;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The plug-in's start and commands, each through the stand-in server: plugin.yml, Main.onEnable,
 * then typed lines.
 */
public class CommandsTest {

	/**
	 * Prefix of each staff-chat line Alice sends; the tests append the text, with its '&' codes
	 * already translated.
	 */
	private static final String STAFF_ALICE = "§8[§bStaffChat§8] §cAlice§8>>§f";

	/**
	 * A new folder for each test, so onEnable finds no config.yml or messages.yml and copies the
	 * defaults from the classpath.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// A new Server also becomes the one Bukkit.getServer() returns, so calling start() again
		// moves all later lines to it.
		server = new Server(new PrintStream(printed, true, "UTF-8"));
		server.load(getClass().getClassLoader(), plugins.getRoot());
	}

	private String run(String... lines) {
		printed.reset();
		for (String line : lines) {
			server.run(line);
		}
		return new String(printed.toByteArray(), UTF_8);
	}

	// Start

	@Test
	public void startWritesTheDefaultsAndKeepsAUsersMessages() throws Exception {
		assertTrue(new File(plugins.getRoot(), "zStaffCore/config.yml").exists());
		// Leaves a messages.yml holding only Freeze.help; the restarted plug-in finds the file
		// present, skips the copy and sends the edited text.
		Files.write(plugins.getRoot().toPath().resolve("zStaffCore/messages.yml"), "Freeze:\n  help: '&6Edited'\n".getBytes(UTF_8));
		start();
		assertEquals("[Alice] §6Edited\n", run("join Alice zstaffcore.freeze", "Alice /freeze"));
	}

	@Test
	public void everyCommandRefusesTheConsoleAndPlayersWithoutItsPermission() {
		run("join Bob zstaffcore.other");
		for (String command : new String[] {"freeze", "unfreeze", "staffchat", "staffmode", "vanish"}) {
			// The console holds every permission yet is refused, with the plug-in's prefix.
			assertEquals("[console] §8[§bzStaffCore§8]§c You cannot run commands from the console!\n[Bob] §cYou do not have permission to do that.\n",
					run("console /" + command + " Bob", "Bob /" + command + " Bob"));
		}
	}

	// /freeze NAME

	@Test
	public void freezePutsAnOnlinePlayerOnTheList() {
		// The lookup ignores case, as getPlayer lowercases, but the reply repeats the name as
		// typed.
		assertEquals("[Alice] §abob is now frozen.\n[Bob] §cYou have been frozen by staff. Do not log out.\n",
				run("join Alice zstaffcore.freeze", "join Bob", "Alice /freeze bob"));
		assertTrue(Freeze.ss.contains(server.getPlayer("Bob")));
	}

	@Test
	public void freezeAnswersEachMistake() {
		run("join Alice zstaffcore.freeze", "join Bob", "Alice /freeze Bob");
		// Already frozen, unknown name, no name and two names give one line each; both wrong
		// argument counts give the usage.
		assertEquals("[Alice] §cBob is already frozen.\n[Alice] §cThat player is not online.\n[Alice] §eUsage: /freeze <player>\n[Alice] §eUsage: /freeze <player>\n",
				run("Alice /freeze Bob", "Alice /freeze Nobody", "Alice /freeze", "Alice /freeze Bob Carol"));
	}

	// /unfreeze NAME

	@Test
	public void unfreezeTakesAPlayerOffTheList() {
		run("join Alice zstaffcore.freeze zstaffcore.unfreeze", "join Bob", "Alice /freeze Bob");
		assertEquals("[Alice] §aBob is no longer frozen.\n[Bob] §aYou have been unfrozen.\n", run("Alice /unfreeze Bob"));
		assertFalse(Freeze.ss.contains(server.getPlayer("Bob")));
	}

	@Test
	public void unfreezeAnswersEachMistakeOnce() {
		// This Bob is a new object, so any Bob frozen in an earlier test is another object and
		// does not count.
		assertEquals("[Alice] §cBob is not frozen.\n[Alice] §cPlayer not found.\n[Alice] §eUsage: /unfreeze <player>\n[Alice] §eUsage: /unfreeze <player>\n",
				run("join Alice zstaffcore.unfreeze", "join Bob", "Alice /unfreeze Bob", "Alice /unfreeze Nobody", "Alice /unfreeze", "Alice /unfreeze Bob Carol"));
	}

	// /staffchat alone

	@Test
	public void staffChatOnSendsChatToStaffOnly() {
		// Bob gets nothing and no "<Alice>" line appears, so the chat event was cancelled and only
		// the holders of zstaffcore.staffchat.use received it.
		assertEquals("[Alice] §aStaff chat enabled.\n[Alice] " + STAFF_ALICE + "hi §ateam\n[Carol] " + STAFF_ALICE + "hi §ateam\n",
				run("join Alice zstaffcore.staffchat.use", "join Bob", "join Carol zstaffcore.staffchat.use", "Alice /staffchat", "Alice hi &ateam"));
		assertTrue(StaffChat.sc.contains(server.getPlayer("Alice")));
	}

	@Test
	public void staffChatOffMakesChatPublicAgain() {
		run("join Alice zstaffcore.staffchat.use", "join Bob", "Alice /staffchat");
		assertEquals("[Alice] §cStaff chat disabled.\n[Alice] <Alice> hi\n[Bob] <Alice> hi\n", run("Alice /staffchat", "Alice hi"));
	}

	// /staffchat TEXT...

	@Test
	public void staffChatWithWordsSendsThemToStaffOnce() {
		// Each word is followed by a space, hence "team "; the plain line after it is public, so
		// this form leaves the toggle off.
		assertEquals("[Alice] " + STAFF_ALICE + "hi §ateam \n[Carol] " + STAFF_ALICE + "hi §ateam \n[Alice] <Alice> hi\n[Bob] <Alice> hi\n[Carol] <Alice> hi\n",
				run("join Alice zstaffcore.staffchat.use", "join Bob", "join Carol zstaffcore.staffchat.use", "Alice /staffchat hi &ateam", "Alice hi"));
	}

	// /staffmode

	@Test
	public void staffModeSavesTheInventoryHidesAndGivesTheTools() {
		// COMPASS goes to slot 39, the helmet slot, so the armour is saved too.
		run("join Alice zstaffcore.staffmode", "join Bob", "give Alice BOOK 5", "give Alice COMPASS 39");
		// Both given items are gone, and Bob's empty list means Alice is hidden from him.
		assertEquals("[Alice] §aStaff mode enabled.\nAlice slot 0: 1 COMPASS:0 §bCompass\nAlice slot 1: 1 WOOD_AXE:0 §eWorldEdit Wand\n"
				+ "Alice slot 2: 1 BOOK:0 §aExamine\nAlice slot 4: 1 PACKED_ICE:0 §bFreeze\nAlice slot 6: 1 WATCH:0 §dRandom Teleport\n"
				+ "Alice slot 8: 1 INK_SACK:10 §7Vanish\nBob sees:\n", run("Alice /staffmode", "inv Alice", "sees Bob"));
		assertTrue(StaffMode.sm.contains(server.getPlayer("Alice")) && Vanish.vanish.contains(server.getPlayer("Alice")));
	}

	@Test
	public void staffModeAgainGivesBackTheInventoryAndShowsThePlayer() {
		run("join Alice zstaffcore.staffmode", "join Bob", "give Alice BOOK 5", "give Alice COMPASS 39", "Alice /staffmode");
		// The saved items return to their own slots, the tools go, and any argument gives the
		// usage.
		assertEquals("[Alice] §cStaff mode disabled.\nAlice slot 5: 1 BOOK:0\nAlice slot 39: 1 COMPASS:0\nBob sees: Alice\n[Alice] §eUsage: /staffmode\n",
				run("Alice /staffmode", "inv Alice", "sees Bob", "Alice /staffmode on"));
		assertFalse(StaffMode.sm.contains(server.getPlayer("Alice")) || Vanish.vanish.contains(server.getPlayer("Alice")));
	}

	@Test
	public void staffModeReadsTheWorldEditToolsValueFromConfig() throws Exception {
		Path config = plugins.getRoot().toPath().resolve("zStaffCore/config.yml");
		// Raises the WorldEdit tool's value from 0 to 3; the replace only matches while the
		// default config.yml keeps this layout.
		Files.write(config, new String(Files.readAllBytes(config), UTF_8).replace("value: 0\n    name: '&eWorldEdit", "value: 3\n    name: '&eWorldEdit").getBytes(UTF_8));
		// getConfig caches its first load per plug-in, so a new plug-in is needed to read the
		// edit.
		start();
		assertTrue(run("join Alice zstaffcore.staffmode", "Alice /staffmode", "inv Alice").contains("slot 1: 1 WOOD_AXE:3 "));
	}

	// /vanish

	@Test
	public void vanishHidesAndShowsTheSender() {
		run("join Alice zstaffcore.vanish", "join Bob");
		assertEquals("[Alice] §aYou are now vanished.\nBob sees:\n", run("Alice /vanish", "sees Bob"));
		assertTrue(Vanish.vanish.contains(server.getPlayer("Alice")));
		assertEquals("[Alice] §cYou are visible again.\nBob sees: Alice\n", run("Alice /vanish", "sees Bob"));
	}

	// /vanish NAME

	@Test
	public void vanishHidesAndShowsAnotherPlayer() {
		run("join Alice zstaffcore.vanish", "join Bob", "join Carol");
		// Only the named player is hidden; Alice, who ran the command, stays visible.
		assertEquals("[Alice] §abob is now vanished.\nCarol sees: Alice\n", run("Alice /vanish bob", "sees Carol"));
		assertEquals("[Alice] §cBob is visible again.\nCarol sees: Alice Bob\n", run("Alice /vanish Bob", "sees Carol"));
		assertEquals("[Alice] §cPlayer not found.\n[Alice] §eUsage: /vanish [player]\n", run("Alice /vanish Nobody", "Alice /vanish Bob Carol"));
	}
}
