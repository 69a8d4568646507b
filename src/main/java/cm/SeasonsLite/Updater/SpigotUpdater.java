package cm.SeasonsLite.Updater;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks Spigot for the latest published version of the plugin. The address of the update endpoint is the
 * system property seasonslite.update-url (Spigot's by default); the resource id is put at its end.
 */
public class SpigotUpdater {

    private static final int RESOURCE_ID = 74629;

    private final JavaPlugin plugin;
    private String latestVersion;

    public SpigotUpdater(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * @return true when the published version is higher than the running one
     * @throws IOException when the endpoint cannot be reached
     */
    public boolean newerVersionAvailable() throws IOException {
        URL url = new URL(System.getProperty("seasonslite.update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + RESOURCE_ID);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            latestVersion = String.valueOf(reader.readLine()).trim();
        }
        return compare(latestVersion, getCurrentVersion()) > 0;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getCurrentVersion() {
        return plugin.getDescription().getVersion();
    }

    public String getResourceURL() {
        return "https://www.spigotmc.org/resources/" + RESOURCE_ID + "/";
    }

    // Compares dotted versions part by part, by the number each part starts with: 1.10 is higher than 1.9.
    private static int compare(String a, String b) {
        String[] first = a.split("\\."), second = b.split("\\.");
        for (int i = 0; i < Math.max(first.length, second.length); i++) {
            int difference = number(first, i) - number(second, i);
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int index) {
        String digits = index < parts.length ? parts[index].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
