// Stand-in for Minecraft.
package net.minecraft.world.damagesource;
import net.minecraft.resources.Identifier;
public interface DamageTypes {
    /**
     * A plain identifier, not a ResourceKey.
     */
    Identifier SPEAR = new Identifier("minecraft", "spear");
}
