package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft 1.21.1: a player; it keeps every message it was shown. */
public class Player extends LivingEntity {

    public final List<Component> shownMessages = new ArrayList<>();
    private final Inventory inventory = new Inventory();

    public Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void drop(ItemStack stack, boolean includeThrowerName) {
        level().droppedItems.add(stack);
    }

    /**
     * Records every message in this stub, while the game's base Player shows nothing and a
     * ServerPlayer sends it to its client.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        shownMessages.add(message);
    }
}
