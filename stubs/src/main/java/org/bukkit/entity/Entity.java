// Stand-in for a Bukkit entity: a plain class with an id, a type, a location, a
// velocity and a gravity flag. getLocation hands out a copy.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private final int id;
    private final EntityType type;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private boolean gravity = true;

    public Entity(EntityType type, Location location) {
        this.id = location.getWorld().nextId();
        this.type = type;
        this.location = location.clone();
    }

    public int getEntityId() {
        return id;
    }

    public EntityType getType() {
        return type;
    }

    public String getName() {
        // Gives the enum constant, such as ZOMBIE, while Bukkit gives the entity's display name.
        return type.name();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location location) {
        // Always succeeds here; Bukkit's can return false, as for a removed entity.
        this.location = location.clone();
        return true;
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    @Override
    public String toString() {
        return id + " " + getName() + " at " + location;
    }

    /** What the console's info line shows. */
    public String info() {
        return this + " velocity " + velocity + " gravity " + gravity;
    }
}
