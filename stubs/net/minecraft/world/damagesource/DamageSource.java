// Stand-in for Minecraft.
package net.minecraft.world.damagesource;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
public record DamageSource(Holder<?> typeHolder, Entity getDirectEntity, Entity getEntity) {
    /**
     * Matches only the holder's own identifiers, with no tag lookup.
     */
    public boolean is(Identifier tag) { return typeHolder.is(tag); }
}
