/*
 * Builds a gift menu from a YAML file in the plugin's menus folder, and tracks which players got
 * gifts in a companion "_gifted" YAML file. run() writes default files when they are missing. It
 * then reads the inventory size, the title and each numbered item entry into a list and several
 * maps keyed by item number. openInventory checks PlayerDataManager, calls run() to reload, opens
 * an inventory filled with randomly picked configured items, and records the player as gifted. The
 * click listener recognises the menu by its title, cancels clicks on named items, and hands over a
 * clicked top-inventory item before closing the menu.
 */
package cm.SeasonsLite.Managers;

import cm.SeasonsLite.SeasonsLite;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MenuManager implements Listener {

    /**
     * Base name for both YAML files; for example "christmas" resolves to menus/christmas.yml and
     * menus/christmas_gifted.yml.
     */
    private final String fileName;

    public MenuManager(String fileName) {
        this.fileName = fileName;
    }

    private final SeasonsLite seasonsLite = SeasonsLite.getInstance();
    private final File folder = new File(seasonsLite.getDataFolder(), File.separator + "menus");
    private File file;
    /**
     * Assigned only inside run(), so run() must be called before any of the gifted-list methods
     * use fileGifted or configGifted.
     */
    public File fileGifted;
    private FileConfiguration config;
    public FileConfiguration configGifted;

    /**
     * Holds the item numbers read by the last run(); createInv picks only from this list, so it
     * decides which map entries can appear.
     */
    private final List<Integer> items = new ArrayList<>();
    private final HashMap<Integer, String> displayNames = new HashMap<>();
    private Integer inventorySize = 9;
    /**
     * Unlike the other maps, this one is keyed by the raw YAML key text, so createInv looks it up
     * with String.valueOf of the item number.
     */
    private final HashMap<String, Integer> itemAmounts = new HashMap<>();
    /**
     * Both this and inventorySize are placeholders until run() replaces them with the configured
     * values.
     */
    private String inventoryName = "inv";
    private final HashMap<Integer, List<String>> itemLore = new HashMap<>();
    private final HashMap<Integer, Material> itemMaterials = new HashMap<>();

    /**
     * Reloads both YAML files from disk on every call, so edits to the files take effect the next
     * time a menu is opened.
     */
    public void run() {
        file = new File(folder, File.separator + fileName + ".yml");
        fileGifted = new File(folder, File.separator + fileName + "_gifted.yml");
        config = YamlConfiguration.loadConfiguration(file);
        configGifted = YamlConfiguration.loadConfiguration(fileGifted);

        // Loading a missing file yields an empty configuration, so defaults are written only on
        // first use.
        if (!file.exists()) {
            try {

                config.set("Inventory.inventorySize", 9);
                config.set("Inventory.displayName", "&e&lExample Inventory Name");

                // Item 1 is written here and then overwritten by the createItem call for number 1,
                // so the saved item 1 ends up as an emerald with amount 8.
                config.set("Items.1.displayName", "&a&lExample Item from Santa");
                config.set("Items.1.material", "EMERALD");
                config.set("Items.1.amount", 1);
                config.set("Items.1.lore", Arrays.asList("&aYou got emerald from santa!", "&bYou can edit the message in config.yml"));

                // Each createItem call saves the whole file, so the file is written eighteen times
                // and then once more below.
                createItem(config, file, 1, "&a&lExample Emerald from Santa", "EMERALD", 8, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 2, "&b&lExample Diamond from Santa", "DIAMOND", 2, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 3, "&a&lExample Iron Ingot from Santa", "IRON_INGOT", 4, Arrays.asList("&aYou got iron ingot from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 4, "&8&lExample Coal from Santa", "COAL", 32, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 5, "&8&lExample Coal Ore from Santa", "COAL_ORE", 64, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 6, "&7&lExample Iron Ore from Santa", "IRON_ORE", 12, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 7, "&e&lExample Gold Ingot from Santa", "GOLD_INGOT", 48, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 8, "&e&lExample Gold Ore from Santa", "GOLD_ORE", 60, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 9, "&a&lExample Diamond Ore Ingot from Santa", "DIAMOND_ORE", 1, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 10, "&a&lExample Iron Sword from Santa", "IRON_SWORD", 1, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 11, "&a&lExample Iron Sword from Santa", "IRON_SWORD", 2, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 12, "&a&lExample Diamond Sword from Santa", "DIAMOND_SWORD", 1, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 13, "&a&lExample Wooden Pickaxe from Santa", "GOLD_NUGGET", 4, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 14, "&a&lExample Iron Pickaxe from Santa", "IRON_PICKAXE", 1, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 15, "&a&lExample Iron Pickaxe from Santa", "IRON_PICKAXE", 1, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 16, "&a&lExample Diamond Pickaxe from Santa", "DIAMOND_PICKAXE", 1, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 17, "&a&lExample Iron Ingot from Santa", "IRON_INGOT", 1, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));
                createItem(config, file, 18, "&a&lExample Iron Ingot from Santa", "IRON_INGOT", 24, Arrays.asList("&aYou got gift from santa!", "&bYou can edit the message in config.yml"));

                config.save(file);

            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }

        if (!fileGifted.exists()) {
            try {
                // Seeds the list with two random six-character strings instead of leaving it
                // empty.
                configGifted.options().header("SeasonsLite - There are two generated random strings by default.");
                configGifted.set("GiftedPlayers", Arrays.asList(randomString(), randomString()));
                configGifted.save(fileGifted);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        inventorySize = config.getInt("Inventory.inventorySize");
        // Every '&' becomes the '§' colour prefix; for example "&e&lExample" becomes
        // "§e§lExample". The click handler matches menu views against this converted title.
        inventoryName = config.getString("Inventory.displayName").replaceAll("&", "§");

        ConfigurationSection s = config.getConfigurationSection("Items");
        // The list is cleared, but the maps are only overwritten key by key, so entries removed
        // from the file stay in the maps yet can no longer be picked.
        items.clear();

        // getKeys(false) returns only the direct children of Items, which are the item numbers
        // such as "1" or "18".
        for (String stringName : s.getKeys(false)) {
            ConfigurationSection section = s.getConfigurationSection(stringName);
            // Each key must be integer text, because Integer.valueOf throws NumberFormatException
            // for anything else.
            Integer sectionNumber = Integer.valueOf(stringName);
            String displayName = section.getString("displayName").replaceAll("&", "§");
            List<String> preLore = section.getStringList("lore");
            List<String> lore = new ArrayList<>();
            for (String line : preLore) {
                lore.add(line.replaceAll("&", "§"));
            }
            Integer amount = section.getInt("amount");
            String materialName = section.getString("material");
            // The material text must exactly match a Material constant name such as "IRON_INGOT",
            // otherwise valueOf throws IllegalArgumentException.
            Material itemMaterial = Material.valueOf(materialName);

            addToList(items, sectionNumber);
            putToHashMap(displayNames, sectionNumber, displayName);
            putToHashMap(itemAmounts, stringName, amount);
            putToHashMap(itemLore, sectionNumber, lore);
            putToHashMap(itemMaterials, sectionNumber, itemMaterial);
        }
    }

    /**
     * Writes the four fields of one item under Items.<itemNumber> and saves to f right away,
     * throwing IOException if the save fails.
     */
    private void createItem(FileConfiguration configuration, File f, Integer itemNumber, String displayName, String material, Integer amount, List<String> lore) throws IOException {
        configuration.set("Items." + itemNumber + ".displayName", displayName);
        configuration.set("Items." + itemNumber + ".material", material);
        configuration.set("Items." + itemNumber + ".amount", amount);
        configuration.set("Items." + itemNumber + ".lore", lore);
        configuration.save(f);
    }

    /**
     * Produces six characters drawn from 36 uppercase letters and digits. Math.random() lies in
     * [0,1), so the index runs from 0 to 35.
     */
    public static String randomString() {
        String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder builder = new StringBuilder();
        int count = 6;
        while (count-- != 0) {
            int character = (int) (Math.random() * ALPHA_NUMERIC_STRING.length());
            builder.append(ALPHA_NUMERIC_STRING.charAt(character));
        }
        return builder.toString();
    }

    /**
     * Uses raw types, so the key and value types are not checked at compile time.
     */
    private void putToHashMap(HashMap map, Object ob1, Object ob2) {
        map.put(ob1, ob2);
    }

    private void addToList(List list, Object ob) {
        list.add(ob);
    }


    /**
     * Works like the Player overload but takes any string; it reloads the list from configGifted,
     * removes the entry and saves only if the entry was present.
     */
    @Deprecated
    public void removeFromGiftedList(String s) {
        List<String> list = configGifted.getStringList("GiftedPlayers");
        if (list.contains(s)) {
            list.remove(s);

            try {
                configGifted.set("GiftedPlayers", list);
                configGifted.save(fileGifted);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Adds the string only if it is absent, so the list never gets a duplicate through this
     * method.
     */
    @Deprecated
    public void addToGiftedList(String s) {

        List<String> list = configGifted.getStringList("GiftedPlayers");

        if (!(list.contains(s))) {
            list.add(s);

            try {
                configGifted.set("GiftedPlayers", list);
                configGifted.save(fileGifted);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Uses the player's name as the list entry, so a renamed player counts as a new entry.
     */
    public void removeFromGiftedList(Player p) {
        List<String> list = configGifted.getStringList("GiftedPlayers");
        if (list.contains(p.getName())) {
            list.remove(p.getName());
            try {
                configGifted.set("GiftedPlayers", list);
                configGifted.save(fileGifted);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from openInventory after each successful opening; a repeat name is skipped and no
     * save happens.
     */
    public void addToGiftedList(Player p) {

        List<String> list = configGifted.getStringList("GiftedPlayers");

        if (!(list.contains(p.getName()))) {
            list.add(p.getName());

            try {
                configGifted.set("GiftedPlayers", list);
                configGifted.save(fileGifted);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Writes an empty list and saves only when the stored list has entries.
     */
    public void clearGiftedList() {
        List<String> list = configGifted.getStringList("GiftedPlayers");
        if (!(list.isEmpty())) {
            list.clear();
            try {
                configGifted.set("GiftedPlayers", list);
                configGifted.save(fileGifted);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Any inventory view whose title equals the configured name, ignoring case, is treated as the
     * gift menu.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (e.getInventory() != null) {
            InventoryView view = e.getView();
            if (view.getTitle() != null && view.getTitle().equalsIgnoreCase(inventoryName)) {

                if (e.getWhoClicked() != null) {

                    if (e.getWhoClicked() instanceof Player) {
                        Player p = (Player) e.getWhoClicked();

                        // The item must have a non-null display name from its meta. Clicks on such
                        // items are cancelled even in the player's own inventory below the menu.
                        if (e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR && e.getCurrentItem().getItemMeta().getDisplayName() != null) {
                            ItemStack stack = e.getCurrentItem();
                            e.setCancelled(true);
                            // Raw slots 0 to size-1 belong to the top inventory, so only items
                            // clicked in the menu itself are given. Closing the menu right away
                            // limits each opening to one pick.
                            if (e.getRawSlot() >= 0 && e.getRawSlot() < view.getTopInventory().getSize()) {
                                p.getInventory().addItem(stack);
                                p.closeInventory();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The order matters: run() reloads the config before createInv builds the menu, then the
     * player is marked with setGift(false) and added to the gifted list.
     */
    public void openInventory(Player p) {

        PlayerDataManager playerDataManager = new PlayerDataManager();

        if (playerDataManager.canOpenGifts(p.getName())) {
            run();
            p.openInventory(createInv());
            playerDataManager.setGift(p.getName(), false);
            addToGiftedList(p);
        } else {
            p.sendMessage(seasonsLite.configuration.ALREADY_GOT_GIFTS);
        }


    }

    // Fills the slots with items picked at random from the configured ones
    private Inventory createInv() {
        // Bukkit requires the size to be a positive multiple of 9, so inventorySize in the YAML
        // must follow that rule.
        Inventory inv = Bukkit.createInventory(null, inventorySize, inventoryName);

        // With at least as many items as slots, every slot is filled. With 18 items and a size of
        // 9, all 9 slots get random picks out of the 18.
        if (!(items.size() < inventorySize)) {

            for (int i = 0; i < inventorySize; i++) {

                Random random = new Random();
                // Picks with replacement, so the same item can fill several slots.
                Integer itemNumber = items.get(random.nextInt(items.size()));


                inv.setItem(i, createStack(displayNames.get(itemNumber), itemAmounts.get(String.valueOf(itemNumber)), itemMaterials.get(itemNumber), itemLore.get(itemNumber)));
            }
            return inv;
        } else {
            // With fewer items than slots, only the first items.size() slots are filled; 4 items
            // in a size-9 menu fill slots 0 to 3 and leave 5 empty.
            for (int i = 0; i < items.size(); i++) {

                Random random = new Random();
                Integer itemNumber = items.get(random.nextInt(items.size()));

                inv.setItem(i, createStack(displayNames.get(itemNumber), itemAmounts.get(String.valueOf(itemNumber)), itemMaterials.get(itemNumber), itemLore.get(itemNumber)));
            }
            return inv;
        }
    }

    /**
     * Applies the display name and lore through ItemMeta, because an ItemStack only takes on meta
     * changes when setItemMeta is called.
     */
    public ItemStack createStack(String displayName, Integer amount, Material material, List<String> lore) {

        ItemStack stack = new ItemStack(material, amount);
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName(displayName);
        meta.setLore(lore);
        stack.setItemMeta(meta);

        return stack;
    }
}
