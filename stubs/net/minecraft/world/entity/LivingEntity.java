// Stand-in for Minecraft.
package net.minecraft.world.entity;
import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
public class LivingEntity extends Entity {
    public float health = 20;
    public boolean blocking;
    public Map<EquipmentSlot, ItemStack> items = new HashMap<>();
    /**
     * Subtracts raw damage, skipping armour, blocking and hurt cooldown.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float damage) { health -= damage; return true; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return items.getOrDefault(slot, ItemStack.EMPTY); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public boolean isBlocking() { return blocking; }
}
