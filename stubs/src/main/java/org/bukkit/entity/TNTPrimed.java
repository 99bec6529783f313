// Stand-in for Bukkit's primed TNT: keeps its fuse and incendiary flag; it does not
// explode by itself.
package org.bukkit.entity;

import org.bukkit.Location;

public class TNTPrimed extends Entity {
    private int fuseTicks = 80;
    private boolean incendiary;

    public TNTPrimed(Location location) {
        super(EntityType.TNT, location);
    }

    public void setFuseTicks(int fuseTicks) {
        this.fuseTicks = fuseTicks;
    }

    public void setIsIncendiary(boolean incendiary) {
        this.incendiary = incendiary;
    }

    @Override
    public String toString() {
        return super.toString() + " fuse " + fuseTicks + " incendiary " + incendiary;
    }
}
