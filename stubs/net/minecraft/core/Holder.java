// Stand-in for Minecraft.
package net.minecraft.core;
import java.util.List;
import net.minecraft.resources.Identifier;
public record Holder<T>(Identifier... ids) {
    /**
     * Holds no value; is() only checks the listed identifiers.
     */
    public boolean is(Identifier id) { return List.of(ids).contains(id); }
}
