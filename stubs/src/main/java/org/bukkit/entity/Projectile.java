// Stand-in for a Bukkit projectile, such as an arrow.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {

    public Projectile(EntityType type, Location location) {
        super(type, location);
    }
}
