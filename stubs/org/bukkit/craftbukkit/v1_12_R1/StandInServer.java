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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.Vault;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.SkullMeta;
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
    private final Map<Player, Block> looking = new HashMap<>();
    private final World world = new World();
    private JavaPlugin plugin;
    private Vault vault;

    /** folder is the server's working folder, out where the console and the players' messages print. */
    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        console = new ConsoleCommandSender(out);
        // Each new server replaces the one Bukkit hands out, whereas the real Bukkit.setServer
        // refuses to set the server a second time.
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

    /** Reads plugin.yml from the class path, creates its main class and enables it, after the Vault stand-in if withVault. */
    @SuppressWarnings("unchecked")
    public JavaPlugin start(boolean withVault) throws ReflectiveOperationException {
        if (withVault) {
            vault = new Vault();
            vault.init("Vault", new File(folder, "plugins/Vault"), Collections.<String>emptyList());
            pluginManager.enablePlugin(vault);
        }
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(folder, "plugins/" + name), ((Map<String, Object>) description.get("commands")).keySet());
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    public void stop() {
        // Only the plug-in is disabled and Vault stays enabled, where a real server shutdown
        // disables every plug-in.
        pluginManager.disablePlugin(plugin);
    }

    /** Runs one console line, as the README lists them; what it cannot run it says and goes on. */
    public void run(String line) {
        String[] words = line.split(" +");
        try {
            switch (words[0]) {
                case "heads":
                    command(console, line);
                    break;
                case "join":
                    Player joined = new Player(words[1], uuidOf(words[1]), world, out);
                    players.put(joined.getUniqueId(), joined);
                    if (vault != null) {
                        vault.depositPlayer(joined, words.length > 2 ? Double.parseDouble(words[2]) : 0);
                    }
                    break;
                case "op":
                    player(words[1]).setOp(true);
                    break;
                case "gamemode":
                    player(words[1]).setGameMode(GameMode.valueOf(words[2].toUpperCase()));
                    break;
                case "chat":
                    command(player(words[1]), line.split(" /", 2)[1]);
                    break;
                case "kill":
                    player(words[1]).setKiller(words.length > 2 ? player(words[2]) : null);
                    pluginManager.callEvent(new EntityDeathEvent(player(words[1])));
                    break;
                case "mob":
                    mob(words);
                    break;
                case "pickup":
                    world.getGround().forEach(player(words[1]).getInventory()::addItem);
                    world.getGround().clear();
                    break;
                case "hold":
                    player(words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                    break;
                case "sign":
                    sign(player(words[1]), line.split(" +", 3)[2]);
                    break;
                case "place":
                    place(player(words[1]));
                    break;
                case "click":
                    Action action = words[2].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
                    pluginManager.callEvent(new PlayerInteractEvent(player(words[1]), action, looking.get(player(words[1]))));
                    break;
                case "break":
                    Block block = looking.get(player(words[1]));
                    BlockBreakEvent breaking = new BlockBreakEvent(block);
                    pluginManager.callEvent(breaking);
                    if (!breaking.isCancelled()) {
                        // The block only turns to air with nothing dropped, while a real server
                        // also drops the block's items.
                        block.setType(Material.AIR);
                    }
                    break;
                case "middle":
                    pluginManager.callEvent(new InventoryClickEvent(player(words[1]), player(words[1]).getInventory(), Integer.parseInt(words[2]), ClickType.MIDDLE));
                    break;
                case "inv":
                    PlayerInventory inventory = player(words[1]).getInventory();
                    for (int slot = 0; slot < 36; slot++) {
                        ItemStack item = inventory.getItem(slot);
                        if (item != null && item.getType() != Material.AIR) {
                            out.println(slot + ": " + describe(item));
                        }
                    }
                    break;
                case "bal":
                    out.println(words[1] + ": " + vault.getBalance(player(words[1])));
                    break;
                case "ground":
                    world.getGround().forEach(item -> out.println(describe(item)));
                    break;
                default:
                    out.println("Unknown console line: " + line);
            }
        } catch (RuntimeException e) {
            out.println("Cannot run '" + line + "': " + e);
        }
    }

    private Player player(String name) {
        OfflinePlayer player = players.get(uuidOf(name));
        if (!(player instanceof Player)) {
            throw new IllegalArgumentException(name + " has not joined");
        }
        return (Player) player;
    }

    /** mob TYPE [wither|elder] [KILLER]: a mob of that type dies. */
    private void mob(String[] words) {
        EntityType type = EntityType.valueOf(words[1].toUpperCase());
        String variant = words.length > 2 ? words[2] : "";
        LivingEntity mob = type == EntityType.SKELETON
                ? new Skeleton(world, variant.equals("wither") ? Skeleton.SkeletonType.WITHER : Skeleton.SkeletonType.NORMAL)
                : type == EntityType.GUARDIAN ? new Guardian(world, variant.equals("elder")) : new LivingEntity(type, world);
        int killer = variant.equals("wither") || variant.equals("elder") ? 3 : 2;
        mob.setKiller(words.length > killer ? player(words[killer]) : null);
        pluginManager.callEvent(new EntityDeathEvent(mob));
    }

    /** The player places a sign written L0|L1|L2|L3 and looks at it. */
    private void sign(Player player, String text) {
        SignChangeEvent event = new SignChangeEvent(player, Arrays.copyOf((text + "|||").split("\\|", -1), 4));
        pluginManager.callEvent(event);
        Sign sign = new Sign();
        for (int i = 0; i < 4 && !event.isCancelled(); i++) {
            sign.setLine(i, event.getLine(i));
        }
        looking.put(player, new Block(Material.SIGN_POST, sign, world));
    }

    /** The player places one of the held heads and looks at it. */
    private void place(Player player) {
        PlayerInventory inventory = player.getInventory();
        ItemStack held = inventory.getItemInMainHand();
        looking.put(player, new Block(Material.SKULL, new Skull(((SkullMeta) held.getItemMeta()).getOwner()), world));
        held.setAmount(held.getAmount() - 1);
        inventory.setItem(inventory.getHeldItemSlot(), held.getAmount() > 0 ? held : null);
    }

    private static String describe(ItemStack item) {
        return item.getAmount() + "x " + item.getType() + " " + item.getItemMeta();
    }

    /** Runs a plugin.yml command, while its plug-in is enabled. */
    private void command(CommandSender sender, String line) {
        String[] words = line.split(" +");
        // A disabled plug-in's command reads as unknown here; on a real server the command stays
        // registered and running it fails with a CommandException.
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
        // An unknown UUID gives null here, while Bukkit's getOfflinePlayer(UUID) always returns a
        // player object.
        return players.get(uuid);
    }

    private static UUID uuidOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
