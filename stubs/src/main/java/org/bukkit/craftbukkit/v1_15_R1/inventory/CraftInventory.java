// Stand-in for CraftBukkit 1.15's CraftInventory: numbered slots of item stacks, with the title it is shown under.
package org.bukkit.craftbukkit.v1_15_R1.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    private final ItemStack[] items;
    private final String title;

    public CraftInventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public ItemStack getItem(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    /** Puts each stack into the first empty slot; gives those that did not fit, by their index in the arguments. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int s = 0; s < stacks.length; s++) {
            left.put(s, stacks[s]);
            for (int i = 0; i < items.length; i++) {
                if (items[i] == null) {
                    items[i] = left.remove(s);
                    break;
                }
            }
        }
        return left;
    }

    @Override
    public String toString() {
        List<String> slots = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                slots.add(i + ": " + items[i]);
            }
        }
        return slots.isEmpty() ? "empty" : String.join(", ", slots);
    }
}
