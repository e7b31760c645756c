package com.lantenix.fabric;

import com.lantenix.LanteNix;

import net.fabricmc.api.ModInitializer;

/**
 * Fabric entrypoint. All setup is delegated to the shared LanteNix.init().
 */
public class LanteNixFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        LanteNix.init();
    }
}
