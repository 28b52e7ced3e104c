/*
 * Mod entry point whose constructor hooks the suite validator into server startup and exposes a
 * shared logger.
 */
package com.brivelix.dragonlib;

import com.brivelix.dragonlib.suite.ModSuiteValidator;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("dragonlib")
public class DragonLibMod {
    public static final String MOD_ID = "dragonlib";
    public static final Logger LOGGER = LogManager.getLogger();

    public DragonLibMod() {
        // Registering the class rather than an instance lets Forge find its static annotated
        // handlers.
        MinecraftForge.EVENT_BUS.register(ModSuiteValidator.class);
        LOGGER.info("DragonLib loaded.");
    }
}
