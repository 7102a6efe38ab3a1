/*
 * Intercepts the start of method_5643 on every living entity, on the server only. Each check
 * either cancels the damage by returning false or stores a per-player multiplier in
 * DannyModeHandler.PENDING_DAMAGE_MULTIPLIERS, which DannyModeDamageMultiplierMixin applies to the
 * amount. The checks run in a fixed order: handcuff notice, Danny mode filtering, titan riders,
 * dismount immunity, shifter eyes, blade blocking, then the Divine Wheel helmet. The Danny mode
 * branches that store a multiplier do not return, so later checks can still cancel the hit or
 * overwrite the stored value, because the map holds one value per player UUID.
 */
package daot.mixin;

import daot.ArmoredTitanEntity;
import daot.ArmoredTitanEyeEntity;
import daot.AttackTitanEntity;
import daot.AttackTitanEyeEntity;
import daot.BeastTitanEntity;
import daot.BeastTitanEyeEntity;
import daot.BladeBlockTracker;
import daot.BladeItem;
import daot.ColossalTitanEntity;
import daot.ColossalTitanEyeEntity;
import daot.DannyModeHandler;
import daot.DannysAot;
import daot.DivineWheelAdaptation;
import daot.DivineWheelItem;
import daot.FemaleTitanEntity;
import daot.FemaleTitanEyeEntity;
import daot.HandcuffsTracker;
import daot.ServerHookTracker;
import daot.TitanEntity;
import daot.TitanEyeEntity;
import daot.TitanNapeEntity;
import daot.WarhammerTitanEntity;
import daot.WarhammerTitanEyeEntity;
import daot.network.BladeBlockBrokenPayload;
import daot.network.ModNetworking;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8103;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class DannyModeDamageImmunityMixin {

    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void dannysaot$damageProtection(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        // Client-side calls return at once, so the trackers and the multiplier map are only
        // touched on the server.
        if (self.method_37908().method_8608()) return;

        // This runs before any cancellation, so a cuffed player's tracker is told even about hits
        // that the checks below then block.
        if (self instanceof class_1657 p && HandcuffsTracker.isCuffed(p.method_5667())) {
            HandcuffsTracker.onPlayerDamaged(p.method_5667());
        }

        if (self instanceof class_3222 player && DannyModeHandler.isDannyModeActive(player.method_5667())) {
            // In Danny mode this damage type never goes through: every player on the server gets
            // the message and the call returns false.
            if (source.method_49708(class_8111.field_44869)) {
                class_2561 msg = class_2561.method_43470("You cannot kill a god.").method_27695(class_124.field_1079, class_124.field_1056);
                for (class_3222 p : player.field_13995.method_3760().method_14571()) {
                    p.method_43496(msg);
                }
                cir.setReturnValue(false);
                return;
            } else if (source.method_48789(class_8103.field_42249)) {
                // For this tag the entity used for the hitbox test is the direct source, falling
                // back to method_5529 when there is none.
                class_1297 explosionSource = source.method_5526();
                if (explosionSource == null) explosionSource = source.method_5529();

                if (explosionSource != null) {
                    // Explosion caused by an entity:
                    // halved damage only if the source's hitbox touches the player's hitbox.
                    boolean touches = player.method_5829().method_994(explosionSource.method_5829());
                    // Touching hitboxes store 0.5, so a hit of 8 lands as 4; every other case with
                    // a source entity is cancelled outright.
                    if (touches) {
                        DannyModeHandler.PENDING_DAMAGE_MULTIPLIERS.put(player.method_5667(), 0.5f);
                    } else {
                        cir.setReturnValue(false);
                        return;
                    }
                } else {
                    // Explosion without an entity:
                    // halved damage only if its position lies within the player's box grown by 0.5.
                    class_243 explosionPos = source.method_5510();
                    // With no entity, the damage position decides: inside the player's box grown
                    // by 0.5 on each side halves the damage, while a position outside it, or no
                    // position at all, cancels it.
                    if (explosionPos != null) {
                        if (player.method_5829().method_1014(0.5).method_1006(explosionPos)) {
                            DannyModeHandler.PENDING_DAMAGE_MULTIPLIERS.put(player.method_5667(), 0.5f);
                        } else {
                            cir.setReturnValue(false);
                            return;
                        }
                    } else {
                        cir.setReturnValue(false);
                        return;
                    }
                }
            } else if (source.method_49708(class_8111.field_42345)
                    || source.method_49708(class_8111.field_42347)
                    || source.method_49708(class_8111.field_42348)) {
                cir.setReturnValue(false);
                return;
            } else if (source.method_48789(class_8103.field_42247)) {
                cir.setReturnValue(false);
                return;
            } else {
                // Every other source is judged by its direct entity; when there is none, isInRange
                // stays false and the damage is cancelled.
                class_1297 directSource = source.method_5526();
                boolean isInRange = false;
                // Sources wider than 3 blocks must be within 3 blocks of the player
                if (directSource != null && directSource.method_17681() > 3.0f) {
                    // The test is strict: a source 4 wide at distance 2.5 passes, while the same
                    // source at exactly 3.0 is cancelled.
                    isInRange = player.method_5739(directSource) < 3.0;
                } else if (directSource != null) {
                    // Smaller sources must touch the player's hitbox or be within 1 block
                    isInRange = player.method_5829().method_994(directSource.method_5829()) || player.method_5739(directSource) < 1.0;
                }

                // Example: a source 0.6 wide standing 1.5 away without touching fails both tests
                // and is cancelled.
                if (!isInRange) {
                    cir.setReturnValue(false);
                    return;
                } else {
                    // Non-player sources deal halved damage
                    if (!(directSource instanceof class_1657)) {
                        // Players hitting from in range deal full damage, since no multiplier is
                        // stored for them.
                        DannyModeHandler.PENDING_DAMAGE_MULTIPLIERS.put(player.method_5667(), 0.5f);
                    }
                }
            }
        }

        // A player riding any of these six titan types takes no damage while that titan is not
        // dismounting; once isDismounting is true, the hit falls through to the later checks.
        if (self instanceof class_1657 p && p.method_5854() instanceof ColossalTitanEntity ct && !ct.isDismounting()) {
            cir.setReturnValue(false);
            return;
        }
        if (self instanceof class_1657 p && p.method_5854() instanceof AttackTitanEntity at && !at.isDismounting()) {
            cir.setReturnValue(false);
            return;
        }
        if (self instanceof class_1657 p && p.method_5854() instanceof ArmoredTitanEntity art && !art.isDismounting()) {
            cir.setReturnValue(false);
            return;
        }
        if (self instanceof class_1657 p && p.method_5854() instanceof FemaleTitanEntity ft && !ft.isDismounting()) {
            cir.setReturnValue(false);
            return;
        }
        if (self instanceof class_1657 p && p.method_5854() instanceof BeastTitanEntity bt && !bt.isDismounting()) {
            cir.setReturnValue(false);
            return;
        }
        if (self instanceof class_1657 p && p.method_5854() instanceof WarhammerTitanEntity wt && !wt.isDismounting()) {
            cir.setReturnValue(false);
            return;
        }

        // Fall damage immunity after dismounting
        if (self instanceof class_1657 p
                && source.method_49708(class_8111.field_42345)
                && ServerHookTracker.hasDismountFallImmunity(p.method_5667())) {
            // Only damage type field_42345 is blocked here, and only while ServerHookTracker
            // reports dismount immunity for that UUID.
            cir.setReturnValue(false);
            return;
        }

        // Shifter eyes take no damage from attackers riding a titan
        boolean isVictimShifter = (self instanceof AttackTitanEyeEntity)
                || (self instanceof ArmoredTitanEyeEntity)
                || (self instanceof ColossalTitanEyeEntity)
                || (self instanceof FemaleTitanEyeEntity)
                || (self instanceof BeastTitanEyeEntity)
                || (self instanceof WarhammerTitanEyeEntity);

        // The test uses the entity from method_5529 and its vehicle. If the attacker is not a
        // living entity, or rides none of these six types, the damage is left to the later checks.
        if (isVictimShifter && source.method_5529() instanceof class_1309 attacker) {
            class_1297 vehicle = attacker.method_5854();
            if (vehicle instanceof AttackTitanEntity || vehicle instanceof ArmoredTitanEntity || vehicle instanceof ColossalTitanEntity
                    || vehicle instanceof FemaleTitanEntity || vehicle instanceof BeastTitanEntity || vehicle instanceof WarhammerTitanEntity) {
                cir.setReturnValue(false);
                return;
            }
        }

        // Blade blocking support
        if (self instanceof class_3222 blocker && BladeBlockTracker.isBlocking(blocker)) {
            class_1297 attacker = source.method_5529();
            // Self-inflicted hits and hits with no living attacker skip blocking and go on to the
            // Divine Wheel check.
            if (attacker instanceof class_1309 attackerEntity && attackerEntity != blocker) {
                // An attack counts as a shifter attack when the attacker rides a TitanEntity or is
                // itself a titan, eye or nape entity.
                boolean shifterAttack = attackerEntity.method_5854() instanceof TitanEntity
                    || attackerEntity instanceof TitanEntity
                    || attackerEntity instanceof TitanEyeEntity
                    || attackerEntity instanceof TitanNapeEntity;
                // Break the block
                BladeBlockTracker.breakBlock(blocker);
                
                // Send block broken payload to client
                ServerPlayNetworking.send(
                    blocker, new BladeBlockBrokenPayload());

                // Broadcast the block-break animation
                ModNetworking.broadcastBladeAnim(blocker, 2);

                // Damage the blades (3 durability loss)
                class_1799 mainHand = blocker.method_6047();
                class_1799 offHand = blocker.method_6079();

                // Each hand is checked on its own, so dual blades both lose 3; a hand holding
                // another item or an EMPTY blade is left alone.
                if (mainHand.method_7909() == DannysAot.BLADE && BladeItem.getBladeState(mainHand) != BladeItem.BladeState.EMPTY) {
                    BladeItem.damageBladeByAmount(mainHand, 3, blocker);
                }
                if (offHand.method_7909() == DannysAot.BLADE && BladeItem.getBladeState(offHand) != BladeItem.BladeState.EMPTY) {
                    BladeItem.damageBladeByAmount(offHand, 3, blocker);
                }

                // Play the block sound
                blocker.method_37908().method_43128(null, blocker.method_23317(), blocker.method_23318(), blocker.method_23321(),
                        class_3417.field_15239, class_3419.field_15248, 1.0f, 0.5f);

                // The block is spent in both cases. Shifter hits store 1/3, so 9 damage lands as
                // 3, replacing any 0.5 set earlier by Danny mode. Every other hit is cancelled.
                if (shifterAttack) {
                    // Shifter attacks still go through at a third of the damage
                    DannyModeHandler.PENDING_DAMAGE_MULTIPLIERS.put(blocker.method_5667(), 1.0f / 3.0f);
                } else {
                    // Fully block other attacks
                    cir.setReturnValue(false);
                }
                // Returning here means a hit that met the block never reaches
                // DivineWheelAdaptation.onDamage.
                return;
            }
        }

        // Divine Wheel adaptation
        if (self instanceof class_3222 wheelPlayer) {
            // Only the item in slot field_6169 is checked, and the damage is cancelled only when
            // DivineWheelAdaptation.onDamage returns true for this source.
            class_1799 helmet = wheelPlayer.method_6118(class_1304.field_6169);
            if (helmet.method_7909() instanceof DivineWheelItem) {
                if (DivineWheelAdaptation.onDamage(wheelPlayer, source, helmet)) {
                    cir.setReturnValue(false);
                }
            }
        }
    }
}
