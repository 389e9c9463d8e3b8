// Stand-in for Minecraft.
package net.minecraft.core.component;
public interface DataComponents {
    String ENCHANTMENTS = "minecraft:enchantments";
}
