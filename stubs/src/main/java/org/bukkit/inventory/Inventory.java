// Stand-in for Bukkit's Inventory: numbered slots of item stacks, with the title it is shown under.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] == null) {
                    items[i] = stack;
                    break;
                }
            }
        }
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
