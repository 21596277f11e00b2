/*
 * Picks a version-specific NMS implementation from the running server's package name and keeps it
 * in static fields. setupNMS must run before getNms returns anything other than null. On a
 * recognized version it stores the implementation, logs the hook and records the version string.
 * On an unparsable package or an unknown version it disables the plugin instead.
 */
package pw.fenrirel.sellheads.nms;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

import pw.fenrirel.sellheads.Heads;
import pw.fenrirel.sellheads.handlers.MessageHandler;

public class NMSUtils
{
    /**
     * Shared implementation used by callers through getNms; null until setupNMS or setNms assigns
     * it.
     */
    private static NMS nms;

    /**
     * Holds the matched version token, or an empty string when the version is unsupported; it is
     * left untouched when parsing fails.
     */
    public static String versionString;

    public static void setupNMS()
    {
    String version = null;
    try {
        // The dots become commas so split can take a plain separator. For example,
        // org.bukkit.craftbukkit.v1_12_R1 gives v1_12_R1 at index 3. A package with fewer than
        // four segments throws instead.
        version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
    }catch (ArrayIndexOutOfBoundsException ex){
        // On a parse failure the plugin is disabled and the method returns early, so nms is never
        // assigned on this path.
        Bukkit.getLogger().severe(ChatColor.RED + "An error occured while starting up!");
        Bukkit.getPluginManager().disablePlugin(Heads.getInstance());
        return;
    }
        // An exact string match is needed, so any revision not listed here falls through to the
        // else branch.
        if (version.equals("v1_8_R1"))
        {
            NMSUtils.setNms(new NMS_v1_8_R1());
            Heads.getInstance().logger.sendMessage(MessageHandler.getInstance().format("Hooked into " + version));
            versionString = version;
        }
        else if (version.equals("v1_7_R4"))
        {
            NMSUtils.setNms(new NMS_v1_7_R4());
            Heads.getInstance().logger.sendMessage(MessageHandler.getInstance().format("Hooked into " + version));
            versionString = version;
        }
        else if (version.equals("v1_9_R1"))
        {
            NMSUtils.setNms(new NMS_v1_9_R1());
            Heads.getInstance().logger.sendMessage(MessageHandler.getInstance().format("Hooked into " + version));
            versionString = version;
        }
        else if (version.equals("v1_10_R1"))
        {
            NMSUtils.setNms(new NMS_v1_10_R1());
            Heads.getInstance().logger.sendMessage(MessageHandler.getInstance().format("Hooked into " + version));
            versionString = version;
        }
        else if (version.equals("v1_11_R1"))
        {
            NMSUtils.setNms(new NMS_v1_11_R1());
            Heads.getInstance().logger.sendMessage(MessageHandler.getInstance().format("Hooked into " + version));
            versionString = version;
        }
        else if (version.equals("v1_12_R1"))
        {
            NMSUtils.setNms(new NMS_v1_12_R1());
            Heads.getInstance().logger.sendMessage(MessageHandler.getInstance().format("Hooked into " + version));
            versionString = version;
        }
        else
        {
            // No implementation is stored for an unknown version, so getNms keeps returning
            // whatever it held before.
            Heads.getInstance().logger.sendMessage(MessageHandler.getInstance().format("Cannot hook into " + version));
            Bukkit.getPluginManager().disablePlugin(Heads.getInstance());
            versionString = "";
        }
    }

    public static NMS getNms() {
        return nms;
    }

    /**
     * Replaces the shared implementation for every caller of getNms.
     */
    public static void setNms(NMS nms1) {
        nms = nms1;
    }
}
