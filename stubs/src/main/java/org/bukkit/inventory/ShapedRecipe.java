// Stand-in for Bukkit's ShapedRecipe: shape rows, their ingredients and the result,
// matched on a 3x3 grid.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    private final ItemStack result;
    private String[] rows = {};
    private final Map<Character, Material> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.result = result;
    }

    /**
     * The rows are taken without Bukkit's checks for one to three rows of equal length.
     */
    public ShapedRecipe shape(String... rows) {
        this.rows = rows;
        return this;
    }

    public ShapedRecipe setIngredient(char symbol, Material ingredient) {
        ingredients.put(symbol, ingredient);
        return this;
    }

    public ItemStack getResult() {
        return result;
    }

    /** True when the grid, row by row, holds the shape's ingredients; a space or a missing row is an empty slot. */
    public boolean matches(Material[] grid) {
        // Each slot is fixed from the top left, while Bukkit also matches a smaller shape shifted
        // within the grid.
        for (int slot = 0; slot < 9; slot++) {
            String row = slot / 3 < rows.length ? rows[slot / 3] : "";
            char symbol = slot % 3 < row.length() ? row.charAt(slot % 3) : ' ';
            if (grid[slot] != ingredients.getOrDefault(symbol, Material.AIR)) {
                return false;
            }
        }
        return true;
    }
}
