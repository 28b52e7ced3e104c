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

    private static void startServer(String definition, String... installed) throws Exception {
        Files.deleteIfExists(DEFINITION);
        if (definition != null) {
            Files.createDirectories(DEFINITION.getParent());
            Files.writeString(DEFINITION, definition);
        }
        ModList.get().loadedMods.clear();
        ModList.get().loadedMods.addAll(List.of(installed));
        new DragonLibMod();
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent());
    }

    @Test
    void stopsTheStartListingEveryMissingRequirement() {
        String definition = "{\"mods\": {"
                + "\"tamer\": {\"displayName\": \"Tamer\", \"requires\": [\"dragonlib\", \"saddles\"]},"
                + "\"nests\": {\"displayName\": \"Nests\", \"requires\": [\"eggs\"]}}}";
        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> startServer(definition, "dragonlib", "tamer", "nests"));
        assertEquals("Dragon Tamer 101 mod suite is incomplete:\n"
                + "- Tamer (tamer) requires saddles, but it is missing.\n"
                + "- Nests (nests) requires eggs, but it is missing.", error.getMessage());
    }

    @Test
    void skipsSuiteModsNotInstalledAndPassesMetRequirements() {
        String definition = "{\"mods\": {"
                + "\"tamer\": {\"displayName\": \"Tamer\", \"requires\": [\"saddles\"]},"
                + "\"nests\": {\"displayName\": \"Nests\", \"requires\": [\"eggs\"]}}}";
        assertDoesNotThrow(() -> startServer(definition, "nests", "eggs"));
    }

    @Test
    void skipsValidationWithoutAReadableDefinition() {
        assertDoesNotThrow(() -> startServer(null, "nests"));
        String noDisplayName = "{\"mods\": {\"nests\": {\"requires\": [\"eggs\"]}}}";
        assertDoesNotThrow(() -> startServer(noDisplayName, "nests"));
    }
}
