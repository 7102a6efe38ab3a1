// Stand-in for the game itself (Knot launcher, integrated server, client): boots the mods through fabric.mod.json,
// ticks the server, the connection and the client, and runs the console commands of the example.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zigythebird.playeranim.api.PlayerAnimationFactory;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.impl.FabricModJsons;
import net.minecraft.server.MinecraftServer;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * The game itself has no single class like this one, so only its differences from the game are
 * noted in this file.
 */
public class GameHost {
	private static GameHost current;
	private static final class_4597 VERTEX_CONSUMERS = new class_4597() {};
	public final MinecraftServer server = new MinecraftServer();
	public final class_3218 world = server.method_30002();
	public final class_310 client;
	public final List<String> output = new ArrayList<>();
	public final List<Packet> packets = new ArrayList<>();
	private final List<Packet> inFlight = new ArrayList<>();
	private final Map<class_1299<?>, class_897<class_1297>> renderers = new HashMap<>();
	private class_3222 localPlayer;
	private boolean echo;

	public record Packet(class_3222 player, boolean toClient, class_8710 payload) {
	}

	static {
		boot();
	}

	public GameHost() {
		current = this;
		client = new class_310(new class_638(world));
	}

	public static GameHost current() { return current; }

	static void log(String line) {
		current.output.add(line);
		if (current.echo) System.out.println(line);
	}

	private static void boot() {
		List.of(class_1802.field_8162, class_1299.field_6089, class_9334.field_49628); // vanilla content registers itself
		try {
			for (String side : List.of("main", "client"))
				for (JsonObject mod : FabricModJsons.read())
					if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has(side))
						for (JsonElement e : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
							// Only a class name with a public no-argument constructor works here;
							// Fabric's default adapter also accepts Class::member references, and
							// an entrypoint can name another language adapter.
							Object init = Class.forName(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString())
									.getConstructor().newInstance();
							if (init instanceof ModInitializer m) m.onInitialize();
							else ((ClientModInitializer) init).onInitializeClient();
						}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public class_3222 player(String name) { return server.method_3760().method_14566(name); }

	public class_1297 entity(String nameOrId) {
		class_3222 player = player(nameOrId);
		return player != null ? player : world.method_8469(Integer.parseInt(nameOrId));
	}

	// Fabric networking: what is sent this tick is delivered on the other side after the server tick
	public void send(class_3222 player, boolean toClient, class_8710 payload) {
		if (!toClient && localPlayer == null) throw new IllegalStateException("Cannot send packets when not in game!");
		Packet packet = new Packet(toClient ? player : localPlayer, toClient, payload);
		packets.add(packet);
		// Only the local player's traffic is delivered. Payloads sent to any other player are only
		// recorded in packets, while the game would deliver them to that player's own client.
		if (packet.player == localPlayer) inFlight.add(packet);
	}

	// Server tick, then the client: entity tracking, this tick's payloads both ways, client tick and frame
	public void tick() {
		server.method_3748();
		class_638 clientWorld = client.field_1687;
		clientWorld.time = world.time;
		for (class_1297 c : List.copyOf(clientWorld.entities.values()))
			if (world.method_8469(c.method_5628()) == null) c.method_5650(class_1297.class_5529.field_26999);
		client.field_1724 = null;
		List<Packet> batch = List.copyOf(inFlight);
		inFlight.clear();
		if (localPlayer == null) return;
		// Every server entity is copied into the client world on every tick. The game's entity
		// trackers send only entities within their tracking range.
		for (class_1297 s : world.entities.values()) {
			class_1297 c = clientWorld.method_8469(s.method_5628());
			if (c == null) {
				String name = s.method_5477().getString();
				c = s == localPlayer ? new class_746(clientWorld, name) : s instanceof class_1657 ? new class_742(clientWorld, name) {} : s.method_5864().method_5883(clientWorld);
				if (c == null) continue;
				c.method_5838(s.method_5628());
				c.method_5826(s.method_5667());
				clientWorld.method_8649(c);
			}
			mirror(s, c);
			if (s == localPlayer) client.field_1724 = (class_746) c;
		}
		for (class_1297 s : world.entities.values()) {
			class_1297 c = clientWorld.method_8469(s.method_5628()), vehicle = s.method_5854() == null ? null : clientWorld.method_8469(s.method_5854().method_5628());
			if (c != null && c.method_5854() != vehicle) {
				c.method_5848();
				if (vehicle != null) c.method_5873(vehicle, true);
			}
		}
		for (Packet p : batch) {
			if (p.toClient) ClientPlayNetworking.receive(PayloadTypeRegistry.playS2C().transmit(p.payload));
			else ServerPlayNetworking.receive(p.player, PayloadTypeRegistry.playC2S().transmit(p.payload));
		}
		for (class_1297 c : List.copyOf(clientWorld.entities.values())) c.method_5773();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
		// A fixed 64-block distance limits rendering here; the game limits it by view distance and
		// the camera frustum.
		for (class_1297 c : List.copyOf(clientWorld.entities.values())) if (c.method_5858(client.field_1724) <= 64 * 64) render(c);
	}

	private static void mirror(class_1297 s, class_1297 c) {
		c.method_5814(s.x, s.y, s.z);
		c.yaw = s.yaw;
		c.pitch = s.pitch;
		c.method_18799(s.method_18798());
		c.onGround = s.onGround;
		c.invisible = s.invisible;
		c.sneaking = s.sneaking;
		c.field_6011.copyFrom(s.field_6011);
		if (s instanceof class_1309 sl && c instanceof class_1309 cl) {
			cl.field_6283 = sl.field_6283;
			cl.field_6241 = sl.field_6241;
			cl.method_6033(sl.method_6032());
			for (class_1304 slot : class_1304.values()) cl.method_5673(slot, sl.method_6118(slot).method_7972());
		}
	}

	@SuppressWarnings("unchecked")
	private void render(class_1297 entity) {
		class_897<class_1297> renderer = renderers.computeIfAbsent(entity.method_5864(), type -> {
			class_5617<class_1297> factory = (class_5617<class_1297>) EntityRendererRegistry.FACTORIES.get(type);
			return factory == null ? null : factory.create(new class_5617.class_5618());
		});
		if (renderer != null) renderer.method_3936(entity, entity.yaw, 1.0F, new class_4587(), VERTEX_CONSUMERS, 15728880);
		if (entity instanceof class_1309 living) for (class_1304 slot : class_1304.values()) {
			class_1799 stack = living.method_6118(slot);
			if (!(stack.method_7909() instanceof GeoItem)) continue;
			GeoRenderProvider provider = GeoRenderProvider.of(stack.method_7909());
			if (slot.method_5927() < 0) {
				class_756 itemRenderer = provider.getGeoItemRenderer();
				if (itemRenderer != null) itemRenderer.method_3166(stack, new class_4587(), VERTEX_CONSUMERS, 15728880, class_4608.field_21444);
				continue;
			}
			class_572<?> model = provider.getGeoArmorRenderer(living, stack, slot, null);
			if (model instanceof GeoArmorRenderer<?> armor) armor.prepForRender(living, stack, slot, null);
			if (model != null) model.method_2828(new class_4587(), 15728880, class_4608.field_21444, -1);
		}
		if (entity instanceof class_742 player) PlayerAnimationFactory.ANIMATION_DATA_FACTORY.tick(player);
	}

	// One console command; false on quit
	public boolean run(String line) {
		String[] a = line.trim().split("\\s+");
		switch (a[0]) {
			case "join" -> {
				class_3222 player = new class_3222(server, world, a[1]);
				player.method_5814(0, 64, 0);
				world.method_8649(player);
				server.method_3760().method_14571().add(player);
				if (localPlayer == null) localPlayer = player;
				log(a[1] + " joined");
			}
			case "leave" -> {
				class_3222 player = player(a[1]);
				ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
				server.method_3760().method_14571().remove(player);
				player.method_5650(class_1297.class_5529.field_26999);
				if (player == localPlayer) localPlayer = null;
				log(a[1] + " left");
			}
			case "give" -> {
				class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_12829(a[2])));
				player(a[1]).method_5673(a.length < 4 ? class_1304.field_6173 : switch (a[3]) {
					case "head" -> class_1304.field_6169;
					case "chest" -> class_1304.field_6174;
					case "offhand" -> class_1304.field_6171;
					default -> throw new IllegalArgumentException("slot " + a[3]);
				}, stack);
			}
			case "use" -> {
				class_3222 player = player(a[1]);
				player.method_6047().method_7913(world, player, class_1268.field_5808);
				for (int i = 0; i < 1000 && !player.method_6030().method_7960(); i++) tick();
			}
			case "sneak" -> player(a[1]).method_5660(a[2].equals("on"));
			case "press" -> class_304.field_1657.get(a[1]).field_1661++;
			case "damage" -> {
				class_1297 attacker = a.length > 4 ? entity(a[4]) : null;
				class_1309 target = (class_1309) entity(a[1]);
				boolean hurt = target.method_5643(new class_1282(class_8109.entry(class_8111.key(a[3])), attacker, attacker), Float.parseFloat(a[2]));
				log(String.format("%s %s, health %.1f", a[1], hurt ? "hurt" : "not hurt", target.method_6032()));
			}
			case "summon" -> {
				class_1297 entity = class_7923.field_41177.method_10223(class_2960.method_12829(a[1])).method_5883(world);
				entity.method_5814(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
				world.method_8649(entity);
				log("summoned " + a[1] + " with id " + entity.method_5628());
			}
			case "gamerule" -> server.method_3767().rules().entrySet().stream().filter(e -> e.getKey().method_20771().equals(a[1]))
					.findFirst().orElseThrow(() -> new IllegalArgumentException("no game rule " + a[1])).getValue().method_20777(a[2]);
			case "tick" -> {
				for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) tick();
			}
			case "status" -> status();
			case "quit" -> { return false; }
			default -> throw new IllegalArgumentException("unknown command " + a[0]);
		}
		return true;
	}

	private void status() {
		for (class_1297 e : world.entities.values()) {
			StringBuilder sb = new StringBuilder(e instanceof class_3222 ? "player " + e.method_5477().getString() + " id " : "entity ")
					.append(e.method_5628()).append(' ').append(class_7923.field_41177.method_10221(e.method_5864())).append(" at ").append(e.method_19538());
			if (e instanceof class_1309 l) sb.append(String.format(" health %.1f/%.1f", l.method_6032(), l.method_6063()));
			if (e.method_5854() != null) sb.append(" riding ").append(e.method_5854().method_5628());
			log(sb.toString());
			if (e instanceof class_3222 p) for (class_1304 slot : List.of(class_1304.field_6169, class_1304.field_6173, class_1304.field_6171)) {
				class_1799 stack = p.method_6118(slot);
				String label = slot == class_1304.field_6169 ? "head" : slot == class_1304.field_6173 ? "main hand" : "offhand";
				if (!stack.method_7960()) log("  " + label + ": " + String.join(" / ",
						stack.method_7950(class_1792.class_9635.field_51353, p, class_1836.field_41070).stream().map(class_2561::getString).toList()));
			}
		}
	}

	public static void main(String[] args) throws Exception {
		GameHost host = new GameHost();
		host.echo = true;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.isBlank()) continue;
			try {
				if (!host.run(line)) return;
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
	}
}
