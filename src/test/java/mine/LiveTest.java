/*
 * Starts the Live plug-in once for the whole class in a temporary plugins folder and drives it
 * through Server.type, with System.out redirected so that each test can compare the chat lines
 * that players and the console receive. The server, the players Op and Guest, the scoreboards and
 * the YAML files under Live all persist from test to test. Each test therefore uses its own
 * streamer name, and a test that edits a shared file puts it back. Assertions read the captured
 * output, the files on disk, users.get() and scores.getScore.
 */
package mine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import mine.configs.users;
import mine.main.scores;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Starts the stand-in server once with Live from plugin.yml and types lines as players would.
class LiveTest {
	/**
	 * One static directory is shared by every test in the class; the plug-in's data folder is its
	 * Live subfolder.
	 */
	@TempDir
	static Path plugins;
	static Server server;
	/**
	 * Kept so that stop can put the real console stream back after all tests.
	 */
	static PrintStream stdout = System.out;
	/**
	 * Collects everything sendMessage and the tab command print, since both write to System.out.
	 */
	static ByteArrayOutputStream received = new ByteArrayOutputStream();

	@BeforeAll
	static void start() throws Exception {
		// The language file is written before the server starts, so the plug-in finds an already
		// edited en.yml; editedLanguageFileKeepsEditsAndGainsJarDefaults checks that the edit
		// survives.
		Files.createDirectories(plugins.resolve("Live/language"));
		Files.writeString(plugins.resolve("Live/language/en.yml"), "reload: '&bRead it all'\n");
		// Autoflush and UTF-8 keep the § colour sign intact when type decodes the bytes with the
		// same charset.
		System.setOut(new PrintStream(received, true, StandardCharsets.UTF_8));
		server = new Server(plugins.toFile());
		// Op joins as an operator and Guest without the flag; the permission tests and every
		// broadcast check rely on both.
		type("join Op op", "join Guest");
	}

	@AfterAll
	static void stop() {
		System.setOut(stdout);
	}

	static String type(String... lines) throws ReflectiveOperationException {
		// Clearing first means the returned text holds only the output of these lines.
		received.reset();
		for (String line : lines) {
			server.type(line);
		}
		return received.toString(StandardCharsets.UTF_8);
	}

	static String file(String name) throws IOException {
		return Files.readString(plugins.resolve("Live/" + name));
	}

	static Player player(String name) {
		// get() throws NoSuchElementException if no player of that name has joined.
		return Bukkit.getServer().getOnlinePlayers().stream().filter(p -> p.getName().equals(name)).findFirst().get();
	}

	/**
	 * One broadcast gives each receiver two lines: the plain message and then the JSON link;
	 * call("Guest", "m", "u") yields "[Guest] m\n[Guest] {...\"value\":\"u\"}}\n".
	 */
	static String call(String name, String message, String url) {
		return "[" + name + "] " + message + "\n[" + name + "] {\"text\":\"§a[Link]\",\"clickEvent\":{\"action\":\"open_url\",\"value\":\"" + url + "\"}}\n";
	}

	@Test
	void startWritesConfig() throws IOException {
		// The exact text proves the copied defaults are saved in block style, one key per line.
		assertEquals("language: en\nreset: 15\n", file("config.yml"));
	}

	@Test
	void editedLanguageFileKeepsEditsAndGainsJarDefaults() throws Exception {
		// The edited reload line stays first and missing keys from the jar follow it.
		assertTrue(file("language/en.yml").startsWith("reload: '&bRead it all'\nadd: '&a%player% was added.'\n"));
		assertEquals("[Op] §2[Live] §bRead it all\n", type("Op /live reload"));
	}

	@Test
	void joiningPlayerGetsScoreboardNotLive() throws Exception {
		type("join Joe");
		assertEquals(-1, scores.getScore("LiveYoutube", player("Joe")));
		assertEquals(-1, scores.getScore("LiveTwitch", player("Joe")));
	}

	@Test
	void liveAndHelpShowUsage() throws Exception {
		String help = type("Guest /live");
		assertTrue(help.startsWith("[Guest] §aLive:\n  /live add [User]\n"));
		assertEquals(help, type("Guest /live help"));
	}

	@Test
	void addRegistersStreamer() throws Exception {
		assertEquals("[Op] §2[Live] §r§aAmy was added.\n", type("Op /live add Amy"));
		assertTrue(file("users/users.yml").contains("Amy: {}\n"));
	}

	@Test
	void removeUnregistersStreamer() throws Exception {
		type("Op /live add Rob");
		assertEquals("[Op] §2[Live] §r§aRob was removed.\n", type("Op /live remove Rob"));
		assertFalse(file("users/users.yml").contains("Rob"));
	}

	@Test
	void setStoresChannel() throws Exception {
		type("Op /live add Sue");
		assertEquals("[Op] §2[Live] §r§aThe twitch channel of Sue was set.\n", type("Op /live set twitch Sue suetv"));
		assertTrue(file("users/users.yml").contains("Sue:\n  twitch: suetv\n"));
	}

	@Test
	void twitchCallsEveryoneUntilTypedAgain() throws Exception {
		// Tia joins as an operator, and CommandSender gives operators every permission.
		type("join Tia op", "Tia /live add Tia", "Tia /live set twitch Tia tiatv");
		String sent = type("Tia /live twitch");
		assertTrue(sent.contains(call("Guest", "§5Tia is live on Twitch!", "https://www.twitch.tv/tiatv")));
		assertTrue(sent.contains(call("Tia", "§5Tia is live on Twitch!", "https://www.twitch.tv/tiatv")));
		assertEquals("", type("Tia /live twitch"));
	}

	@Test
	void youtubeCallsEveryone() throws Exception {
		type("join Yan op", "Yan /live add Yan", "Yan /live set youtube Yan yanyt");
		assertTrue(type("Yan /live youtube").contains(call("Guest", "§cYan is live on YouTube!", "https://www.youtube.com/channel/yanyt")));
		assertEquals("", type("Yan /live youtube"));
	}

	@Test
	void reminderRepeatsCallAfterResetMinutes() throws Exception {
		type("join Ray op", "Ray /live add Ray", "Ray /live set twitch Ray raytv", "Ray /live twitch");
		// The server counts 1200 ticks a minute, so these lines move the clock 16800 and then
		// 18000 ticks; only this test waits, and reset in config.yml is 15.
		assertEquals("", type("wait 14"));
		assertTrue(type("wait 1").contains(call("Guest", "§5Ray is live on Twitch!", "https://www.twitch.tv/raytv")));
		assertEquals(0, scores.getScore("LiveTwitch", player("Ray")));
		assertEquals(-1, scores.getScore("LiveYoutube", player("Ray")));
		type("Ray /live twitch");
	}

	@Test
	void reloadReadsEditedFiles() throws Exception {
		Path language = plugins.resolve("Live/language/en.yml");
		// The original text is restored and reloaded at the end, so tests that expect "Read it
		// all" pass in any order.
		String kept = Files.readString(language);
		Files.writeString(language, kept.replace("it all", "again"));
		// CREATE lets the append work even when no earlier test has written users.yml.
		Files.writeString(plugins.resolve("Live/users/users.yml"), "Kim:\n  twitch: kimtv\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		assertEquals("[Op] §2[Live] §bRead again\n", type("Op /live reload"));
		assertEquals("kimtv", users.get().getString("Kim.twitch"));
		Files.writeString(language, kept);
		type("Op /live reload");
	}

	@Test
	void tabOffersPermittedSubCommands() throws Exception {
		// The trailing space makes split(" ", -1) keep an empty last word: "/live set " gives the
		// completer ["set", ""].
		assertEquals("[help, add, remove, set, twitch, youtube]\n[twitch, youtube]\n[help]\n[]\n",
				type("tab Op /live ", "tab Op /live set ", "tab Guest /live ", "tab Guest /live set "));
	}

	@Test
	void commandWithoutPermissionDoesNothing() throws Exception {
		// Guest is not an operator, so hasPermission is false for both commands.
		assertEquals("", type("Guest /live add Eve", "Guest /live twitch"));
		assertNull(users.get().getConfigurationSection("Eve"));
		assertEquals(-1, scores.getScore("LiveTwitch", player("Guest")));
	}

	@Test
	void missingArgumentIsCaught() throws Exception {
		// Passing proves the plug-in neither prints nor throws, since an exception would escape
		// type and fail the test.
		assertEquals("", type("Op /live add", "Op /live set twitch"));
	}

	@Test
	void setForUnknownUserDoesNothing() throws Exception {
		assertEquals("", type("Op /live set youtube Nobody chan"));
		assertNull(users.get().getConfigurationSection("Nobody"));
	}

	@Test
	void consoleIsIgnored() throws Exception {
		// A line starting with "/" runs as the console, which is an operator, yet nothing is added
		// or printed.
		assertEquals("", type("/live add Zed", "/live"));
		assertNull(users.get().getConfigurationSection("Zed"));
	}
}
