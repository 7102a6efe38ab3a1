/*
 * Defines the wearable Divine Wheel item and hooks it into GeckoLib animation. On the server, each
 * inventory tick empties any wheel stack held by a class_3222 unless markLegitimate flagged it.
 * The tooltip lists the adaptations DivineWheelAdaptation stored on the stack. On the client, the
 * renderer copies per-entity summon and adapt state from the static maps into two static fields
 * just before drawing. The single animation controller then picks the adapt, despawn or passive
 * clip from those fields.
 */
package daot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DivineWheelItem extends class_1738 implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Hook assigned from outside this class; createGeoRenderer does nothing while it is null.
     */
    public static Consumer<Consumer<GeoRenderProvider>> clientRendererConsumer;

    // Whether Mahoraga is summoned, keyed by wearer entity ID
    public static final Map<Integer, Boolean> summonedByEntity = new HashMap<>();

    // Adaptation animation ticks remaining, keyed by wearer entity ID
    public static final Map<Integer, Integer> adaptTicksByEntity = new HashMap<>();

    // Client-side: set per frame by the renderer from the per-entity maps
    public static boolean clientMahoragaSummoned = false;
    public static int clientAdaptAnimTicks = 0;

    /**
     * The three clips the controller chooses between: passive loops, despawn holds its last frame
     * while summoned, and adapt plays once.
     */
    private static final RawAnimation PASSIVE_ANIM =
            RawAnimation.begin().thenLoop("passive");
    private static final RawAnimation DESPAWN_ANIM =
            RawAnimation.begin().then("despawn", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private static final RawAnimation ADAPT_ANIM =
            RawAnimation.begin().then("adapt", Animation.LoopType.PLAY_ONCE);

    public DivineWheelItem(class_6880<class_1741> material, class_1738.class_8051 type, class_1792.class_1793 properties) {
        super(material, type, properties);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    // --- Equip control (server-side inventoryTick) ---

    public static void markLegitimate(class_1799 stack) {
        // Sets the flag inside the stack's custom data and stores the result back as the
        // component, so the flag travels with the stack.
        class_2487 tag = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        tag.method_10556("divine_wheel_legit", true);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }

    public static boolean isLegitimate(class_1799 stack) {
        return stack.method_57825(class_9334.field_49628, class_9279.field_49302)
                .method_57461()
                .method_10577("divine_wheel_legit");
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slotId, boolean isSelected) {
        super.method_7888(stack, level, entity, slotId, isSelected);
        // Server side only. A wheel stack without the flag has its count set to 0 on the next
        // inventory tick of a class_3222 carrying it, whatever slot it is in.
        if (!level.method_8608() && entity instanceof class_3222 player) {
            if (!isLegitimate(stack)) {
                stack.method_7939(0);
            }
        }
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // A fixed styled literal, the same for every stack whatever its data.
        return class_2561.method_43470("Divine Wheel")
                .method_27696(class_2583.field_24360
                        .method_10977(class_124.field_1065)
                        .method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context,
                           List<class_2561> tooltipComponents, class_1836 tooltipFlag) {
        Map<String, String> adaptations = DivineWheelAdaptation.getAdaptations(stack);
        // Learned names follow a heading, each indented by one space, in getAdaptations order, and
        // come before whatever the base method adds.
        if (!adaptations.isEmpty()) {
            tooltipComponents.add(class_2561.method_43470("Adapted to:")
                    .method_27696(class_2583.field_24360
                            .method_10977(class_124.field_1065)
                            .method_10982(true)));
            for (String displayName : adaptations.values()) {
                tooltipComponents.add(class_2561.method_43470(" " + displayName)
                        .method_27692(class_124.field_1080));
            }
        }
        super.method_7851(stack, context, tooltipComponents, tooltipFlag);
    }

    // --- GeckoLib ---

    @Override
    public void createGeoRenderer(Consumer consumer) {
        // Only forwards when a hook has been installed.
        if (clientRendererConsumer != null) {
            clientRendererConsumer.accept(consumer);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Priority is adapt, then despawn, then passive, read from the static client fields set
        // just before this item renders. The 5 is the transition length in ticks between clips.
        controllers.add(new AnimationController(this, "wheel_controller", 5, state -> {
            if (clientAdaptAnimTicks > 0) {
                return state.setAndContinue(ADAPT_ANIM);
            } else if (clientMahoragaSummoned) {
                return state.setAndContinue(DESPAWN_ANIM);
            } else {
                return state.setAndContinue(PASSIVE_ANIM);
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
