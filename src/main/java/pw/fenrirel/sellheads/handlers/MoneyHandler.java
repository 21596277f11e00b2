/*
 * Wraps the economy provider held by Heads and works on players by UUID. Player head prices are
 * derived from balances, and mob head prices are read from config.
 */
package pw.fenrirel.sellheads.handlers;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;

import pw.fenrirel.sellheads.Heads;

public class MoneyHandler {
    public static MoneyHandler instance;

    public MoneyHandler() { instance = this; }

    public static MoneyHandler getInstance() { return instance; }

    public double getBalance(UUID uuid) {
        OfflinePlayer player = Bukkit.getOfflinePlayer(uuid);
        return Heads.getInstance().eco.getBalance(player);
    }

    public void withdrawFrom(UUID uuid, double amount){
        OfflinePlayer player = Bukkit.getOfflinePlayer(uuid);

        Heads.getInstance().eco.withdrawPlayer(player, amount);
    }

    public void depositTo(UUID uuid, double amount)
    {
        OfflinePlayer player = Bukkit.getOfflinePlayer(uuid);

        Heads.getInstance().eco.depositPlayer(player, amount);
    }

    /**
     * The price is the balance divided by percentage and rounded to two places, so a balance of
     * 1000 with percentage 3 gives 333.33. A balance or percentage that is zero or negative gives
     * 0.
     */
    public double getHeadPrice(UUID uuid, int percentage) {
        OfflinePlayer player = Bukkit.getOfflinePlayer(uuid);
        double bal = getBalance(player.getUniqueId());
        if (bal <= 0) {
            return 0;
        }
        if(percentage > 0) {
            return round(bal / percentage, 2);
        }
        return 0;
    }

    /**
     * Scales, rounds half up and scales back: 333.333 at 2 places becomes 33333.3, then 33333,
     * then 333.33.
     */
    public double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        double factor = Math.pow(10, places);
        value = value * factor;
        return Math.round(value) / factor;
    }

    /**
     * Parses a mob head display name back to its price key. [Heads] Cave Spider's Head loses the
     * suffix, the colours and the tag to become CAVE SPIDER, which is read as SETTINGS.PRICE.CAVE
     * SPIDER.
     */
    public double getMobHeadPrice(String input) {
        input = input.replaceAll("'s Head", "");
        input = ChatColor.stripColor(input).toLowerCase().replace("[heads] ", "");
        return Heads.getInstance().getConfig().getInt("SETTINGS.PRICE." + input.toUpperCase());
    }

    /**
     * Any symbol name other than the three listed gives an empty string.
     */
    public String getCurrencySymbol(String s){
        switch(s){
            case "DOLLAR":
                return "$";
            case "EURO":
                return "€";
            case "POUND":
                return "£";
            default:
                return "";
        }
    }
}
