// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;
import it.unimi.dsi.fastutil.objects.*;
import net.minecraft.core.Holder;
public record ItemEnchantments(Object2IntMap<Holder<Enchantment>> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Object2IntMaps.emptyMap());
    public ObjectSet<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() { return levels.object2IntEntrySet(); }
}
