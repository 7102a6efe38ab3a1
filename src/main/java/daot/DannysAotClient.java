/*
 * Client start-up: binds the divine wheel key, adds an end-of-tick handler, registers receivers
 * for four server payloads and installs GeckoLib renderers. The tick handler sends one toggle per
 * wheel press and a crouch payload when sneaking begins. It also counts down the adapt timers that
 * the adapt receiver starts, while the other receivers write static state kept on DivineWheelItem,
 * AuraAnimationHandler and HandcuffsTracker. Items get their renderer providers through static
 * clientRendererConsumer fields.
 */
package daot;

import daot.network.AuraSyncPayload;
import daot.network.DivineWheelAdaptSyncPayload;
import daot.network.DivineWheelSummonSyncPayload;
import daot.network.DivineWheelTogglePayload;
import daot.network.HandcuffsSyncPayload;
import daot.network.MahoragaCrouchPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_572;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.GeoItemRenderer;

@Environment(EnvType.CLIENT)
public class DannysAotClient implements ClientModInitializer {
	/** Length of the wheel's "adapt" animation (2 s), for which a wearer's wheel plays it. */
	private static final int ADAPT_ANIMATION_TICKS = 40;
	/**
	 * Default key for the binding; 86 is GLFW's code for V.
	 */
	private static final int KEY_V = 86;

	/**
	 * Sneak state seen on the previous tick: holding sneak sends one crouch payload on the first
	 * tick, then none until sneak is released and pressed again.
	 */
	private boolean wasSneaking;

	@Override
	public void onInitializeClient() {
		class_304 wheelKey = KeyBindingHelper.registerKeyBinding(
				new class_304("key.dannys-aot.divine_wheel", class_3675.class_307.field_1668, KEY_V, "category.dannys-aot"));
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// With no client player nothing below runs, so adapt timers pause as well.
			if (client.field_1724 == null) return;
			// Looping until method_1436 returns false sends one toggle for each press queued this
			// tick, not just one.
			while (wheelKey.method_1436()) {
				ClientPlayNetworking.send(new DivineWheelTogglePayload());
			}
			boolean sneaking = client.field_1724.method_5715();
			if (sneaking && !wasSneaking) ClientPlayNetworking.send(new MahoragaCrouchPayload());
			wasSneaking = sneaking;
			// Decrement first, then drop entries at zero or below: a timer set to 40 is removed at
			// the end of the 40th tick after it was set.
			DivineWheelItem.adaptTicksByEntity.replaceAll((id, ticks) -> ticks - 1);
			DivineWheelItem.adaptTicksByEntity.values().removeIf(ticks -> ticks <= 0);
		});

		ClientPlayNetworking.registerGlobalReceiver(DivineWheelSummonSyncPayload.TYPE,
				(payload, context) -> DivineWheelItem.summonedByEntity.put(payload.entityId(), payload.summoned()));
		// A repeat sync restarts the timer at the full 40 rather than adding to it.
		ClientPlayNetworking.registerGlobalReceiver(DivineWheelAdaptSyncPayload.TYPE,
				(payload, context) -> DivineWheelItem.adaptTicksByEntity.put(payload.entityId(), ADAPT_ANIMATION_TICKS));
		ClientPlayNetworking.registerGlobalReceiver(AuraSyncPayload.TYPE, (payload, context) -> {
			// Only one aura entity is tracked, and -1 means none. An off sync clears it only when
			// it names that entity, so an off for some other entity changes nothing.
			if (payload.active()) AuraAnimationHandler.auraEntityId = payload.entityId();
			else if (AuraAnimationHandler.auraEntityId == payload.entityId()) AuraAnimationHandler.auraEntityId = -1;
		});
		ClientPlayNetworking.registerGlobalReceiver(HandcuffsSyncPayload.TYPE, (payload, context) -> {
			// The client set is keyed by UUID, so the payload's network id is resolved with
			// method_8469 first; an id it does not find drops the update.
			class_1297 entity = context.client().field_1687.method_8469(payload.entityId());
			if (entity != null) HandcuffsTracker.setClientCuffed(entity.method_5667(), payload.cuffed());
		});
		AuraAnimationHandler.register();

		EntityRendererRegistry.register(DannysAot.MAHORAGA,
				context -> new GeoEntityRenderer<>(context, new DefaultedEntityGeoModel<>(DannysAot.id("mahoraga"))));
		EntityRendererRegistry.register(DannysAot.ABNORMAL_TITAN, AbnormalTitanRenderer::new);

		// Each provider builds its renderers once and returns that same instance for every entity,
		// stack and slot.
		DivineWheelItem.clientRendererConsumer = consumer -> consumer.accept(new GeoRenderProvider() {
			private final DivineWheelRenderer armorRenderer = new DivineWheelRenderer();
			private final DivineWheelItemRenderer itemRenderer = new DivineWheelItemRenderer();

			@Override
			public <T extends class_1309> class_572<?> getGeoArmorRenderer(T entity, class_1799 stack, class_1304 slot, class_572<T> original) {
				return armorRenderer;
			}

			@Override
			public class_756 getGeoItemRenderer() {
				return itemRenderer;
			}
		});
		BasementKeyItem.clientRendererConsumer = consumer -> consumer.accept(new GeoRenderProvider() {
			private final GeoArmorRenderer<BasementKeyItem> armorRenderer =
					new GeoArmorRenderer<>(new DefaultedItemGeoModel<>(DannysAot.id("basement_key")));

			@Override
			public <T extends class_1309> class_572<?> getGeoArmorRenderer(T entity, class_1799 stack, class_1304 slot, class_572<T> original) {
				return armorRenderer;
			}
		});
		VonsDreadItem.clientRendererConsumer = consumer -> consumer.accept(new GeoRenderProvider() {
			private final GeoItemRenderer<VonsDreadItem> itemRenderer = new GeoItemRenderer<>(new DefaultedItemGeoModel<>(DannysAot.id("vons_dread")));

			@Override
			public class_756 getGeoItemRenderer() {
				return itemRenderer;
			}
		});
	}
}
