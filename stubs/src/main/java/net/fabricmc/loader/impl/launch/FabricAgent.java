// Stand-in for Fabric Loader: the Java agent that bootstraps Mixin and weaves mixin configs named by fabric.mod.json.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import net.fabricmc.loader.impl.FabricModJsons;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class FabricAgent {
	private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/",
			"org/spongepowered/", "org/objectweb/", "com/google/", "net/fabricmc/loader/"};

	private FabricAgent() {}

	public static void premain(String args, Instrumentation inst) throws Exception {
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (JsonObject mod : FabricModJsons.read()) {
			if (!mod.has("mixins")) continue;
			for (JsonElement e : mod.getAsJsonArray("mixins")) {
				Mixins.addConfiguration(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
			}
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, Phase.INIT);
		gotoPhase.invoke(null, Phase.DEFAULT);
		IMixinTransformer transformer = FabricMixinService.factory.createTransformer();
		inst.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
				if (loader == null || redefined != null || name == null) return null;
				for (String p : SKIP) if (name.startsWith(p)) return null;
				try {
					String dotted = name.replace('/', '.');
					byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
					return out == bytes ? null : out;
				} catch (Throwable t) {
					// The JVM would swallow this and load the class unwoven: die loudly instead.
					t.printStackTrace();
					Runtime.getRuntime().halt(1);
					return null;
				}
			}
		});
	}
}
