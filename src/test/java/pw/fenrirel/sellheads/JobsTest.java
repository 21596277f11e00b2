/*
 * Drives the SellHeads plug-in end to end: each test starts a fresh StandInServer through
 * ServerTest.start, feeds it console lines with run and checks what they print, from messages to
 * the inv, ground and bal listings. A player head's price is its owner's balance divided by
 * PERCENTAGE, 10 by default, so Alex with 500 is worth $50.0, while mob heads take fixed prices
 * from the settings. Cases that no console line reaches are built as events and fired through
 * Bukkit's plugin manager.
 */
package pw.fenrirel.sellheads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

/** One test a job, driven through the stand-in server's console lines. */
class JobsTest extends ServerTest {

    JobsTest() throws IOException {
    }

    /**
     * The lore price for Alex holding 500 is 500 / 10 = 50.0.
     */
    private static final String ALEX_HEAD = "1x SKULL_ITEM §8[§cHeads§8] §cAlex's Head [§7Sell Price: $50.0, §cMiddle-Click to update!] owner Alex";

    /**
     * Steve is made operator, which lets him past the permission check that refuses Alex.
     */
    private void startWithPlayers() throws Exception {
        start(true);
        run("join Steve 1000", "join Alex 500", "op Steve");
    }

    @Test
    void enablesWithDefaultsAndDisables() throws Exception {
        String enabled = start(true);
        assertTrue(enabled.contains("Hooked into v1_12_R1") && enabled.contains("SellHeads has been enabled"), enabled);
        assertTrue(configText().contains("VAULT: true") && configText().contains("CAVE SPIDER: MHF_CaveSpider"));
        assertTrue(run("heads version").contains("You must be a player"));
        server.stop();
        assertTrue(run().contains("SellHeads has been disabled"));
        // The empty ground listing shows that a death no longer drops a head once the plug-in is
        // disabled.
        assertEquals("", run("join Alex", "kill Alex", "ground"));
        assertTrue(run("heads version").contains("Unknown command"));
    }

    @Test
    void disablesItselfWithoutVault() throws Exception {
        String printed = start(false);
        assertTrue(printed.contains("Vault is required to use SellHeads!") && printed.contains("SellHeads has been disabled"));
        assertTrue(configText().contains("VAULT: false"));
        assertFalse(Heads.getInstance().isEnabled());
    }

    @Test
    void commandShowsVersionOrUsageAndRefuses() throws Exception {
        startWithPlayers();
        assertTrue(run("chat Steve /heads version").contains("[Steve] §8[§cHeads§8] §aCurrent Version§7: §b0.0.1"));
        assertTrue(run("chat Steve /heads what").contains("/Heads Give (PlayerName)"));
        assertTrue(run("chat Alex /heads version").contains("[Alex] §8[§cHeads§8] §cYou are lacking the permission"));
        assertTrue(run("heads version").contains("You must be a player to perform this command!"));
    }

    @Test
    void reloadTakesUpChangedSettings() throws Exception {
        startWithPlayers();
        Files.write(config().toPath(), configText().replace("DOLLAR", "EURO").replace("PERCENTAGE: 10", "PERCENTAGE: 5")
                .getBytes(StandardCharsets.UTF_8));
        assertTrue(run("chat Steve /heads reload").contains("Reloaded"));
        // With PERCENTAGE 5, Alex's 500 gives 500 / 5 = 100.0, shown with the euro sign.
        assertTrue(run("chat Steve /heads give Alex", "inv Steve").contains("Sell Price: €100.0"));
    }

    @Test
    void giveAddsTheHeadOrDropsItWhenFull() throws Exception {
        startWithPlayers();
        assertTrue(run("chat Steve /heads give Alex").contains("Alex's head has been added to your inventory!"));
        assertEquals("0: " + ALEX_HEAD + "\n", run("inv Steve"));
        // Heads of 35 different owners do not stack, so they fill slots 1 to 35 of the 36 that inv
        // lists.
        for (int i = 1; i < 36; i++) {
            run("chat Steve /heads give Player" + i);
        }
        assertTrue(run("chat Steve /heads give Alex").contains("Your inventory is full! Dropped head on the floor!"));
        assertEquals(ALEX_HEAD + "\n", run("ground"));
    }

    @Test
    void playerDeathDropsTheHead() throws Exception {
        startWithPlayers();
        assertEquals(ALEX_HEAD + "\n", run("kill Alex", "ground"));
    }

    @Test
    void mobDeathDropsItsHead() throws Exception {
        startWithPlayers();
        // The wither and elder variants shift the optional killer word one place to the right;
        // only the zombie has a killer here.
        String ground = run("mob ZOMBIE Steve", "mob SKELETON wither", "mob GUARDIAN elder", "mob SHULKER", "ground");
        assertTrue(ground.contains("1x SKULL_ITEM §8[§cHeads§8] §cZombie's Head [§7Sell Price: $10] owner MHF_Zombie"), ground);
        assertTrue(ground.contains("Wither Skeleton's Head [§7Sell Price: $50] owner MHF_WSkeleton"), ground);
        assertTrue(ground.contains("Elder Guardian's Head [§7Sell Price: $200] owner MHF_ElderGuardian"), ground);
        // The shulker has no head, so four deaths give three heads.
        assertEquals(3, ground.split("SKULL_ITEM").length - 1);
    }

    @Test
    void signIsMade() throws Exception {
        startWithPlayers();
        // The text puts Sell and Heads on the second and third sign lines and leaves the first and
        // last empty.
        assertTrue(run("sign Steve |Sell|Heads|").contains("[Steve] §8[§cHeads§8] §cYou have made a Sell Heads sign!"));
        assertEquals("", run("sign Steve |Buy|Heads|"));
    }

    @Test
    void sellsPlayerHeadsButNotOnesOwn() throws Exception {
        startWithPlayers();
        // Two deaths of Alex give two heads, which the sale counts as 2x; the lower-case sign text
        // still sells.
        run("kill Alex", "kill Alex", "pickup Steve", "sign Steve |sell|heads|");
        assertTrue(run("click Steve right").contains("You have received $100.0 for selling 2x Alex's head!"));
        // The sale pays Steve and takes the same 2 x 50.0 from Alex, who owns the heads: 1000 +
        // 100 and 500 - 100.
        assertEquals("Steve: 1100.0\nAlex: 400.0\n", run("bal Steve", "bal Alex"));
        assertEquals("", run("inv Steve"));
        run("kill Steve", "pickup Steve");
        assertTrue(run("click Steve left").contains("You cannot sell your own head!"));
        assertTrue(run("inv Steve").contains("Steve's Head"));
    }

    @Test
    void sellsMobHeads() throws Exception {
        startWithPlayers();
        run("mob ZOMBIE", "mob ZOMBIE", "pickup Steve", "sign Steve |Sell|Heads|");
        // Two zombie heads at the set price of 10 give 20.0.
        assertTrue(run("click Steve right").contains("You have received $20.0 for selling 2x Heads!"));
        assertEquals("Steve: 1020.0\n", run("bal Steve"));
    }

    @Test
    void middleClickRefreshesPricesInSurvivalOnly() throws Exception {
        startWithPlayers();
        // Pickup keeps ground order, so Alex's head lands in slot 0 and the cave spider's in slot
        // 1.
        run("kill Alex", "mob CAVE_SPIDER", "pickup Steve");
        // The balance and the price change after the heads were made, so their lore stays stale
        // until refreshed.
        Heads.getInstance().eco.withdrawPlayer(Bukkit.getOfflinePlayer("Alex"), 100);
        Heads.getInstance().getConfig().set("SETTINGS.PRICE.CAVE SPIDER", 12);
        run("gamemode Steve creative");
        assertTrue(run("middle Steve 0").contains("You can only update heads in survival mode!"));
        run("gamemode Steve survival", "middle Steve 0", "middle Steve 1");
        String inventory = run("inv Steve");
        // The refresh reads the current balance, 400 / 10 = 40.0, and the new cave spider price of
        // 12.
        assertTrue(inventory.contains("0: 1x SKULL_ITEM §8[§cHeads§8] §cAlex's Head [§7Sell Price: $40.0"), inventory);
        assertTrue(inventory.contains("1: 1x SKULL_ITEM §8[§cHeads§8] §cCave Spider's Head [§7Sell Price: $12]"), inventory);
        Player steve = (Player) Bukkit.getOfflinePlayer("Steve");
        // No console line reaches a chest, so the clicks below are fired as events directly.
        Inventory chest = new Inventory(27);
        Heads.getInstance().eco.withdrawPlayer(Bukkit.getOfflinePlayer("Alex"), 100);
        Heads.getInstance().getConfig().set("SETTINGS.PRICE.CAVE SPIDER", 14);
        for (int slot = 0; slot < 2; slot++) {
            chest.setItem(slot, steve.getInventory().getItem(slot));
            steve.getInventory().setItem(slot, null);
            Bukkit.getPluginManager().callEvent(new InventoryClickEvent(steve, chest, slot, ClickType.MIDDLE));
        }
        assertEquals("", run("inv Steve"));
        // A second withdrawal leaves Alex 300, so 300 / 10 = 30.0.
        assertTrue(chest.getItem(0).getItemMeta().toString().contains("Alex's Head [§7Sell Price: $30.0"));
        assertTrue(chest.getItem(1).getItemMeta().toString().contains("Cave Spider's Head [§7Sell Price: $14]"));
    }

    @Test
    void brokenHeadsDropAsItems() throws Exception {
        startWithPlayers();
        // Each place uses up the held head and each break drops it as an item; hold 1 selects the
        // zombie head before the second place.
        run("kill Alex", "mob ZOMBIE", "pickup Steve", "place Steve", "break Steve", "hold Steve 1", "place Steve", "break Steve");
        String ground = run("ground");
        assertTrue(ground.startsWith(ALEX_HEAD + "\n1x SKULL_ITEM §8[§cHeads§8] §cZombie's Head"), ground);
        assertEquals("", run("inv Steve"));
        // A cancelled break of a placed Alex head must leave the block as it is.
        BlockBreakEvent protectedBreak = new BlockBreakEvent(new Block(Material.SKULL, new Skull("Alex"), null));
        protectedBreak.setCancelled(true);
        Bukkit.getPluginManager().callEvent(protectedBreak);
        assertEquals(Material.SKULL, protectedBreak.getBlock().getType());
        // A skull with no owner is not one of the plug-in's heads, and its break goes ahead.
        BlockBreakEvent vanillaSkullBreak = new BlockBreakEvent(new Block(Material.SKULL, new Skull(null), null));
        Bukkit.getPluginManager().callEvent(vanillaSkullBreak);
        assertFalse(vanillaSkullBreak.isCancelled());
    }
}
