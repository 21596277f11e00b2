/*
 * Handles the heads command, for players only, who must hold the `SellHeads.Heads` permission.
 * With one argument, a value containing "vers" in any case shows the version. A value containing
 * "rel", checked case-sensitively, reloads config.yml and refreshes the two cached settings on the
 * plugin. With two arguments, "give <name>" hands the sender that player's skull. Any other input
 * prints the usage list and returns false.
 */
package pw.fenrirel.sellheads.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import pw.fenrirel.sellheads.Heads;
import pw.fenrirel.sellheads.handlers.HeadHandler;
import pw.fenrirel.sellheads.handlers.MessageHandler;
import pw.fenrirel.sellheads.handlers.MoneyHandler;

public class HeadsCommands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The console and command blocks are rejected because the give branch needs an inventory
        // and a location.
        if(!(sender instanceof Player)) {
            sender.sendMessage(MessageHandler.getInstance().format("&cYou must be a player to perform this command!"));
            return false;
        }
        Player player = (Player) sender;
        if(!player.hasPermission("SellHeads.Heads")) {
            player.sendMessage(MessageHandler.getInstance().format("&cYou are lacking the permission &7'&cSellHeads.Heads&7'&c!"));
            return false;
        }
        if(args.length == 1) {
            // The version test runs first, so an argument such as "versrel" shows the version
            // rather than reloading.
            if(args[0].toLowerCase().contains("vers")) {
                player.sendMessage(MessageHandler.getInstance().format("&aCurrent Version&7: &b" + Heads.getInstance().version));
                return true;
            }else if(args[0].contains("rel")) {
                player.sendMessage(MessageHandler.getInstance().format("&aReloaded &bConfig.yml!"));
                // `reloadConfig` only re-reads the file. `CurrencySymbol` and `percentage` are
                // cached on the plugin, so they must be recomputed here, or sales would keep the
                // old values.
                Heads.getInstance().reloadConfig();
                Heads h = Heads.getInstance();
                h.CurrencySymbol = MoneyHandler.getInstance().getCurrencySymbol(h.getConfig().getString("SETTINGS.CURRENCY_SYMBOL"));
                h.percentage = h.getConfig().getInt("SETTINGS.PLAYER_PERCENTAGE");
                return true;
            }else {
                sendUsage(player);
                return false;
            }
        }else if(args.length == 2) {
            if(args[0].equalsIgnoreCase("give")) {
                // The target is looked up by name, and the skull is built from the UUID this
                // lookup returns.
                OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
                if(target == null) {
                    player.sendMessage("§cThis player has never joined before!");
                    return false;
                }
                ItemStack item = HeadHandler.getInstance().getPlayerSkull(target.getUniqueId());
                // `firstEmpty()` returns -1 when no slot is empty, and then the head is dropped at
                // the player's feet instead.
                if(player.getInventory().firstEmpty() == -1) {
                    player.getWorld().dropItemNaturally(player.getLocation(), item);
                    player.sendMessage(MessageHandler.getInstance().format("&cYour inventory is full! Dropped head on the floor!"));
                }else {
                    player.getInventory().addItem(item);
                    player.sendMessage(MessageHandler.getInstance().format("&c" + target.getName() + "'s head has been added to your inventory!"));
                }
                return true;
            }else {
                sendUsage(player);
                return false;
            }
        }else {
            sendUsage(player);
            return false;
        }
    }
    
    /**
     * Color codes are applied to every line through `formatList`, and the lines are sent in list
     * order.
     */
    private void sendUsage(Player player) {
        List<String> list = Arrays.asList("&7Commands", "&7&m&l=-=-=-=-=", "&c/Heads Version &7- &bShow version.", "&c/Heads Give (PlayerName) &7- &bGive yourself a head!", "&7&m&l=-=-=-=-=");
        
        ArrayList<String> lines = MessageHandler.getInstance().formatList(list);
        for(String s : lines) {
            player.sendMessage(s);
        }
    }
    
}
