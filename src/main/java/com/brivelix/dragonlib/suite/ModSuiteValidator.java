/*
 * Checks, just before a server starts, that each installed suite mod has all of its listed
 * dependencies loaded too. The handler reads the suite definition from JSON, first from the jar
 * and then from the config directory, and turns each entry under the top-level mods object into a
 * record of id, display name and required ids. It collects one message per missing dependency.
 * When there are none it logs success; otherwise it throws an IllegalStateException listing them.
 * An absent or unreadable definition only produces a warning.
 */
package com.brivelix.dragonlib.suite;

import com.brivelix.dragonlib.DragonLibMod;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;

public final class ModSuiteValidator {
    private ModSuiteValidator() {
    }

    @SubscribeEvent
    public static void validateSuite(ServerAboutToStartEvent event) {
        SuiteDefinition suite = loadSuite();
        if (suite == null) {
            DragonLibMod.LOGGER.warn("Could not read dragonlib_suite.json; skipping runtime validation.");
            return;
        }

        List<String> problems = new ArrayList<>();
        for (SuiteMod mod : suite.mods()) {
            // Suite mods that aren't installed are skipped, so only installed members impose their
            // requirements.
            if (!ModList.get().isLoaded(mod.modId())) {
                continue;
            }
            for (String requiredId : mod.requires()) {
                if (!ModList.get().isLoaded(requiredId)) {
                    // Each missing dependency adds its own line, so a mod requiring b and c with
                    // both absent yields two entries.
                    problems.add(mod.displayName() + " (" + mod.modId() + ") requires " + requiredId + ", but it is missing.");
                }
            }
        }

        if (problems.isEmpty()) {
            DragonLibMod.LOGGER.info("Dragon Tamer 101 suite validated successfully.");
            return;
        }

        // The join gives each problem its own dash-prefixed line under the header; two problems
        // produce the header followed by two such lines.
        throw new IllegalStateException("Dragon Tamer 101 mod suite is incomplete:\n- " + String.join("\n- ", problems));
    }

    // The definition bundled in the jar wins; the config directory copy is only a fallback.
    private static SuiteDefinition loadSuite() {
        Gson gson = new Gson();
        try (InputStream stream = ModSuiteValidator.class.getResourceAsStream("/dragonlib_suite.json")) {
            // A null stream means the resource isn't packaged, which falls through to the config
            // copy without logging an error.
            if (stream != null) {
                return parseSuite(gson, gson.fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), JsonObject.class));
            }
        } catch (Exception error) {
            // A bundled file that fails to parse is logged and then also falls back to the config
            // copy.
            DragonLibMod.LOGGER.error("Failed to load embedded suite definition.", error);
        }

        Path configPath = FMLPaths.CONFIGDIR.get().resolve("dragonlib_suite.json");
        if (!Files.exists(configPath)) {
            // With no config file either, null tells the caller to skip validation.
            return null;
        }

        try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(configPath), StandardCharsets.UTF_8)) {
            return parseSuite(gson, gson.fromJson(reader, JsonObject.class));
        } catch (Exception error) {
            DragonLibMod.LOGGER.error("Failed to load config suite definition.", error);
            return null;
        }
    }

    private static SuiteDefinition parseSuite(Gson gson, JsonObject root) {
        // A missing mods object, displayName or requires array throws here, and the caller's catch
        // turns that into a logged failure.
        JsonObject modsObject = root.getAsJsonObject("mods");
        List<SuiteMod> mods = new ArrayList<>();
        for (String modId : modsObject.keySet()) {
            JsonObject entry = modsObject.getAsJsonObject(modId);
            String displayName = entry.get("displayName").getAsString();
            JsonArray requiresArray = entry.getAsJsonArray("requires");
            List<String> requires = new ArrayList<>();
            for (JsonElement element : requiresArray) {
                requires.add(element.getAsString());
            }
            mods.add(new SuiteMod(modId, displayName, requires));
        }
        return new SuiteDefinition(mods);
    }

    private record SuiteDefinition(List<SuiteMod> mods) {
    }

    private record SuiteMod(String modId, String displayName, List<String> requires) {
    }
}
