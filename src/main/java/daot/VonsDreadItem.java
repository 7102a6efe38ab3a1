/*
 * Defines a single-stack item that a player holds in use; when use finishes on the server it
 * shrinks the stack, sends a warning message, plays ModSounds.SUMMON_RAGA and asks
 * DannysAot.scheduleMahoragaSummon to act on that player's UUID SUMMON_DELAY_TICKS later. A
 * boolean flag stored in a data component of the stack separates stacks that went through
 * markLegitimate from all others. The per-slot tick empties unflagged stacks held by server
 * players, so any code that hands this item out has to call markLegitimate first. Rendering is
 * passed through the static clientRendererConsumer, which must be assigned before GeckoLib asks
 * for a renderer.
 */
package daot;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class VonsDreadItem extends class_1792 implements GeoItem {
    /** Tags the stack so {@link #method_7888} keeps it in the inventory. */
    public static void markLegitimate(class_1799 stack) {
        // Reads the component at field_49628, falling back to the default field_49302 when the
        // stack has none. The flag only reaches the stack once the updated compound is written
        // back as a new component value.
        class_2487 tag = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        tag.method_10556("vons_dread_legit", true);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }

    private static boolean isLegitimate(class_1799 stack) {
        // A stack that never passed through markLegitimate has no such key, so it reads as false.
        return stack.method_57825(class_9334.field_49628, class_9279.field_49302)
                .method_57461().method_10577("vons_dread_legit");
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Assigned from outside this class; while it is null, createGeoRenderer supplies no renderer.
     */
    public static Consumer<Consumer<GeoRenderProvider>> clientRendererConsumer;
    /**
     * At the standard 20 ticks per second this is 7 seconds.
     */
    private static final int SUMMON_DELAY_TICKS = 140;

    public VonsDreadItem() {
        // Stacks are capped at one item, so shrinking by one in method_7861 leaves the stack
        // empty.
        super(new class_1792.class_1793().method_7889(1));
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slotId, boolean isSelected) {
        super.method_7888(stack, level, entity, slotId, isSelected);
        // Only server-side ticks for a server player are checked; the client and other holders
        // keep unflagged stacks.
        if (!level.method_8608() && entity instanceof class_3222 player) {
            if (!isLegitimate(stack)) {
                // A count of 0 empties the stack where it lies rather than removing it from the
                // slot.
                stack.method_7939(0);
            }
        }
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        return 32;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8950;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // Only starts using the held item; every effect happens later in method_7861.
        player.method_6019(hand);
        return class_1271.method_22428(player.method_5998(hand));
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        // Client calls and non-player users get the stack back unchanged, with no message, sound
        // or summon.
        if (!level.method_8608() && entity instanceof class_1657 player) {
            // Consume the item
            stack.method_7934(1);
            
            // Send player a message
            player.method_43496(class_2561.method_43470("What have you done")
                    .method_27695(class_124.field_1079, class_124.field_1067, class_124.field_1056));
            
            // Played at the user's position with volume 1.5 and pitch 1.0.
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), ModSounds.SUMMON_RAGA, class_3419.field_15251, 1.5F, 1.0F);
            
            // Schedule the Mahoraga summon for after the sound has played
            if (level instanceof class_3218 serverLevel) {
                // Only the player's UUID is handed over, not the player object.
                DannysAot.scheduleMahoragaSummon(serverLevel, player.method_5667(), SUMMON_DELAY_TICKS);
            }
        }
        // The same stack object is returned after the shrink, so a server player is left holding
        // an empty stack.
        return stack;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // All three literal parts share color field_1065 and method_10982(true); the two outer
        // single-letter parts pass true to method_36141 and the middle part passes false.
        return class_2561.method_43473()
                .method_10852(class_2561.method_43470("k")
                        .method_27696(class_2583.field_24360.method_36141(true).method_10977(class_124.field_1065).method_10982(true)))
                .method_10852(class_2561.method_43470(" King Von's Sacred Dread ")
                        .method_27696(class_2583.field_24360.method_36141(false).method_10977(class_124.field_1065).method_10982(true)))
                .method_10852(class_2561.method_43470("k")
                        .method_27696(class_2583.field_24360.method_36141(true).method_10977(class_124.field_1065).method_10982(true)));
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltipComponents, class_1836 tooltipFlag) {
        // Adds the same warning line to every stack's tooltip, whether or not it carries the flag.
        tooltipComponents.add(class_2561.method_43470("DO NOT EAT")
                .method_27695(class_124.field_1079, class_124.field_1067, class_124.field_1056));
    }

    @Override
    public void createGeoRenderer(Consumer consumer) {
        if (clientRendererConsumer != null) {
            clientRendererConsumer.accept(consumer);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animation controllers
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
