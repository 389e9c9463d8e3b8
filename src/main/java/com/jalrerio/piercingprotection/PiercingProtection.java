package com.jalrerio.piercingprotection;

import net.fabricmc.api.ModInitializer;

/**
 * Main entrypoint for Piercing Protection.
 *
 * All runtime logic is performed via mixins
 * (e.g. {@link com.jalrerio.piercingprotection.mixins.LivingEntityMixin}).
 */
public class PiercingProtection implements ModInitializer {

    /**
     * Nothing to register; all behaviour comes from the LivingEntity mixin.
     */
    @Override
    public void onInitialize() {
        // No-op.
    }
}
