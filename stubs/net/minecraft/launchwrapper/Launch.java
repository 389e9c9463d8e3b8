// Stand-in for LegacyLauncher.
package net.minecraft.launchwrapper;
import java.util.*;
public class Launch {
    /**
     * Filled at class load here, whereas LegacyLauncher sets these when launching.
     */
    public static Map<String, Object> blackboard = new HashMap<>();
    public static LaunchClassLoader classLoader = new LaunchClassLoader();
}
