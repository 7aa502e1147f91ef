// Stand-in for Minecraft's Component (not the game): a translatable text with its arguments and styles.
package net.minecraft.network.chat;

import com.dorlaren.standin.Loader;
import com.google.gson.JsonObject;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;

public final class Component {
	private static Map<String, String> language;
	private final String key;
	private final Object[] args;
	private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

	private Component(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	public static Component translatable(String key, Object... args) {
		return new Component(key, args);
	}

	public Component withStyle(ChatFormatting... formats) {
		style.addAll(Set.of(formats));
		return this;
	}

	public Set<ChatFormatting> getStyle() {
		return style;
	}

	/** The text from the mods' en_us.json (the key itself when missing), its arguments filled in. */
	public String getString() {
		Object[] filled = new Object[args.length];
		for (int i = 0; i < args.length; i++)
			filled[i] = args[i] instanceof Component component ? component.getString() : args[i];
		return String.format(language().getOrDefault(key, key), filled);
	}

	private static synchronized Map<String, String> language() {
		if (language == null) {
			language = new HashMap<>();
			// Only the mods' own en_us.json files are read, so keys from the game's own language
			// file come back as the bare key, unlike in the game.
			for (var mod : Loader.mods()) {
				String path = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
				JsonObject json = Loader.resource(path);
				if (json != null)
					json.entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
			}
		}
		return language;
	}

	@Override
	public String toString() {
		return getString();
	}
}
