/*
 * Stand-in game server (not the real one): loads the plug-in that plugin.yml names the way a server does, beside a
 * stand-in Vault, and runs console lines. Its package names the server version that the plug-in hooks into.
 */
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.Vault;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    private final File folder;
    private final PrintStream out;
    private final ConsoleCommandSender console;
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<UUID, OfflinePlayer> players = new LinkedHashMap<>();
    private JavaPlugin plugin;

    /** folder is the server's working folder, out where the console and the players' messages print. */
    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        console = new ConsoleCommandSender(out);
        Bukkit.setServer(this);
    }

    /** Starts in the working folder, runs console lines from standard input until "stop" or its end, then stops. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        server.start(!Arrays.asList(args).contains("--no-vault"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.run(line.trim());
        }
        server.stop();
    }

    /** Reads plugin.yml from the class path, creates its main class and enables it, after the Vault stand-in if vault. */
    @SuppressWarnings("unchecked")
    public JavaPlugin start(boolean vault) throws ReflectiveOperationException {
        if (vault) {
            Vault economy = new Vault();
            economy.init("Vault", new File(folder, "plugins/Vault"), Collections.<String>emptyList());
            pluginManager.enablePlugin(economy);
        }
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(folder, "plugins/" + name), ((Map<String, Object>) description.get("commands")).keySet());
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    public void stop() {
        pluginManager.disablePlugin(plugin);
    }

    /** Runs one console line; what it cannot run it says and goes on. */
    public void run(String line) {
        String[] words = line.split(" +");
        try {
            switch (words[0]) {
                case "heads":
                    command(console, line);
                    break;
                default:
                    out.println("Unknown console line: " + line);
            }
        } catch (RuntimeException e) {
            out.println("Cannot run '" + line + "': " + e);
        }
    }

    /** Runs a plugin.yml command, while its plug-in is enabled. */
    private void command(CommandSender sender, String line) {
        String[] words = line.split(" +");
        Command command = plugin.isEnabled() ? plugin.getCommand(words[0]) : null;
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    /** A player who joined, else one that has never joined and keeps its name; its UUID follows from the name. */
    public OfflinePlayer getOfflinePlayer(String name) {
        return players.computeIfAbsent(uuidOf(name), uuid -> new OfflinePlayer() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public UUID getUniqueId() {
                return uuid;
            }
        });
    }

    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        return players.get(uuid);
    }

    private static UUID uuidOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
