/*
 * Learns damage immunity for the wearer of a DivineWheelItem. onDamage turns each hit into a
 * category key such as "melee:<item id>". If the worn stack already lists that key, the hit is
 * cancelled. Otherwise a countdown starts, or speeds up, in the static PENDING map. serverTick
 * must run every server tick: it counts each countdown down and, at zero, writes the key and
 * display name into the head-slot stack's custom data, plays a sound and sends a sync payload to
 * every player. Countdowns are dropped on disconnect, when the player fails serverTick's checks,
 * or when the wheel is taken off.
 */
package daot;

import daot.network.DivineWheelAdaptSyncPayload;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_8110;
import net.minecraft.class_8111;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public class DivineWheelAdaptation {
    /**
     * Countdown length for a newly seen key: 200 server ticks, which is 10 seconds at the normal
     * 20 ticks per second.
     */
    private static final int BASE_ADAPT_TICKS = 200;
    private static final String ADAPTATIONS_KEY = "divine_wheel_adaptations";
    /**
     * Maps player UUID to damage key to countdown. It is shared by onDamage, serverTick and
     * onPlayerDisconnect.
     */
    private static final Map<UUID, Map<String, AdaptProgress>> PENDING = new HashMap<>();

    /**
     * displayName is fixed by the first hit; later hits only shorten remainingTicks.
     */
    private static class AdaptProgress {
        int remainingTicks;
        String displayName;
        AdaptProgress(int ticks, String displayName) {
            this.remainingTicks = ticks;
            this.displayName = displayName;
        }
    }

    // --- Damage categorization ---

    public static String getDamageKey(class_1282 source) {
        class_1297 direct = source.method_5526();
        class_1297 indirect = source.method_5529();

        // A direct entity that differs from the indirect one, including when the indirect one is
        // null, is filed under its entity type id, e.g. "projectile:minecraft:arrow". This check
        // runs first, so such an entity is never keyed as melee even if it is a class_1309.
        if (direct != null && direct != indirect) {
            class_2960 id = class_7923.field_41177.method_10221(direct.method_5864());
            return "projectile:" + id.toString();
        }

        // Here the direct entity equals the indirect one. A living attacker is keyed by its weapon
        // item when that stack is not empty, else by its own type, so the same mob bare-handed and
        // holding an item gives two different keys.
        if (direct instanceof class_1309 living) {
            class_1799 weapon = living.method_6047();
            if (!weapon.method_7960()) {
                class_2960 id = class_7923.field_41178.method_10221(weapon.method_7909());
                return "melee:" + id.toString();
            }
            class_2960 entityId = class_7923.field_41177.method_10221(living.method_5864());
            return "unarmed:" + entityId.toString();
        }

        // Environmental / generic — use damage type registry key
        Optional<class_5321<class_8110>> optKey = source.method_48793().method_40230();
        if (optKey.isPresent()) {
            return "damage_type:" + optKey.get().method_29177().toString();
        }
        // Reached when the damage type carries no registry key; every such source shares this one
        // key and therefore one adaptation.
        return "damage_type:unknown";
    }

    /**
     * Turns a key from getDamageKey into tooltip text. Entity keys prefer the live entity type's
     * name and fall back to prettifying the id. Melee keys look the item up again by id. Keys with
     * no known prefix come back unchanged.
     */
    public static String getDisplayName(class_1282 source, String key) {
        if (key.startsWith("projectile:")) {
            class_1297 direct = source.method_5526();
            if (direct != null) {
                return direct.method_5864().method_5897().getString();
            }
            return formatPath(key.substring("projectile:".length()));
        }
        if (key.startsWith("melee:")) {
            String part = key.substring("melee:".length());
            class_2960 id = class_2960.method_12829(part);
            if (id != null) {
                class_1792 item = class_7923.field_41178.method_10223(id);
                // An id that resolves to class_1802.field_8162 falls back to the formatted path
                // instead of that item's name.
                if (item != class_1802.field_8162) {
                    return item.method_7848().getString();
                }
            }
            return formatPath(part);
        }
        if (key.startsWith("unarmed:")) {
            class_1297 direct = source.method_5526();
            if (direct != null) {
                return direct.method_5864().method_5897().getString();
            }
            return formatPath(key.substring("unarmed:".length()));
        }
        if (key.startsWith("damage_type:")) {
            return formatDamageType(key.substring("damage_type:".length()));
        }
        return key;
    }

    /**
     * Drops any namespace and title-cases the underscore-separated words:
     * "minecraft:sweet_berry_bush" becomes "Sweet Berry Bush". Empty pieces from doubled
     * underscores are skipped, so "a__b" gives "A B".
     */
    private static String formatPath(String resourceLoc) {
        int colon = resourceLoc.indexOf(':');
        String path = colon >= 0 ? resourceLoc.substring(colon + 1) : resourceLoc;
        String[] words = path.split("_");
        StringBuilder sb = new StringBuilder();
        for (String w : words) {
            if (!w.isEmpty()) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(Character.toUpperCase(w.charAt(0)));
                if (w.length() > 1) sb.append(w.substring(1));
            }
        }
        return sb.toString();
    }

    private static String formatDamageType(String resourceLoc) {
        String path = resourceLoc;
        int colon = path.indexOf(':');
        if (colon >= 0) path = path.substring(colon + 1);
        // Matching uses the path only, so a same-named type from another namespace gets the same
        // label. Unlisted paths go to formatPath, e.g. "minecraft:sonic_boom" gives "Sonic Boom".
        return switch (path) {
            case "fall" -> "Fall Damage";
            case "drown" -> "Drowning";
            case "in_wall" -> "Suffocation";
            case "on_fire" -> "Burning";
            case "in_fire" -> "Fire";
            case "lava" -> "Lava";
            case "lightning_bolt" -> "Lightning";
            case "freeze" -> "Freezing";
            case "starve" -> "Starvation";
            case "cactus" -> "Cactus";
            case "sweet_berry_bush" -> "Sweet Berry Bush";
            case "wither" -> "Wither";
            case "magic" -> "Magic";
            case "indirect_magic" -> "Indirect Magic";
            case "dragon_breath" -> "Dragon Breath";
            case "fly_into_wall" -> "Kinetic Energy";
            case "hot_floor" -> "Magma Block";
            case "cramming" -> "Entity Cramming";
            case "generic" -> "Generic";
            case "explosion", "player_explosion" -> "Explosion";
            case "out_of_world", "fell_out_of_world" -> "Void";
            default -> formatPath(resourceLoc);
        };
    }

    // --- Adaptation data on wheel stack ---

    public static boolean isAdapted(class_1799 stack, String key) {
        // Adaptations live in the stack's custom data as a compound under ADAPTATIONS_KEY, mapping
        // each damage key to its display name. A stack without that compound has none.
        class_2487 tag = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        if (!tag.method_10545(ADAPTATIONS_KEY)) return false;
        return tag.method_10562(ADAPTATIONS_KEY).method_10545(key);
    }

    public static Map<String, String> getAdaptations(class_1799 stack) {
        class_2487 tag = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        if (!tag.method_10545(ADAPTATIONS_KEY)) return Collections.emptyMap();
        class_2487 adaptations = tag.method_10562(ADAPTATIONS_KEY);
        // Insertion-ordered, so the tooltip lists names in the order method_10541 yields the keys.
        Map<String, String> result = new LinkedHashMap<>();
        for (String key : adaptations.method_10541()) {
            result.put(key, adaptations.method_10558(key));
        }
        return result;
    }

    public static void addAdaptation(class_1799 stack, String key, String displayName) {
        // Adding a key that already exists replaces its display name instead of adding a second
        // entry.
        stack.method_57368(class_9334.field_49628, class_9279.field_49302, data -> {
            class_2487 tag = data.method_57461();
            class_2487 adaptations = tag.method_10545(ADAPTATIONS_KEY)
                    ? tag.method_10562(ADAPTATIONS_KEY) : new class_2487();
            adaptations.method_10582(key, displayName);
            tag.method_10566(ADAPTATIONS_KEY, adaptations);
            return class_9279.method_57456(tag);
        });
    }

    // --- Damage interception ---

    /**
     * Called when the player takes damage while wearing the wheel.
     * Returns true to cancel the damage (adapted), false to let it through.
     */
    public static boolean onDamage(class_3222 player, class_1282 source, class_1799 wheelStack) {
        // Sources matching class_8111.field_44869 always pass and never start a countdown. While
        // the player has an active Mahoraga, nothing is blocked or learned.
        if (source.method_49708(class_8111.field_44869)) return false;
        if (TamedMahoragaTracker.hasActiveMahoraga(player.method_5667())) return false;

        String key = getDamageKey(source);

        if (isAdapted(wheelStack, key)) {
            class_3218 level = player.method_51469();
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_26980, class_3419.field_15248, 1.5f, 1.2f);
            level.method_14199(class_2398.field_11205,
                    player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                    15, 0.5, 0.8, 0.5, 0.1);
            return true;
        }

        // The name is computed now, while the live source is at hand; serverTick only has the
        // stored string.
        String displayName = getDisplayName(source, key);
        Map<String, AdaptProgress> playerPending =
                PENDING.computeIfAbsent(player.method_5667(), k -> new HashMap<>());
        AdaptProgress progress = playerPending.get(key);
        if (progress == null) {
            playerPending.put(key, new AdaptProgress(BASE_ADAPT_TICKS, displayName));
        } else {
            // Each repeat hit halves what is left, never below 1: 200, 100, 50, 25, 12, 6, 3, 1,
            // 1. Hits taken while learning still return false and land.
            progress.remainingTicks = Math.max(1, progress.remainingTicks / 2);
        }
        return false;
    }

    // --- Server tick ---

    public static void serverTick(MinecraftServer server) {
        Iterator<Map.Entry<UUID, Map<String, AdaptProgress>>> iter = PENDING.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<UUID, Map<String, AdaptProgress>> entry = iter.next();
            UUID playerUUID = entry.getKey();
            class_3222 player = server.method_3760().method_14602(playerUUID);
            // A player missing from the server list, or one for whom method_5805 returns false,
            // loses all pending progress.
            if (player == null || !player.method_5805()) {
                iter.remove();
                continue;
            }
            class_1799 headSlot = player.method_6118(class_1304.field_6169);
            // Taking the wheel off discards progress, so after re-equipping, each key starts again
            // from 200.
            if (!(headSlot.method_7909() instanceof DivineWheelItem)) {
                iter.remove();
                continue;
            }

            // Pause adaptation while Mahoraga is active
            if (TamedMahoragaTracker.hasActiveMahoraga(playerUUID)) continue;

            // Reached only when not paused for Mahoraga, so paused countdowns keep their value
            // instead of resetting.
            Iterator<Map.Entry<String, AdaptProgress>> adaptIter = entry.getValue().entrySet().iterator();
            while (adaptIter.hasNext()) {
                Map.Entry<String, AdaptProgress> adaptEntry = adaptIter.next();
                AdaptProgress progress = adaptEntry.getValue();
                progress.remainingTicks--;

                if (progress.remainingTicks <= 0) {
                    // Writes to whatever wheel is in the head slot now, which need not be the
                    // stack worn when the countdown began.
                    addAdaptation(headSlot, adaptEntry.getKey(), progress.displayName);

                    class_3218 level = player.method_51469();
                    level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            ModSounds.TAME_SUMMON, class_3419.field_15248, 1.0f, 1.8f);

                    // The payload carries only the wearer's entity id and goes to every listed
                    // player, not just the wearer.
                    DivineWheelAdaptSyncPayload adaptPayload = new DivineWheelAdaptSyncPayload(player.method_5628());
                    for (class_3222 p : player.field_13995.method_3760().method_14571()) {
                        ServerPlayNetworking.send(p, adaptPayload);
                    }

                    adaptIter.remove();
                }
            }
            if (entry.getValue().isEmpty()) {
                iter.remove();
            }
        }
    }

    /**
     * Discards unfinished countdowns; adaptations already written stay on the stack.
     */
    public static void onPlayerDisconnect(class_3222 player) {
        PENDING.remove(player.method_5667());
    }
}
