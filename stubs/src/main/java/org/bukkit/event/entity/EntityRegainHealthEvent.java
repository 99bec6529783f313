// Stand-in for Bukkit's EntityRegainHealthEvent: fired before the heal.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityRegainHealthEvent extends EntityEvent {

    public EntityRegainHealthEvent(Entity entity) {
        super(entity);
    }
}
