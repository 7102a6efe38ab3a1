// Stand-in for Minecraft 1.21.1 (intermediary names): Entity, with simple physics on a block world and riding.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public abstract class class_1297 implements class_9221 {
	private static int nextId;
	protected final class_5819 field_5974 = class_5819.method_43047();
	protected final class_2945 field_6011;
	private final class_1299<?> type;
	private final class_1937 world;
	private int id = ++nextId;
	private UUID uuid = UUID.randomUUID();
	double x, y, z, prevX, prevY, prevZ;
	float yaw, pitch;
	public float field_5982;
	public int field_6008, field_6012;
	public float field_6017;
	public boolean field_6037;
	private class_243 velocity = class_243.field_1353;
	boolean onGround, noGravity, invisible, sneaking;
	class_5529 removalReason;
	private final Set<String> tags = new HashSet<>();
	private class_1297 vehicle;
	private final List<class_1297> passengers = new ArrayList<>();

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
		class_2945.class_9222 builder = new class_2945.class_9222(this);
		method_5693(builder);
		field_6011 = builder.method_56911();
	}

	protected abstract void method_5693(class_2945.class_9222 builder);

	public int method_5628() { return id; }

	public void method_5838(int id) { this.id = id; }

	public UUID method_5667() { return uuid; }

	public void method_5826(UUID uuid) { this.uuid = uuid; }

	public class_1299<?> method_5864() { return type; }

	public class_1937 method_37908() { return world; }

	public class_2561 method_5477() { return type.method_5897(); }

	public class_8109 method_48923() { return world.method_48963(); }

	public boolean method_5643(class_1282 source, float amount) { return false; }

	public void method_43496(class_2561 message) {
	}

	public void method_5648(boolean invisible) { this.invisible = invisible; }

	public boolean method_5715() { return sneaking; }

	public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

	/**
	 * Tags are added here without any limit, unlike the game, which refuses a new tag once an
	 * entity already has 1024.
	 */
	public boolean method_5780(String tag) { return tags.add(tag); }

	public boolean method_5738(String tag) { return tags.remove(tag); }

	public void method_5875(boolean noGravity) { this.noGravity = noGravity; }

	public boolean method_5740() { return noGravity; }

	public float method_17681() { return type.width; }

	public float method_17682() { return type.height; }

	public double method_23317() { return x; }

	public double method_23318() { return y; }

	public double method_23321() { return z; }

	public double method_23320() { return y + method_17682() * 0.85; }

	public class_243 method_19538() { return new class_243(x, y, z); }

	public class_243 method_33571() { return new class_243(x, method_23320(), z); }

	public class_243 method_30950(float delta) {
		return new class_243(prevX + (x - prevX) * delta, prevY + (y - prevY) * delta, prevZ + (z - prevZ) * delta);
	}

	public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }

	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void method_5859(double x, double y, double z) { method_5814(x, y, z); }

	public class_238 method_5829() {
		double w = method_17681() / 2;
		return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
	}

	public double method_5649(double x, double y, double z) {
		double dx = this.x - x, dy = this.y - y, dz = this.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); }

	public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }

	public float method_36454() { return yaw; }

	public void method_36456(float yaw) { this.yaw = yaw; }

	public void method_36457(float pitch) { this.pitch = pitch; }

	public class_243 method_5720() {
		double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
		return new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
	}

	public class_243 method_18798() { return velocity; }

	public void method_18799(class_243 velocity) { this.velocity = velocity; }

	public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }

	public void method_5762(double x, double y, double z) { velocity = velocity.method_1031(x, y, z); }

	public boolean method_24828() { return onGround; }

	/**
	 * Only the block at the feet position is checked here, and it must be the water block itself.
	 * The game tests fluids across the whole bounding box.
	 */
	public boolean method_5799() { return world.method_8320(method_24515()).method_27852(class_2246.field_10382); }

	public boolean method_5805() { return removalReason == null; }

	public boolean method_31481() { return removalReason != null; }

	public void method_5650(class_5529 reason) {
		if (removalReason != null) return;
		removalReason = reason;
		method_5848();
		List.copyOf(passengers).forEach(class_1297::method_5848);
		world.removeEntity(this);
	}

	public void method_31472() { method_5650(class_5529.field_26999); }

	public void method_5783(class_3414 sound, float volume, float pitch) {
		world.method_43128(null, x, y, z, sound, method_5634(), volume, pitch);
	}

	public class_3419 method_5634() { return class_3419.field_15254; }

	public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) { return false; }

	public class_1297 method_5854() { return vehicle; }

	public boolean method_5873(class_1297 vehicle, boolean force) {
		// An entity that is already riding is refused here. The game makes it dismount first and
		// then lets it ride the new vehicle.
		if (vehicle == this || this.vehicle != null) return false;
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		return true;
	}

	public void method_5848() {
		if (vehicle == null) return;
		vehicle.passengers.remove(this);
		vehicle = null;
	}

	public void method_5865(class_1297 passenger) { method_5865(passenger, class_1297::method_5814); }

	protected void method_5865(class_1297 passenger, class_4738 positionUpdater) {
		positionUpdater.accept(passenger, x, y + method_17682(), z);
	}

	public void method_5773() {
		field_6012++;
		field_5982 = yaw;
		prevX = x;
		prevY = y;
		prevZ = z;
		if (vehicle == null && !world.method_8608()) move(noGravity ? 0 : gravity());
		for (class_1297 passenger : List.copyOf(passengers)) method_5865(passenger);
	}

	double gravity() { return 0.08; }

	void move(double gravity) {
		velocity = velocity.method_1031(0, -gravity, 0);
		double nextY = y + velocity.field_1351;
		x += velocity.field_1352;
		z += velocity.field_1350;
		onGround = false;
		// Only falling is stopped here, by the first solid non-fluid block in the one column under
		// x and z. The game collides the whole bounding box in every direction, so walls and
		// ceilings never block movement in this stub.
		if (velocity.field_1351 <= 0) {
			for (int by = (int) Math.floor(y); by >= (int) Math.floor(nextY); by--) {
				class_2680 state = world.method_8320(new class_2338((int) Math.floor(x), by, (int) Math.floor(z)));
				if (by + 1 <= y + 1.0E-6 && !state.method_26215() && !(state.method_26204() instanceof class_2404)) {
					nextY = by + 1;
					onGround = true;
					break;
				}
			}
		}
		y = nextY;
		if (onGround) {
			if (field_6017 > 0) method_5747(field_6017, 1.0F, method_48923().method_48827());
			field_6017 = 0;
			velocity = new class_243(velocity.field_1352 * 0.546, 0, velocity.field_1350 * 0.546);
		} else {
			if (velocity.field_1351 < 0) field_6017 -= velocity.field_1351;
			velocity = new class_243(velocity.field_1352 * 0.91, velocity.field_1351 * 0.98, velocity.field_1350 * 0.91);
		}
	}

	public enum class_5529 {
		field_26998, field_26999, field_27000
	}

	@FunctionalInterface
	public interface class_4738 {
		void accept(class_1297 entity, double x, double y, double z);
	}
}
