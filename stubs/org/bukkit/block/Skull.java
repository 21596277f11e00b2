/* Stand-in for the game server's plug-in API (not the real one): a placed head and the skin name it shows. */
package org.bukkit.block;

public class Skull {

    private final String owner;

    public Skull(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }
}
