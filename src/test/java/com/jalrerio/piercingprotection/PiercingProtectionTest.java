/*
 * Tests the piercing protection enchantment through the stub game classes. Each test equips
 * players with stacks enchanted at chosen levels, calls hurtServer, and checks the health left
 * from 20 and the chat lines collected. Spear damage is expected to drop with the summed
 * armour-slot levels, and a report goes to both players. A piercing arrow is expected to drop by
 * the highest held level, and only while blocking.
 */
package com.jalrerio.piercingprotection;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.Object2IntMaps;

import java.io.InputStreamReader;

import net.minecraft.core.Holder;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.junit.Test;

public class PiercingProtectionTest {

    public static void main(String[] args) {
        System.out.println("Health left: " + hitBySpear(new Player(), 2, 3).health);
    }

    static ItemStack enchanted(int level) {
        return new ItemStack(new ItemEnchantments(Object2IntMaps.singleton(new Holder<>(ModEnchantments.PIERCING_PROTECTION), level)));
    }

    /**
     * Levels fill slots from HEAD down: index 0 HEAD, 1 CHEST, 2 LEGS, 3 FEET, 4 OFFHAND, 5
     * MAINHAND, and a seventh level would index VALUES at -1 and throw. The target takes 10 spear
     * damage, with the attacker as both direct and causing entity.
     */
    static Player hitBySpear(Player attacker, int... headToMainHandLevels) {
        Player target = new Player();
        for (int i = 0; i < headToMainHandLevels.length; i++) {
            target.items.put(EquipmentSlot.VALUES[5 - i], enchanted(headToMainHandLevels[i]));
        }
        target.hurtServer(null, new DamageSource(new Holder<>(DamageTypes.SPEAR), attacker, attacker), 10);
        return target;
    }

    /**
     * Returns the member's JSON text, so a string value keeps its quotes.
     */
    static String data(String path, String member) {
        return new JsonParser().parse(new InputStreamReader(ClassLoader.getSystemResourceAsStream("data/" + path + ".json"))).getAsJsonObject().get(member).toString();
    }

    @Test
    public void enchantmentIsDefinedForArmourAndShield() {
        var id = ModEnchantments.PIERCING_PROTECTION;
        // Splitting "#ns:name" on quote, hash and colon gives ["", "", ns, name], so tag[2] and
        // tag[3] locate the item tag file.
        String[] tag = data(id.namespace() + "/enchantment/" + id.path(), "supported_items").split("[\"#:]");
        assertEquals("[\"#minecraft:enchantable/armor\",\"minecraft:shield\"]", data(tag[2] + "/tags/item/" + tag[3], "values"));
    }

    @Test
    public void spearIsCutByArmourLevelsAndTold() {
        var attacker = new Player();
        var target = hitBySpear(attacker, 2, 3);
        // Head 2 plus chest 3 is level 5: the 10 damage drops to 6, leaving 14.
        assertEquals(14, target.health, 0);
        assertEquals("[[PiercingProtection] Before=10.0 After=6.0 Reduction=4.0 Level=5 Source=ARMOR]", target.messages.toString());
        assertEquals(target.messages, attacker.messages);
        assertEquals(18, hitBySpear(attacker, 4, 4, 4, 4).health, 0);
        // Hand levels add nothing against spears, so the full 10 damage lands.
        assertEquals(10, hitBySpear(attacker, 0, 0, 0, 0, 4, 4).health, 0);
    }

    @Test
    public void piercingArrowIsCutByHighestHeldLevelOnlyWhileBlocking() {
        var target = new Player();
        target.items.put(EquipmentSlot.MAINHAND, enchanted(2));
        target.items.put(EquipmentSlot.OFFHAND, enchanted(5));
        var arrow = new AbstractArrow();
        arrow.pierceLevel = 1;
        var shot = new DamageSource(new Holder<>(DamageTypeTags.IS_PROJECTILE), arrow, null);
        target.hurtServer(null, shot, 5);
        target.blocking = true;
        target.hurtServer(null, shot, 5);
        target.hurtServer(null, new DamageSource(new Holder<>(), arrow, null), 5);
        arrow.pierceLevel = 0;
        target.hurtServer(null, shot, 5);
        // 20 minus 5 (not blocking), 3 (blocked, offhand level 5), 5 (not a projectile type) and 5
        // (pierce level 0) leaves 2.
        assertEquals(2, target.health, 0);
    }
}
