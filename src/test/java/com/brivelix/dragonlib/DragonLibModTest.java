/*
 * Checks the suite-requirement check that runs when the server is about to start. Each case writes
 * or deletes the suite definition, resets the loaded mod ids, constructs DragonLibMod and posts
 * ServerAboutToStartEvent, then checks whether start is stopped.
 */
package com.brivelix.dragonlib;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;

// Surefire runs in target/, so config/ is target/config.
class DragonLibModTest {
    private static final Path DEFINITION = Path.of("config", "dragonlib_suite.json");
    private static final String SUITE = "{\"mods\": {"
            + "\"tamer\": {\"displayName\": \"Tamer\", \"requires\": [\"dragonlib\", \"saddles\"]},"
            + "\"nests\": {\"displayName\": \"Nests\", \"requires\": [\"eggs\"]}}}";

    private static void startServer(String definition, String... installed) throws Exception {
        // Deleting first means a null definition leaves no file from an earlier case.
        Files.deleteIfExists(DEFINITION);
        if (definition != null) {
            Files.createDirectories(DEFINITION.getParent());
            Files.writeString(DEFINITION, definition);
        }
        // ModList is one shared instance, so clearing keeps ids from earlier cases out.
        ModList.get().loadedMods.clear();
        ModList.get().loadedMods.addAll(List.of(installed));
        new DragonLibMod();
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent());
    }

    @Test
    void stopsTheStartListingEveryMissingRequirement() {
        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> startServer(SUITE, "dragonlib", "tamer", "nests"));
        // Both unmet requirements appear in one message, in the definition's order; dragonlib is
        // installed, saddles and eggs are not.
        assertEquals("Dragon Tamer 101 mod suite is incomplete:\n"
                + "- Tamer (tamer) requires saddles, but it is missing.\n"
                + "- Nests (nests) requires eggs, but it is missing.", error.getMessage());
    }

    @Test
    void skipsSuiteModsNotInstalledAndPassesMetRequirements() {
        // tamer is not installed, so its requirements are skipped; nests needs eggs, which is
        // installed.
        assertDoesNotThrow(() -> startServer(SUITE, "nests", "eggs"));
    }

    @Test
    void skipsValidationWithoutAReadableDefinition() {
        assertDoesNotThrow(() -> startServer(null, "nests"));
        // Here nests has no displayName, and start must still go ahead.
        assertDoesNotThrow(() -> startServer("{\"mods\": {\"nests\": {\"requires\": [\"eggs\"]}}}", "nests"));
    }
}
