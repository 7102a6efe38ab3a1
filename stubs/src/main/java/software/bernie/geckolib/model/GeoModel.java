// Stand-in for GeckoLib: a model with its geo, texture and animation files; loads them from the classpath on first use.
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationProcessor;
import software.bernie.geckolib.cache.object.GeoBone;

public abstract class GeoModel<T extends GeoAnimatable> {
	private static final Map<class_2960, Map<String, GeoBone>> MODELS = new HashMap<>();
	private static final Map<class_2960, Set<String>> ANIMATIONS = new HashMap<>();
	private final AnimationProcessor processor = new AnimationProcessor();

	public abstract class_2960 getModelResource(T animatable);

	public abstract class_2960 getTextureResource(T animatable);

	public abstract class_2960 getAnimationResource(T animatable);

	public AnimationProcessor getAnimationProcessor() { return processor; }

	public Map<String, GeoBone> getBakedModel(class_2960 location) {
		Map<String, GeoBone> model = MODELS.computeIfAbsent(location, l -> {
			Map<String, GeoBone> bones = new HashMap<>();
			// Only each bone's name and pivot are read here, with no parent, rotation or cubes,
			// all of which GeckoLib's baked model keeps.
			for (JsonElement e : read(l, "model").getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones")) {
				JsonObject bone = e.getAsJsonObject();
				float[] pivot = {0, 0, 0};
				for (int i = 0; bone.has("pivot") && i < 3; i++) pivot[i] = bone.getAsJsonArray("pivot").get(i).getAsFloat();
				bones.put(bone.get("name").getAsString(), new GeoBone(pivot[0], pivot[1], pivot[2]));
			}
			return bones;
		});
		processor.setActiveModel(model);
		return model;
	}

	public Set<String> getAnimationNames(T animatable) {
		class_2960 location = getAnimationResource(animatable);
		return location == null ? Set.of() : ANIMATIONS.computeIfAbsent(location,
				l -> read(l, "animation").getAsJsonObject("animations").entrySet().stream().map(Map.Entry::getKey).collect(Collectors.toSet()));
	}

	private static JsonObject read(class_2960 location, String what) {
		InputStream in = GeoModel.class.getClassLoader().getResourceAsStream("assets/" + location.method_12836() + "/" + location.method_12832());
		if (in == null) throw new RuntimeException(location + ": Unable to find " + what);
		return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
	}
}
