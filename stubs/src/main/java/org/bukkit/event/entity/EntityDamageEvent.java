// Stand-in for Bukkit's EntityDamageEvent: fired before the damage, which a listener
// may cancel.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {
    private boolean cancelled;

    /**
     * Carries no damage amount or cause, unlike Bukkit's event.
     */
    public EntityDamageEvent(Entity entity) {
        super(entity);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
