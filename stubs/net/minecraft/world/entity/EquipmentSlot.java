// Stand-in for Minecraft.
package net.minecraft.world.entity;
public enum EquipmentSlot {
    /**
     * Lacks Minecraft's BODY and SADDLE slots.
     */
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD;
    public static final EquipmentSlot[] VALUES = values();
    public Type getType() { return ordinal() < 2 ? Type.HAND : Type.HUMANOID_ARMOR; }
    public enum Type { HAND, HUMANOID_ARMOR }
}
