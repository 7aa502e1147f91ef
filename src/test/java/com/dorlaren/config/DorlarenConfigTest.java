/*
 * Points the game directory at a JUnit temp directory through a system property. It then starts
 * bare servers and checks DorlarenConfig's static fields and the file at
 * config/dorlaren.properties. Together the tests show the file is read at every start. Missing or
 * bad values fall back to defaults or are clamped, the corrected set is written back, and a file
 * that cannot be read only logs a warning while the server still starts.
 */
package com.dorlaren.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.MinecraftServer;

/** Job 2: config/dorlaren.properties is read at every server start. */
class DorlarenConfigTest {
	@TempDir
	Path gameDir;
	private String previousGameDir;

	@BeforeEach
	void useTempGameDir() {
		// setProperty returns the value it replaced, which is kept for restoreGameDir to put back.
		previousGameDir = System.setProperty("standin.gameDir", gameDir.toString());
	}

	@AfterEach
	void restoreGameDir() {
		System.setProperty("standin.gameDir", previousGameDir);
	}

	private Path file() {
		return gameDir.resolve("config/dorlaren.properties");
	}

	private static void startServer() {
		// The server is started but never ticked, so the settings are read by start alone.
		new MinecraftServer(1L).start();
	}

	private Properties written() throws IOException {
		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(file())) {
			properties.load(reader);
		}
		return properties;
	}

	private void write(String... lines) throws IOException {
		Files.createDirectories(file().getParent());
		Files.write(file(), List.of(lines));
	}

	@Test
	void missingFileGivesDefaultsAndIsWritten() throws IOException {
		startServer();

		assertTrue(DorlarenConfig.encounters);
		assertFalse(DorlarenConfig.snuffTorches);
		assertEquals(List.of(600, 1800, 6000, 24000, 600), List.of(DorlarenConfig.warningMin, DorlarenConfig.warningMax,
				DorlarenConfig.respite, DorlarenConfig.leaveAfter, DorlarenConfig.wardTicks));
		// All seven keys are written even when no file existed before.
		assertEquals(Set.of("naturalEncounters", "snuffTorches", "warningMinTicks", "warningMaxTicks", "respiteTicks",
				"leaveAfterTicks", "wardTicks"), written().stringPropertyNames());
	}

	@Test
	void valuesAreClampedDefaultedRaisedAndRewritten() throws IOException {
		// Worked example: "TRUE" is read as true. warningMaxTicks 600 is below warningMinTicks
		// 1200 and is raised to it. "soon" is not a number, so respiteTicks falls back to 6000.
		// leaveAfterTicks 5 is raised to 200, and wardTicks 99999 is capped at 6000.
		write("naturalEncounters=false", "snuffTorches=TRUE", "warningMinTicks=1200", "warningMaxTicks=600",
				"respiteTicks=soon", "leaveAfterTicks=5", "wardTicks=99999");
		startServer();

		assertFalse(DorlarenConfig.encounters);
		assertTrue(DorlarenConfig.snuffTorches);
		assertEquals(List.of(1200, 1200, 6000, 200, 6000), List.of(DorlarenConfig.warningMin, DorlarenConfig.warningMax,
				DorlarenConfig.respite, DorlarenConfig.leaveAfter, DorlarenConfig.wardTicks));
		// After start the file holds the corrected values, not the ones written above.
		Properties written = written();
		assertEquals("1200", written.getProperty("warningMaxTicks"));
		assertEquals("6000", written.getProperty("respiteTicks"));
		assertEquals("200", written.getProperty("leaveAfterTicks"));
	}

	@Test
	void anEditIsPickedUpAtTheNextStart() throws IOException {
		startServer();
		// The edit lands between two starts with nothing else in between, so the second start must
		// read the file again.
		write("wardTicks=100");
		startServer();

		assertEquals(100, DorlarenConfig.wardTicks);
	}

	@Test
	void unreadableFileLogsAWarningAndTheServerStarts() throws IOException {
		// Making a directory where the file belongs causes both reading and writing to fail.
		Files.createDirectories(file());
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// System.err is captured so the warning can be checked, and the finally block restores it
		// even if start throws.
		System.setErr(new PrintStream(log, true));
		try {
			MinecraftServer server = new MinecraftServer(1L);
			server.start();
			server.tickServer();
		} finally {
			System.setErr(err);
		}

		assertTrue(log.toString().contains("Could not read/write Dorlaren settings"), log.toString());
		// The directory is left in place; the settings code does not replace it with a file.
		assertTrue(Files.isDirectory(file()));
	}
}
