// Stand-in for PlayerAnimationLib: player animations, read from assets/<namespace>/player_animations/<name>.json.
package com.zigythebird.playeranim.animation;

import com.google.gson.JsonParser;
import com.zigythebird.playeranimcore.animation.Animation;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.class_2960;

public final class PlayerAnimResources {
	public static Animation getAnimation(class_2960 id) {
		InputStream in = PlayerAnimResources.class.getClassLoader()
				.getResourceAsStream("assets/" + id.method_12836() + "/player_animations/" + id.method_12832() + ".json");
		if (in == null) return null;
		boolean present = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
				.getAsJsonObject("animations").has(id.method_12832());
		return present ? new Animation(id.method_12832()) : null;
	}
}
