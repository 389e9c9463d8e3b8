/*
 * Lowers incoming damage inside LivingEntity.hurtServer using the piercing protection enchantment.
 * One hook stores the call's damage source in a per-entity ThreadLocal, and a second hook on the
 * damage argument reads it back to decide whether to reduce. Spear damage is reduced by the summed
 * level on worn armor, while arrows with a pierce level are reduced by the higher held-item level,
 * but only while the entity is blocking. Each reduction is reported to the players involved.
 */
package com.jalrerio.piercingprotection.mixins;

import com.jalrerio.piercingprotection.ModEnchantments;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    /**
     * Each level removes 8% of the damage; level 3 gives 0.24, so 10 damage becomes 7.6.
     */
    private static final float REDUCTION_PER_LEVEL = 0.08f;

    /**
     * Reached at level 10; a total of 12 still cuts 10 damage only to 2.
     */
    private static final float MAX_REDUCTION = 0.80f;

    /**
     * Damage source of the current hurtServer call, captured so the damage
     * modifier can inspect it.
     */
    @Unique
    private final ThreadLocal<DamageSource> pp$currentSource = new ThreadLocal<>();

    /**
     * Runs at the start of hurtServer so the modifier can see which source this call is handling.
     */
    @Inject(
            method = "hurtServer(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/damagesource/DamageSource;F)Z",
            at = @At("HEAD")
    )
    private void pp$captureSource(ServerLevel level, DamageSource source, float damage, CallbackInfoReturnable<Boolean> cir) {
        this.pp$currentSource.set(source);
    }

    /**
     * argsOnly with ordinal 0 selects the first float parameter, the damage amount; the returned
     * value replaces it for the rest of hurtServer.
     */
    @ModifyVariable(
            method = "hurtServer(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/damagesource/DamageSource;F)Z",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0
    )
    private float piercingprotection$modifyPiercingDamage(float amount) {

        DamageSource source = this.pp$currentSource.get();
        // Null when nothing has been captured for this entity on the current thread.
        if (source == null) {
            // No captured source: leave the damage unchanged.
            return amount;
        }

        // The double cast is needed because the mixin class is not declared as a LivingEntity
        // subtype.
        final LivingEntity self = (LivingEntity)(Object)this;

        /* ------------------------------------------------------------------
         * Case 1: Spear piercing damage (minecraft:spear)
         *   -> apply armor-enchantment reduction
         * ------------------------------------------------------------------ */
        if (isSpearDamage(source)) {
            // Four armor pieces at level 2 give 8, which means a 64% reduction.
            int armorLevel = getTotalArmorEnchantLevel(self);
            if (armorLevel <= 0) {
                return amount;
            }

            return applyReduction(self, source, amount, armorLevel, "ARMOR");
        }

        /* ------------------------------------------------------------------
         * Case 2: Piercing projectile (any arrow with pierce level > 0)
         *   -> apply held-item enchantment reduction ONLY while blocking
         * ------------------------------------------------------------------ */
        if (isPiercingProjectile(source)) {
            // Takes the higher of the two hand levels rather than their sum.
            int shieldLevel = getShieldEnchantLevel(self);
            if (shieldLevel <= 0) {
                return amount;
            }

            // Only reduce when actively blocking.
            if (!self.isBlocking()) {
                return amount;
            }

            return applyReduction(self, source, amount, shieldLevel, "SHIELD");
        }

        return amount;
    }

    private float applyReduction(LivingEntity self, DamageSource source, float amount, int level, String tag) {
        float reduction = level * REDUCTION_PER_LEVEL;
        if (reduction > MAX_REDUCTION) {
            reduction = MAX_REDUCTION;
        }

        // Level 5 with 20 damage: reduction 0.40, so 20 * 0.60 = 12.
        float finalAmount = amount * (1.0f - reduction);
        if (finalAmount < 0f) {
            finalAmount = 0f;
        }

        // The unreduced amount is passed so the message can show how much was removed.
        sendPlayerMessages(self, source, amount, finalAmount, level, tag);
        return finalAmount;
    }

    private boolean isSpearDamage(DamageSource source) {
        // Matches only the exact spear damage type, not a tag.
        return source.typeHolder().is(DamageTypes.SPEAR);
    }

    private boolean isPiercingProjectile(DamageSource source) {
        if (!source.is(DamageTypeTags.IS_PROJECTILE)) {
            return false;
        }

        // Ensure it is actually an arrow-based projectile (AbstractArrow has pierce level).
        Entity projectile = source.getDirectEntity();
        // Projectiles that are not arrows, and arrows with pierce level 0, are not treated as
        // piercing.
        if (projectile instanceof AbstractArrow arrow) {
            return arrow.getPierceLevel() > 0;
        }

        return false;
    }

    private int getTotalArmorEnchantLevel(LivingEntity entity) {
        int total = 0;

        for (EquipmentSlot slot : EquipmentSlot.VALUES) {
            // Only humanoid armor slots count; hands and other slot types are skipped.
            if (slot.getType() != EquipmentSlot.Type.HUMANOID_ARMOR) {
                continue;
            }
            total += getEnchantLevel(entity.getItemBySlot(slot));
        }

        return total;
    }

    private int getShieldEnchantLevel(LivingEntity entity) {
        // Highest enchantment level on either held item.
        return Math.max(
                getEnchantLevel(entity.getMainHandItem()),
                getEnchantLevel(entity.getOffhandItem())
        );
    }

    private int getEnchantLevel(ItemStack stack) {
        if (stack.isEmpty()) {
            return 0;
        }

        // A stack with no enchantments component is treated as having none.
        ItemEnchantments enchants =
                stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);

        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchants.entrySet()) {
            // Enchantments are stored as a map, so at most one entry can match.
            if (entry.getKey().is(ModEnchantments.PIERCING_PROTECTION)) {
                return entry.getIntValue();
            }
        }

        return 0;
    }

    private void sendPlayerMessages(LivingEntity target, DamageSource source, float before, float after, int level, String tag) {
        final String msg =
                "[PiercingProtection] Before=" + before +
                        " After=" + after +
                        " Reduction=" + (before - after) +
                        " Level=" + level +
                        " Source=" + tag;

        if (target instanceof Player player) {
            player.sendSystemMessage(Component.literal(msg));
        }

        // The responsible entity, such as the shooter, rather than the projectile itself; a player
        // hurting themselves gets the message twice.
        Entity attacker = source.getEntity();
        if (attacker instanceof Player player) {
            player.sendSystemMessage(Component.literal(msg));
        }
    }
}
