/*
 * Marks a new sign as a sell sign when its second and third lines read "sell" and "heads",
 * ignoring case.
 */
package pw.fenrirel.sellheads.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

import pw.fenrirel.sellheads.handlers.MessageHandler;

public class SignEvents implements Listener {

    @EventHandler
    public void onSignChange(SignChangeEvent event) {
        if(event.getLine(1).equalsIgnoreCase("sell") && event.getLine(2).equalsIgnoreCase("heads")) {
            event.getPlayer().sendMessage(MessageHandler.getInstance().format("&cYou have made a Sell Heads sign!"));
            // The first and fourth lines are overwritten, so only the text `InteractEvent` checks
            // remains on the sign.
            event.setLine(0, MessageHandler.getInstance().format(""));
            event.setLine(3, MessageHandler.getInstance().format(""));
        }
    }
    
}
