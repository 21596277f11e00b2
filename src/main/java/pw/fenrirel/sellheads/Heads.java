/*
 * Sets up the plugin when the server enables it. It writes any missing default config keys to disk
 * and stores the singleton and console sender. It then reads the sale percentage and the currency
 * symbol from config, and registers instances, commands, listeners and the NMS adapter. Last, it
 * hooks the Vault economy into `eco`. Other classes reach this shared state through
 * `getInstance()` and the public fields, so those values exist only after `onEnable` has run. The
 * reload command rewrites `CurrencySymbol` and `percentage` later.
 */
package pw.fenrirel.sellheads;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import pw.fenrirel.sellheads.handlers.MessageHandler;
import pw.fenrirel.sellheads.handlers.MoneyHandler;
import pw.fenrirel.sellheads.nms.NMSUtils;
import pw.fenrirel.sellheads.registration.CommandRegistration;
import pw.fenrirel.sellheads.registration.EventRegistration;
import pw.fenrirel.sellheads.registration.InstanceRegistration;

public class Heads extends JavaPlugin {

    public static Heads instance;
    public ConsoleCommandSender logger;
    public Economy eco;
    public String version;
    public String CurrencySymbol;
    public int percentage;
    
    @Override
    public void onEnable() {
        // `copyDefaults` followed by `saveConfig` copies keys from the bundled defaults into the
        // saved file, so the reads below find them.
        getConfig().options().copyDefaults(true);
        saveConfig();
        // This must come before the `registration(Heads.getInstance())` call, or null would be
        // passed as the plugin.
        instance = this;
        logger = Bukkit.getConsoleSender();
        version = "0.0.1";
        percentage = getConfig().getInt("SETTINGS.PLAYER_PERCENTAGE");
        // `CurrencySymbol` is still null while registration runs, because it is assigned on the
        // next line.
        registration(Heads.getInstance());
        CurrencySymbol = MoneyHandler.getInstance().getCurrencySymbol(getConfig().getString("SETTINGS.CURRENCY_SYMBOL"));
        logger.sendMessage(MessageHandler.getInstance().format("&c(!) SellHeads has been enabled! (!)"));
    }
    
    @Override
    public void onDisable() {
       logger.sendMessage(MessageHandler.getInstance().format("&c(!) SellHeads has been disabled! (!)"));
    }
    
    public static Heads getInstance() {
        return instance;
    }
    /**
     * Order is instances, commands, listeners, the NMS adapter, then the Vault hook.
     */
    private void registration(Heads plugin) {
        new InstanceRegistration();
        new CommandRegistration(plugin);
        new EventRegistration(Bukkit.getPluginManager(), plugin);
        NMSUtils.setupNMS();
        Hooks();
    }
    private void Hooks() {
        // `disablePlugin` does not return from this method, so `setupEconomy` still runs and
        // `HOOKS.VAULT` is still written after this branch.
        if(!Bukkit.getPluginManager().isPluginEnabled("Vault")) {
            logger.sendMessage(MessageHandler.getInstance().format("&c(!) Vault is required to use SellHeads! (!)"));
            Bukkit.getPluginManager().disablePlugin(this);
        }
        if(!setupEconomy()) {
            logger.sendMessage(MessageHandler.getInstance().format("&c(!) An error occured while hooking into Vault! (!)"));
            Bukkit.getPluginManager().disablePlugin(this);
            // The hook result is stored under `HOOKS.VAULT` and saved to disk at once in both
            // branches.
            getConfig().set("HOOKS.VAULT", false);
            saveConfig();
        }else {
            getConfig().set("HOOKS.VAULT", true);
            saveConfig();
        }
    }
    /**
     * Returns true only when the Vault plugin is present, an `Economy` service is registered and
     * its provider is non-null. It assigns `eco` as a side effect.
     */
    private boolean setupEconomy() {
        if(getServer().getPluginManager().getPlugin("Vault") == null){
            return false;
        }
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if(economyProvider == null) {
            return false;
        }
        eco = economyProvider.getProvider();
        if(eco != null) {
            return true;
        }
        return false;
    }
}
