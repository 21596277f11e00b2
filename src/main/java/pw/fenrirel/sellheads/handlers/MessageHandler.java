/*
 * Formats chat and item text: & colour codes are translated, format prefixes the [Heads] tag, and
 * the two list methods drop lines that would show as blank.
 */
package pw.fenrirel.sellheads.handlers;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class MessageHandler {

    public static MessageHandler instance;

    public MessageHandler(){
        instance = this;
    }

    public static MessageHandler getInstance() { return instance; }

    public String format(String input){
        return "§8[§cHeads§8] " + ChatColor.translateAlternateColorCodes('&', input);
    }

    /**
     * Lines whose visible text is empty or a single space after the tag is removed are skipped;
     * the lines that are kept include the [Heads] prefix.
     */
    public ArrayList<String> formatList(List<String> input){
        ArrayList<String> lore = new ArrayList<>();
        for(String s : input){
            if(!ChatColor.stripColor(format(s)).replace("[Heads] ", "").equals("") && !ChatColor.stripColor(format(s)).replace("[Heads] ", "").equals(" ")){
                lore.add(format(s));
            }
        }

        return lore;
    }

    /**
     * Applies the same blank-line test as formatList but keeps only the colour-translated line,
     * without the prefix.
     */
    public ArrayList<String> formatLore(List<String> input){
        ArrayList<String> lore = new ArrayList<>();
        for(String s : input){
            if(!ChatColor.stripColor(format(s)).replace("[Heads] ", "").equals("") && !ChatColor.stripColor(format(s)).replace("[Heads] ", "").equals(" ")){
                lore.add(ChatColor.translateAlternateColorCodes('&', s));

            }
        }

        return lore;
    }

    /**
     * Lower-cases the string, then capitalises each space-separated word, so PIG ZOMBIE becomes
     * Pig Zombie. An empty word, as from two spaces in a row, makes charAt(0) throw.
     */
    public String toTitleCase(String str) {
        String[] arr = str.toLowerCase().split(" ");
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < arr.length; i++) {
            sb.append(Character.toUpperCase(arr[i].charAt(0)))
                    .append(arr[i].substring(1)).append(" ");
        }
        return sb.toString().trim();
    }

}
