/* Stand-in for the game server's plug-in API (not the real one): a head's meta, with the skin name it shows. */
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

    private String owner;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return super.toString() + " owner " + owner;
    }

    @Override
    public SkullMeta clone() {
        return (SkullMeta) super.clone();
    }
}
