/*
 * Drives a boss-like entity that runs one numbered attack at a time, can be bound to an owner UUID
 * as a follower, and gradually stops taking damage of each kind it is hit by. Each method_5773
 * call first counts down pending adaptations. It then turns the body and plays out the summon
 * sequence. Once summoning is over it handles tamed targeting, regeneration, the strength and
 * serious-mode meters, the running attack through tickAttack, and any held grab.
 * MahoragaCombatGoal picks an attack from the target distance and random rolls and starts it with
 * beginAttack; tickAttack fires its effects at fixed attackTicks values, and endAttack resets the
 * shared combo fields and sets a cooldown. The attack state, serious flag, grab id and tamed flags
 * are kept in field_6011 entries, which registerControllers reads to choose an animation.
 */
package daot;

import daot.mixin.FallingBlockEntityAccessor;
import daot.network.DivineWheelAdaptSyncPayload;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1540;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2404;
import net.minecraft.class_2487;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8111;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Implements GeoEntity by returning cache from getAnimatableInstanceCache and adding a single
 * controller in registerControllers; all animation choice is driven by the attack state stored in
 * field_6011.
 */
public class MahoragaEntity extends class_1588 implements GeoEntity {

    /**
     * Created once for this instance and handed back unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Loop animations cover idle, airborne and movement states, and thenPlay animations cover
     * attacks; several attack states share one of these, for example PUNCH_ANIM serves punch,
     * grab, barrage, windup, charge punch, grow punch and the grounded combo.
     */
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation IDLE_AIR_ANIM = RawAnimation.begin().thenLoop("idle_air");
    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation RUN_ANIM = RawAnimation.begin().thenLoop("run");
    private static final RawAnimation SLASH_ANIM = RawAnimation.begin().thenPlay("slash");
    private static final RawAnimation SLASH_DOWN_ANIM = RawAnimation.begin().thenPlay("slash_down");
    private static final RawAnimation SLASH_DOUBLE_ANIM = RawAnimation.begin().thenPlay("slash_double");
    private static final RawAnimation KICK_ANIM = RawAnimation.begin().thenPlay("kick");
    private static final RawAnimation KICK2_ANIM = RawAnimation.begin().thenPlay("kick2");
    private static final RawAnimation AIR_SWIPE_ANIM = RawAnimation.begin().thenPlay("air_swipe");
    private static final RawAnimation PUNCH_ANIM = RawAnimation.begin().thenPlay("punch");
    private static final RawAnimation SUMMON_ANIM = RawAnimation.begin().thenPlay("summon");

    /**
     * Last attack state seen by the animation predicate; when DATA_ATTACK_STATE differs from it
     * the controller is reset, so switching from ATTACK_PUNCH to ATTACK_BARRAGE restarts
     * PUNCH_ANIM instead of letting it run on.
     */
    private int prevAttackStateClient = 0;
    private int prevAnimSubphase = 0;

    /**
     * Each entry gets its default in method_5693: attack state ATTACK_NONE, serious and both tamed
     * flags false, subphase 0, and grab id -1, which releaseGrab also writes to mean that nothing
     * is held.
     */
    private static final class_2940<Integer> DATA_ATTACK_STATE = class_2945.method_12791(MahoragaEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> DATA_SERIOUS_MODE = class_2945.method_12791(MahoragaEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> DATA_GRAB_TARGET_ID = class_2945.method_12791(MahoragaEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> DATA_TAMED = class_2945.method_12791(MahoragaEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> DATA_TAMED_COMBAT = class_2945.method_12791(MahoragaEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> DATA_ANIM_SUBPHASE = class_2945.method_12791(MahoragaEntity.class, class_2943.field_13327);

    /**
     * These ids are the values stored in DATA_ATTACK_STATE, with 0 meaning no attack; tickAttack
     * and registerControllers switch on them, while MahoragaCombatGoal.selectAttack maps its own
     * roll numbers onto them, and those numbers do not always match the ids.
     */
    public static final int ATTACK_NONE = 0;
    public static final int ATTACK_SLASH = 1;
    public static final int ATTACK_SLASH_DOWN = 2;
    public static final int ATTACK_SLASH_DOUBLE = 3;
    public static final int ATTACK_KICK = 4;
    public static final int ATTACK_KICK2 = 5;
    public static final int ATTACK_AIR_SWIPE = 6;
    public static final int ATTACK_PUNCH = 7;
    public static final int ATTACK_GRAB_DRAG = 8;
    public static final int ATTACK_BARRAGE = 9;
    public static final int ATTACK_BARRAGE_WINDUP = 10;
    public static final int ATTACK_GROUND_POUND = 11;

    public static final int ATTACK_SPRINT_SLASHES = 12;
    public static final int ATTACK_CHARGE_PUNCH = 13;
    public static final int ATTACK_SLAM_DOWN = 14;
    public static final int ATTACK_AIR_CANNON = 15;
    public static final int ATTACK_ROCK_TOSS = 16;
    public static final int ATTACK_STOMP = 17;
    public static final int ATTACK_DISTRACTION = 18;
    public static final int ATTACK_GROW_PUNCH = 19;
    public static final int ATTACK_TP_HEADSLAM = 20;
    public static final int ATTACK_WATER_BURST = 21;
    public static final int ATTACK_COMBO = 22;
    public static final int ATTACK_FLASHSTEP = 23;
    public static final int ATTACK_AERIAL_KICK = 24;

    /**
     * Set only by startSummonAnimation; tickAttack has no case for it, because method_5773 returns
     * early while summoning and so never reaches tickAttack.
     */
    public static final int ATTACK_SUMMON = 25;

    /**
     * No roll chooses these two states; tickAttack moves ATTACK_AERIAL_KICK to ATTACK_AERIAL_RISE
     * at attackTicks 5 and then to ATTACK_AERIAL_KICK2 at 26, so only the animation changes while
     * attackTicks keeps counting.
     */
    public static final int ATTACK_AERIAL_RISE = 26;
    public static final int ATTACK_AERIAL_KICK2 = 27;

    /**
     * The summon ends when summonTicks reaches this value, which is also when the entity gets its
     * movement back and the summon effects play.
     */
    private static final int SUMMON_DURATION_TICKS = 52;

    /**
     * attackTicks is set to 0 by beginAttack and raised at the start of each tickAttack call, so
     * the first call sees 1. tickAttack ends the attack once attackTicks reaches attackDuration,
     * and several cases end early by setting attackDuration to attackTicks. MahoragaCombatGoal
     * starts nothing while attackCooldown is above 0.
     */
    private int attackTicks = 0;
    private int attackDuration = 0;
    private int attackCooldown = 0;

    /**
     * strengthMeter gains 4 per call while the target is 8 to 50 blocks away, so 50 such calls
     * reach the flashstep threshold of 200; energyTimer wraps every 62 calls to apply a 2-point
     * method_6025.
     */
    private int strengthMeter = 0;
    private int energyTimer = 0;

    private int enduranceTicks = 0;
    /**
     * Counts down only while untamed; reaching 0 switches serious mode on for 2060 calls, then off
     * for 1660, and so on.
     */
    private int seriousCooldown = 1660;

    private int footstepTimer = 0;

    /**
     * Package-private because MahoragaCombatGoal reads it and counts it down; while it is above 0
     * the goal follows at 0.80 speed, starts no attack, and method_5773 skips the stuck check.
     */
    int menaceTimer = 0;

    private static final float MAX_TURN_SPEED = 8.0F;

    /**
     * The yaw the body turns toward by at most MAX_TURN_SPEED per call; tickTamedTargeting and the
     * aerial attack case write it, and idle calls overwrite it with the current yaw unless the
     * tamed follower has arrived.
     */
    float targetYRot;

    /**
     * Position from the previous call and the count of calls that moved under 0.01, used to spot
     * an untamed entity that is stuck while it has a target.
     */
    private class_243 lastTickPos = class_243.field_1353;
    private int stuckTicks = 0;

    /**
     * The entity being dragged; while this is not null, tickGrabDrag runs every call whatever the
     * attack state is, so a grab can outlast the ATTACK_GRAB_DRAG state that began it.
     */
    private class_1309 grabTarget = null;
    private int grabDragTicks = 0;

    /**
     * Shared by tickComboAttack and the aerial kick case; endAttack clears both fields, so a stale
     * target never carries over into the next attack.
     */
    private int comboStage = 0;
    private class_1309 comboTarget = null;

    /**
     * Has three meanings depending on the attack: the take-off point in ATTACK_SLAM_DOWN, a
     * horizontal offset in the aerial attacks, and a landed-once marker in the combo; endAttack
     * sets it back to null.
     */
    private class_243 slamOrigin = null;

    /**
     * Stays null unless the constructor built it, and cleanupBossBar sets it back to null, so each
     * use checks for null first.
     */
    private class_3213 bossBar;

    private boolean summoning = false;
    private int summonTicks = 0;

    private UUID tamedByUUID = null;
    /**
     * tamedPassive true means following the owner and false means fighting the entities in
     * aggroTargets; the list holds no duplicates because each add is preceded by a contains check.
     */
    private boolean tamedPassive = true;
    private final List<UUID> aggroTargets = new ArrayList<>();
    /**
     * The owner's last seen hurt timestamps; a new event is recognised only when the value
     * returned by the owner differs from the one stored here, so the same hit is not counted
     * twice.
     */
    private int lastOwnerHurtMobTimestamp = -1;
    private int lastOwnerHurtByMobTimestamp = -1;
    private float lastFollowYaw = 0;
    private boolean followArrived = false;
    /**
     * Follow point and the owner position it was computed from; it is recomputed only when the
     * owner moves, so the entity does not chase small shifts.
     */
    private class_243 lastOwnerPos = class_243.field_1353;
    private double followX, followZ;

    /**
     * Adaptation takes 200 calls after the first hit of a damage key. adaptedKeys is permanent and
     * written to NBT, while pendingAdaptations holds only the running countdowns and is not saved.
     */
    private static final int MAHORAGA_ADAPT_TICKS = 200;
    private final Set<String> adaptedKeys = new HashSet<>();
    private final Map<String, MahoragaAdaptProgress> pendingAdaptations = new HashMap<>();

    /**
     * Countdown and label for one damage key; remainingTicks is halved by repeat hits in
     * method_5643 and counted down in tickAdaptations.
     */
    private static class MahoragaAdaptProgress {
        int remainingTicks;
        String displayName;

        MahoragaAdaptProgress(int ticks, String displayName) {
            this.remainingTicks = ticks;
            this.displayName = displayName;
        }
    }

    /**
     * Initialises targetYRot from the spawn yaw so the first idle turn does not swing; the bossBar
     * is built only when method_8608 is false and the RULE_SHIFT_BOSS_BARS check passes, and it
     * starts at a progress of 1.0.
     */
    public MahoragaEntity(class_1299<? extends class_1588> entityType, class_1937 level) {
        super(entityType, level);
        this.method_5971();
        this.targetYRot = this.method_36454();

        if (!level.method_8608() && level.method_8450().method_8355(DannysAot.RULE_SHIFT_BOSS_BARS)) {
            this.bossBar = new class_3213(class_2561.method_43470("\u2694 \u2e3b Divine General Mahoraga \u2e3b \u2694"),
                    class_1259.class_1260.field_5782,
                    class_1259.class_1261.field_5791);
            this.bossBar.method_5408(1.0F);
        }
    }

    /**
     * Expected to be called after spawning: method_5773 keeps the entity still and without a
     * target for SUMMON_DURATION_TICKS calls, undoes method_5648 at summonTicks 3 and undoes
     * method_5977 at the end.
     */
    public void startSummonAnimation() {
        this.summoning = true;
        this.summonTicks = 0;
        this.setAttackState(ATTACK_SUMMON);
        this.method_5977(true);
        this.method_5648(true);
    }

    public boolean isSummoning() {
        return summoning;
    }

    /**
     * Passing null clears both the UUID and DATA_TAMED; method_5749 also restores the owner
     * through this method so that the flag and the UUID stay in step.
     */
    public void setTamedBy(UUID owner) {
        this.tamedByUUID = owner;
        this.field_6011.method_12778(DATA_TAMED, owner != null);
    }

    public boolean isTamed() {
        return this.field_6011.method_12789(DATA_TAMED);
    }

    public UUID getTamedByUUID() {
        return tamedByUUID;
    }

    public boolean isTamedInCombat() {
        return this.field_6011.method_12789(DATA_TAMED_COMBAT);
    }

    /**
     * Clears every aggro target and the current target; tickTamedTargeting switches back to combat
     * as soon as the owner's hurt timestamps change again.
     */
    public void returnToPassive() {
        this.tamedPassive = true;
        this.aggroTargets.clear();
        this.method_5980(null);
    }

    /**
     * Returns null when there is no owner UUID, when the level is not a class_3218, or when the
     * lookup finds nothing; every caller checks for null.
     */
    private class_3222 getTamedOwner() {
        if (tamedByUUID != null && this.method_37908() instanceof class_3218 sl) {
            return sl.method_8503().method_3760().method_14602(tamedByUUID);
        }
        return null;
    }

    /**
     * Adds seven attribute values on top of the class_1588 defaults; the health value read by the
     * bossBar ratio and the regeneration check comes from this set.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 750.0)
                .method_26868(class_5134.field_23719, 0.32)
                .method_26868(class_5134.field_23721, 12.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23717, 192.0)
                .method_26868(class_5134.field_47761, 1.5)

                .method_26868(class_5134.field_23724, 8.0);
    }

    /**
     * Every DATA_ entry read by the getters and by registerControllers must be given a default
     * here, after the super call that registers the inherited entries.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_ATTACK_STATE, ATTACK_NONE);
        builder.method_56912(DATA_SERIOUS_MODE, false);
        builder.method_56912(DATA_GRAB_TARGET_ID, -1);
        builder.method_56912(DATA_TAMED, false);
        builder.method_56912(DATA_TAMED_COMBAT, false);
        builder.method_56912(DATA_ANIM_SUBPHASE, 0);
    }

    /**
     * TamedBy is written only when an owner is set. AdaptedKeys is written as a compound of
     * key-to-true entries, in which only the key names matter; pending countdowns are not saved,
     * so any unfinished adaptation restarts after a reload.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (tamedByUUID != null) nbt.method_10582("TamedBy", tamedByUUID.toString());
        class_2487 adapted = new class_2487();
        for (String key : adaptedKeys) adapted.method_10556(key, true);
        nbt.method_10566("AdaptedKeys", adapted);
    }

    /**
     * Restores the owner through setTamedBy so DATA_TAMED is set as well, and merges the saved key
     * names into adaptedKeys while ignoring their values.
     */
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("TamedBy")) setTamedBy(UUID.fromString(nbt.method_10558("TamedBy")));
        adaptedKeys.addAll(nbt.method_10562("AdaptedKeys").method_10541());
    }

    public int getAttackState() {
        return this.field_6011.method_12789(DATA_ATTACK_STATE);
    }

    public void setAttackState(int state) {
        this.field_6011.method_12778(DATA_ATTACK_STATE, state);
    }

    public boolean isSeriousMode() {
        return this.field_6011.method_12789(DATA_SERIOUS_MODE);
    }

    public void setSeriousMode(boolean serious) {
        this.field_6011.method_12778(DATA_SERIOUS_MODE, serious);
    }

    public int getGrabTargetId() {
        return this.field_6011.method_12789(DATA_GRAB_TARGET_ID);
    }

    public void setGrabTargetId(int id) {
        this.field_6011.method_12778(DATA_GRAB_TARGET_ID, id);
    }

    /**
     * MahoragaCombatGoal at priority 1 also runs for a tamed entity, because tickTamedTargeting
     * sets the target directly; the wander goal and the three target goals test !isTamed() first,
     * so a tamed entity neither wanders nor picks its own targets.
     */
    @Override
    protected void method_5959() {

        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new MahoragaCombatGoal(this));
        this.field_6201.method_6277(5, new class_1394(this, 0.80) {
            @Override
            public boolean method_6264() { return !isTamed() && super.method_6264(); }
        });
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 24.0f));
        this.field_6201.method_6277(7, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this) {
            @Override
            public boolean method_6264() { return !isTamed() && super.method_6264(); }
        });

        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, 10, false, false, null) {
            @Override
            public boolean method_6264() { return !isTamed() && super.method_6264(); }
        });

        // Targets any live class_1308 except itself and other MahoragaEntity instances, so two of
        // them never pick each other.
        this.field_6185.method_6277(3, new class_1400<>(this, class_1308.class, 10, false, false,
                e -> e != this && !(e instanceof MahoragaEntity) && e.method_5805()) {
            @Override
            public boolean method_6264() { return !isTamed() && super.method_6264(); }
        });
    }

    /**
     * Empties the whole target selector, including the goals that are already gated on isTamed().
     */
    public void clearWildTargetGoals() {
        this.field_6185.method_35115().clear();
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Runs before the summoning early return, so adaptation countdowns keep going during the
        // summon.
        if (!this.method_37908().method_8608()) {
            tickAdaptations();
        }

        // Turns the body only when idle, because attack code sets the yaw itself. Example:
        // targetYRot 170 and field_5982 -170 give a delta of 340, which wraps to -20 and is
        // clamped to -8, so the yaw becomes -178 and the turn takes the short way round.
        if (!this.method_37908().method_8608() && !summoning && getAttackState() == ATTACK_NONE) {

            boolean tamedAndArrived = isTamed() && tamedPassive && followArrived;
            // Copying the current yaw means the clamp only limits how far the yaw moved away from
            // field_5982; only an arrived tamed follower keeps the lastFollowYaw that
            // tickTamedTargeting set.
            if (!tamedAndArrived) {

                targetYRot = this.method_36454();
            }
            // Turn toward targetYRot by at most MAX_TURN_SPEED degrees per tick
            float deltaRot = targetYRot - this.field_5982;
            while (deltaRot > 180.0f) deltaRot -= 360.0f;
            while (deltaRot < -180.0f) deltaRot += 360.0f;
            float clampedDelta = Math.max(-MAX_TURN_SPEED, Math.min(MAX_TURN_SPEED, deltaRot));
            this.method_36456(this.field_5982 + clampedDelta);
            this.field_6283 = this.method_36454();
            this.field_6241 = this.method_36454();
        }

        // Everything below runs only when method_8608 is false.
        if (this.method_37908().method_8608()) return;

        // Velocity and target are cleared on every summon call. At the end, a tamed entity records
        // its owner's position and the owner's current hurt timestamps, so it starts out standing
        // where it was summoned and does not react to hits that happened before the summon.
        if (summoning) {
            summonTicks++;
            if (summonTicks == 3) {
                this.method_5648(false);
            }
            this.method_18799(class_243.field_1353);
            this.method_5980(null);
            if (summonTicks >= SUMMON_DURATION_TICKS) {
                summoning = false;
                this.setAttackState(ATTACK_NONE);
                this.method_5977(false);

                if (isTamed()) {
                    class_3222 owner = getTamedOwner();
                    if (owner != null) {
                        lastOwnerPos = owner.method_19538();
                        followX = this.method_23317();
                        followZ = this.method_23321();
                        lastFollowYaw = this.method_36454();
                        followArrived = true;
                        lastOwnerHurtMobTimestamp = owner.method_6083();
                        lastOwnerHurtByMobTimestamp = owner.method_6117();
                    }
                }

                if (this.method_37908() instanceof class_3218 sl) {
                    sl.method_14199(
                            new class_2388(class_2398.field_11217, class_2246.field_10102.method_9564()),
                            this.method_23317(), this.method_23318() + this.method_17682() * 0.5, this.method_23321(),
                            60, 0.5, 0.8, 0.5, 0.15);
                }
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_15075, class_3419.field_15251, 1.5F, 0.5F);
            }
            // Returning here keeps the summon free of the targeting, meter and attack logic below.
            return;
        }

        // When the owner is missing, tickTamedTargeting calls method_31472 and unregisters the
        // owner, but the rest of this call still runs.
        if (isTamed()) {
            tickTamedTargeting();
        }

        // Climb out when buried inside solid blocks
        if (!isTamed() && this.field_6012 % 10 == 0 &&
                !this.method_37908().method_8320(this.method_24515()).method_26215() &&
                !this.method_37908().method_8320(this.method_24515().method_10084()).method_26215()) {
            // Every 10 calls, an untamed entity whose own block and the block above are both not
            // method_26215 searches upward for up to 63 blocks; it moves to the first spot with
            // two such free blocks stacked, and stays put if it finds none.
            class_2338 surface = this.method_24515();
            for (int y = 1; y < 64; y++) {
                class_2338 check = surface.method_10086(y);
                if (this.method_37908().method_8320(check).method_26215() &&
                        this.method_37908().method_8320(check.method_10084()).method_26215()) {
                    this.method_5859(this.method_23317(), check.method_10264(), this.method_23321());
                    this.method_18799(class_243.field_1353);
                    this.method_5875(false);
                    break;
                }
            }
        }

        // Read once here and reused by the strength, grow punch and stuck checks below; tickAttack
        // reads the target again for itself.
        class_1309 target = this.method_5968();

        // Progress is method_6032 divided by method_6063, and the list of players is checked again
        // on every call so players who pass the 10000 threshold are added or removed; once
        // method_29504 is true the bar is removed and bossBar becomes null.
        if (bossBar != null) {
            if (this.method_29504()) {
                cleanupBossBar();
            } else {
                bossBar.method_5408(this.method_6032() / this.method_6063());
                if (this.method_37908() instanceof class_3218 serverLevel) {
                    for (class_3222 serverPlayer : serverLevel.method_18456()) {
                        if (serverPlayer.method_5858(this) < 10000) {
                            bossBar.method_14088(serverPlayer);
                        } else {
                            bossBar.method_14089(serverPlayer);
                        }
                    }
                }
            }
        }

        // Regeneration is paced only by energyTimer; the timer wraps at 62 whether or not any
        // health is missing.
        energyTimer++;
        if (energyTimer >= 62) {
            energyTimer = 0;
            if (this.method_6032() < this.method_6063()) {
                this.method_6025(2.0F);
            }
        }

        // Pulses every 20 calls. The effect lasts 40, so an entity that stays within the expanded
        // box keeps it without a gap; the owner of a tamed entity is skipped.
        if (this.field_6012 % 20 == 0) {
            List<class_1309> nearby = this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1014(4.5), e -> e != this && e.method_5805());
            for (class_1309 e : nearby) {

                if (isOwner(e)) continue;
                e.method_6092(new class_1293(class_1294.field_5911, 40, 0, false, false));
            }
        }

        // Only an untamed entity with a live target builds strength. If the meter reaches 200
        // while an attack or cooldown is running, it keeps rising and the flashstep fires on the
        // first free call. A target farther than 174 is dropped only when no attack is running.
        if (!isTamed() && target != null && target.method_5805()) {
            double dist = this.method_5739(target);

            if (dist >= 8.0 && dist <= 50.0) {
                strengthMeter += 4;
            }
            if (strengthMeter >= 200 && getAttackState() == ATTACK_NONE && attackCooldown <= 0) {
                startFlashstep(target);
                strengthMeter = 0;
            }

            if (dist > 174.0 && getAttackState() == ATTACK_NONE) {
                this.method_5980(null);
            }
        } else {
            // The meter is reset whenever the entity is tamed or has no live target, so partial
            // progress is lost.
            strengthMeter = 0;
        }

        // While tamed the countdown stops, so serious mode stays in whichever state it was in when
        // taming happened.
        if (!isTamed()) seriousCooldown--;
        if (seriousCooldown <= 0) {
            if (!isSeriousMode()) {
                setSeriousMode(true);
                seriousCooldown = 2060;
                this.method_6092(new class_1293(class_1294.field_5907, 60, 1, false, false));
            } else {
                setSeriousMode(false);
                seriousCooldown = 1660;
            }
        }

        // Needs an untamed entity in serious mode below half health, idle with no cooldown, and a
        // target within 30; the 1-in-200 roll per call then gives an average wait of about 200
        // calls.
        if (!isTamed() && isSeriousMode() && this.method_6032() < this.method_6063() * 0.50f && getAttackState() == ATTACK_NONE && attackCooldown <= 0 && target != null && this.method_5739(target) < 30) {
            if (this.field_5974.method_43048(200) == 0) {
                beginAttack(ATTACK_GROW_PUNCH, 50);
            }
        }

        if (attackCooldown > 0) attackCooldown--;

        // Attacks longer than 200 calls are force-ended here, which also clears the method_5875
        // flag that the aerial and slam attacks set; beginAttack resets attackTicks, so the
        // windup-to-barrage chain counts each part separately.
        if (getAttackState() != ATTACK_NONE) {
            tickAttack();
            if (this.attackTicks > 200) {
                this.method_5875(false);
                endAttack();
            }
        }

        // The grab lasts up to 50 drag calls, which is longer than the rest of the 60-call
        // ATTACK_GRAB_DRAG state after its start at tick 10, so it must be ticked here and not in
        // tickAttack.
        if (grabTarget != null) {
            tickGrabDrag();
        }

        // After standing still for 60 ticks, cancel the attack and hop toward the target
        if (!isTamed() && this.method_24828() && target != null && menaceTimer <= 0) {
            // Only runs on method_24828 with a target and no menace. After 60 calls in a row with
            // movement under 0.01, it ends any attack and, if the target is more than 5 away,
            // shifts 3 blocks toward it using only the x and z of the normalised 3D direction; for
            // example a target due east gives +3 on x.
            double movedDist = this.method_19538().method_1022(lastTickPos);
            lastTickPos = this.method_19538();
            if (movedDist < 0.01) {
                stuckTicks++;
                if (stuckTicks >= 60) {
                    stuckTicks = 0;
                    if (getAttackState() != ATTACK_NONE) {
                        this.method_5875(false);
                        endAttack();
                    }
                    double dist = this.method_5739(target);
                    if (dist > 5) {
                        class_243 dir = target.method_19538().method_1020(this.method_19538()).method_1029();
                        this.method_5859(this.method_23317() + dir.field_1352 * 3, this.method_23318(), this.method_23321() + dir.field_1350 * 3);
                    }
                }
            } else {
                stuckTicks = 0;
            }
        } else {
            // Resetting here means a stuck count never carries over a time spent airborne, tamed
            // or without a target.
            lastTickPos = this.method_19538();
            stuckTicks = 0;
        }

        // Footsteps play only on method_24828 with no attack. A speed above 0.1 counts as running,
        // with a step every 10 calls at volume 0.4; otherwise a step comes every 20 calls at 0.2.
        // The pitch is 0.9 to 1.1 plus 0.5.
        if (this.method_24828() && getAttackState() == ATTACK_NONE) {
            double speed = this.method_18798().method_37267();
            if (speed > 0.01) {
                footstepTimer++;
                boolean running = speed > 0.1;
                int interval = running ? 10 : 20;
                if (footstepTimer >= interval) {
                    footstepTimer = 0;

                    float volume = running ? 0.4f : 0.2f;
                    float pitch = 0.9f + this.field_5974.method_43057() * 0.2f;
                    this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            ModSounds.TITAN_STOMP, class_3419.field_15251, volume, pitch + 0.5f);
                }
            } else {
                footstepTimer = 0;
            }
        }
    }

    /**
     * Starts a 10-call ATTACK_FLASHSTEP and moves the entity 3 blocks from the target along the
     * target's yaw; for yaw 0, sin is 0 and cos is 1, so it lands at the target's x and at z minus
     * 3. The damage comes later, in tickAttack at tick 5.
     */
    private void startFlashstep(class_1309 target) {
        beginAttack(ATTACK_FLASHSTEP, 10);

        double yaw = Math.toRadians(target.method_36454());
        double tx = target.method_23317() + Math.sin(yaw) * 3.0;
        double tz = target.method_23321() - Math.cos(yaw) * 3.0;

        this.method_5859(tx, target.method_23318(), tz);
        this.method_5988().method_35111(target);

        this.method_6092(new class_1293(class_1294.field_5904, 10, 1, false, false)); 
        target.method_6092(new class_1293(class_1294.field_5909, 10, 4, false, false)); 

        if (this.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11204, this.method_23317(), this.method_23318(), this.method_23321(), 15, 0.5, 0.5, 0.5, 0.1);
            sl.method_14199(class_2398.field_11204, tx, target.method_23318(), tz, 15, 0.5, 0.5, 0.5, 0.1);
        }
        this.method_5783(class_3417.field_14706, 2.0f, 0.5f);
        this.method_5783(class_3417.field_14550, 1.5f, 1.8f);
    }

    /**
     * Touches only the state and the two counters; callers that start combo or aerial attacks
     * clear comboTarget themselves, and the cooldown is set later by endAttack.
     */
    private void beginAttack(int attackId, int duration) {
        this.setAttackState(attackId);
        this.attackTicks = 0;
        this.attackDuration = duration;
    }

    /**
     * Each case faces the target during a wind-up window and then fires its hit at a fixed
     * attackTicks value. After the switch, the shared end check ends the attack once
     * attackDuration is reached, except for the windup, which hands over to the barrage itself.
     */
    private void tickAttack() {
        attackTicks++;
        int state = getAttackState();
        class_1309 target = this.method_5968();

        switch (state) {

            // Duration 21: faces the target for ticks 1 to 12 and hits at 13. The hitInFront
            // arguments are range, damage and knockback scale, and the flingBlocksDirectional
            // arguments are range, half-width and the most blocks moved.
            case ATTACK_SLASH -> {

                if (attackTicks <= 12 && target != null) this.method_5988().method_35111(target);
                if (attackTicks == 13) {
                    hitInFront(4.5, 14f, 1.2);
                    flingBlocksDirectional(4, 1, 10);
                    groundParticles(4);
                    this.method_5783(class_3417.field_14706, 1.5f, 0.44f);
                }
            }

            case ATTACK_SLASH_DOWN -> {

                if (attackTicks <= 10 && target != null) this.method_5988().method_35111(target);
                if (attackTicks == 12) {
                    hitInFront(4.5, 16f, 0.8);

                    flingBlocksDirectional(4, 1, 10);
                    groundParticles(4);
                    this.method_5783(class_3417.field_15016, 1.5f, 0.6f);
                }
            }

            // Duration 35 with two hits, at ticks 10 and 22; facing stops at 8, so the second hit
            // lands wherever the body points by then.
            case ATTACK_SLASH_DOUBLE -> {

                if (attackTicks <= 8 && target != null) this.method_5988().method_35111(target);
                if (attackTicks == 10) {
                    hitInFront(4.5, 14f, 0.8);
                    flingBlocksDirectional(3, 1, 6);
                    this.method_5783(class_3417.field_14706, 1.5f, 0.5f);
                }
                if (attackTicks == 22) {
                    hitInFront(4.5, 14f, 1.0);
                    flingBlocksDirectional(4, 1, 8);
                    groundParticles(3);
                    this.method_5783(class_3417.field_14706, 1.5f, 0.6f);
                }
            }

            // Duration 30. A 3.0 dealDamage push is followed by a further 2.5 horizontal and 0.7
            // vertical method_5762 push on each entity hit.
            case ATTACK_KICK -> {

                if (attackTicks <= 18 && target != null) this.method_5988().method_35111(target);
                if (attackTicks == 15) {
                    this.method_6092(new class_1293(class_1294.field_5904, 8, 0, false, false));
                }
                if (attackTicks == 20) {
                    List<class_1309> hit = hitInFront(7.0, 22f, 3.0);
                    for (class_1309 e : hit) {
                        class_243 kb = e.method_19538().method_1020(this.method_19538()).method_1029().method_1021(2.5);
                        e.method_5762(kb.field_1352, 0.7, kb.field_1350);
                        e.method_6092(new class_1293(class_1294.field_5909, 30, 2, false, false));
                    }
                    flingBlocksDirectional(6, 2, 15);
                    groundParticles(6);
                    this.method_5783(class_3417.field_15152.comp_349(), 1.5f, 0.8f);
                    cameraShakeNearby(2);
                }
            }

            // Duration 75 with a single hit at 45, so about 30 calls pass after the impact before
            // the attack ends.
            case ATTACK_KICK2 -> {

                if (attackTicks <= 40 && target != null) this.method_5988().method_35111(target);
                if (attackTicks == 45) {
                    List<class_1309> hit = hitInFront(7.0, 25f, 3.0);
                    for (class_1309 e : hit) {
                        class_243 kb = e.method_19538().method_1020(this.method_19538()).method_1029().method_1021(3.0);
                        e.method_5762(kb.field_1352, 0.8, kb.field_1350);
                        e.method_6092(new class_1293(class_1294.field_5909, 40, 2, false, false));
                    }
                    flingBlocksDirectional(7, 2, 18);
                    groundParticles(6);
                    this.method_5783(class_3417.field_15152.comp_349(), 1.5f, 0.7f);
                    cameraShakeNearby(2);
                }
            }

            // Hits 8 ahead, and the trail of 20 particle points spaced 0.5 apart reaches 10 blocks
            // along the look vector from eye height.
            case ATTACK_AIR_SWIPE -> {

                if (attackTicks <= 15 && target != null) this.method_5988().method_35111(target);
                if (attackTicks == 18) {
                    hitInFront(8.0, 16f, 2.0);
                    flingBlocksDirectional(8, 1, 12);
                    if (this.method_37908() instanceof class_3218 sl) {

                        class_243 look = this.method_5720();
                        for (int i = 0; i < 20; i++) {
                            sl.method_14199(class_2398.field_11204,
                                    this.method_23317() + look.field_1352 * (i * 0.5),
                                    this.method_23320() + look.field_1351 * (i * 0.5),
                                    this.method_23321() + look.field_1350 * (i * 0.5),
                                    3, 0.3, 0.3, 0.3, 0.02);
                        }
                    }
                    this.method_5783(class_3417.field_14706, 2.0f, 0.3f);
                }
            }

            case ATTACK_PUNCH -> {

                if (attackTicks <= 15 && target != null) this.method_5988().method_35111(target);
                if (attackTicks == 18) {
                    hitInFront(4.5, 15f, 1.5);
                    flingBlocksDirectional(4, 1, 8);
                    groundParticles(3);
                    this.method_5783(class_3417.field_14649, 1.5f, 0.7f);
                }
            }

            // The grab happens only at tick 10 with the target under 5 away; if nothing is held by
            // tick 15 the attack ends at once, otherwise it runs to its duration of 60 while
            // tickGrabDrag moves the held entity.
            case ATTACK_GRAB_DRAG -> {

                if (attackTicks <= 10 && target != null) this.method_5988().method_35111(target);
                if (attackTicks == 10 && target != null && this.method_5739(target) < 5.0) {
                    grabTarget = target;
                    grabDragTicks = 0;
                    this.setGrabTargetId(target.method_5628());
                    target.method_5780("dannys-aot:being_grabbed");
                    this.method_5783(class_3417.field_14649, 1.5f, 0.5f);
                }
                if (attackTicks == 15 && grabTarget == null) {
                    attackDuration = attackTicks;
                }
            }

            // Hits every call from tick 6 to 19, which is 14 hits of 3 damage, or 42 per entity in
            // range; blocks and sound come on ticks 6, 9, 12, 15 and 18.
            case ATTACK_BARRAGE -> {

                if (target != null) this.method_5988().method_35111(target);
                if (attackTicks >= 6 && attackTicks <= 19) {
                    hitInFront(4.5, 3f, 0.2);

                    if (attackTicks % 3 == 0) {
                        flingBlocksDirectional(3, 1, 4);
                        groundParticles(2);
                        this.method_5783(class_3417.field_14999, 1.0f, 1.2f);
                    }
                }
                if (attackTicks == 19) {
                    cameraShakeNearby(2);
                }
            }

            // Duration 41. Once it is reached, beginAttack swaps the state to a 20-call barrage
            // and resets attackTicks to 0; the return skips the end check so the new barrage is
            // not ended on the same call.
            case ATTACK_BARRAGE_WINDUP -> {

                if (target != null) this.method_5988().method_35111(target);
                if (attackTicks == 30) {
                    this.method_6092(new class_1293(class_1294.field_5907, 20, 2, false, false));
                }
                if (attackTicks >= attackDuration) {
                    beginAttack(ATTACK_BARRAGE, 20);
                    return;
                }
            }

            // Hits everything within the expanded box at tick 20; the short effect is applied
            // again on ticks 19 to 23, so it stays active across the impact.
            case ATTACK_GROUND_POUND -> {

                if (attackTicks <= 18 && target != null) this.method_5988().method_35111(target);
                if (attackTicks >= 19 && attackTicks <= 23) {
                    this.method_6092(new class_1293(class_1294.field_5907, 2, 4, false, false));
                }
                if (attackTicks == 20) {
                    hitAOE(8.0, 20f, 1.5);
                    flingBlocksAOE(5, 25);
                    groundParticles(10);
                    this.method_5783(class_3417.field_15152.comp_349(), 2.0f, 0.6f);
                    cameraShakeNearby(3);

                    class_243 look = this.method_5720();
                    this.method_5762(look.field_1352 * 0.5, 0, look.field_1350 * 0.5);
                }
            }

            // From tick 5 to 23 the entity is pushed 0.6 along its look vector, with its vertical
            // velocity kept at 0 or above; the slashes land at 8, 14 and 20, and only the last one
            // shakes nearby players.
            case ATTACK_SPRINT_SLASHES -> {

                if (target != null) this.method_5988().method_35111(target);

                if (attackTicks >= 5 && attackTicks <= 23) {

                    class_243 look = this.method_5720();
                    this.method_18800(look.field_1352 * 0.6, Math.max(this.method_18798().field_1351, 0), look.field_1350 * 0.6);
                    this.method_6092(new class_1293(class_1294.field_5904, 4, 0, false, false));
                }
                if (attackTicks == 8) {
                    hitInFront(4.5, 12f, 0.8);
                    flingBlocksDirectional(3, 1, 6);
                    this.method_5783(class_3417.field_14706, 1.5f, 0.5f);
                }
                if (attackTicks == 14) {
                    hitInFront(4.5, 12f, 0.8);
                    flingBlocksDirectional(3, 1, 6);
                    this.method_5783(class_3417.field_14706, 1.5f, 0.6f);
                }
                if (attackTicks == 20) {
                    hitInFront(4.5, 14f, 1.2);
                    flingBlocksDirectional(5, 2, 10);
                    groundParticles(4);
                    this.method_5783(class_3417.field_14706, 1.5f, 0.7f);
                    cameraShakeNearby(2);
                }
            }

            // A dash of 0.8 along the look vector from tick 5 to 19, which flings blocks every
            // third call while on the ground, followed by the impact at tick 20.
            case ATTACK_CHARGE_PUNCH -> {

                if (target != null) this.method_5988().method_35111(target);

                if (attackTicks >= 5 && attackTicks <= 19) {
                    class_243 look = this.method_5720();
                    this.method_18800(look.field_1352 * 0.8, Math.max(this.method_18798().field_1351, 0), look.field_1350 * 0.8);
                    if (attackTicks % 3 == 0 && this.method_24828()) {
                        flingBlocksDirectional(2, 1, 5);
                    }
                }

                if (attackTicks == 20) {
                    List<class_1309> hit = hitInFront(7.0, 35f, 3.0);
                    for (class_1309 e : hit) {
                        class_243 kb = e.method_19538().method_1020(this.method_19538()).method_1029().method_1021(3.5);
                        e.method_5762(kb.field_1352, 1.0, kb.field_1350);
                        e.method_6092(new class_1293(class_1294.field_5909, 40, 3, false, false));
                    }
                    flingBlocksDirectional(7, 3, 25);
                    groundParticles(8);
                    this.method_5783(class_3417.field_15152.comp_349(), 2.0f, 0.5f);
                    cameraShakeNearby(3);
                }
            }

            // Duration 95. At tick 5 it records the take-off point, launches at 1.8 upward and
            // sets method_5875; from 16 to 30 its velocity is zeroed, and at 35 it dives.
            case ATTACK_SLAM_DOWN -> {

                if (attackTicks == 5) {
                    slamOrigin = this.method_19538();
                    this.method_18800(0, 1.8, 0);
                    this.method_5875(true);
                    this.method_5783(class_3417.field_14550, 1.5f, 0.5f);
                }

                if (attackTicks >= 5 && attackTicks <= 30) {
                    if (target != null) this.method_5988().method_35111(target);

                    if (attackTicks > 15) {
                        this.method_18799(class_243.field_1353);
                    }
                }

                if (attackTicks == 35) {
                    this.method_5875(false);

                    // Dives toward the target, or else back to the take-off point, or else
                    // straight down.
                    class_243 slamTarget = (target != null) ? target.method_19538() :
                            (slamOrigin != null) ? slamOrigin : this.method_19538();
                    class_243 dir = slamTarget.method_1020(this.method_19538());
                    double hDist = Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350);
                    // Horizontal speed grows with distance up to 2.0: a point 10 away gives 1.5,
                    // and 20 or more gives 2.0. Under 0.1 away the horizontal part is 0.
                    double hSpeed = Math.min(hDist * 0.15, 2.0); 
                    double nx = hDist > 0.1 ? (dir.field_1352 / hDist) * hSpeed : 0;
                    double nz = hDist > 0.1 ? (dir.field_1350 / hDist) * hSpeed : 0;
                    this.method_18800(nx, -1.5, nz); 
                }

                if (attackTicks >= 36 && attackTicks <= 60) {

                    // Never drop more than two blocks below the take-off height
                    if (slamOrigin != null && this.method_23318() < slamOrigin.field_1351 - 2) {

                        // Vertical velocity is zeroed before snapping back to the take-off height,
                        // so the dive does not carry the entity down again on the next call.
                        this.method_18800(this.method_18798().field_1352, 0, this.method_18798().field_1350);

                        this.method_5859(this.method_23317(), slamOrigin.field_1351, this.method_23321());
                    }

                    // Lands once: after the impact the end is fewer than fifteen ticks away
                    if ((this.method_24828() || attackTicks == 60) && attackDuration >= attackTicks + 15) {
                        // Fires only once: attackDuration starts at 95, and after an impact at
                        // tick t it becomes t+15, which fails the t+15 check on every later call.
                        // A landing at 40 ends the attack at 55; with no landing the impact is
                        // forced at 60 and the attack ends at 75.
                        this.method_5875(false);

                        List<class_1309> hit = hitAOE(7.0, 35f, 2.5);
                        for (class_1309 e : hit) {
                            class_243 kb = e.method_19538().method_1020(this.method_19538()).method_1029().method_1021(2.5);
                            e.method_5762(kb.field_1352, 1.2, kb.field_1350);
                            e.method_6092(new class_1293(class_1294.field_5909, 30, 2, false, false));
                        }
                        flingBlocksAOE(6, 30);
                        groundParticles(12);
                        this.method_5783(class_3417.field_15152.comp_349(), 2.5f, 0.4f);
                        cameraShakeNearby(4);

                        attackDuration = attackTicks + 15;
                    }
                }

                // Caps the attack at 70 calls, so a forced impact at 60 ends at 70 rather than 75.
                if (attackTicks >= 70) {
                    this.method_5875(false);
                    attackDuration = attackTicks;
                }
            }

            // Sweeps 30 one-block steps from eye height along the look vector, testing a 3-block
            // cube at each step; where isTitanGriefingEnabled returns true, each destroyable block
            // in the 3x3x3 around a step has a 15% chance of being launched.
            case ATTACK_AIR_CANNON -> {

                if (attackTicks <= 16 && target != null) this.method_5988().method_35111(target);
                if (attackTicks == 17 && target != null) {
                    class_243 look = this.method_5720();
                    double range = 30;
                    for (double d = 1; d <= range; d += 1.0) {
                        class_243 pos = this.method_33571().method_1019(look.method_1021(d));
                        class_238 hitBox = new class_238(
                                pos.field_1352 - 1.5, pos.field_1351 - 1.5, pos.field_1350 - 1.5,
                                pos.field_1352 + 1.5, pos.field_1351 + 1.5, pos.field_1350 + 1.5);
                        List<class_1309> targets = this.method_37908().method_8390(class_1309.class, hitBox,
                                e -> e != this && e.method_5805());
                        for (class_1309 e : targets) {
                            dealDamage(e, 20f, 2.5);
                        }
                        if (this.method_37908() instanceof class_3218 sl) {
                            sl.method_14199(class_2398.field_11204, pos.field_1352, pos.field_1351, pos.field_1350,
                                    3, 0.3, 0.3, 0.3, 0);
                            if (DannysAot.isTitanGriefingEnabled(this.method_37908())) {
                                class_2338 bp = class_2338.method_49638(pos);
                                for (int ox = -1; ox <= 1; ox++) for (int oy = -1; oy <= 1; oy++) for (int oz = -1; oz <= 1; oz++) {
                                    class_2338 check = bp.method_10069(ox, oy, oz);
                                    class_2680 blockState = sl.method_8320(check);
                                    if (canDestroyBlock(blockState, check) && this.field_5974.method_43057() < 0.15f) {

                                        spawnFallingBlock(sl, check, blockState,
                                                (this.field_5974.method_43058() - 0.5) * 0.8,
                                                0.3 + this.field_5974.method_43058() * 0.5,
                                                (this.field_5974.method_43058() - 0.5) * 0.8);
                                    }
                                }
                            }
                        }
                    }
                    this.method_5783(class_3417.field_14588, 2.0f, 0.5f);
                    cameraShakeNearby(4);
                }
            }

            case ATTACK_ROCK_TOSS -> {

                if (attackTicks <= 16 && target != null) this.method_5988().method_35111(target);
                // Takes up to 5 blocks from the 5x5 area under and beside the feet, each with a
                // 30% chance, and throws them toward the target's eye position. The damage does
                // not depend on those blocks: it is applied at once around the impact point.
                if (attackTicks == 17 && target != null && this.method_37908() instanceof class_3218 sl) {
                    class_243 toTarget = target.method_33571().method_1020(this.method_33571()).method_1029();

                    class_2338 feet = this.method_24515();
                    int thrown = 0;
                    boolean canGrief = DannysAot.isTitanGriefingEnabled(this.method_37908());
                    for (int x = -2; x <= 2 && thrown < 5; x++) {
                        for (int z = -2; z <= 2 && thrown < 5; z++) {
                            for (int y = -1; y <= 0 && thrown < 5; y++) {
                                class_2338 bp = feet.method_10069(x, y, z);
                                class_2680 bs = sl.method_8320(bp);
                                if (!canGrief || !canDestroyBlock(bs, bp) || this.field_5974.method_43057() > 0.3f) continue;
                                sl.method_8650(bp, false);
                                class_1540 fb = new class_1540(class_1299.field_6089, sl);
                                ((FallingBlockEntityAccessor) fb).setBlockState(bs);
                                fb.method_5814(bp.method_10263() + 0.5, bp.method_10264() + 0.5, bp.method_10260() + 0.5);
                                fb.method_6963(bp);
                                fb.method_18800(toTarget.field_1352 * (1.5 + this.field_5974.method_43058() * 0.5) + (this.field_5974.method_43058() - 0.5) * 0.3,
                                        toTarget.field_1351 * 1.0 + 0.5 + this.field_5974.method_43058() * 0.3,
                                        toTarget.field_1350 * (1.5 + this.field_5974.method_43058() * 0.5) + (this.field_5974.method_43058() - 0.5) * 0.3);
                                fb.field_7192 = 1;
                                fb.field_7193 = false;
                                sl.method_8649(fb);
                                thrown++;
                            }
                        }
                    }

                    // The impact point is the eye position plus the target direction times the
                    // target distance, capped at 40, so a target 60 away is struck 40 blocks
                    // short.
                    class_243 impactPos = this.method_33571().method_1019(toTarget.method_1021(Math.min(this.method_5739(target), 40)));
                    class_238 impactArea = new class_238(
                            impactPos.field_1352 - 3, impactPos.field_1351 - 3, impactPos.field_1350 - 3,
                            impactPos.field_1352 + 3, impactPos.field_1351 + 3, impactPos.field_1350 + 3);
                    List<class_1309> hit = sl.method_8390(class_1309.class, impactArea,
                            e -> e != this && e.method_5805());
                    for (class_1309 e : hit) {
                        dealDamage(e, 18f, 2.0);
                    }
                    sl.method_14199(class_2398.field_11236, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350,
                            5, 1.0, 1.0, 1.0, 0);
                    this.method_5783(class_3417.field_14588, 2.0f, 0.6f);
                    cameraShakeNearby(4);
                }
            }

            // Same shape as the kick but uses hitAOE with a radius of 12, so it reaches all around
            // the entity and not only in front.
            case ATTACK_STOMP -> {

                if (attackTicks <= 14 && target != null) this.method_5988().method_35111(target);
                if (attackTicks == 12) {
                    this.method_6092(new class_1293(class_1294.field_5904, 8, 0, false, false));
                }
                if (attackTicks == 15) {
                    List<class_1309> hit = hitAOE(12.0, 22f, 2.0);
                    for (class_1309 e : hit) {
                        class_243 kb = e.method_19538().method_1020(this.method_19538()).method_1029().method_1021(2.0);
                        e.method_5762(kb.field_1352, 0.8, kb.field_1350);
                        e.method_6092(new class_1293(class_1294.field_5909, 30, 2, false, false));
                    }
                    flingBlocksAOE(6, 20);
                    groundParticles(8);
                    this.method_5783(class_3417.field_15152.comp_349(), 2.0f, 0.7f);
                    cameraShakeNearby(2);
                }
            }

            // Duration 15, with no damage: at tick 5 it steps 1.5 sideways, using the horizontal
            // perpendicular of its look vector and a random side.
            case ATTACK_DISTRACTION -> {

                if (attackTicks == 5) {
                    class_243 side = this.method_5720().method_1036(new class_243(0, 1, 0)).method_1029();
                    if (this.field_5974.method_43056()) {
                        side = side.method_22882();
                    }
                    this.method_5762(side.field_1352 * 1.5, 0.3, side.field_1350 * 1.5);

                    if (this.method_37908() instanceof class_3218 sl) {
                        sl.method_14199(class_2398.field_11204, this.method_23317(), this.method_23318(), this.method_23321(), 10, 0.5, 0.5, 0.5, 0.1);
                    }
                }
            }

            // Started only from method_5773, which calls it for untamed, serious, low-health
            // entities; it is the widest and hardest AOE, a radius of 25 and 50 damage.
            case ATTACK_GROW_PUNCH -> {

                if (attackTicks <= 18 && target != null) this.method_5988().method_35111(target);
                if (attackTicks >= 19 && attackTicks <= 23) {
                    this.method_6092(new class_1293(class_1294.field_5907, 2, 4, false, false));
                }
                if (attackTicks == 20) {
                    List<class_1309> hit = hitAOE(25.0, 50f, 4.0);
                    for (class_1309 e : hit) {
                        class_243 kb = e.method_19538().method_1020(this.method_19538()).method_1029().method_1021(5.0);
                        e.method_5762(kb.field_1352, 2.0, kb.field_1350);
                        e.method_6092(new class_1293(class_1294.field_5909, 60, 3, false, false));
                    }
                    flingBlocksAOE(10, 40);
                    groundParticles(15);
                    this.method_5783(class_3417.field_15152.comp_349(), 3.0f, 0.3f);
                    cameraShakeNearby(5);
                }
            }

            case ATTACK_TP_HEADSLAM -> {

                // Moves 3.5 blocks from the target along the target's yaw, using the same sin and
                // cos layout as startFlashstep; a yaw of 90 gives x plus 3.5 and almost no change
                // in z. The hit follows at tick 10.
                if (attackTicks == 3 && target != null) {
                    double yaw = Math.toRadians(target.method_36454());
                    double tx = target.method_23317() + Math.sin(yaw) * 3.5;
                    double tz = target.method_23321() - Math.cos(yaw) * 3.5;
                    this.method_5859(tx, target.method_23318(), tz);
                    this.method_5988().method_35111(target);
                    if (this.method_37908() instanceof class_3218 sl) {
                        sl.method_14199(class_2398.field_11204, this.method_23317(), this.method_23318(), this.method_23321(), 15, 0.5, 0.5, 0.5, 0.1);
                    }
                    this.method_5783(class_3417.field_14879, 2.0f, 0.5f);
                }
                if (attackTicks == 10) {
                    List<class_1309> hit = hitInFront(7.0, 20f, 2.5);
                    for (class_1309 e : hit) {
                        class_243 kb = e.method_19538().method_1020(this.method_19538()).method_1029().method_1021(2.5);
                        e.method_5762(kb.field_1352, 0.7, kb.field_1350);
                        e.method_6092(new class_1293(class_1294.field_5909, 30, 3, false, false));
                    }
                    flingBlocksDirectional(6, 2, 15);
                    groundParticles(6);
                    this.method_5783(class_3417.field_15152.comp_349(), 1.5f, 0.6f);
                    cameraShakeNearby(3);
                }
            }

            case ATTACK_WATER_BURST -> {

                // Chosen by MahoragaCombatGoal when method_5799 is true. It checks the 13x13x13
                // blocks around the feet, which is 2197 of them, replaces each
                // class_2246.field_10382 state with class_2246.field_10124, and then pushes nearby
                // entities back.
                if (attackTicks == 15) {
                    class_2338 center = this.method_24515();
                    int radius = 6;
                    if (this.method_37908() instanceof class_3218 sl && DannysAot.isTitanGriefingEnabled(this.method_37908())) {
                        for (int x = -radius; x <= radius; x++) {
                            for (int y = -radius; y <= radius; y++) {
                                for (int z = -radius; z <= radius; z++) {
                                    class_2338 bp = center.method_10069(x, y, z);
                                    if (sl.method_8320(bp).method_27852(class_2246.field_10382)) {
                                        sl.method_8652(bp, class_2246.field_10124.method_9564(), 3);
                                    }
                                }
                            }
                        }
                    }

                    List<class_1309> hit = hitAOE(12.0, 6f, 1.5);
                    for (class_1309 e : hit) {
                        class_243 kb = e.method_19538().method_1020(this.method_19538()).method_1029().method_1021(2.5);
                        e.method_5762(kb.field_1352, 0.8, kb.field_1350);
                        e.method_6092(new class_1293(class_1294.field_5909, 20, 2, false, false));
                    }
                    groundParticles(10);
                    this.method_5783(class_3417.field_15152.comp_349(), 2.0f, 0.8f);
                    cameraShakeNearby(2);
                }
            }

            case ATTACK_COMBO -> tickComboAttack();

            case ATTACK_FLASHSTEP -> {

                // Finishes the startFlashstep sequence and hits only if the target is still within
                // 5 at tick 5.
                if (attackTicks == 5 && target != null && this.method_5739(target) < 5.0) {
                    dealDamage(target, 12f, 2.0);
                    flingBlocksDirectional(3, 1, 8);
                    groundParticles(3);
                }
            }

            // One case serves all three aerial states. The body is turned straight to the live
            // comboTarget, or else to the target, with no turn limit; a target at dx 1 and dz 0
            // gives atan2 0, so the yaw is -90.
            case ATTACK_AERIAL_KICK, ATTACK_AERIAL_RISE, ATTACK_AERIAL_KICK2 -> {

                class_1309 lookAt = (comboTarget != null && comboTarget.method_5805()) ? comboTarget : target;
                if (lookAt != null) {
                    double dx = lookAt.method_23317() - this.method_23317();
                    double dz = lookAt.method_23321() - this.method_23321();
                    if (dx * dx + dz * dz > 0.001) {
                        float desiredYaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90f;
                        this.method_36456(desiredYaw);
                        this.field_6283 = desiredYaw;
                        this.field_6241 = desiredYaw;
                        targetYRot = desiredYaw;
                    }
                }

                // Tick 4 launches both entities upward by 2.5 if the target is within 7; otherwise
                // ATTACK_AERIAL_KICK ends at once by setting attackDuration to 4.
                if (attackTicks == 4 && target != null && this.method_5739(target) < 7.0) {
                    comboTarget = target;
                    comboTarget.method_18800(0, 2.5, 0);
                    comboTarget.field_6037 = true;
                    this.method_5875(true);
                    this.method_18800(0, 2.5, 0);
                    flingBlocksAOE(3, 10);
                    groundParticles(5);
                    this.method_5783(class_3417.field_14649, 2.0f, 0.6f);
                    this.method_5783(class_3417.field_15152.comp_349(), 1.0f, 0.9f);
                } else if (attackTicks == 4 && getAttackState() == ATTACK_AERIAL_KICK) {

                    attackDuration = attackTicks;
                }

                // Switching to ATTACK_AERIAL_RISE at tick 5 changes the animation. The offset puts
                // the entity 1.5 blocks from the target on its own side: from a relative position
                // of (3, 0) it becomes (1.5, 0), and if the two overlap it uses the body yaw
                // instead.
                if (attackTicks == 5 && getAttackState() == ATTACK_AERIAL_KICK) {

                    setAttackState(ATTACK_AERIAL_RISE);

                    // slamOrigin is reused here as the horizontal offset from the launched target
                    if (comboTarget != null) {
                        double dx = this.method_23317() - comboTarget.method_23317();
                        double dz = this.method_23321() - comboTarget.method_23321();
                        double len = Math.sqrt(dx * dx + dz * dz);
                        if (len > 0.01) {
                            slamOrigin = new class_243(dx / len * 1.5, 0, dz / len * 1.5);
                        } else {
                            double yawRad = Math.toRadians(this.field_6283);
                            slamOrigin = new class_243(Math.cos(yawRad) * 1.5, 0, Math.sin(yawRad) * 1.5);
                        }
                    }
                }

                // From tick 5 to 18 the target is lifted by 1.25 and its field_6017 is zeroed;
                // every call up to 25 the entity snaps to the offset beside it with zero velocity,
                // and from 20 the target is held still.
                if (attackTicks >= 5 && attackTicks <= 25 && comboTarget != null && comboTarget.method_5805()) {

                    if (attackTicks <= 18) {
                        comboTarget.method_18800(0, 1.25, 0);
                        comboTarget.field_6037 = true;
                        comboTarget.field_6017 = 0;
                    }

                    double offsetX = (slamOrigin != null) ? slamOrigin.field_1352 : 1.5;
                    double offsetZ = (slamOrigin != null) ? slamOrigin.field_1350 : 0;
                    this.method_5859(comboTarget.method_23317() + offsetX, comboTarget.method_23318(), comboTarget.method_23321() + offsetZ);
                    this.method_18799(class_243.field_1353);
                    this.field_6017 = 0;

                    if (attackTicks >= 20) {
                        comboTarget.method_18800(0, 0, 0);
                        comboTarget.field_6037 = true;
                    }
                }

                // The state changes once, at tick 26, two calls before the kick, so the kick
                // animation is already running when the hit lands.
                if (attackTicks == 26 && getAttackState() == ATTACK_AERIAL_RISE) {

                    setAttackState(ATTACK_AERIAL_KICK2);
                }

                // field_6008 on the target is cleared before the 20 damage, and the push comes
                // from its own 5-times horizontal velocity, because dealDamage is given a
                // knockback of 0.
                if (attackTicks == 28 && comboTarget != null && comboTarget.method_5805()) {
                    comboTarget.field_6008 = 0; 
                    dealDamage(comboTarget, 20f, 0);

                    class_243 kickDir = comboTarget.method_19538().method_1020(this.method_19538());
                    if (kickDir.method_37267() < 0.5) kickDir = this.method_5720();
                    kickDir = kickDir.method_1029();
                    comboTarget.method_18800(kickDir.field_1352 * 5, 0.5, kickDir.field_1350 * 5);
                    comboTarget.field_6037 = true;
                    comboTarget.method_6092(new class_1293(class_1294.field_5909, 40, 2, false, false));
                    this.method_5783(class_3417.field_15152.comp_349(), 2.0f, 0.5f);
                    this.method_5783(class_3417.field_14649, 2.0f, 0.4f);
                    cameraShakeNearby(4);
                }

                // From tick 30 the aerial flags are released. The landing effects fire once, the
                // same way as the slam: the initial duration of 75 allows a landing up to tick 70,
                // a landing at 40 ends the attack at 45, and if nothing lands the forced effect at
                // 70 ends it at 75.
                if (attackTicks >= 30) {
                    this.method_5875(false);
                    comboTarget = null;

                    // Lands once: after the impact the end is fewer than five ticks away
                    if ((this.method_24828() || attackTicks >= 70) && attackDuration >= attackTicks + 5) {
                        flingBlocksAOE(4, 12);
                        groundParticles(6);
                        attackDuration = attackTicks + 5;
                    }
                }
            }

            default -> {}
        }

        // The windup is excluded because its case starts the barrage itself; without the exclusion
        // a windup that reached its duration would be ended in the same call.
        if (this.attackTicks >= this.attackDuration && state != ATTACK_BARRAGE_WINDUP) {
            endAttack();
        }
    }

    /**
     * A 70-call, four-stage sequence whose stages advance at fixed attackTicks values; stage 0
     * uses the current target until the first hit stores it in comboTarget, and a missing or dead
     * target ends the attack at once.
     */
    private void tickComboAttack() {
        class_1309 target = comboTarget != null ? comboTarget : this.method_5968();
        if (target == null || !target.method_5805()) {
            attackDuration = attackTicks; 
            return;
        }
        this.method_5988().method_35111(target);

        switch (comboStage) {
            case 0 -> {
                // The opening uppercut at tick 5 needs the target within 7; a miss ends the attack
                // there, so comboTarget is always set by the time tick 12 leaps toward it.
                if (attackTicks == 5) {

                    if (this.method_5739(target) < 7.0) {
                        dealDamage(target, 15f, 0.5);
                        target.method_18800(target.method_18798().field_1352, 2.5, target.method_18798().field_1350);
                        target.field_6037 = true;
                        comboTarget = target;
                        flingBlocksAOE(3, 10);
                        groundParticles(5);
                        this.method_5783(class_3417.field_14649, 1.5f, 0.7f);
                        this.method_5783(class_3417.field_15152.comp_349(), 1.0f, 0.9f);
                    } else {
                        attackDuration = attackTicks;
                        return;
                    }
                }
                if (attackTicks == 12) {
                    class_243 dir = comboTarget.method_19538().method_1020(this.method_19538()).method_1029();
                    this.method_18800(dir.field_1352 * 1.5, 2.0, dir.field_1350 * 1.5);
                    this.method_5875(true);
                    comboStage = 1;
                }
            }

            case 1 -> {
                // From tick 15 to 20 the entity chases the target at 1.5 with half the vertical
                // part, stopping when within 1; the tick-18 strike needs range 8 but stage 2
                // starts whether or not it hits.
                if (attackTicks >= 15 && attackTicks <= 20) {
                    class_243 dir = comboTarget.method_19538().method_1020(this.method_19538());
                    if (dir.method_1033() > 1.0) {
                        dir = dir.method_1029().method_1021(1.5);
                        this.method_18800(dir.field_1352, dir.field_1351 * 0.5, dir.field_1350);
                    }
                }
                if (attackTicks == 18) {
                    if (this.method_5739(comboTarget) < 8.0) {
                        dealDamage(comboTarget, 8f, 0.3);
                        comboTarget.method_18800(0, 0.3, 0);
                        comboTarget.field_6037 = true;
                        this.method_5783(class_3417.field_15016, 1.5f, 0.8f);
                    }
                    comboStage = 2;
                }
            }

            case 2 -> {
                this.method_5875(true);
                // From tick 22 to 45 the target is pulled half the gap per call toward a point 2
                // ahead and 0.5 up while the entity spins 30 degrees per call; hits land on the
                // multiples of 3 from 24 to 45, which is 8 hits of 3 damage.
                if (attackTicks >= 22 && attackTicks <= 45) {

                    if (comboTarget.method_5805()) {
                        class_243 holdOffset = this.method_5720().method_1021(2.0).method_1031(0, 0.5, 0);
                        class_243 holdPos = this.method_19538().method_1019(holdOffset);
                        class_243 toHold = holdPos.method_1020(comboTarget.method_19538());
                        comboTarget.method_18800(toHold.field_1352 * 0.5, toHold.field_1351 * 0.5, toHold.field_1350 * 0.5);
                        comboTarget.field_6037 = true;
                        this.method_18800(0, 0, 0);
                        this.method_36456(this.method_36454() + 30.0f); 

                        if (attackTicks % 3 == 0) {
                            dealDamage(comboTarget, 3f, 0);
                            this.method_5783(class_3417.field_14999, 0.8f, 1.0f + this.field_5974.method_43057() * 0.5f);
                        }
                    }
                }
                if (attackTicks == 47) {
                    comboStage = 3;
                }
            }

            case 3 -> {
                // At tick 50 the target is smashed down at -3 and the entity falls at -2.
                if (attackTicks == 50) {
                    this.method_5875(false);
                    if (comboTarget.method_5805()) {
                        dealDamage(comboTarget, 20f, 0);

                        class_243 smashDir = this.method_5720().method_1029().method_1021(3.0);
                        comboTarget.method_18800(smashDir.field_1352, -3.0, smashDir.field_1350);
                        comboTarget.field_6037 = true;
                        comboTarget.method_6092(new class_1293(class_1294.field_5909, 40, 3, false, false));
                        this.method_5783(class_3417.field_15152.comp_349(), 2.0f, 0.5f);
                        cameraShakeNearby(4);
                    }
                    this.method_18800(0, -2.0, 0);
                }
                // Lands once: slamOrigin marks where the combo came down
                if (attackTicks >= 55 && this.method_24828() && slamOrigin == null) {
                    slamOrigin = this.method_19538();
                    flingBlocksAOE(5, 20);
                    groundParticles(8);
                    this.method_5783(class_3417.field_15152.comp_349(), 1.5f, 0.6f);
                    attackDuration = attackTicks + 10;
                }
                if (attackTicks >= 65) {
                    this.method_5875(false);
                    attackDuration = attackTicks;
                }
            }
        }
    }

    /**
     * Runs apart from the attack state. It releases when the target is gone, dead or past 60 drag
     * calls, though the throw at 50 normally comes first. Hits of 2 land on multiples of 3 up to
     * 48, which is 16 hits or 32 damage, followed by 5 more and the throw.
     */
    private void tickGrabDrag() {
        grabDragTicks++;
        if (grabTarget == null || !grabTarget.method_5805() || grabDragTicks > 60) {
            releaseGrab();
            return;
        }

        class_243 look = this.method_5720();
        double yawRad = Math.toRadians(this.field_6283);
        // The hold point is 2 blocks forward and 1.5 to the side of the body yaw, 0.6 up; a yaw of
        // 0 gives a forward of (0, +2) and a side of (+1.5, 0). The held entity is moved there
        // every call with zero velocity.
        double forwardX = -Math.sin(yawRad) * 2.0;
        double forwardZ = Math.cos(yawRad) * 2.0;
        double sideX = Math.cos(yawRad) * 1.5;
        double sideZ = Math.sin(yawRad) * 1.5;
        double holdX = this.method_23317() + forwardX + sideX;
        double holdY = this.method_23318() + 0.6;
        double holdZ = this.method_23321() + forwardZ + sideZ;
        grabTarget.method_5859(holdX, holdY, holdZ);
        grabTarget.method_18799(class_243.field_1353);
        grabTarget.field_6037 = true;

        // Keeps moving the entity forward at 0.5 while it keeps its own vertical velocity, so the
        // drag follows the ground.
        this.method_18800(look.field_1352 * 0.5, this.method_18798().field_1351, look.field_1350 * 0.5);

        if (grabDragTicks % 3 == 0) {
            dealDamage(grabTarget, 2f, 0);
        }

        if (grabDragTicks % 5 == 0) {
            flingBlocksAlongDrag();
            groundParticles(3);
            this.method_5783(class_3417.field_15152.comp_349(), 0.5f, 1.2f);
        }

        if (grabDragTicks >= 50) {
            dealDamage(grabTarget, 5f, 0);

            class_243 throwDir = this.method_5720().method_1029().method_1021(2.5);
            grabTarget.method_5762(throwDir.field_1352, 0.8, throwDir.field_1350);
            grabTarget.method_6092(new class_1293(class_1294.field_5909, 40, 3, false, false));
            groundParticles(5);
            this.method_5783(class_3417.field_15152.comp_349(), 1.5f, 0.6f);
            cameraShakeNearby(2);
            releaseGrab();
        }
    }

    /**
     * Removes the being_grabbed tag only when something is held, then always zeroes the drag count
     * and writes -1, so it can be called freely from death and removal.
     */
    private void releaseGrab() {
        if (grabTarget != null) {
            grabTarget.method_5738("dannys-aot:being_grabbed");
            grabTarget = null;
        }
        grabDragTicks = 0;
        this.setGrabTargetId(-1);
    }

    /**
     * Clears all per-attack fields so the next beginAttack starts fresh. The cooldown is 5 to 12
     * when tamed and 10 to 24 when untamed; in serious mode it is lowered by 10 with a floor of 5,
     * giving 5 to 14.
     */
    private void endAttack() {
        int prevAttack = this.getAttackState();
        this.setAttackState(ATTACK_NONE);
        this.field_6011.method_12778(DATA_ANIM_SUBPHASE, 0);
        this.attackTicks = 0;
        this.attackDuration = 0;
        this.comboStage = 0;
        this.comboTarget = null;
        this.slamOrigin = null;

        if (isTamed()) {
            attackCooldown = 5 + this.field_5974.method_43048(8);
        } else {
            attackCooldown = 10 + this.field_5974.method_43048(15);
            if (isSeriousMode()) attackCooldown = Math.max(5, attackCooldown - 10);
        }

        // Only untamed entities pause. After a heavy attack there is a 30% chance of a 60 to 99
        // call pause, and in serious mode a further 15% roll replaces any pause with 40 to 79.
        if (!isTamed()) {
            boolean wasHeavy = (prevAttack == ATTACK_GROW_PUNCH || prevAttack == ATTACK_COMBO
                    || prevAttack == ATTACK_AERIAL_KICK || prevAttack == ATTACK_AERIAL_KICK2
                    || prevAttack == ATTACK_SLAM_DOWN || prevAttack == ATTACK_CHARGE_PUNCH
                    || prevAttack == ATTACK_TP_HEADSLAM);
            if (wasHeavy && this.field_5974.method_43057() < 0.3f) {
                menaceTimer = 60 + this.field_5974.method_43048(40);
            }

            if (isSeriousMode() && this.field_5974.method_43057() < 0.15f) {
                menaceTimer = 40 + this.field_5974.method_43048(40);
            }
        }
    }

    private static final class_3414[] IMPACT_SOUNDS = {
            ModSounds.FLESH_IMPACT_4, ModSounds.FLESH_IMPACT_5,
            ModSounds.FLESH_IMPACT_6, ModSounds.FLESH_IMPACT_7
    };

    /**
     * Picks one of the four sounds at random, at volume 3 and pitch 0.9 to 1.1.
     */
    private void playImpactSound(double x, double y, double z) {
        class_3414 sound = IMPACT_SOUNDS[this.field_5974.method_43048(IMPACT_SOUNDS.length)];
        float pitch = 0.9f + this.field_5974.method_43057() * 0.2f;
        this.method_37908().method_43128(null, x, y, z, sound, class_3419.field_15251, 3.0f, pitch);
    }

    /**
     * Only true when tamed and the entity is a class_1657 whose method_5667 matches tamedByUUID.
     */
    private boolean isOwner(class_1297 entity) {
        return isTamed() && entity instanceof class_1657 p && p.method_5667().equals(tamedByUUID);
    }

    private void dealDamage(class_1309 target, float damage, double knockbackScale) {

        // Never hurt the owner of a tamed Mahoraga
        if (isOwner(target)) return;
        // The impact sound and the knockback run whatever method_5643 returns; the lift is 0.3
        // times the scale, so a scale of 2.5 gives 0.75 upward and a scale of 0 skips the push
        // entirely.
        class_1282 src = this.method_48923().method_48812(this);
        target.method_5643(src, damage);
        playImpactSound(target.method_23317(), target.method_23318() + target.method_17682() * 0.5, target.method_23321());
        if (knockbackScale > 0) {
            class_243 kb = target.method_19538().method_1020(this.method_19538()).method_1029().method_1021(knockbackScale);
            target.method_5762(kb.field_1352, knockbackScale * 0.3, kb.field_1350);
            target.field_6037 = true;
        }
    }

    /**
     * The box is axis-aligned: for a range of 4.5 it is a 4.5-wide square centred 2.25 ahead of
     * the eye, 4 blocks tall, so it keeps the same shape whatever the facing. The returned list
     * lets callers add extra effects to the same entities.
     */
    private List<class_1309> hitInFront(double range, float damage, double knockback) {
        class_243 look = this.method_5720();
        class_243 center = this.method_33571().method_1019(look.method_1021(range * 0.5));
        class_238 hitBox = new class_238(
                center.field_1352 - range * 0.5, center.field_1351 - 2.0, center.field_1350 - range * 0.5,
                center.field_1352 + range * 0.5, center.field_1351 + 2.0, center.field_1350 + range * 0.5);
        List<class_1309> targets = this.method_37908().method_8390(class_1309.class, hitBox,
                e -> e != this && e.method_5805() && !isOwner(e));
        for (class_1309 e : targets) {
            dealDamage(e, damage, knockback);
        }
        return targets;
    }

    /**
     * Expands the entity's own box by the radius, so the area is a box and not a sphere, and the
     * corners reach farther than the radius.
     */
    private List<class_1309> hitAOE(double radius, float damage, double knockback) {
        List<class_1309> targets = this.method_37908().method_8390(class_1309.class,
                this.method_5829().method_1014(radius),
                e -> e != this && e.method_5805() && !isOwner(e));
        for (class_1309 e : targets) {
            dealDamage(e, damage, knockback);
        }
        return targets;
    }

    /**
     * Block particles need a solid block under the feet; the second emitter uses integer count/2,
     * so a count of 1 emits none.
     */
    private void groundParticles(int count) {
        if (this.method_37908() instanceof class_3218 sl) {
            class_2338 below = this.method_24515().method_10074();
            class_2680 groundBlock = sl.method_8320(below);
            if (!groundBlock.method_26215()) {
                sl.method_14199(new class_2388(class_2398.field_11217, groundBlock),
                        this.method_23317(), this.method_23318(), this.method_23321(),
                        count * 5, 1.5, 0.3, 1.5, 0.1);
            }
            sl.method_14199(class_2398.field_11236, this.method_23317(), this.method_23318(), this.method_23321(),
                    count / 2, 1.0, 0.5, 1.0, 0);
        }
    }

    /**
     * The effect lasts the magnitude times 5, so 4 gives 20; it reaches every class_1657 in a
     * 32-block expanded box, the owner included.
     */
    private void cameraShakeNearby(float magnitude) {
        if (this.method_37908() instanceof class_3218 sl) {
            List<class_1657> nearby = sl.method_18467(class_1657.class,
                    this.method_5829().method_1014(32.0));
            for (class_1657 p : nearby) {

                p.method_6092(new class_1293(class_1294.field_5916, (int) (magnitude * 5), 0, false, false));
            }
        }
    }

    /**
     * Scans x and z within the radius and y from 0 to 3 above the feet, each block with a 25%
     * chance, until maxFlung is reached in scan order. The column exactly at the centre uses a
     * distance of 1.0 to avoid dividing by zero, so it only gets random sideways velocity.
     */
    private void flingBlocksAOE(int radius, int maxFlung) {
        if (!(this.method_37908() instanceof class_3218 sl)) return; 
        if (!DannysAot.isTitanGriefingEnabled(this.method_37908())) return;
        class_2338 center = this.method_24515();
        int flung = 0;
        for (int x = -radius; x <= radius && flung < maxFlung; x++) {
            for (int z = -radius; z <= radius && flung < maxFlung; z++) {
                for (int y = 0; y <= 3 && flung < maxFlung; y++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = sl.method_8320(pos);
                    if (canDestroyBlock(state, pos) && this.field_5974.method_43057() <= 0.25f) {
                        double dx = pos.method_10263() - center.method_10263();
                        double dz = pos.method_10260() - center.method_10260();
                        double dist = Math.sqrt(dx * dx + dz * dz);
                        if (dist < 0.1) dist = 1.0;
                        double velX = (dx / dist) * (0.6 + this.field_5974.method_43058() * 0.8) + (this.field_5974.method_43058() - 0.5) * 0.3;
                        double velY = 0.4 + this.field_5974.method_43058() * 0.9;
                        double velZ = (dz / dist) * (0.6 + this.field_5974.method_43058() * 0.8) + (this.field_5974.method_43058() - 0.5) * 0.3;
                        spawnFallingBlock(sl, pos, state, velX, velY, velZ);
                        flung++;
                    }
                }
            }
        }
    }

    /**
     * The forward vector is (-sin, cos) of the body yaw and the side vector (cos, sin) times w; at
     * yaw 0 that walks +z with the sides on x. Each block gets a 35% chance, up to maxFlung.
     */
    private void flingBlocksDirectional(int range, int width, int maxFlung) {
        if (!(this.method_37908() instanceof class_3218 sl)) return;
        if (!DannysAot.isTitanGriefingEnabled(this.method_37908())) return;
        double yawRad = Math.toRadians(this.field_6283);
        double forwardX = -Math.sin(yawRad);
        double forwardZ = Math.cos(yawRad);
        int flung = 0;
        for (int d = 1; d <= range && flung < maxFlung; d++) {
            for (int w = -width; w <= width && flung < maxFlung; w++) {
                for (int y = 0; y <= 2 && flung < maxFlung; y++) {
                    double sideX = Math.cos(yawRad) * w;
                    double sideZ = Math.sin(yawRad) * w;
                    class_2338 pos = class_2338.method_49637(
                            this.method_23317() + forwardX * d + sideX,
                            this.method_23318() + y,
                            this.method_23321() + forwardZ * d + sideZ);
                    class_2680 state = sl.method_8320(pos);
                    if (canDestroyBlock(state, pos) && this.field_5974.method_43057() <= 0.35f) {
                        double velX = forwardX * (0.8 + this.field_5974.method_43058() * 0.6) + (this.field_5974.method_43058() - 0.5) * 0.4;
                        double velY = 0.4 + this.field_5974.method_43058() * 0.8;
                        double velZ = forwardZ * (0.8 + this.field_5974.method_43058() * 0.6) + (this.field_5974.method_43058() - 0.5) * 0.4;
                        spawnFallingBlock(sl, pos, state, velX, velY, velZ);
                        flung++;
                    }
                }
            }
        }
    }

    /**
     * Checks only the 3x3 patch at feet height ahead of the entity, with no chance roll and no
     * cap, so up to 9 blocks move on each call.
     */
    private void flingBlocksAlongDrag() {
        if (!(this.method_37908() instanceof class_3218 sl)) return;
        if (!DannysAot.isTitanGriefingEnabled(this.method_37908())) return;
        double yawRad = Math.toRadians(this.field_6283);
        double forwardX = -Math.sin(yawRad);
        double forwardZ = Math.cos(yawRad);
        for (int d = 1; d <= 3; d++) {
            for (int w = -1; w <= 1; w++) {
                double sideX = Math.cos(yawRad) * w;
                double sideZ = Math.sin(yawRad) * w;
                class_2338 pos = class_2338.method_49637(
                        this.method_23317() + forwardX * d + sideX,
                        this.method_23318(),
                        this.method_23321() + forwardZ * d + sideZ);
                class_2680 state = sl.method_8320(pos);
                if (canDestroyBlock(state, pos)) {
                    double velX = forwardX * 0.3 + (this.field_5974.method_43058() - 0.5) * 0.5;
                    double velY = 0.2 + this.field_5974.method_43058() * 0.4;
                    double velZ = forwardZ * 0.3 + (this.field_5974.method_43058() - 0.5) * 0.5;
                    spawnFallingBlock(sl, pos, state, velX, velY, velZ);
                }
            }
        }
    }

    /**
     * Rejects method_26215 states, negative method_26214 values, blocks in the
     * class_3481.field_17754 tag and class_2404 blocks; every fling path and the air cannon go
     * through this check.
     */
    private boolean canDestroyBlock(class_2680 state, class_2338 pos) {
        if (state.method_26215()) return false;
        if (state.method_26214(this.method_37908(), pos) < 0) return false;
        if (state.method_26164(class_3481.field_17754)) return false;
        if (state.method_26204() instanceof class_2404) return false;
        return true;
    }

    /**
     * Clears the world block before spawning the entity at the block's centre with the given
     * velocity, so the block is moved and not copied.
     */
    private void spawnFallingBlock(class_3218 sl, class_2338 pos, class_2680 state, double velX, double velY, double velZ) {
        sl.method_8650(pos, false);
        class_1540 fb = new class_1540(class_1299.field_6089, sl);
        ((FallingBlockEntityAccessor) fb).setBlockState(state);
        fb.method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
        fb.method_6963(pos);
        fb.method_18800(velX, velY, velZ);
        fb.field_7192 = 1;
        fb.field_7193 = false;
        sl.method_8649(fb);
    }

    /**
     * Setting the field to null makes later calls do nothing, which lets death, removal and the
     * update loop all call this.
     */
    private void cleanupBossBar() {
        if (bossBar != null) {
            bossBar.method_14094();
            bossBar = null;
        }
    }

    /**
     * Clears the bar and any grab before removal so the held entity is not left with the
     * being_grabbed tag.
     */
    @Override
    public void method_5650(class_1297.class_5529 reason) {
        cleanupBossBar();
        releaseGrab();
        super.method_5650(reason);
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        cleanupBossBar();
        releaseGrab();
        super.method_6078(damageSource);
    }

    /**
     * Always returns false, whatever the fall distance, multiplier or source.
     */
    @Override
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {
        return false;
    }

    /**
     * Always returns false, whatever the distance passed in.
     */
    public boolean method_5974(double distanceToClosestPlayer) {
        return false;
    }

    /**
     * When the owner is missing or dead, the entity is discarded through method_31472 and the
     * owner is unregistered. Otherwise a new owner hurt timestamp adds the attacker or victim to
     * aggroTargets and switches to combat. Targets that are gone, dead or more than 100 from the
     * owner are pruned, and an empty list returns to passive.
     */
    private void tickTamedTargeting() {
        class_3222 owner = getTamedOwner();
        if (owner == null || !owner.method_5805()) {

            this.method_31472();

            TamedMahoragaTracker.unregister(tamedByUUID);
            return;
        }

        class_1309 ownerHurtMob = owner.method_6052();
        if (ownerHurtMob != null && ownerHurtMob != this && ownerHurtMob.method_5805()) {
            int ts = owner.method_6083();
            if (ts != lastOwnerHurtMobTimestamp) {
                lastOwnerHurtMobTimestamp = ts;
                if (!aggroTargets.contains(ownerHurtMob.method_5667()))
                    aggroTargets.add(ownerHurtMob.method_5667());
                tamedPassive = false;
            }
        }
        class_1309 ownerHurtBy = owner.method_6065();
        if (ownerHurtBy != null && ownerHurtBy != this && ownerHurtBy.method_5805()) {
            int ts = owner.method_6117();
            if (ts != lastOwnerHurtByMobTimestamp) {
                lastOwnerHurtByMobTimestamp = ts;
                if (!aggroTargets.contains(ownerHurtBy.method_5667()))
                    aggroTargets.add(ownerHurtBy.method_5667());
                tamedPassive = false;
            }
        }

        aggroTargets.removeIf(uuid -> {
            class_1297 e = ((class_3218)this.method_37908()).method_14190(uuid);
            if (e == null || !e.method_5805()) return true;
            return owner.method_5739(e) > 100.0;
        });

        if (!tamedPassive && aggroTargets.isEmpty()) {
            tamedPassive = true;
        }
        this.field_6011.method_12778(DATA_TAMED_COMBAT, !tamedPassive);

        // In passive mode the follow point is 2 blocks from the owner along the owner's yaw, set
        // on first use and again whenever the owner moves; the distance tiers are teleport above
        // 45, speed 1.6 above 15, speed 0.8 above 3, and otherwise stop and face lastFollowYaw.
        if (tamedPassive) {

            this.method_5980(null);

            if (lastOwnerPos.equals(class_243.field_1353)) {
                lastOwnerPos = owner.method_19538();
                float ownerYaw = owner.field_6283;
                double yawRad = Math.toRadians(ownerYaw);
                followX = owner.method_23317() + Math.sin(yawRad) * 2.0;
                followZ = owner.method_23321() - Math.cos(yawRad) * 2.0;
                lastFollowYaw = ownerYaw;
            }

            boolean ownerMoved = owner.method_19538().method_1025(lastOwnerPos) > 0.04;
            if (ownerMoved) {
                lastOwnerPos = owner.method_19538();
                float ownerYaw = owner.field_6283;
                double yawRad = Math.toRadians(ownerYaw);
                followX = owner.method_23317() + Math.sin(yawRad) * 2.0;
                followZ = owner.method_23321() - Math.cos(yawRad) * 2.0;
                lastFollowYaw = ownerYaw;
                followArrived = false;
            }

            double dist = Math.sqrt(this.method_5649(followX, owner.method_23318(), followZ));

            if (dist > 45) {

                if (this.method_37908() instanceof class_3218 sl) {
                    sl.method_14199(class_2398.field_11204, this.method_23317(), this.method_23318(), this.method_23321(), 15, 0.5, 0.5, 0.5, 0.1);
                }
                this.method_5859(followX, owner.method_23318(), followZ);
                this.method_18799(class_243.field_1353);
                this.method_5942().method_6340();
                if (this.method_37908() instanceof class_3218 sl) {
                    sl.method_14199(class_2398.field_11204, this.method_23317(), this.method_23318(), this.method_23321(), 15, 0.5, 0.5, 0.5, 0.1);
                }
                this.method_5783(class_3417.field_14706, 2.0f, 0.5f);
                this.method_5783(class_3417.field_14550, 1.5f, 1.8f);
                followArrived = true;
            } else if (dist > 15) {
                this.method_5942().method_6337(followX, owner.method_23318(), followZ, 1.6);
                followArrived = false;
            } else if (dist > 3) {
                this.method_5942().method_6337(followX, owner.method_23318(), followZ, 0.8);
                followArrived = false;
            } else {
                if (!followArrived) {
                    this.method_5942().method_6340();
                    followArrived = true;
                }
            }

            if (followArrived) {
                targetYRot = lastFollowYaw;
            }
        } else {

            // In combat it picks the aggro target nearest to the owner, not to itself; if no entry
            // resolves to a live class_1309 it drops back to passive at once.
            followArrived = false;

            class_1309 bestTarget = null;
            double bestDist = Double.MAX_VALUE;
            for (UUID uuid : aggroTargets) {
                class_1297 e = ((class_3218)this.method_37908()).method_14190(uuid);
                if (e instanceof class_1309 le && le.method_5805()) {
                    double d = owner.method_5739(le);
                    if (d < bestDist) {
                        bestDist = d;
                        bestTarget = le;
                    }
                }
            }

            if (bestTarget != null) {
                this.method_5980(bestTarget);

            } else {

                tamedPassive = true;
                this.field_6011.method_12778(DATA_TAMED_COMBAT, false);
                this.method_5980(null);
            }
        }
    }

    /**
     * A tamed entity also counts as adapted to any key stored on a DivineWheelItem in its owner's
     * class_1304.field_6169 slot, so it shares that item's adaptations.
     */
    private boolean isAdaptedToKey(String key) {
        if (adaptedKeys.contains(key)) return true;
        if (isTamed()) {
            class_3222 owner = getTamedOwner();
            if (owner != null) {
                class_1799 headSlot = owner.method_6118(class_1304.field_6169);
                if (headSlot.method_7909() instanceof DivineWheelItem) {
                    return DivineWheelAdaptation.isAdapted(headSlot, key);
                }
            }
        }
        return false;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Damage matching class_8111.field_44869, and any call while method_8608 is true, goes
        // straight to super without adaptation.
        if (this.method_37908().method_8608()) return super.method_5643(source, amount);
        if (source.method_49708(class_8111.field_44869)) return super.method_5643(source, amount);

        String key = DivineWheelAdaptation.getDamageKey(source);

        // An adapted key cancels the damage with a sound and particles and starts no new
        // countdown.
        if (isAdaptedToKey(key)) {

            class_3218 level = (class_3218) this.method_37908();
            level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_26980, class_3419.field_15251, 1.5f, 1.2f);
            level.method_14199(class_2398.field_11205, this.method_23317(), this.method_23318() + 1.5, this.method_23321(),
                    15, 0.5, 0.8, 0.5, 0.1);
            return false;
        }

        String displayName = DivineWheelAdaptation.getDisplayName(source, key);
        MahoragaAdaptProgress progress = pendingAdaptations.get(key);
        // The first hit of a key starts a 200 countdown and each later hit halves what remains:
        // 200, then 100, then 50, less the calls already elapsed, with a floor of 1. That hit
        // still does full damage.
        if (progress == null) {
            pendingAdaptations.put(key, new MahoragaAdaptProgress(MAHORAGA_ADAPT_TICKS, displayName));
        } else {

            // Each repeated hit halves the remaining adaptation time
            progress.remainingTicks = Math.max(1, progress.remainingTicks / 2);
        }

        return super.method_5643(source, amount);
    }

    /**
     * Each pending countdown falls by one per call. At zero the key is added to adaptedKeys,
     * effects play, and for a tamed entity whose owner wears a DivineWheelItem the key is also
     * written to that item and a sync payload goes to every player in method_14571; iter.remove()
     * keeps the loop valid while removing.
     */
    private void tickAdaptations() {
        Iterator<Map.Entry<String, MahoragaAdaptProgress>> iter = pendingAdaptations.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, MahoragaAdaptProgress> entry = iter.next();
            entry.getValue().remainingTicks--;
            if (entry.getValue().remainingTicks <= 0) {
                String key = entry.getKey();
                String displayName = entry.getValue().displayName;

                adaptedKeys.add(key);

                class_3218 level = (class_3218) this.method_37908();
                level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        ModSounds.TAME_SUMMON, class_3419.field_15251, 1.0f, 1.8f);
                level.method_14199(class_2398.field_11205, this.method_23317(), this.method_23318() + 1.5, this.method_23321(),
                        20, 0.5, 0.8, 0.5, 0.1);

                if (isTamed()) {
                    class_3222 owner = getTamedOwner();
                    if (owner != null) {
                        class_1799 headSlot = owner.method_6118(class_1304.field_6169);
                        if (headSlot.method_7909() instanceof DivineWheelItem) {
                            DivineWheelAdaptation.addAdaptation(headSlot, key, displayName);

                            DivineWheelAdaptSyncPayload adaptPayload =
                                    new DivineWheelAdaptSyncPayload(owner.method_5628());
                            for (class_3222 p : owner.field_13995.method_3760().method_14571()) {
                                ServerPlayNetworking.send(p, adaptPayload);
                            }
                        }
                    }
                }

                iter.remove();
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller runs with a transition value of 3 and reads DATA_ATTACK_STATE on every
        // evaluation. With no attack, the velocity thresholds match the footsteps: above 0.10
        // runs, above 0.01 or isMoving() walks, otherwise idle, and airborne uses IDLE_AIR_ANIM.
        controllers.add(new AnimationController<>(this, "controller", 3, state -> {
            int attackState = this.getAttackState();

            if (attackState != this.prevAttackStateClient) {
                this.prevAttackStateClient = attackState;
                state.getController().forceAnimationReset();
                this.prevAnimSubphase = 0;
            }
            switch (attackState) {

                case ATTACK_SLASH -> state.getController().setAnimation(SLASH_ANIM);
                case ATTACK_SLASH_DOWN -> state.getController().setAnimation(SLASH_DOWN_ANIM);
                case ATTACK_SLASH_DOUBLE -> state.getController().setAnimation(SLASH_DOUBLE_ANIM);

                case ATTACK_KICK -> state.getController().setAnimation(KICK_ANIM);
                case ATTACK_KICK2 -> state.getController().setAnimation(KICK2_ANIM);

                case ATTACK_AIR_SWIPE -> state.getController().setAnimation(AIR_SWIPE_ANIM);

                case ATTACK_PUNCH -> state.getController().setAnimation(PUNCH_ANIM);

                case ATTACK_GRAB_DRAG -> state.getController().setAnimation(PUNCH_ANIM);

                case ATTACK_BARRAGE -> state.getController().setAnimation(PUNCH_ANIM);

                case ATTACK_BARRAGE_WINDUP -> state.getController().setAnimation(PUNCH_ANIM);

                case ATTACK_GROUND_POUND -> state.getController().setAnimation(SLASH_DOWN_ANIM);

                case ATTACK_SPRINT_SLASHES -> state.getController().setAnimation(SLASH_DOUBLE_ANIM);
                case ATTACK_CHARGE_PUNCH -> state.getController().setAnimation(PUNCH_ANIM);
                // The slam and combo pick their animation from method_24828, so the air pose
                // switches to the impact pose on landing within the same attack state.
                case ATTACK_SLAM_DOWN -> {

                    if (!this.method_24828()) {
                        state.getController().setAnimation(IDLE_AIR_ANIM);
                    } else {
                        state.getController().setAnimation(KICK_ANIM);
                    }
                }
                case ATTACK_AIR_CANNON -> state.getController().setAnimation(AIR_SWIPE_ANIM);
                case ATTACK_ROCK_TOSS -> state.getController().setAnimation(AIR_SWIPE_ANIM);
                case ATTACK_STOMP -> state.getController().setAnimation(KICK_ANIM);
                case ATTACK_DISTRACTION -> state.getController().setAnimation(AIR_SWIPE_ANIM);
                case ATTACK_GROW_PUNCH -> state.getController().setAnimation(PUNCH_ANIM);
                case ATTACK_TP_HEADSLAM -> state.getController().setAnimation(SLASH_DOWN_ANIM);
                case ATTACK_WATER_BURST -> state.getController().setAnimation(KICK2_ANIM);
                case ATTACK_COMBO -> {

                    if (!this.method_24828()) {
                        state.getController().setAnimation(IDLE_AIR_ANIM);
                    } else {
                        state.getController().setAnimation(PUNCH_ANIM);
                    }
                }
                case ATTACK_FLASHSTEP -> state.getController().setAnimation(SLASH_ANIM);
                case ATTACK_AERIAL_KICK -> state.getController().setAnimation(KICK_ANIM);
                case ATTACK_SUMMON -> state.getController().setAnimation(SUMMON_ANIM);
                case ATTACK_AERIAL_RISE -> state.getController().setAnimation(IDLE_AIR_ANIM);
                case ATTACK_AERIAL_KICK2 -> state.getController().setAnimation(KICK2_ANIM);
                default -> {
                    if (!this.method_24828()) {
                        state.getController().setAnimation(IDLE_AIR_ANIM);
                    } else {
                        double speed = this.method_18798().method_37267();
                        if (speed > 0.10) {
                            state.getController().setAnimation(RUN_ANIM);
                        } else if (speed > 0.01 || state.isMoving()) {
                            state.getController().setAnimation(WALK_ANIM);
                        } else {
                            state.getController().setAnimation(IDLE_ANIM);
                        }
                    }
                }
            }
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Holds the target while it stays alive and remains the entity's current target, moves toward
     * it, and starts attacks chosen from distance bands; it uses the two class_4134 flags given in
     * the constructor.
     */
    static class MahoragaCombatGoal extends class_1352 {
        private final MahoragaEntity mob;
        private class_1309 target;
        private int pathRecalcTimer;
        private int ticksAtRange = 0;

        MahoragaCombatGoal(MahoragaEntity mob) {
            this.mob = mob;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            class_1309 t = this.mob.method_5968();
            if (t != null && t.method_5805()) {
                this.target = t;
                return true;
            }
            return false;
        }

        @Override
        public boolean method_6266() {
            return this.target != null && this.target.method_5805() && this.mob.method_5968() == this.target;
        }

        /**
         * Clears the local target and the range count and stops navigation.
         */
        @Override
        public void method_6270() {
            this.target = null;
            this.ticksAtRange = 0;
            this.mob.method_5942().method_6340();
        }

        /**
         * Paths are recalculated every 5 calls unless a movement attack or a grab is in control,
         * with speed 1.5 above 15, 1.2 above 7.5 and 1.0 otherwise, or 0.80 while menaceTimer
         * runs; targets within 3 are not re-pathed.
         */
        @Override
        public void method_6268() {
            if (this.target == null || !this.target.method_5805()) return;
            double dist = this.mob.method_5739(this.target);
            this.mob.method_5988().method_35111(this.target);

            int currentAttack = this.mob.getAttackState();
            boolean movementAttack = currentAttack == ATTACK_CHARGE_PUNCH
                    || currentAttack == ATTACK_SPRINT_SLASHES
                    || currentAttack == ATTACK_SLAM_DOWN
                    || currentAttack == ATTACK_COMBO
                    || currentAttack == ATTACK_FLASHSTEP
                    || currentAttack == ATTACK_AERIAL_KICK
                    || currentAttack == ATTACK_AERIAL_RISE
                    || currentAttack == ATTACK_AERIAL_KICK2
                    || mob.grabTarget != null;

            if (!movementAttack && --this.pathRecalcTimer <= 0) {
                this.pathRecalcTimer = 5;
                if (dist > 3) {
                    double speed;
                    if (this.mob.menaceTimer > 0) {

                        speed = 0.80;
                    } else {
                        speed = dist > 15 ? 1.5 : dist > 7.5 ? 1.2 : 1.0;
                    }
                    this.mob.method_5942().method_6335(this.target, speed);
                }
            }

            if (this.mob.menaceTimer > 0) this.mob.menaceTimer--;

            // Counts calls spent more than 10 away; it keeps counting during attacks and
            // cooldowns, so the gap closer can fire on the first free call.
            if (dist > 10) {
                this.ticksAtRange++;
            } else {
                this.ticksAtRange = 0;
            }

            if (this.mob.getAttackState() != ATTACK_NONE) return;
            if (this.mob.grabTarget != null) return;
            if (this.mob.attackCooldown > 0) return;
            if (this.mob.menaceTimer > 0) return;

            // Close the gap after staying out of reach for too long
            if (this.ticksAtRange > 60 && dist > 10) {
                if (dist > 15) {
                    this.mob.beginAttack(ATTACK_TP_HEADSLAM, 26);
                } else {
                    this.mob.beginAttack(ATTACK_CHARGE_PUNCH, 29); 
                }
                this.ticksAtRange = 0;
                return;
            }

            if (this.mob.method_5799()) {
                this.mob.beginAttack(ATTACK_WATER_BURST, 35);
                return;
            }

            // Within 7.5 the roll is -3 to 10 in serious mode and -1 to 10 otherwise, and only
            // serious mode can reach the combo. Up to 21 a 40% roll picks 13, 12 or 19, otherwise
            // 11 to 19. Up to 58 a 60% roll picks 14, 19 or 13, otherwise 14 to 19. Beyond 58 no
            // attack starts.
            int chance;
            if (dist <= 7.5) {
                if (this.mob.isSeriousMode()) {

                    chance = this.mob.field_5974.method_43048(14) - 3; 
                } else {

                    chance = this.mob.field_5974.method_43048(12) - 1; 
                }
            } else if (dist <= 21) {

                int roll = this.mob.field_5974.method_43048(10);
                if (roll < 4) {
                    chance = switch (this.mob.field_5974.method_43048(3)) {
                        case 0 -> 13;
                        case 1 -> 12;
                        default -> 19;
                    };
                } else {
                    chance = 11 + this.mob.field_5974.method_43048(9);
                }
            } else if (dist <= 58) {

                int roll = this.mob.field_5974.method_43048(10);
                if (roll < 6) {
                    chance = switch (this.mob.field_5974.method_43048(3)) {
                        case 0 -> 14;
                        case 1 -> 19;
                        default -> 13;
                    };
                } else {
                    chance = 14 + this.mob.field_5974.method_43048(6);
                }
            } else {

                return;
            }

            selectAttack(chance, dist);
        }

        /**
         * Maps a roll to an attack and its duration; rolls 5, 8, 9 and 19 also depend on distance,
         * so a roll of 5 at distance 5 gives a 75-call aerial kick and at 7 a 75-call KICK2.
         */
        private void selectAttack(int chance, double dist) {
            switch (chance) {

                case -3 -> {
                    this.mob.comboStage = 0;
                    this.mob.comboTarget = null;
                    this.mob.beginAttack(ATTACK_COMBO, 70);
                }
                case -2, -1 -> this.mob.beginAttack(ATTACK_BARRAGE, 20);
                case 0, 1 -> this.mob.beginAttack(ATTACK_SLASH, 21);
                case 2 -> this.mob.beginAttack(ATTACK_SLASH_DOWN, 21);
                case 3 -> this.mob.beginAttack(ATTACK_SLASH_DOUBLE, 35);
                case 4 -> this.mob.beginAttack(ATTACK_KICK, 30);
                case 5 -> {
                    if (dist <= 6) {
                        this.mob.comboTarget = null;
                        this.mob.beginAttack(ATTACK_AERIAL_KICK, 75);
                    } else {
                        this.mob.beginAttack(ATTACK_KICK2, 75);
                    }
                }
                case 6 -> this.mob.beginAttack(ATTACK_AIR_SWIPE, 28);
                case 7 -> this.mob.beginAttack(ATTACK_PUNCH, 31);
                case 8 -> {
                    if (dist <= 6) {
                        this.mob.beginAttack(ATTACK_GRAB_DRAG, 60);
                    } else {
                        this.mob.beginAttack(ATTACK_PUNCH, 31);
                    }
                }
                case 9 -> {
                    if (dist <= 6) {
                        this.mob.comboTarget = null;
                        this.mob.beginAttack(ATTACK_AERIAL_KICK, 75);
                    } else {
                        this.mob.beginAttack(ATTACK_SLASH, 21);
                    }
                }
                case 10 -> this.mob.beginAttack(ATTACK_BARRAGE_WINDUP, 41);
                case 11 -> this.mob.beginAttack(ATTACK_GROUND_POUND, 28);
                case 12 -> this.mob.beginAttack(ATTACK_SPRINT_SLASHES, 25);
                case 13 -> this.mob.beginAttack(ATTACK_CHARGE_PUNCH, 29);
                case 14 -> this.mob.beginAttack(ATTACK_SLAM_DOWN, 95);
                case 15 -> this.mob.beginAttack(ATTACK_AIR_CANNON, 28);
                case 16 -> this.mob.beginAttack(ATTACK_ROCK_TOSS, 28);
                case 17 -> this.mob.beginAttack(ATTACK_STOMP, 30);
                case 18 -> this.mob.beginAttack(ATTACK_DISTRACTION, 15);
                case 19 -> {

                    if (dist > 10) {
                        this.mob.beginAttack(ATTACK_TP_HEADSLAM, 26);
                    } else {
                        this.mob.beginAttack(ATTACK_GROUND_POUND, 28);
                    }
                }
                default -> this.mob.beginAttack(ATTACK_PUNCH, 31);
            }
        }
    }
}
