// Stand-in for Minecraft Forge: the server's folders, relative to the working directory.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of("config");
    }
}
