package cm.SeasonsLite.Systems;

import cm.SeasonsLite.SeasonsLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class AFKSystem {

    public static HashMap<Player, Integer> playerAFK = new HashMap<>();
    public static List<Player> afkList = new ArrayList<>();

    //counts seconds per player and marks a player as AFK once the count reaches 1 min
    public static void AFKTimer() {

        Bukkit.getScheduler().scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
            for(Player p : Bukkit.getOnlinePlayers()){

                //get current value for player
                int afkValue = playerAFK.get(p);

                //increment by one second
                afkValue++;

                //set new value into hashmap
                playerAFK.put(p, afkValue);

                //check if value is at least 60 (1min) : if true -> add to list. If the value is below 60 -> remove from list.
                if(afkValue >= 60){
                    if(!afkList.contains(p)){
                        afkList.add(p);
                    }
                }else if (afkList.contains(p)){
                    afkList.remove(p);
                }
            }

        },20L,20L);
    }


}
