// Stand-in for Fabric API: payload codecs by direction; transmit encodes a payload and decodes it as the other side would.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B extends class_9129> {
	private static final PayloadTypeRegistry<class_9129> S2C = new PayloadTypeRegistry<>(), C2S = new PayloadTypeRegistry<>();
	private final Map<class_2960, class_9139<? super B, ?>> codecs = new HashMap<>();

	public static PayloadTypeRegistry<class_9129> playS2C() { return S2C; }

	public static PayloadTypeRegistry<class_9129> playC2S() { return C2S; }

	public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
		if (codecs.putIfAbsent(id.comp_2242(), codec) != null) throw new IllegalArgumentException("Packet type " + id.comp_2242() + " is already registered");
	}

	@SuppressWarnings("unchecked")
	public class_8710 transmit(class_8710 payload) {
		class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) codecs.get(payload.method_56479().comp_2242());
		if (codec == null) throw new IllegalArgumentException("Payload type " + payload.method_56479().comp_2242() + " is not registered");
		class_9129 buf = new class_9129();
		codec.encode(buf, payload);
		return codec.decode(buf);
	}
}
