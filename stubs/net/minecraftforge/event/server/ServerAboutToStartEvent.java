// Stand-in for Minecraft Forge: posted when the server is about to start.
package net.minecraftforge.event.server;

public class ServerAboutToStartEvent {
}
