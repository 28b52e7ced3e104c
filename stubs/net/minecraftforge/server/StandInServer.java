// Stand-in for a Minecraft Forge server's start: loads the mods named as arguments (an @Mod
// class or a bare mod id), then fires ServerAboutToStartEvent.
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
