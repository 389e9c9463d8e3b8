// Stand-in for Minecraft.
package net.minecraft.world.item;
import net.minecraft.world.item.enchantment.ItemEnchantments;
public record ItemStack(ItemEnchantments enchantments) {
    public static final ItemStack EMPTY = new ItemStack(ItemEnchantments.EMPTY);
    public boolean isEmpty() { return this == EMPTY; }
    /**
     * Ignores key and fallback, always returning the enchantments.
     */
    public <T> T getOrDefault(String component, T fallback) { return (T) enchantments; }
}
