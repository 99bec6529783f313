// Stand-in for a Bukkit world: flat ground of one material from y 0 to 64, air above,
// and a list of entities. No physics: an explosion is printed, not simulated.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class World {
    public Material ground = Material.GRASS_BLOCK;
    private final List<Entity> entities = new ArrayList<>();
    private int lastId;

    /** The id of the next entity created in this world. */
    public int nextId() {
        return ++lastId;
    }

    public <T extends Entity> T add(T entity) {
        entities.add(entity);
        return entity;
    }

    public void remove(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public Block getBlockAt(Location location) {
        int y = location.getBlockY();
        return new Block(y >= 0 && y <= 64 ? ground : Material.AIR);
    }

    /** Creates the entity, hands it to the function, then adds it to the world. */
    public <T extends Entity> T spawn(Location location, Class<T> type, Consumer<? super T> function) {
        T entity;
        try {
            entity = type.getConstructor(Location.class).newInstance(location);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        function.accept(entity);
        return add(entity);
    }

    public boolean createExplosion(Location location, float power, boolean setFire, boolean breakBlocks) {
        Bukkit.getServer().out.println("explosion at " + location + " power " + power + " fire " + setFire + " break blocks " + breakBlocks);
        return true;
    }

    /** The entities whose location lies in the box of these half-sizes round the centre. */
    public Collection<Entity> getNearbyEntities(Location centre, double x, double y, double z) {
        // Only each entity's location point is tested, while Bukkit keeps an entity whose bounding
        // box overlaps the box.
        return entities.stream().filter(entity -> {
            Location at = entity.getLocation();
            return Math.abs(at.getX() - centre.getX()) <= x && Math.abs(at.getY() - centre.getY()) <= y
                    && Math.abs(at.getZ() - centre.getZ()) <= z;
        }).toList();
    }

    /**
     * The nearest entity passing the filter whose box (0.6 wide, 1.8 high, standing on its location)
     * the ray meets within the distance, or null.
     */
    public RayTraceResult rayTraceEntities(Location start, Vector direction, double maxDistance, Predicate<Entity> filter) {
        // Bukkit tests each entity's own bounding box and scales the direction to unit length
        // first; here every box has the one size, and distance counts in lengths of the given
        // direction.
        double[] origin = {start.getX(), start.getY(), start.getZ()};
        double[] step = {direction.getX(), direction.getY(), direction.getZ()};
        Entity nearest = null;
        double nearestDistance = maxDistance;
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            double[] low = {at.getX() - 0.3, at.getY(), at.getZ() - 0.3};
            double enter = 0;
            double leave = maxDistance;
            for (int axis = 0; axis < 3; axis++) {
                // Along an axis that the ray does not move on, the division gives infinities: no
                // bound when the start lies inside the box's slab, a miss when it lies outside.
                double toLow = (low[axis] - origin[axis]) / step[axis];
                double toHigh = (low[axis] + (axis == 1 ? 1.8 : 0.6) - origin[axis]) / step[axis];
                enter = Math.max(enter, Math.min(toLow, toHigh));
                leave = Math.min(leave, Math.max(toLow, toHigh));
            }
            if (enter <= leave && enter <= nearestDistance && filter.test(entity)) {
                nearest = entity;
                nearestDistance = enter;
            }
        }
        return nearest == null ? null : new RayTraceResult(nearest);
    }
}
