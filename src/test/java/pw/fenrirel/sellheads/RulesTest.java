/*
 * Checks the rules behind the jobs by calling the plug-in's handler singletons directly after a
 * start, not through console lines: head price arithmetic, mob prices and names, currency symbols
 * and message formatting. The last test starts a NewerServer, whose v1_13_R1 package the plug-in
 * cannot hook into.
 */
package pw.fenrirel.sellheads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.craftbukkit.v1_13_R1.NewerServer;
import org.junit.jupiter.api.Test;

import pw.fenrirel.sellheads.handlers.HeadHandler;
import pw.fenrirel.sellheads.handlers.MessageHandler;
import pw.fenrirel.sellheads.handlers.MoneyHandler;

/** The rules the jobs rest on. */
class RulesTest extends ServerTest {

    RulesTest() throws IOException {
    }

    @Test
    void headPriceDividesTheBalanceRoundedToCents() throws Exception {
        start(true);
        MoneyHandler money = MoneyHandler.getInstance();
        OfflinePlayer rich = Bukkit.getOfflinePlayer("Rich");
        Heads.getInstance().eco.depositPlayer(rich, 1234.56);
        // 1234.56 / 3 = 411.52, already in whole cents.
        assertEquals(411.52, money.getHeadPrice(rich.getUniqueId(), 3));
        // A divisor of 0 gives 0 rather than an infinite price.
        assertEquals(0, money.getHeadPrice(rich.getUniqueId(), 0));
        // Poor never received money, so the balance is 0.
        assertEquals(0, money.getHeadPrice(Bukkit.getOfflinePlayer("Poor").getUniqueId(), 10));
    }

    @Test
    void mobHeadPricesAndCurrencySymbols() throws Exception {
        start(true);
        MoneyHandler money = MoneyHandler.getInstance();
        // The cave spider's default price is 15; the shulker has no price and gives 0.
        assertEquals(15, money.getMobHeadPrice("§8[§cHeads§8] §cCave Spider's Head"));
        assertEquals(0, money.getMobHeadPrice("§8[§cHeads§8] §cShulker's Head"));
        assertEquals("$€£", money.getCurrencySymbol("DOLLAR") + money.getCurrencySymbol("EURO") + money.getCurrencySymbol("POUND"));
        assertEquals("", money.getCurrencySymbol("YEN"));
    }

    @Test
    void mobNamesOwnersAndMessages() throws Exception {
        start(true);
        HeadHandler heads = HeadHandler.getInstance();
        // Underscores become spaces, the two flags pick the wither or elder variant, and a type
        // with no head gives an empty name.
        assertEquals("MAGMA CUBE", heads.getMobNameType("MAGMA_CUBE", false, false));
        assertEquals("WITHER SKELETON", heads.getMobNameType("SKELETON", true, false));
        assertEquals("SKELETON", heads.getMobNameType("SKELETON", false, false));
        assertEquals("ELDER GUARDIAN", heads.getMobNameType("GUARDIAN", false, true));
        assertEquals("", heads.getMobNameType("SHULKER", false, false));
        assertEquals("Steve", heads.getSkullOwner("§8[§cHeads§8] §cSteve's Head"));
        assertEquals("Ender Dragon", MessageHandler.getInstance().toTitleCase("ENDER DRAGON"));
        // Both codes translate, while &z stays as written because z is no colour or format code.
        assertEquals("§8[§cHeads§8] §cHi §lthere &z", MessageHandler.getInstance().format("&cHi &lthere &z"));
        // Empty, blank and code-only lines drop out; formatList adds the prefix and formatLore
        // does not.
        assertEquals(Collections.singletonList("§8[§cHeads§8] §7a"), MessageHandler.getInstance().formatList(Arrays.asList("&7a", "", " ", "&7")));
        assertEquals(Collections.singletonList("§7a"), MessageHandler.getInstance().formatLore(Arrays.asList("", "&7a", " ")));
    }

    @Test
    void unknownServerVersionDisablesThePlugin() throws Exception {
        // Assigned straight to the field, since start would build a plain StandInServer.
        server = new NewerServer(folder, out);
        server.start(true);
        assertTrue(run().contains("Cannot hook into v1_13_R1"));
        assertFalse(Heads.getInstance().isEnabled());
    }
}
