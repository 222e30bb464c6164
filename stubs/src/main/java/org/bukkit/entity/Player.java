// Stand-in for the Bukkit server API: a player online in one world.
package org.bukkit.entity;

import org.bukkit.World;

public class Player {
    private final String name;
    private final World world;

    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    public String getName() {
        return name;
    }

    public World getWorld() {
        return world;
    }
}
