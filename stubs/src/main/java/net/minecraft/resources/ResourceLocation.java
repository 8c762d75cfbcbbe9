package net.minecraft.resources;

/** Stand-in for Minecraft 1.21.1: a namespaced id such as minecraft:diamond_sword. */
public record ResourceLocation(String namespace, String path) {

    public String getNamespace() {
        return namespace;
    }
}
