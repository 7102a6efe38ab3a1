// Stand-in for GeckoLib: the bones of the model last rendered.
package software.bernie.geckolib.animation;

import java.util.Map;
import software.bernie.geckolib.cache.object.GeoBone;

public class AnimationProcessor {
	private Map<String, GeoBone> bones = Map.of();

	public void setActiveModel(Map<String, GeoBone> bones) { this.bones = bones; }

	public GeoBone getBone(String name) { return bones.get(name); }
}
