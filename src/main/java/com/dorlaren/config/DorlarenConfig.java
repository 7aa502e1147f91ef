package com.dorlaren.config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.LoggerFactory;

/**
 * Dorlaren's configuration, persisted as a properties file in the config
 * directory. Every duration is in ticks (20 = one second). Values are read once
 * at server start; restart the server to pick up edits.
 */
public final class DorlarenConfig {
	/** Master switch for natural encounters. */
	public static boolean encounters = true;
	/** Whether Dorlaren snuffs torches. */
	public static boolean snuffTorches = false;

	/** Delay between warning intervals, in ticks (default 30-90 s). */
	public static int warningMin = 600;
	/**
	 * After load this is never below warningMin.
	 */
	public static int warningMax = 1800;
	/** Minimum quiet after Dorlaren leaves a player, in ticks (default 5 min). */
	public static int respite = 6000;
	/** Ward duration, in ticks (default 30 s). */
	public static int wardTicks = 600;
	/** Unsuitable ticks tolerated before Dorlaren leaves (default 20 min). */
	public static int leaveAfter = 24000;

	private DorlarenConfig() {
	}

	public static void load() {
		Properties props = new Properties();
		Path path = FabricLoader.getInstance().getConfigDir().resolve("dorlaren.properties");
		try {
			// A missing file is not an error: every option falls back to its default and the file
			// is then written.
			if (Files.exists(path)) {
				try (BufferedReader reader = Files.newBufferedReader(path)) {
					props.load(reader);
				}
			}
			// Any value other than "true" (case-insensitive) parses as false.
			encounters = Boolean.parseBoolean(props.getProperty("naturalEncounters", "true"));
			snuffTorches = Boolean.parseBoolean(props.getProperty("snuffTorches", "false"));
			warningMin = number(props, "warningMinTicks", 600, 20, 72000);
			// Raising the max to the min keeps the range non-empty, e.g. min 1200, max 600 becomes
			// 1200..1200.
			warningMax = Math.max(warningMin, number(props, "warningMaxTicks", 1800, 20, 72000));
			respite = number(props, "respiteTicks", 6000, 200, 240000);
			leaveAfter = number(props, "leaveAfterTicks", 24000, 200, 240000);
			// Ranges: warning 1 s to 1 h, respite and leave-after 10 s to 200 min, ward 1 s to 5
			// min.
			wardTicks = number(props, "wardTicks", 600, 20, 6000);

			// Write back the full file so new options appear with their defaults.
			props.setProperty("naturalEncounters", Boolean.toString(encounters));
			props.setProperty("snuffTorches", Boolean.toString(snuffTorches));
			props.setProperty("warningMinTicks", Integer.toString(warningMin));
			props.setProperty("warningMaxTicks", Integer.toString(warningMax));
			props.setProperty("respiteTicks", Integer.toString(respite));
			props.setProperty("leaveAfterTicks", Integer.toString(leaveAfter));
			props.setProperty("wardTicks", Integer.toString(wardTicks));
			// Creates the config directory if needed, so the write below does not fail.
			Files.createDirectories(path.getParent());
			try (BufferedWriter writer = Files.newBufferedWriter(path)) {
				props.store(writer, "Dorlaren - durations in ticks (20 = one second). Restart server to apply.");
			}
		} catch (IOException | IllegalArgumentException e) {
			// On failure, fields assigned before the exception keep their new values and the rest
			// keep what they held.
			LoggerFactory.getLogger("dorlaren").warn("Could not read/write Dorlaren settings", e);
		}
	}

	/**
	 * Parses an integer option and clamps it to [min, max]; a missing or non-numeric value yields
	 * the fallback, e.g. "5" for a 20..72000 option becomes 20.
	 */
	private static int number(Properties props, String key, int fallback, int min, int max) {
		try {
			return Math.clamp(Integer.parseInt(props.getProperty(key, "")), min, max);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
