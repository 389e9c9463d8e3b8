// Stand-in for Minecraft.
package net.minecraft.tags;
import net.minecraft.resources.Identifier;
public interface DamageTypeTags {
    /**
     * A plain identifier here, not a TagKey.
     */
    Identifier IS_PROJECTILE = new Identifier("minecraft", "is_projectile");
}
