/*
 * Checks the mod's event handler through the shared Forge event bus, which MirolioMod.init
 * subscribes it to. One server is started for the whole class with Alice granted and Bob not, and
 * each test builds mobs in that server's world. Each test then posts set-target, living-update or
 * attack events. func_70624_b stores the target before posting LivingSetAttackTargetEvent, so
 * reading the target afterwards shows whether the handler cleared it. attack returns whether a
 * listener cancelled the event.
 */
package com.mirolio.pacifistmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import cpw.mods.fml.relauncher.ReflectionHelper;
import example.ExampleServer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

/** The handler as MirolioMod.init registers it, fed by events on the shared bus. */
class MirolioEventHandlerTest {

    @TempDir
    static File config;

    static World world;
    /** Alice has Mirolio status, Bob has not. */
    static EntityPlayer alice;
    static EntityPlayer bob;

    /**
     * Runs once, so every test shares Alice's granted status and must not cancel it.
     */
    @BeforeAll
    static void startWithAliceGranted() {
        MinecraftServer server = ExampleServer.start(config, "Alice", "Bob");
        server.runCommand(server, "mirolio Alice");
        world = server.world;
        alice = server.func_71203_ab().func_152612_a("Alice");
        bob = server.func_71203_ab().func_152612_a("Bob");
    }

    /**
     * A null attacker is passed through as a DamageSource with no entity, which is the
     * world-damage case below.
     */
    private static boolean attack(EntityLivingBase victim, Entity attacker) {
        return MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(victim, new DamageSource(attacker)));
    }

    /**
     * Posts the per-tick update, where the handler clears targets that are not set through
     * func_70624_b, such as wither heads and entityToAttack.
     */
    private static void tick(EntityLivingBase entity) {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(entity));
    }

    @Test
    void mobsDropMirolioTargetsAndPigmenForgetTheirAnger() throws Exception {
        EntityCreature zombie = new EntityCreature(world);
        zombie.func_70624_b(alice);
        // Alice was stored and then cleared by the handler while the event was posted. Bob below
        // stays set.
        assertNull(zombie.func_70638_az());
        zombie.func_70624_b(bob);
        assertSame(bob, zombie.func_70638_az());

        EntityPigZombie pigman = new EntityPigZombie(world);
        Field anger = ReflectionHelper.findField(EntityPigZombie.class, "field_70834_e");
        // The private anger field is reached by reflection; any nonzero start shows that targeting
        // Alice resets it to 0.
        anger.setInt(pigman, 400);
        pigman.func_70624_b(alice);
        assertNull(pigman.func_70638_az());
        assertEquals(0, anger.getInt(pigman));
    }

    @Test
    void witherHeadsAndEndermenAreClearedEachTick() {
        EntityWither wither = new EntityWither(world);
        wither.func_82211_c(0, bob.entityId);
        wither.func_82211_c(1, alice.entityId);
        wither.func_82211_c(2, 9999);
        tick(wither);
        // Only the head aimed at Alice is reset, to 0 for none; heads 0 and 2 keep their ids.
        assertEquals(bob.entityId, wither.func_82203_t(0));
        assertEquals(0, wither.func_82203_t(1));
        assertEquals(9999, wither.func_82203_t(2));

        // entityToAttack is read first: Alice there clears all three target slots
        EntityEnderman enderman = new EntityEnderman(world);
        // entityToAttack is private on EntityCreature, so it is set by reflection.
        ReflectionHelper.setPrivateValue(EntityCreature.class, enderman, alice, "field_70789_a");
        enderman.func_70624_b(bob);
        enderman.func_70604_c(bob);
        enderman.func_70819_e(true);
        // Finding Alice in entityToAttack clears that field, the attack and revenge targets (both
        // Bob) and the screaming flag.
        tick(enderman);
        assertNull(ReflectionHelper.getPrivateValue(EntityCreature.class, enderman, "field_70789_a"));
        assertNull(enderman.func_70638_az());
        assertNull(enderman.func_70643_av());
        assertFalse(enderman.isScreaming());

        // The attack target is looked at before the revenge target
        EntityEnderman angry = new EntityEnderman(world);
        angry.func_70624_b(bob);
        angry.func_70604_c(alice);
        angry.func_70819_e(true);
        // With Bob as the attack target, the first tick leaves the revenge target Alice and the
        // screaming in place.
        tick(angry);
        assertSame(alice, angry.func_70643_av());
        assertTrue(angry.isScreaming());
        // Clearing the attack target also posts a set-target event with null. The next tick then
        // reaches the revenge target and clears Alice and the screaming.
        angry.func_70624_b(null);
        tick(angry);
        assertNull(angry.func_70643_av());
        assertFalse(angry.isScreaming());
    }

    @Test
    void mobDamageIsCancelledButPlayersAndTheWorldStillHurt() {
        EntityCreature skeleton = new EntityCreature(world);
        assertTrue(attack(alice, skeleton));
        assertTrue(attack(alice, new EntityArrow(world, skeleton)));
        // An arrow with no shooter is still cancelled.
        assertTrue(attack(alice, new EntityArrow(world, null)));
        assertTrue(attack(alice, new EntityFireball(world, skeleton)));

        // Damage from a player, or from a projectile a player shot, goes through even to Alice.
        assertFalse(attack(alice, bob));
        assertFalse(attack(alice, new EntityArrow(world, bob)));
        assertFalse(attack(alice, new EntityFireball(world, bob)));
        assertFalse(attack(alice, null));
        // Bob has no status, so a mob's attack on him goes through.
        assertFalse(attack(bob, skeleton));
    }

    @Test
    void clientWorldIsLeftAlone() {
        // A World built with true, standing for the client side as the test's name says.
        World client = new World(true);
        // Sharing Alice's GameProfile gives the same granted UUID, so only the world differs from
        // the server case and every check below stays untouched.
        EntityPlayer clientAlice = new EntityPlayer(client, alice.func_146103_bH());
        EntityCreature zombie = new EntityCreature(client);
        zombie.func_70624_b(clientAlice);
        assertSame(clientAlice, zombie.func_70638_az());

        EntityWither wither = new EntityWither(client);
        wither.func_82211_c(0, clientAlice.entityId);
        tick(wither);
        assertEquals(clientAlice.entityId, wither.func_82203_t(0));

        assertFalse(attack(clientAlice, zombie));
    }
}
