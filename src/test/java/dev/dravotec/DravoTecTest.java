/*
 * Drives the mod end to end through ExampleHost commands and checks the session files, config
 * file, screens and chat that result. The host starts once for the class, after the old config
 * folder is removed, so its start writes the default config that the first assertion reads. After
 * each test the player leaves and config.json is deleted and reloaded, so every test begins
 * outside any world with default settings. Session files are never cleared between tests, so each
 * test uses world ids of its own.
 */
package dev.dravotec;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import host.ExampleHost;
import net.minecraft.class_2561;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Drives the mod through the example host, started once as in one game run. */
class DravoTecTest {

	static final Path CONFIG = Path.of("config", "dravotec");
	static final long MIN = 60_000L;
	static ExampleHost host = new ExampleHost();

	@BeforeAll
	static void start() throws Exception {
		// Deepest paths are deleted first because a folder can only be deleted once it is empty.
		if (Files.exists(CONFIG)) {
			try (Stream<Path> files = Files.walk(CONFIG)) {
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
		host.start();
	}

	@AfterEach
	void leaveAndResetConfig() throws Exception {
		run("leave");
		// Deleting the file before load makes load write the defaults back, undoing any config a
		// test wrote.
		Files.delete(CONFIG.resolve("config.json"));
		WwiConfig.load();
	}

	static void run(String... commands) {
		for (String command : commands) {
			host.command(command);
		}
	}

	/** A stored session as if the player left this many minutes ago. */
	static SessionData seed(String worldId, long minutesAway) {
		SessionData data = new SessionData();
		// Back-dates lastSeen by whole minutes: 30 gives now minus 1,800,000 ms.
		data.lastSeen = System.currentTimeMillis() - minutesAway * MIN;
		SessionStorage.save(worldId, data);
		return data;
	}

	@Test
	void startWritesDefaultConfigAndKeysOpenScreens() throws Exception {
		assertEquals("{\n  \"enabled\": true,\n  \"recapMinMinutes\": 20,\n  \"chatOnly\": false\n}",
				Files.readString(CONFIG.resolve("config.json")));
		seed("sp:Start", 5);
		// A key is only queued, so the tick is needed for the mod to see the press and open the
		// screen.
		run("join sp Start", "key n", "tick");
		assertInstanceOf(NoteScreen.class, host.client.field_1755);
		run("key escape", "key b", "tick");
		assertInstanceOf(WelcomeBackScreen.class, host.client.field_1755);
	}

	@Test
	void sessionIsKeptPerWorldAndSavedOnLeaveAndQuit() throws Exception {
		long start = System.currentTimeMillis();
		run("join sp Alpha");
		// Makes at least 20 ms of wall time pass, the lower bound asserted on totalPlayMs below.
		Thread.sleep(20);
		// The assertions expect the spot held through 20 ticks to be stored, not the 9 9 9 spot
		// followed by only 19 ticks.
		run("tick 1200", "move 5 70 -3 minecraft:the_nether", "tick 20", "move 9 9 9", "tick 19");
		// Each join leaves the world before it, and "Alpha (1)" must stay a session apart from
		// "Alpha".
		run("join sp Alpha (1)", "tick 20", "join mp alpha.example", "move 1 2 3", "tick 20");
		long elapsed = System.currentTimeMillis() - start;
		host.stop();
		SessionData sp = SessionStorage.load("sp:Alpha");
		SessionData mp = SessionStorage.load("mp:alpha.example");
		assertEquals("5, 70, -3", sp.lastPos.toString());
		assertEquals("minecraft:the_nether", sp.lastDimension);
		assertTrue(sp.totalPlayMs >= 20 && sp.totalPlayMs <= elapsed && sp.lastSeen > 0);
		assertEquals("1, 2, 3", mp.lastPos.toString());
		// The player never moved there, so this is the host's starting spot.
		assertEquals("0, 64, 0", SessionStorage.load("sp:Alpha (1)").lastPos.toString());
		// A second stop must leave the server's lastSeen as read after the first.
		host.stop();
		assertEquals(mp.lastSeen, SessionStorage.load("mp:alpha.example").lastSeen);
	}

	@Test
	void deathIsStoredOnceAtTheAliveToDeadEdge() {
		run("join sp Grave", "move 7 60 7", "die", "tick");
		assertEquals("7, 60, 7", SessionStorage.load("sp:Grave").lastDeath.pos.toString());
		// The player is never respawned, so these ticks still see it dead and the first death spot
		// must stay.
		run("move 1 1 1", "tick 20", "leave");
		assertEquals("7, 60, 7", SessionStorage.load("sp:Grave").lastDeath.pos.toString());
		assertEquals("1, 1, 1", SessionStorage.load("sp:Grave").lastPos.toString());
	}

	/** What the player gets 61 ticks into a world left that long ago: the open screen's class, or the chat. */
	static String recap(String world, long minutesAway, String config) throws Exception {
		Files.writeString(CONFIG.resolve("config.json"), config);
		WwiConfig.load();
		if (minutesAway >= 0) {
			seed("sp:" + world, minutesAway);
		}
		run("join sp " + world, "tick 60");
		// At 60 ticks nothing is shown yet; the single tick after it is the 61st.
		assertNull(host.client.field_1755);
		run("tick");
		// An empty chat list prints as "[]", which the assertions use for no recap.
		Object seen = host.client.field_1755 != null ? host.client.field_1755.getClass().getSimpleName() : host.client.field_1724.chat;
		run("leave");
		return seen.toString();
	}

	@Test
	void automaticRecapAfterAnAbsence() throws Exception {
		assertEquals("WelcomeBackScreen", recap("Away", 30, "{}"));
		assertTrue(recap("Chat", 30, "{\"chatOnly\": true}").startsWith("[Welcome back!, Last seen 30 min ago"));
		// No session was seeded, so even a threshold of 0 gives no recap.
		assertEquals("[]", recap("New", -1, "{\"recapMinMinutes\": 0}"));
		// 10 minutes is under the default threshold of 20.
		assertEquals("[]", recap("Soon", 10, "{}"));
		assertEquals("[]", recap("Off", 30, "{\"enabled\": false}"));
	}

	@Test
	void recapOnBShowsTheLastSessionAndClearsTheNote() {
		SessionData data = seed("sp:Recap", 125);
		data.totalPlayMs = 90 * MIN;
		data.lastPos = new SessionData.Pos(3, 64, 4);
		data.lastDimension = "minecraft:overworld";
		data.lastDeath = new SessionData.Death();
		data.lastDeath.pos = new SessionData.Pos(-8, 30, 2);
		data.lastDeath.dimension = "mod:moon";
		data.note = "Find the village";
		SessionStorage.save("sp:Recap", data);
		run("join sp Recap", "key b", "tick");
		// 125 min reads "2 h 5 min", 90 min "1 h 30 min"; from 3, 64, 4 to the host's 0, 64, 0 is
		// 5 blocks (3-4-5), and the unknown dimension shows as its raw id.
		assertEquals("Welcome back!\nLast seen 2 h 5 min ago\nPlayed here: 1 h 30 min\n"
				+ "You were at 3, 64, 4 in the Overworld (5 blocks away)\nLast death at -8, 30, 2 in mod:moon\n\n"
				+ "Your note:\nFind the village\n[ Done ]  [ Clear note ]", host.screen());
		run("click clear note", "move 0 64 0 minecraft:the_nether", "key b", "tick");
		assertEquals("", SessionStorage.load("sp:Recap").note);
		// After moving to the nether the distance is no longer given.
		assertTrue(host.screen().contains("in the Overworld\n"));
		assertTrue(host.screen().endsWith("\nNo note. Press N to leave one.\n[ Done ]"));
	}

	@Test
	void noteEditorSavesTrimmedTextAndCancelKeepsIt() {
		// Only three spaces are typed; trimmed, they save as an empty note.
		run("join sp Notes", "key n", "tick", "type    ", "click save");
		assertEquals("", SessionStorage.load("sp:Notes").note);
		run("key n", "tick", "type   hi  ", "key enter");
		assertEquals("hi", SessionStorage.load("sp:Notes").note);
		assertEquals(List.of("Note saved.", "Note saved."), host.client.field_1724.chat);
		// Cancel must keep "hi", seen in the reopened field.
		run("key n", "tick", "type  there", "click cancel", "key n", "tick");
		assertTrue(host.screen().contains("[hi_]"));
		run("type " + "x".repeat(300), "key kp_enter");
		// 300 characters after "hi" keep only 238, so the note stops at 240 characters.
		assertEquals("hi" + "x".repeat(238), SessionStorage.load("sp:Notes").note);
	}

	@Test
	void brokenSessionFilesStartFreshAndSimilarIdsStayApart() throws Exception {
		seed("sp:Broken", 5);
		Path file;
		try (Stream<Path> files = Files.list(CONFIG.resolve("worlds"))) {
			file = files.filter(p -> p.getFileName().toString().startsWith("sp_Broken-")).findFirst().orElseThrow();
		}
		// An empty file and a malformed one both must load as a fresh session with lastSeen 0.
		for (String json : new String[] { "", "{not json" }) {
			Files.writeString(file, json);
			assertEquals(0, SessionStorage.load("sp:Broken").lastSeen);
		}
		Files.writeString(file, "{\"lastSeen\": 5, \"note\": null}");
		assertEquals("", SessionStorage.load("sp:Broken").note);

		SessionData slash = seed("sp:a/b", 1);
		slash.note = "slash";
		SessionStorage.save("sp:a/b", slash);
		// Ids that differ only in a character a file name cannot hold must use different files, so
		// this must leave sp:a/b's note intact.
		seed("sp:a?b", 1);
		assertEquals("slash", SessionStorage.load("sp:a/b").note);
	}

	@Test
	void timeSpans() {
		SessionData data = new SessionData();
		// 26 h 10 min shows as "1 d 2 h", and 30 s of play as "1 min".
		data.lastSeen = System.currentTimeMillis() - (26 * 60 + 10) * MIN;
		data.totalPlayMs = 30_000;
		assertEquals("Last seen 1 d 2 h ago Played here: 1 min", firstTwoLines(data));
		// A lastSeen a minute ahead of now still shows as "1 min ago"; 49 h 5 min of play shows as
		// "2 d 1 h".
		data.lastSeen = System.currentTimeMillis() + MIN;
		data.totalPlayMs = (49 * 60 + 5) * MIN;
		assertEquals("Last seen 1 min ago Played here: 2 d 1 h", firstTwoLines(data));
	}

	static String firstTwoLines(SessionData data) {
		List<class_2561> lines = WelcomeBackScreen.buildRecapLines(data, null);
		return lines.get(0).getString() + " " + lines.get(1).getString();
	}
}
