/* Stand-in for the game server's plug-in API (not the real one): an event the server hands to the listeners; a listener may cancel it. */
package org.bukkit.event;

public class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
