/*
 * Builds the head items the plugin hands out and maps between mob types, configured skin owners
 * and prices. Player heads carry the owner's name and a sell price drawn from that player's
 * economy balance through MoneyHandler. Mob heads carry a configured skin owner and a fixed price
 * from SETTINGS.PRICE. All item text passes through MessageHandler, so Heads, MessageHandler and
 * MoneyHandler must be constructed before any item is built.
 */
package pw.fenrirel.sellheads.handlers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import pw.fenrirel.sellheads.Heads;

public class HeadHandler {

    /**
     * Set by the constructor and returned by getInstance; it stays null until a HeadHandler is
     * created, and the latest construction replaces any earlier one.
     */
    public static HeadHandler instance;

    public HeadHandler() {
        instance = this;
    }

    public static HeadHandler getInstance() {
        return instance;
    }

    /**
     * The sell price in the lore is computed once here from the owner's current balance and is
     * written into the item as plain text.
     */
    public ItemStack getPlayerSkull(UUID uuid) {
        OfflinePlayer player = Bukkit.getOfflinePlayer(uuid);

        ItemStack stack = new ItemStack(Material.SKULL_ITEM);

        SkullMeta s = (SkullMeta) stack.getItemMeta();

        stack.setDurability((short) 3);

        s.setOwner(player.getName());

        s.setDisplayName(MessageHandler.getInstance().format("&c" + player.getName() + "'s Head"));

        // formatLore translates the & colour codes without adding the [Heads] prefix that the
        // display name gets from format.
        List<String> list = Arrays.asList(
                "&7Sell Price: " + Heads.getInstance().CurrencySymbol + MoneyHandler.getInstance().getHeadPrice(player.getUniqueId(), Heads.getInstance().percentage),
                "&cMiddle-Click to update!");

        s.setLore(MessageHandler.getInstance().formatLore(list));

        stack.setItemMeta(s);

        return stack;
    }

    /**
     * Builds the same item as getPlayerSkull, with the stack size set to amount after the metadata
     * is applied.
     */
    public ItemStack getCustomPlayerSkull(UUID uuid, int amount) {
        ItemStack stack = new ItemStack(Material.SKULL_ITEM);

        OfflinePlayer player = Bukkit.getOfflinePlayer(uuid);

        SkullMeta s = (SkullMeta) stack.getItemMeta();

        stack.setDurability((short) 3);

        s.setOwner(player.getName());

        s.setDisplayName(MessageHandler.getInstance().format("&c" + player.getName() + "'s Head"));

        List<String> list = Arrays.asList(
                "&7Sell Price: " + Heads.getInstance().CurrencySymbol + MoneyHandler.getInstance().getHeadPrice(player.getUniqueId(), Heads.getInstance().percentage),
                "&cMiddle-Click to update!");

        s.setLore(MessageHandler.getInstance().formatLore(list));

        stack.setItemMeta(s);
        stack.setAmount(amount);
        return stack;
    }

    /**
     * Reverses the player head display name: after colours are stripped, the second
     * space-separated word minus any 's is taken, so [Heads] Steve's Head gives Steve. Input with
     * fewer than two words throws ArrayIndexOutOfBoundsException.
     */
    public String getSkullOwner(String input){
        input = ChatColor.stripColor(input);
        final String [] section = input.split(" ");
        return section[1].replaceAll("'s", "");
    }

    /**
     * A fresh map is built on each call from the current config. Keys are skin owner names read
     * through getSkin, and values are mob config names. If two mobs share a skin, only the later
     * entry is kept, and every mob missing its skin entry shares the null key.
     */
    public HashMap<String, String> getMobs() {
        HashMap<String, String> mobs = new HashMap();

        mobs.put(getSkin("ZOMBIE"),"ZOMBIE");
        mobs.put(getSkin("CREEPER"),"CREEPER");
        mobs.put(getSkin("SKELETON"),"SKELETON");
        mobs.put(getSkin("SPIDER"),"SPIDER");
        mobs.put(getSkin("CAVE SPIDER"), "CAVE SPIDER");
        mobs.put(getSkin("ENDERMAN"),"ENDERMAN");
        mobs.put(getSkin("BLAZE"),"BLAZE");
        mobs.put(getSkin("WITHER"),"WITHER");
        mobs.put(getSkin("ENDER DRAGON"),"ENDER DRAGON");
        mobs.put(getSkin("SLIME"),"SLIME");
        mobs.put(getSkin("ELDER GUARDIAN"),"ELDER GUARDIAN");
        mobs.put(getSkin("GHAST"),"GHAST");
        mobs.put(getSkin("PIG"),"PIG");
        mobs.put(getSkin("COW"),"COW");
        mobs.put(getSkin("SHEEP"),"SHEEP");
        mobs.put(getSkin("CHICKEN"),"CHICKEN");
        mobs.put(getSkin("PIG ZOMBIE"), "PIG ZOMBIE");
        mobs.put(getSkin("ENDERMITE"), "ENDERMITE");
        mobs.put(getSkin("WITHER SKELETON"), "WITHER SKELETON");
        mobs.put(getSkin("GUARDIAN"), "GUARDIAN");
        mobs.put(getSkin("MAGMA CUBE"), "MAGMA CUBE");
        mobs.put(getSkin("IRON GOLEM"), "IRON GOLEM");
        mobs.put(getSkin("SNOWMAN"), "SNOWMAN");
        mobs.put(getSkin("WOLF"), "WOLF");
        mobs.put(getSkin("HORSE"), "HORSE");
        mobs.put(getSkin("SQUID"), "SQUID");
        mobs.put(getSkin("SILVERFISH"), "SILVERFISH");
        mobs.put(getSkin("VILLAGER"), "VILLAGER");
        mobs.put(getSkin("BAT"), "BAT");
        mobs.put(getSkin("RABBIT"), "RABBIT");
        mobs.put(getSkin("OCELOT"), "OCELOT");
        mobs.put(getSkin("WITCH"), "WITCH");
        mobs.put(getSkin("MUSHROOM"), "MUSHROOM");

        return mobs;
    }

    /**
     * Returns the string at SETTINGS.SKULL_OWNER.<input>, or null when that key is absent.
     */
    public String getSkin(String input){
        return Heads.getInstance().getConfig().getString("SETTINGS.SKULL_OWNER." + input);
    }

    /**
     * Removes the 's Head suffix and upper-cases the rest to form the price key. Called with a
     * bare config name like CAVE SPIDER, it reads SETTINGS.PRICE.CAVE SPIDER, and a missing key
     * yields 0.
     */
    public int getMobPrice(String input){
        input = input.replaceAll("'s Head", "");
        input = input.replaceAll("§8[§cHeads§8] ", "");
        return Heads.getInstance().getConfig().getInt("SETTINGS.PRICE." + input.toUpperCase());
    }

    public ItemStack getMobSkull(String owner, String name){
        ItemStack stack = new ItemStack(Material.SKULL_ITEM);
        SkullMeta s = (SkullMeta) stack.getItemMeta();

        stack.setDurability((short) 3);

        s.setOwner(owner);
        // toTitleCase turns ENDER DRAGON into Ender Dragon, so after format adds its prefix the
        // name reads [Heads] Ender Dragon's Head, the form that getMobHeadPrice parses back.
        s.setDisplayName(MessageHandler.getInstance().format("&c" + MessageHandler.getInstance().toTitleCase(name) + "'s Head"));

        List<String> list = Arrays.asList(
                ("&7Sell Price: " + Heads.getInstance().CurrencySymbol + getMobPrice(name)));

        s.setLore(MessageHandler.getInstance().formatLore(list));

        stack.setItemMeta(s);

        return stack;
    }

    /**
     * Maps an entity type name with underscores to the spaced config name used by getMobs and the
     * price keys, so MAGMA_CUBE becomes MAGMA CUBE. The wither and elder flags pick WITHER
     * SKELETON and ELDER GUARDIAN over the plain names, and any unlisted type yields an empty
     * string.
     */
    public String getMobNameType(String entity, boolean wither, boolean elder) {
        switch (entity) {
            case "WITHER":
                return "WITHER";
            case "ENDER_DRAGON":
                return "ENDER DRAGON";
            case "SKELETON":
                if(wither)
                    return "WITHER SKELETON";
                else
                    return "SKELETON";
            case "CREEPER":
                return "CREEPER";
            case "ZOMBIE":
                return "ZOMBIE";
            case "BLAZE":
                return "BLAZE";
            case "ENDERMAN":
                return "ENDERMAN";
            case "PIG":
                return "PIG";
            case "COW":
                return "COW";
            case "SHEEP":
                return "SHEEP";
            case "CHICKEN":
                return "CHICKEN";
            case "SLIME":
                return "SLIME";
            case "MAGMA_CUBE":
                return "MAGMA CUBE";
            case "SPIDER":
                return "SPIDER";
            case "CAVE_SPIDER":
                return "CAVE SPIDER";
            case "GHAST":
                return "GHAST";
            case "HORSE":
                return "HORSE";
            case "ENDERMITE":
                return "ENDERMITE";
            case "PIG_ZOMBIE":
                return "PIG ZOMBIE";
            case "WOLF":
                return "WOLF";
            case "GUARDIAN":
                if(elder)
                    return "ELDER GUARDIAN";
                else
                    return "GUARDIAN";
            case "BAT":
                return "BAT";
            case "IRON_GOLEM":
                return "IRON GOLEM";
            case "SNOWMAN":
                return "SNOWMAN";
            case "SQUID":
                return "SQUID";
            case "SILVERFISH":
                return "SILVERFISH";
            case "VILLAGER":
                return "VILLAGER";
            case "RABBIT":
                return "RABBIT";
            case "OCELOT":
                return "OCELOT";
            case "MUSHROOM_COW":
                return "MUSHROOM";
            case "WITCH":
                return "WITCH";
            default:
                return "";
        }
    }
}
