/*
 * Holds the identifier the damage mixin looks for among item enchantments to find protection
 * levels.
 */
package com.jalrerio.piercingprotection;

import net.minecraft.resources.Identifier;

public final class ModEnchantments {

    public static final Identifier PIERCING_PROTECTION =
            Identifier.fromNamespaceAndPath("piercingprotection", "piercing_protection");

    private ModEnchantments() {
    }
}
