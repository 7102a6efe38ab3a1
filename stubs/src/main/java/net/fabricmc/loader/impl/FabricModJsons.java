// Stand-in for Fabric Loader's mod discovery: parses every fabric.mod.json on the system classpath.
package net.fabricmc.loader.impl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricModJsons {
	private FabricModJsons() {}

	public static List<JsonObject> read() {
		List<JsonObject> mods = new ArrayList<>();
		try {
			for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
				try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					mods.add(new JsonParser().parse(r).getAsJsonObject());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return mods;
	}
}
