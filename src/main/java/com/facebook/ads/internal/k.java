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
    public interface a {
        void a(List<v> adapters);

        void a(b_2 error);
    }

    /**
     * Reloads the ads when the device is online, otherwise checks again after five seconds.
     */
    private static final class b extends an<k> {
        public b(k loader) {
            super(loader);
        }

        @Override
        public void run() {
            k loader = a();
            if (loader != null) {
                if (p.a(loader.a_4)) {
                    loader.a();
                } else {
                    loader.i.postDelayed(loader.j, 5000);
                }
            }
        }
    }

    private d l;
    private a k_3;
    private final d_2 e;
    private final Context a_4;
    private final Handler i;
    private final f_2 d_3;
    private final int g_3;
    private final Runnable j;
    private final com.facebook.ads.internal.server.a c;
    private final String b;
    private final AdSize f;
    private boolean h;

    public k(Context context, String placementId, f_2 requestConfig, AdSize size, d_2 adListener, int requestCount, EnumSet<NativeAd.MediaCacheFlag> mediaCacheFlags) {
        this.a_4 = context;
        this.b = placementId;
        this.d_3 = requestConfig;
        this.f = size;
        this.e = adListener;
        this.g_3 = requestCount;
        this.c = new com.facebook.ads.internal.server.a(context);
        this.c.a(this);
        this.h = true;
        this.i = new Handler();
        this.j = new b(this);
        com.facebook.ads.internal.d.a.a(context).a();
    }

    /**
     * Creates a native adapter for every native ad of the current placement and collects the loaded ones.
     */
    private List<v> d() {
        final d placement = this.l;
        com.facebook.ads.internal.f.a adData = placement.d();
        final List<v> ads = new ArrayList(placement.c());
        for (; adData != null; adData = placement.d()) {
            AdAdapter adAdapter = com.facebook.ads.internal.adapters.d.a(adData.a(), AdPlacementType.NATIVE);
            if (!(adAdapter == null || adAdapter.getPlacementType() != AdPlacementType.NATIVE)) {
                Map<String, Object> data = new HashMap();
                data.put("data", adData.b());
                data.put("definition", placement.a());
                ((v) adAdapter).a(this.a_4, new w() {
                    @Override
                    public void a(v adapter) {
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
                }, g.a(this.a_4), data);
            }
        }
        return ads;
    }

    public void a() {
        j deviceInfo;
        try {
            deviceInfo = new j(this.a_4, null, null, null);
        } catch (c_2 exception) {
            a(exception.a());
            return;
        }
        f request = new f(this.a_4, new h(this.a_4, false), this.b, this.f, this.d_3, this.e, this.g_3, AdSettings.isTestMode(this.a_4), deviceInfo);
        this.c.a(request);
    }

    @Override
    public void a(b_2 error) {
        if (this.h) {
            this.i.postDelayed(this.j, 1800000);
        }
        if (this.k_3 != null) {
            this.k_3.a(error);
        }
    }

    public void a(a listener) {
        this.k_3 = listener;
    }

    @Override
    public void a(e response) {
        d placement = response.b();
        if (placement == null) {
            throw new IllegalStateException("no placement in response");
        }
        if (this.h) {
            // A refresh interval of zero falls back to thirty minutes.
            long ttl = placement.a().c();
            if (ttl == 0) {
                ttl = 1800000;
            }
            this.i.postDelayed(this.j, ttl);
        }
        this.l = placement;
        List<v> adapters = d();
        if (this.k_3 == null) {
            return;
        }
        if (adapters.isEmpty()) {
            this.k_3.a(AdErrorType.NO_FILL.getAdErrorWrapper(""));
        } else {
            this.k_3.a(adapters);
        }
    }

    public void b() {
    }

    public void c() {
        this.h = false;
        this.i.removeCallbacks(this.j);
    }
}
