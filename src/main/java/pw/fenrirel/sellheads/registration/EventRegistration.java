/*
 * Creates one new instance of each of the six listener classes when constructed. It then registers
 * every one with the given plugin manager, using inst as the owning plugin.
 */
package pw.fenrirel.sellheads.registration;

import java.util.ArrayList;

import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;

import pw.fenrirel.sellheads.Heads;
import pw.fenrirel.sellheads.events.DeathEvent;
import pw.fenrirel.sellheads.events.InteractEvent;
import pw.fenrirel.sellheads.events.InventoryEvents;
import pw.fenrirel.sellheads.events.KillEvent;
import pw.fenrirel.sellheads.events.SignEvents;
import pw.fenrirel.sellheads.events.SkullBreakEvent;

public class EventRegistration
{
    public EventRegistration(PluginManager pm, Heads inst)
    {
        ArrayList<Listener> listeners = new ArrayList<Listener>();
        listeners.add(new KillEvent());
        listeners.add(new DeathEvent());
        listeners.add(new InventoryEvents());
        listeners.add(new SkullBreakEvent());
        listeners.add(new InteractEvent());
        listeners.add(new SignEvents());

        // Listeners are registered in list order. Each construction of this class creates and
        // registers a fresh set of instances.
        for (Listener l : listeners)
        {
            pm.registerEvents(l, inst);
        }
    }
}
