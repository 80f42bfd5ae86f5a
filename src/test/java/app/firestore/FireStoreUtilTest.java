/*
 * Robolectric tests for FireStoreUtil.fetchDataFromServer and DataProvider, run against a JSON
 * file that stands in for the server. serve writes the given links under a Links key into a
 * temporary file and points the firestore.server system property at it. fetch records each
 * onSuccess or onError call in answers, then idles the main looper so the callbacks have run
 * before the asserts. setUp drops the DataProvider singleton, so each test builds a fresh
 * instance.
 */
package app.firestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.helper.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FireStoreUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Read when the test object is created, before any test changes it, so restoreServer can put
     * the property back after each test.
     */
    private final String sampleServer = System.getProperty("firestore.server");
    private final List<String> answers = new ArrayList<>();
    private Context context;
    private SharedPrefs prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = new SharedPrefs(context);
        DataProvider.mDataProvider = null;
    }

    @After
    public void restoreServer() {
        System.setProperty("firestore.server", sampleServer);
    }

    private void serve(String links) throws Exception {
        File server = folder.newFile();
        Files.write(server.toPath(), ("{\"Links\": " + links + "}").getBytes("UTF-8"));
        System.setProperty("firestore.server", server.getPath());
    }

    private void fetch() {
        FireStoreUtil.fetchDataFromServer(context, new FireStoreResponseListener() {
            @Override
            public void onSuccess() {
                answers.add("success");
            }

            @Override
            public void onError() {
                answers.add("error");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DataProvider links() {
        return DataProvider.getInstance(context);
    }

    @Test
    public void fetchRoutesDocumentsByIdAndNumbersTheLinks() throws Exception {
        // Expected outcome: Makkah gets m1 then m2 in link-number order, although link2 is written
        // first, and the title field is ignored. Madinah keeps only d1, because link3 follows a
        // missing link2, and the other document contributes nothing.
        serve("{\"Mecca_Main\": {\"link2\": \"m2\", \"title\": \"t\", \"link1\": \"m1\"},"
                + " \"MADINAH\": {\"link1\": \"d1\", \"link3\": \"d3\"}, \"other\": {\"link1\": \"o1\"}}");
        fetch();
        assertEquals(Arrays.asList("success"), answers);
        assertEquals(Arrays.asList("m1", "m2"), links().getMeccaLinks());
        assertEquals(Arrays.asList("d1"), links().getMadinahLinks());
        assertTrue(prefs.isDataSaved());
    }

    @Test
    public void savedDataIsReadFromTheCacheUntilTheMarkIsCleared() throws Exception {
        // The second fetch still yields old because a set saved mark makes the fetch reuse the
        // stored links. Clearing the mark makes the next fetch read the new file.
        serve("{\"mecca\": {\"link1\": \"old\"}}");
        fetch();
        serve("{\"mecca\": {\"link1\": \"new\"}}");
        fetch();
        assertEquals(Arrays.asList("old"), links().getMeccaLinks());
        prefs.setDataSaved(false);
        fetch();
        assertEquals(Arrays.asList("new"), links().getMeccaLinks());
        assertEquals(Arrays.asList("success", "success", "success"), answers);
    }

    @Test
    public void missingMeccaLinksOrAFailedQueryCallOnErrorAndClearTheMark() throws Exception {
        // A response with no Makkah links is an error and clears the mark, even one set just
        // before. A server path that does not exist errors too, so all three fetches report error.
        serve("{\"madinah\": {\"link1\": \"d1\"}}");
        fetch();
        prefs.setDataSaved(true);
        fetch();
        assertFalse(prefs.isDataSaved());

        System.setProperty("firestore.server", new File(folder.getRoot(), "missing.json").getPath());
        fetch();
        assertEquals(Arrays.asList("error", "error", "error"), answers);
        assertFalse(prefs.isDataSaved());
    }

    @Test
    public void urlFallsBackToTheFirstLinkAndAnEmptyListStartsAFetch() {
        // An empty Madinah list returns an empty string and starts a fetch, which idling completes
        // against the default server. An index past the end falls back to the first link: index 7
        // in the Makkah list gives its first entry.
        assertEquals("", links().getMadinahUrl(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://streams.example.com/madinah/2/index.m3u8", links().getMadinahUrl(1));
        assertEquals("https://streams.example.com/makkah/1/index.m3u8", links().getMeccaUrl(7));
    }
}
