// Stand-in for Fabric API: client-side play networking through the host's connection.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.GameHost;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> HANDLERS = new HashMap<>();

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		return HANDLERS.putIfAbsent(type.comp_2242(), handler) == null;
	}

	public static void send(class_8710 payload) { GameHost.current().send(null, false, payload); }

	@SuppressWarnings("unchecked")
	public static void receive(class_8710 payload) {
		PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) HANDLERS.get(payload.method_56479().comp_2242());
		class_310 client = class_310.method_1551();
		if (handler != null) handler.receive(payload, new Context() {
			public class_310 client() { return client; }

			public class_746 player() { return client.field_1724; }
		});
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	/**
	 * Fabric API's Context also offers a response sender, but this one gives only the client and
	 * its player.
	 */
	public interface Context {
		class_310 client();

		class_746 player();
	}
}
