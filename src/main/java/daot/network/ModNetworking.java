/*
 * Declares the mod's network traffic. Six server-to-client and three client-to-server payload
 * types get their codecs registered. Each of the three client payloads gets a server receiver: two
 * forward the sending player to the Mahoraga tracker, and the third moves an abnormal titan's
 * nape. broadcastBladeAnim sends one payload to each online player.
 */
package daot.network;

import daot.AbnormalTitanEntity;
import daot.TamedMahoragaTracker;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_3222;

public class ModNetworking {

    /** Registers the payload types and the server's receivers. */
    public static void register() {
        // A payload type must be registered before it can be sent or received. DannysAot calls
        // register once, from onInitialize.
        PayloadTypeRegistry.playS2C().register(AuraSyncPayload.TYPE, AuraSyncPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(DivineWheelAdaptSyncPayload.TYPE, DivineWheelAdaptSyncPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(DivineWheelSummonSyncPayload.TYPE, DivineWheelSummonSyncPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(BladeBlockBrokenPayload.TYPE, BladeBlockBrokenPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(BladeAnimPayload.TYPE, BladeAnimPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(HandcuffsSyncPayload.TYPE, HandcuffsSyncPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(DivineWheelTogglePayload.TYPE, DivineWheelTogglePayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(MahoragaCrouchPayload.TYPE, MahoragaCrouchPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(HitboxBoneSyncPayload.TYPE, HitboxBoneSyncPayload.STREAM_CODEC);

        // Both Mahoraga receivers ignore the payload's contents and act only on the player who
        // sent it.
        ServerPlayNetworking.registerGlobalReceiver(DivineWheelTogglePayload.TYPE,
                (payload, context) -> TamedMahoragaTracker.toggle(context.player()));
        ServerPlayNetworking.registerGlobalReceiver(MahoragaCrouchPayload.TYPE,
                (payload, context) -> TamedMahoragaTracker.returnToPassive(context.player()));
        // The client reports where it rendered the nape bone. The nape moves there only under
        // several conditions: the id must name an abnormal titan that has a nape in the sender's
        // world, the titan must be within 64 blocks (squared distance 4096), and the point must
        // fall inside the titan's box grown by 4 on every side. Any other payload is dropped.
        ServerPlayNetworking.registerGlobalReceiver(HitboxBoneSyncPayload.TYPE, (payload, context) -> {
            // Only a titan the sender can see, and a nape on that titan's body
            if (context.player().method_51469().method_8469(payload.entityId()) instanceof AbnormalTitanEntity titan
                    && titan.getNape() != null && context.player().method_5858(titan) <= 64 * 64
                    && titan.method_5829().method_1014(4.0).method_1006(new class_243(payload.napeX(), payload.napeY(), payload.napeZ()))) {
                titan.getNape().method_5814(payload.napeX(), payload.napeY(), payload.napeZ());
            }
        });
    }

    /** Sends a player's blade animation to every player. */
    public static void broadcastBladeAnim(class_3222 player, int animId) {
        BladeAnimPayload payload = new BladeAnimPayload(player.method_5628(), animId);
        // The sender is included. With three players online, the blade test sees three identical
        // payloads for one animation.
        for (class_3222 p : player.field_13995.method_3760().method_14571()) {
            ServerPlayNetworking.send(p, payload);
        }
    }
}
