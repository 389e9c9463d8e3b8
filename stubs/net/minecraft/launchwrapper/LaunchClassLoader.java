// Stand-in for LegacyLauncher.
package net.minecraft.launchwrapper;
/**
 * This is empty here; LegacyLauncher's class is a URLClassLoader.
 */
public class LaunchClassLoader {
}
