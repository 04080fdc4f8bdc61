/*
 * Runs the app's API client and a k on Robolectric against a local ApiServer started for each
 * test, printing each result as JSON. The constructor points Api.Service at that server's port and
 * sets the device's ANDROID_ID before asking for the service, so every request reaches the local
 * server and carries that id. Ad tests build a k through load(), whose listener collects delivered
 * v adapters and error types into shared lists. They then advance the main looper's clock with
 * idleFor to reach timed refreshes.
 */
package com.belvarel.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.belvarel.maps.apiserver.ApiServer;
import com.facebook.ads.internal.AdErrorType;
import com.facebook.ads.internal.adapters.v;
import com.facebook.ads.internal.b_2;
import com.facebook.ads.internal.k;
import com.google.gson.GsonBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start and the tests: each job on Robolectric's device, printing what it gives. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Port 0 lets the OS pick a free port; JUnit builds a new Example for each test, so each test
     * gets its own server, lists and Api setup.
     */
    private final ApiServer server = new ApiServer(0);
    private final Api api;
    private final List<v> loaded = new ArrayList<>();
    private final List<AdErrorType> errors = new ArrayList<>();

    public Example() throws Exception {
        // Set before the instance(...) call below, together with clearing instance, so the service
        // is obtained only after the URL names this test's port.
        Api.Service.API_BASE_URL = "http://127.0.0.1:" + server.port() + "/api/v1/";
        Api.Service.instance = null;
        // The header test expects this value, device-1, in X-UUID on every request.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        api = Api.Service.instance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        // Every test starts its own server, so each one is stopped here.
        server.stop();
    }

    private static <T> T print(String what, T result) {
        System.out.println(what + ": " + new GsonBuilder().disableHtmlEscaping().create().toJson(result));
        return result;
    }

    private List<String> titles(int page, String query) throws Exception {
        // Keeps only the titles of the requested page, in the order the server answered.
        return print("Addons, page " + page + " of " + query, api.getAddons(page, query).execute().body().data.stream().map(addon -> addon.title).toList());
    }

    private k load(String placementId, int count) {
        k loader = new k(RuntimeEnvironment.getApplication(), placementId, null, null, null, count, null);
        // Adapters from every delivery, refreshes included, pile up in loaded, so tests compare
        // running totals: two ads per load give 2, then 4.
        loader.a(new k.a() {
            public void a(List<v> adapters) {
                loaded.addAll(adapters);
            }

            public void a(b_2 error) {
                errors.add(error.type);
            }
        });
        loader.a();
        // A zero-second idle runs tasks already queued on the main looper without moving the
        // clock, so anything delivered through it arrives before load returns.
        idleFor(0);
        return loader;
    }

    private void idleFor(int seconds) {
        // Advances the paused main looper's clock by that many seconds and runs every task that
        // falls due, so half-hour refreshes take no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void initialRequest() throws Exception {
        Models.InitialRequest<Models.ListItem.Addon> initial = print("Initial request", api.getInitialRequest().execute().body());
        assertEquals(List.of(3, 1, 3, "Skyblock"), List.of(initial.config.count, initial.addons.current_page, initial.addons.data.size(), initial.addons.data.get(1).title));
    }

    @Test
    public void browseAndSearchAddons() throws Exception {
        // Matching ignores case, so Lava PARKOUR counts; four matches fill page 1 with three and
        // leave one for page 2, and a query with no match gives an empty page.
        assertEquals(List.of("Parkour Tower", "Parkour Spiral", "Lava PARKOUR"), titles(1, "parkour"));
        assertEquals(List.of("Parkour Rainbow"), titles(2, "parkour"));
        assertEquals(List.of(), titles(1, "nothing"));
    }

    @Test
    public void inform() throws Exception {
        // One value holds an &, so this passes only if the form body is encoded: the server splits
        // the body on & before decoding and must get b&2 back whole.
        api.postInform("crashed", new ArrayList<>(List.of("a=1", "b&2"))).execute();
        assertEquals(List.of(List.of("crashed", "a=1", "b&2")), print("Inform, the server kept", server.informs));
    }

    @Test
    public void buildProp() throws Exception {
        RequestBody file = RequestBody.create(MediaType.get("text/plain"), "ro.product.model=Pixel\n");
        // The server answers the byte length of the file part: ro.product.model is 16 bytes, plus
        // = (1), Pixel (5) and the newline (1), giving 23.
        assertEquals("23", print("Build prop, size answered", api.postBuildProp(MultipartBody.Part.createFormData("file", "build.prop", file)).execute().body().string()));
        assertEquals(List.of("ro.product.model=Pixel\n"), print("Build prop, the server kept", server.buildProps));
    }

    @Test
    public void everyRequestIdentifiesTheDevice() throws Exception {
        // Two requests, so the server records two header sets, and both must carry all seven X-
        // headers; DEVICE, MODEL and PRODUCT read robolectric, Robolectric's default Build values.
        api.getAdConfig().execute();
        titles(1, null);
        assertEquals(2, server.headers.size());
        // The build's own API_URL is https; the test replaces the base URL with the local http
        // server.
        assertTrue(BuildConfig.API_URL.startsWith("https://"));
        server.headers.forEach(headers -> assertEquals(
                List.of("device-1", "parkour.mcpe.maps", "4", "en", "robolectric", "robolectric", "robolectric"),
                print("Headers", List.of("UUID", "BUNDLE", "VERSION", "LOCALE", "DEVICE", "MODEL", "PRODUCT").stream().map(name -> headers.getFirst("X-" + name)).toList())));
    }

    @Test
    public void loadsANativeAdapterForEachAd() throws Exception {
        Models.Config config = print("Ad config", api.getAdConfig().execute().body());
        // The refresh test shows that after c() no later refresh adds adapters, so the count
        // checked below stays at the first load.
        load(config.placement_id, config.count).c();
        // The stub ad server names each ad placement + "#" + index from 1, so with a count of 3
        // the last adapter's data ends in #3.
        assertEquals(List.of(3, "native_placement#3"), List.of(loaded.size(), loaded.get(2).data));
        print("Native ads loaded", loaded.size());
    }

    @Test
    public void anEmptyPlacementIsNoFill() {
        load("", 2);
        // The stub ad server returns zero ads for an empty placement id; the test expects that to
        // arrive on the error path as NO_FILL, not as an empty adapter list.
        assertEquals(List.of(AdErrorType.NO_FILL), print("Native ads for an empty placement", errors));
    }

    @Test
    public void refreshesEveryThirtyMinutesUntilStopped() {
        // Timeline: two adapters at 0 s, none more by 1799 s, two more at 1800 s for 4, then after
        // c() another 7200 s add nothing.
        k loader = load("placement", 2);
        idleFor(1799);
        assertEquals(2, loaded.size());
        idleFor(1);
        assertEquals(4, loaded.size());
        loader.c();
        idleFor(7200);
        assertEquals(4, loaded.size());
    }

    @Test
    public void anOfflineRefreshLooksAgainEveryFiveSeconds() {
        // With no active network, p's check fails for the refresh due at 1800 s; the network is
        // back at 1801 s, yet nothing loads by 1804 s, and at 1805 s, five seconds after that
        // check, a retry adds two.
        load("placement", 2);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        idleFor(1801);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        idleFor(3);
        assertEquals(2, loaded.size());
        idleFor(1);
        assertEquals(4, loaded.size());
    }
}
