/* Stand-in for the game server's plug-in API (not the real one): the static entry point, handing on to the stand-in server. */
package org.bukkit;

import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_12_R1.StandInServer;
import org.bukkit.plugin.PluginManager;

public class Bukkit {

    private static StandInServer server;

    public static void setServer(StandInServer newServer) {
        server = newServer;
    }

    public static StandInServer getServer() {
        return server;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static Logger getLogger() {
        return Logger.getLogger("Server");
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return server.getOfflinePlayer(name);
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        return server.getOfflinePlayer(uuid);
    }
}
