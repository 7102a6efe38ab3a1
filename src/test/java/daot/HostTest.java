/*
 * Base of the boss tests: each instance drives its own GameHost with text commands and ticks, then
 * reads back its world, players, output log and sent packets.
 */
package daot;

import java.util.List;

import net.minecraft.GameHost;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import software.bernie.geckolib.animation.AnimationController;

/** Each test plays on a new world of the stand-in host, with the mod loaded through its entrypoints. */
abstract class HostTest {
	final GameHost host = new GameHost();

	void run(String... commands) {
		for (String command : commands) host.run(command);
	}

	class_3222 join(String name) {
		host.run("join " + name);
		return host.player(name);
	}

	<T extends class_1297> T spawn(class_1299<T> type, double x, double y, double z) {
		// The entity is created and moved before it is added to the world, so it enters already at
		// x, y, z.
		T entity = type.method_5883(host.world);
		entity.method_5814(x, y, z);
		host.world.method_8649(entity);
		return entity;
	}

	float damage(class_1309 target, float amount, String type, class_1297 attacker) {
		// Target and attacker are named by entity id, and the attacker part is left off when null;
		// the health returned is read after the command has run.
		host.run("damage " + target.method_5628() + " " + amount + " " + type + (attacker == null ? "" : " " + attacker.method_5628()));
		return target.method_6032();
	}

	<T> List<T> sent(Class<T> type) {
		return host.packets.stream().map(GameHost.Packet::payload).filter(type::isInstance).map(type::cast).toList();
	}

	static String playing(AnimationController<?> controller) {
		// Only the name of the first stage is given, and null means nothing is playing.
		return controller.getCurrentRawAnimation() == null ? null : controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName();
	}
}
