// Stand-in for Minecraft.
package net.minecraft.world.entity.projectile.arrow;
import net.minecraft.world.entity.Entity;
public class AbstractArrow extends Entity {
    public byte pierceLevel;
    public byte getPierceLevel() { return pierceLevel; }
}
