// Stand-in for Minecraft Forge: the ids of the mods that the stand-in server loaded.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

public final class ModList {
    private static final ModList LIST = new ModList();

    public final Set<String> loadedMods = new HashSet<>();

    public static ModList get() {
        return LIST;
    }

    public boolean isLoaded(String modId) {
        return loadedMods.contains(modId);
    }
}
