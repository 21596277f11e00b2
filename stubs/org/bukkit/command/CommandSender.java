/* Stand-in for the game server's plug-in API (not the real one): whoever runs a command, the console or a player. */
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
