/*
 * Tests the Moshi adapter for MusicTrackResponse. Tracks sit under data.result. A missing artist
 * or message becomes an empty string, an unknown key is skipped, and a null err_code stays null. A
 * null required name and cut-off JSON each throw.
 */
package cc.elrotia.app.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.Moshi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicResponseAdaptersTest {
    // The app's Retrofit clients use a plain Moshi, which finds the generated adapters by name.
    private final JsonAdapter<MusicTrackResponse> adapter =
            new Moshi.Builder().build().adapter(MusicTrackResponse.class);

    @Test
    public void readsTrackListWithDefaultsAndNulls() throws Exception {
        MusicTrackResponse response = adapter.fromJson("{\"data\":{\"result\":["
                + "{\"name\":\"Song A\",\"url\":\"https://m.example/a\",\"artist\":\"Ann\"},"
                + "{\"name\":\"Song B\",\"url\":\"https://m.example/b\"},"
                + "{\"name\":\"Song C\",\"url\":\"https://m.example/c\",\"artist\":\"Cy\",\"extra\":1}"
                + "]},\"err_code\":null,\"status\":1}");
        // Three items, including Song C with its unknown "extra" key, so extra fields are skipped
        // rather than failing the read.
        assertEquals(3, response.getList().getResult().size());
        assertEquals("Song A", response.getList().getResult().get(0).getName());
        // Song B has no artist key and reads as "", not null.
        assertEquals("", response.getList().getResult().get(1).getArtist());
        assertEquals("Cy", response.getList().getResult().get(2).getArtist());
        assertNull(response.getErrorCode());
        // The body has no message key; it reads as "".
        assertEquals("", response.getMessage());
        assertEquals(Integer.valueOf(1), response.getStatus());
    }

    @Test
    public void rejectsNullRequiredFieldAndMalformedBody() {
        // JsonDataException is Moshi's error for well-formed JSON that does not fit the type, here
        // a null name.
        assertThrows(JsonDataException.class, () -> adapter.fromJson(
                "{\"data\":{\"result\":[{\"name\":null,\"url\":\"u\",\"artist\":\"a\"}]}}"));
        // JsonEncodingException is for broken syntax, here an array closed by a brace.
        assertThrows(JsonEncodingException.class, () -> adapter.fromJson("{\"data\":{\"result\":[}"));
    }
}
