// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

/**
 * The stand-in's mediation. Each placement loads the ad sources that ad_sources.json gives it (the
 * stand-in's own ads, and custom adapters created by class name); loaded ads wait in the
 * placement's cache, one per source, and a show takes the one with the best eCPM.
 */
public final class ATPlacement {

    /** Set only by tests: a stand-in ad shown while this is set is closed before its end. */
    public static boolean closeBeforeEnd = false;

    static Context context;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, ATPlacement> ALL = new HashMap<>();
    private static JSONObject sources;

    public interface LoadCallback {
        void onLoaded();

        void onFailed(AdError error);
    }

    /** What a shown ad reports, whatever its format. */
    public interface Events {
        void onShow(ATAdInfo info);

        void onClick(ATAdInfo info);

        /** The video ran to its end. */
        void onEnd(ATAdInfo info);

        void onReward(ATAdInfo info);

        void onClose(ATAdInfo info);

        void onFail(AdError error, ATAdInfo info);
    }

    /** A loaded ad; adapter is null for the stand-in's own ads. */
    public static final class Offer {
        final int source;
        public final ATAdInfo info;
        public final ATBaseAdAdapter adapter;
        public final BaseAd ad;

        Offer(int source, ATAdInfo info, ATBaseAdAdapter adapter, BaseAd ad) {
            this.source = source;
            this.info = info;
            this.adapter = adapter;
            this.ad = ad;
        }
    }

    public final String id;
    /** An auto placement loads again each time an ad is taken from it. */
    public boolean auto = false;
    private final List<Offer> cache = new ArrayList<>();
    private final List<LoadCallback> waiting = new ArrayList<>();
    private int pending = 0;

    private ATPlacement(String id) {
        this.id = id;
    }

    public static synchronized ATPlacement get(String id) {
        ATPlacement placement = ALL.get(id);
        if (placement == null) {
            placement = new ATPlacement(id);
            ALL.put(id, placement);
        }
        return placement;
    }

    private static synchronized JSONArray sourcesOf(String id) throws Exception {
        if (sources == null) {
            try (InputStream in = ATPlacement.class.getResourceAsStream("ad_sources.json")) {
                sources = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
        }
        return sources.has(id) ? sources.getJSONArray(id) : sources.getJSONArray("*");
    }

    /** Loads every source that has no ad in the cache; cb hears once all of them have answered. */
    public synchronized void load(LoadCallback cb) {
        if (cb != null) {
            waiting.add(cb);
        }
        if (pending > 0) {
            return;
        }
        pending = 1;
        if (context == null) {
            done();
            return;
        }
        try {
            JSONArray list = sourcesOf(id);
            for (int i = 0; i < list.length(); i++) {
                if (!cached(i)) {
                    pending++;
                    request(i, list.getJSONObject(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        done();
    }

    private boolean cached(int source) {
        for (Offer offer : cache) {
            if (offer.source == source) return true;
        }
        return false;
    }

    private void request(final int source, JSONObject src) throws Exception {
        final int firm = src.optInt("firm");
        final double ecpm = src.optDouble("ecpm", 0);
        String cls = src.optString("class");
        if (cls.isEmpty()) {
            MAIN.post(() -> add(new Offer(source, new ATAdInfo(id, id + "_" + firm, firm, 0, ecpm, false), null, null)));
            return;
        }
        Map<String, Object> extras = new HashMap<>();
        JSONObject json = src.optJSONObject("extras");
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extras.put(key, json.getString(key));
            }
        }
        final ATBaseAdAdapter adapter;
        try {
            adapter = (ATBaseAdAdapter) Class.forName(cls).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            done();
            return;
        }
        final boolean[] answered = {false};
        final ATCustomLoadListener loadListener = new ATCustomLoadListener() {
            @Override
            public void onAdDataLoaded() {
            }

            @Override
            public void onAdCacheLoaded(BaseAd... baseAds) {
                if (answered[0]) return;
                answered[0] = true;
                add(new Offer(source, new ATAdInfo(id, adapter.getNetworkPlacementId(), firm, 0, ecpm, false), adapter,
                        baseAds != null && baseAds.length > 0 ? baseAds[0] : null));
            }

            @Override
            public void onAdLoadError(String errorCode, String errorMsg) {
                if (answered[0]) return;
                answered[0] = true;
                done();
            }
        };
        adapter.mLoadListener = loadListener;
        ATBiddingListener bidding = (result, baseAd) -> {
            if (answered[0]) return;
            answered[0] = true;
            if (result.success) {
                add(new Offer(source, new ATAdInfo(id, adapter.getNetworkPlacementId(), firm, 0, result.price, true), adapter, baseAd));
            } else {
                done();
            }
        };
        MAIN.postDelayed(() -> loadListener.onAdLoadError("timeout", "no answer"), 5000);
        if (!src.optBoolean("bidding") || !adapter.startBiddingRequest(context, extras, new HashMap<>(), bidding)) {
            adapter.loadCustomNetworkAd(context, extras, new HashMap<>());
        }
    }

    private synchronized void add(Offer offer) {
        cache.add(offer);
        done();
    }

    private synchronized void done() {
        if (--pending > 0) return;
        final List<LoadCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        final boolean loaded = !cache.isEmpty();
        MAIN.post(() -> {
            for (LoadCallback callback : callbacks) {
                if (loaded) {
                    callback.onLoaded();
                } else {
                    callback.onFailed(new AdError(context == null ? "2002" : "4001", context == null ? "SDK not initialised" : "no fill"));
                }
            }
        });
    }

    private Offer best() {
        Offer best = null;
        for (Offer offer : cache) {
            if (best == null || offer.info.getEcpm() > best.info.getEcpm()) best = offer;
        }
        return best;
    }

    public synchronized ATAdStatusInfo status() {
        Offer best = best();
        return new ATAdStatusInfo(best != null, best == null ? null : best.info);
    }

    /** The cached ads, best eCPM first. */
    public synchronized List<ATAdInfo> infos() {
        List<ATAdInfo> list = new ArrayList<>();
        for (Offer offer : cache) list.add(offer.info);
        list.sort((a, b) -> Double.compare(b.getEcpm(), a.getEcpm()));
        return list;
    }

    /** Takes the best ad out of the cache for a show, or null when none is cached. */
    public synchronized Offer take() {
        Offer best = best();
        if (best != null) {
            cache.remove(best);
            best.info.showId = UUID.randomUUID().toString();
            if (auto) load(null);
        }
        return best;
    }

    /** Plays one of the stand-in's own ads: shown, then after millis watched to its end (unless a test closes it early) and closed. */
    public static void play(Offer offer, Events events, long millis, boolean rewarded) {
        final ATAdInfo info = offer.info;
        MAIN.post(() -> events.onShow(info));
        MAIN.postDelayed(() -> {
            if (!closeBeforeEnd) {
                events.onEnd(info);
                if (rewarded) events.onReward(info);
            }
            events.onClose(info);
        }, millis);
    }

    /** Sends a custom adapter's load listener errors during a show to the show's events. */
    public static ATCustomLoadListener errorsTo(Events events, ATAdInfo info) {
        return new ATCustomLoadListener() {
            @Override
            public void onAdDataLoaded() {
            }

            @Override
            public void onAdCacheLoaded(BaseAd... baseAds) {
            }

            @Override
            public void onAdLoadError(String errorCode, String errorMsg) {
                events.onFail(new AdError(errorCode, errorMsg), info);
            }
        };
    }
}
