// Stand-in for Minecraft.
package net.minecraft.world.entity.player;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
public class Player extends LivingEntity {
    public List<String> messages = new ArrayList<>();
    /**
     * Stores and prints the text instead of sending it to a client.
     */
    public void sendSystemMessage(Component message) {
        messages.add(message.text());
        System.out.println(message.text());
    }
}
