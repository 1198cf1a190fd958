// Stand-in for Play Core's internal asset-pack storage.
package packs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PackStorage {
    public final Context context;
    public final Map<String, Integer> chunks = new HashMap<>();

    public PackStorage(Context context) {
        this.context = context;
    }

    public void update(String packName, String sliceId, int chunkIndex) {
        chunks.put(packName + "/" + sliceId, chunkIndex);
    }
}
