/*
 * Loads native ads for one placement id through a request service and reloads them on a Handler
 * timer. a() builds a request from the stored settings plus fresh device info and hands it to the
 * service, which the constructor registered this object with; results come back through a(e) and
 * a(b_2), the a_2 methods it implements. On success it stores the placement, schedules the next
 * reload from the placement's interval, turns each ad entry into a native adapter, and reports the
 * adapters, or a no-fill error, to the listener set with a(a). c() stops auto refresh and drops
 * any pending reload.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAd;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.v;
import com.facebook.ads.internal.adapters.w;
import com.facebook.ads.internal.f.d;
import com.facebook.ads.internal.f.f;
import com.facebook.ads.internal.f.h;
import com.facebook.ads.internal.g.g;
import com.facebook.ads.internal.server.AdPlacementType;
import com.facebook.ads.internal.server.e;
import com.facebook.ads.internal.util.an;
import com.facebook.ads.internal.util.j;
import com.facebook.ads.internal.util.p;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests native ads for a placement and reloads them periodically while auto refresh is on.
 */
public class k implements com.facebook.ads.internal.server.a.a_2 {
    /**
     * Receives either the loaded adapters or an error, including the no-fill error sent when no
     * adapter loaded.
     */
    public interface a {
        void a(List<v> adapters);

        void a(b_2 error);
    }

    /**
     * Reloads the ads when the device is online, otherwise checks again after five seconds.
     */
    private static final class Refresh extends an<k> {
        public Refresh(k loader) {
            super(loader);
        }

        @Override
        public void run() {
            // When a() returns null nothing runs and nothing is reposted, so the refresh chain
            // ends there.
            k loader = a();
            if (loader != null) {
                if (p.a(loader.context)) {
                    loader.a();
                } else {
                    // Posts the same runnable again, so the check repeats every 5000 ms until it
                    // passes and a() starts a request.
                    loader.handler.postDelayed(loader.refresh, 5000);
                }
            }
        }
    }

    /**
     * Null until the first successful response; loadAdapters reads it.
     */
    private d placement;
    private a listener;
    private final d_2 adListener;
    private final Context context;
    private final Handler handler;
    private final f_2 requestConfig;
    private final int requestCount;
    private final Runnable refresh;
    private final com.facebook.ads.internal.server.a requestService;
    private final String placementId;
    private final AdSize size;
    /**
     * Set true on construction and only cleared by c(); both response callbacks check it before
     * scheduling another reload.
     */
    private boolean autoRefresh;

    public k(Context context, String placementId, f_2 requestConfig, AdSize size, d_2 adListener, int requestCount, EnumSet<NativeAd.MediaCacheFlag> mediaCacheFlags) {
        this.context = context;
        this.placementId = placementId;
        this.requestConfig = requestConfig;
        this.size = size;
        this.adListener = adListener;
        this.requestCount = requestCount;
        // Each loader owns its own service and registers itself before any request can be sent.
        this.requestService = new com.facebook.ads.internal.server.a(context);
        this.requestService.a(this);
        this.autoRefresh = true;
        // A Handler created this way posts to the Looper of the constructing thread, so the loader
        // must be built on a thread that has one.
        this.handler = new Handler();
        this.refresh = new Refresh(this);
        com.facebook.ads.internal.d.a.a(context).a();
    }

    /**
     * Creates a native adapter for every native ad of the current placement and collects the loaded ones.
     */
    private List<v> loadAdapters() {
        com.facebook.ads.internal.f.a adData = placement.d();
        // placement.c() only sets the initial capacity; the list grows if more adapters arrive.
        final List<v> ads = new ArrayList(placement.c());
        // Calls placement.d() repeatedly, handling each returned entry until it returns null.
        for (; adData != null; adData = placement.d()) {
            AdAdapter adAdapter = com.facebook.ads.internal.adapters.d.a(adData.a(), AdPlacementType.NATIVE);
            // Skips entries with no adapter or a non-native one, since the cast to v below needs a
            // native adapter.
            if (!(adAdapter == null || adAdapter.getPlacementType() != AdPlacementType.NATIVE)) {
                Map<String, Object> data = new HashMap();
                data.put("data", adData.b());
                data.put("definition", placement.a());
                ((v) adAdapter).a(this.context, new w() {
                    @Override
                    public void a(v adapter) {
                        // Only this success callback adds to the list; failures and the other
                        // callbacks are ignored, and adapters that report later still land in the
                        // same list object.
                        ads.add(adapter);
                    }

                    @Override
                    public void a(v adapter, AdError error) {
                    }

                    @Override
                    public void b(v adapter) {
                    }

                    @Override
                    public void c(v adapter) {
                    }
                }, g.a(this.context), data);
            }
        }
        return ads;
    }

    public void a() {
        j deviceInfo;
        try {
            // If building the device info throws, the error goes through a(b_2), which also
            // schedules a retry when auto refresh is on.
            deviceInfo = new j(this.context, null, null, null);
        } catch (c_2 exception) {
            a(exception.a());
            return;
        }
        f request = new f(this.context, new h(this.context, false), this.placementId, this.size, this.requestConfig, this.adListener, this.requestCount, AdSettings.isTestMode(this.context), deviceInfo);
        this.requestService.a(request);
    }

    @Override
    public void a(b_2 error) {
        if (this.autoRefresh) {
            // After a failure the next attempt is scheduled 1800000 ms, that is thirty minutes,
            // later.
            this.handler.postDelayed(this.refresh, 1800000);
        }
        if (this.listener != null) {
            this.listener.a(error);
        }
    }

    public void a(a listener) {
        this.listener = listener;
    }

    @Override
    public void a(e response) {
        d placement = response.b();
        if (placement == null) {
            // A response without a placement throws instead of reaching the listener, and no
            // reload is scheduled.
            throw new IllegalStateException("no placement in response");
        }
        if (this.autoRefresh) {
            // A refresh interval of zero falls back to thirty minutes.
            long ttl = placement.a().c();
            if (ttl == 0) {
                ttl = 1800000;
            }
            // The interval goes straight to postDelayed as milliseconds, and the reload is
            // scheduled even when no listener is set.
            this.handler.postDelayed(this.refresh, ttl);
        }
        // Must be assigned before loadAdapters, which reads this.placement.
        this.placement = placement;
        List<v> adapters = loadAdapters();
        // Without a listener the adapters are still created but the result is dropped.
        if (this.listener == null) {
            return;
        }
        if (adapters.isEmpty()) {
            // An empty list is reported as NO_FILL with an empty message.
            this.listener.a(AdErrorType.NO_FILL.getAdErrorWrapper(""));
        } else {
            this.listener.a(adapters);
        }
    }

    public void b() {
    }

    public void c() {
        this.autoRefresh = false;
        // A request already in flight can still call back, but with autoRefresh false it schedules
        // nothing further.
        this.handler.removeCallbacks(this.refresh);
    }
}
