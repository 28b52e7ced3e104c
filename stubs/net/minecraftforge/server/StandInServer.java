// Stand-in for a Minecraft Forge server's start: each argument is an installed mod, either an
// @Mod class to load and construct or the id of a mod with no code here. Then it fires
// ServerAboutToStartEvent; an exception from a handler stops the start.
package net.minecraftforge.server;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

public final class StandInServer {
    public static void main(String[] args) throws ReflectiveOperationException {
        for (String arg : args) {
            Class<?> modClass = modClass(arg);
            ModList.get().loadedMods.add(modClass == null ? arg : modClass.getAnnotation(Mod.class).value());
            if (modClass != null) {
                modClass.getConstructor().newInstance();
            }
        }
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent());
        System.out.println("Stand-in server started.");
    }

    private static Class<?> modClass(String name) {
        try {
            Class<?> type = Class.forName(name);
            return type.isAnnotationPresent(Mod.class) ? type : null;
        } catch (ClassNotFoundException notAClass) {
            return null;
        }
    }
}
