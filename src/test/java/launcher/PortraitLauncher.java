package launcher;

import org.robolectric.annotation.Config;

/**
 * The launcher on a portrait screen.
 */
@Config(qualifiers = "w600dp-h1024dp-port-mdpi")
public class PortraitLauncher extends Launcher {
}
