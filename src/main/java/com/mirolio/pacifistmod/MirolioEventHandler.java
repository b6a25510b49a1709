package com.mirolio.pacifistmod;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.ReflectionHelper;

import java.lang.reflect.Field;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingSetAttackTargetEvent;

/**
 * Keeps mobs off mirolio players in three layers: drop new targets, clear lingering Wither and
 * Enderman targets each tick, and cancel mob damage that still arrives. Every handler returns
 * early on the client world.
 */
public class MirolioEventHandler {

    // ─────────────────────────────────────────────────────────────────────────
    //  Helpers
    // ─────────────────────────────────────────────────────────────────────────

    /** Cached reference to ZombiePigman's internal anger counter field. */
    private static Field pigmanAngerField = null;
    private static boolean angerFieldSearched = false;

    private static void findPigmanAngerField() {
        if (angerFieldSearched) return;
        // Marked before the lookup so a missing field is searched for and warned about only once,
        // not on every event.
        angerFieldSearched = true;
        try {
            // Obfuscated in 1.7.10 as field_70834_e; deobfuscated name is "angerLevel"
            pigmanAngerField = ReflectionHelper.findField(
                EntityPigZombie.class,
                "field_70834_e",  // SRG name
                "angerLevel"      // MCP name fallback
            );
            MirolioMod.LOG.info("[MirolioMod] ZombiePigman anger field found: '{}'",
                pigmanAngerField.getName());
        } catch (ReflectionHelper.UnableToFindFieldException e) {
            MirolioMod.LOG.warn("[MirolioMod] Could not find ZombiePigman anger field. "
                + "Pigmen will keep re-targeting each tick but Layer 2 still blocks damage.");
        }
    }

    /** Resets the pig-zombie anger counter so it forgets the grudge. */
    private static void clearPigmanAnger(EntityPigZombie pig) {
        findPigmanAngerField();
        // Without the field, only target nulling and damage cancelling protect the player from pig
        // zombies.
        if (pigmanAngerField == null) return;
        try {
            pigmanAngerField.setInt(pig, 0);
        } catch (IllegalAccessException e) {
            MirolioMod.LOG.debug("[MirolioMod] Could not write anger field: {}", e.getMessage());
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Layer 1 – Prevent targeting entirely
    //
    //  LivingSetAttackTargetEvent fires whenever an entity picks a new attack
    //  target.  If the chosen target is a protected player we null it
    //  immediately.
    // ─────────────────────────────────────────────────────────────────────────

    @SubscribeEvent
    public void onLivingSetAttackTarget(LivingSetAttackTargetEvent event) {
        // Server-side only
        if (event.entityLiving.field_70170_p.field_72995_K) return;

        // Only care about creatures
        if (!(event.entityLiving instanceof EntityCreature)) return;

        // Target must be a player
        if (!(event.target instanceof EntityPlayer)) return;

        EntityPlayer player = (EntityPlayer) event.target;
        UUID uuid = player.func_146103_bH().getId(); // func_146103_bH = getGameProfile()
        // The tracker is keyed by UUID, so a profile without one can never be protected.
        if (uuid == null) return;

        if (!MirolioTracker.isMirolio(uuid)) return;

        // Clear ZombiePigman anger so it doesn't re-activate
        if (event.entityLiving instanceof EntityPigZombie) {
            clearPigmanAnger((EntityPigZombie) event.entityLiving);
        }

        // Null out the target – the entity is left calm about this player
        ((EntityCreature) event.entityLiving).func_70624_b(null); // func_70624_b = setAttackTarget
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Layer 1b – Keep Wither head targets and Enderman targets clear each tick
    // ─────────────────────────────────────────────────────────────────────────

    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        // Server-side only
        if (event.entityLiving.field_70170_p.field_72995_K) return;

        // ── Wither head targeting ───────────────────────────────────────────
        if (event.entityLiving instanceof EntityWither) {
            EntityWither wither = (EntityWither) event.entityLiving;
            // Runs on every update for every Wither, so a head that picks a mirolio again is
            // cleared on the next tick.
            for (int head = 0; head < 3; head++) {
                int targetId = wither.func_82203_t(head);  // func_82203_t = getHeadTarget
                // Zero is the value written below to clear a head, so non-positive ids skip the
                // entity lookup.
                if (targetId > 0) {
                    // The id may no longer resolve; a null result fails the instanceof check
                    // below.
                    Entity target = wither.field_70170_p.func_73045_a(targetId); // func_73045_a = getEntityByID
                    if (target instanceof EntityPlayer) {
                        EntityPlayer player = (EntityPlayer) target;
                        if (MirolioTracker.isMirolio(player.func_146103_bH().getId())) {
                            wither.func_82211_c(head, 0); // clear this head's target
                        }
                    }
                }
            }
        }

        // ── Enderman anger check ────────────────────────────────────────────
        if (event.entityLiving instanceof EntityEnderman) {
            EntityEnderman enderman = (EntityEnderman) event.entityLiving;
            // Look at the legacy attack field first, then the attack and revenge targets
            Entity target = null;
            try {
                // Any reflection failure is swallowed and the public target getters are tried
                // instead.
                target = (Entity) ReflectionHelper.getPrivateValue(
                    EntityCreature.class, enderman, "field_70789_a", "entityToAttack");
            } catch (Exception ignored) {}
            // The first non-null of the three sources decides whether clearing happens.
            if (target == null) target = enderman.func_70638_az(); // func_70638_az = getAttackTarget
            if (target == null) target = enderman.func_70643_av(); // func_70643_av = getRevengeTarget
            if (target instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer) target;
                if (MirolioTracker.isMirolio(player.func_146103_bH().getId())) {
                    // All target slots are cleared together, whichever one held the player, so no
                    // slot is left pointing at them.
                    enderman.func_70624_b(null);               // func_70624_b = setAttackTarget
                    enderman.func_70604_c(null);               // func_70604_c = setRevengeTarget
                    try {
                        ReflectionHelper.setPrivateValue(EntityCreature.class, enderman,
                            null, "field_70789_a", "entityToAttack");
                    } catch (Exception ignored) {}
                    enderman.func_70819_e(false);              // func_70819_e = setScreaming(false)
                }
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Layer 2 – Block the damage itself
    //
    //  LivingAttackEvent fires for incoming damage on living entities.  We
    //  cancel it if the victim is a protected player and the attacker is a
    //  non-player entity.
    // ─────────────────────────────────────────────────────────────────────────

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingAttack(LivingAttackEvent event) {
        // Server-side only
        if (event.entityLiving.field_70170_p.field_72995_K) return;

        // Victim must be a player
        if (!(event.entityLiving instanceof EntityPlayer)) return;

        EntityPlayer victim = (EntityPlayer) event.entityLiving;
        UUID uuid = victim.func_146103_bH().getId();
        if (uuid == null) return;
        if (!MirolioTracker.isMirolio(uuid)) return;

        // Only block if the damage comes from a mob/non-player entity.
        // Players can still PvP each other.
        DamageSource src = event.source;
        Entity attacker = src.func_76346_g(); // func_76346_g = getEntity()
        if (attacker == null) return;           // environmental / void – don't interfere
        if (attacker instanceof EntityPlayer) return; // PvP – allow

        // If the attacker is a projectile, allow it when a player fired it
        Entity shooter = resolveProjectileShooter(attacker);
        // Arrows and fireballs fired by mobs, and every other non-player source, fall through to
        // the cancel; a null shooter counts as not a player.
        if (shooter instanceof EntityPlayer) return; // player shot a projectile – allow

        // Cancel all remaining mob damage against this mirolio player
        event.setCanceled(true);
    }

    /**
     * Returns the shooter of a projectile if the entity is an arrow or fireball,
     * otherwise returns null (i.e. not a projectile).
     */
    private static Entity resolveProjectileShooter(Entity projectile) {
        // Only arrows and fireballs are unwrapped; any other entity returns null and is treated as
        // mob damage by the caller.
        if (projectile instanceof EntityArrow) {
            return ((EntityArrow) projectile).field_70250_c; // shootingEntity field
        }
        if (projectile instanceof EntityFireball) {
            return ((EntityFireball) projectile).field_70235_a; // shootingEntity field
        }
        return null;
    }
}
