package masterctl;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the master-control stand-in: a magnetic-stripe card as swiped, with its tracks.
 */
public class MagCard {
    final Map<String, byte[]> info = new HashMap<>();
    final String track2;

    public MagCard(String track1, String track2, String track3) {
        this.track2 = track2;
        put("TRACK1", track1);
        put("TRACK2", track2);
        put("TRACK3", track3);
    }

    private void put(String name, String track) {
        if (track != null)
            info.put(name, track.getBytes(StandardCharsets.US_ASCII));
    }
}
