/*
 * Defines an item (a class_1738 subclass) with a fixed gold-bold "Basement Key" name and a gray
 * "WIP" tooltip line, animated through GeckoLib. Rendering is handed to the static
 * clientRendererConsumer hook, which has to be assigned before createGeoRenderer runs, or no
 * renderer gets supplied. Its single animation controller always stops.
 */
package daot;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_6880;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BasementKeyItem extends class_1738 implements GeoItem {

	/**
	 * One animation cache per item instance, built from this item.
	 */
	private final AnimatableInstanceCache cache =
			GeckoLibUtil.createInstanceCache(this);
	/**
	 * When this is null, createGeoRenderer does nothing, so the item then has no GeckoLib
	 * renderer.
	 */
	public static Consumer<Consumer<GeoRenderProvider>> clientRendererConsumer;

	public BasementKeyItem(
			class_6880<class_1741> material,
			class_1738.class_8051 type,
			class_1792.class_1793 properties
	) {
		super(material, type, properties);
	}

	@Override
	public class_2561 method_7864(class_1799 stack) {
		// The stack is never read, so every stack gets this same name.
		return class_2561.method_43470("Basement Key")
				.method_27695(class_124.field_1067, class_124.field_1065);
	}

	@Override
	public void method_7851(
			class_1799 stack,
			class_1792.class_9635 context,
			List<class_2561> tooltipComponents,
			class_1836 tooltipFlag
	) {
		// Added before super runs, so "WIP" comes ahead of any lines the superclass appends.
		tooltipComponents.add(
				class_2561.method_43470("WIP")
						.method_27692(class_124.field_1080)
		);
		super.method_7851(stack, context, tooltipComponents, tooltipFlag);
	}

	@Override
	public void createGeoRenderer(Consumer consumer) {
		if (clientRendererConsumer != null) {
			clientRendererConsumer.accept(consumer);
		}
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// With zero transition ticks and a predicate that always returns STOP, this controller
		// never plays an animation.
		controllers.add(
				new AnimationController<>(this, "key_necklace_controller", 0, state -> PlayState.STOP)
		);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
