/*
 * Chooses among candidates of type b while temporarily excluding some of them. Method d records an
 * exclusion lasting until now plus a duration, keyed by the candidate's string field b and, unless
 * it is Integer.MIN_VALUE, by its int field c. Method b drops expired exclusions and filters out
 * excluded candidates. Method j sorts what remains by c and then b, takes the group sharing the
 * smallest c, and picks one by a random draw weighted by field d. It caches that pick per group,
 * so repeated calls return the same candidate. Method i clears all exclusions and cached picks.
 */
package com.google.android.exoplayer2.source.dash;

import android.os.SystemClock;
import android.util.Pair;

import com.google.android.exoplayer2.source.dash.n.b;

import f.g.b.a.h4.m0;
import f.g.d.b.v;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class d_2 {
    private final Map<String, Long> a;
    private final Map<Integer, Long> b;
    private final Random d;
    private final Map<List<Pair<String, Integer>>, b> c = new HashMap<>();

    public d_2() {
        this(new Random());
    }

    d_2(Random random) {
        this.d = random;
        this.a = new HashMap<>();
        this.b = new HashMap<>();
    }

    /**
     * When a key is excluded twice, the later expiry wins: an existing 5000 and a new 3000 leave
     * 5000.
     */
    private static <T> void a(T key, long expiry, Map<T, Long> map) {
        if (map.containsKey(key)) {
            Long existing = map.get(key);
            m0.i(existing);
            expiry = Math.max(expiry, existing.longValue());
        }
        map.put(key, Long.valueOf(expiry));
    }

    private List<b> b(List<b> list) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        h(elapsedRealtime, this.a);
        h(elapsedRealtime, this.b);
        ArrayList<b> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            b candidate = list.get(i);
            if (!this.a.containsKey(candidate.b) && !this.b.containsKey(Integer.valueOf(candidate.c))) {
                arrayList.add(candidate);
            }
        }
        return arrayList;
    }

    private static int c(b first, b second) {
        int compare = Integer.compare(first.c, second.c);
        return compare == 0 ? first.b.compareTo(second.b) : compare;
    }

    /**
     * Counts distinct c values over all candidates, without removing excluded ones, unlike f.
     */
    public static int e(List<b> list) {
        Set<Integer> hashSet = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            hashSet.add(Integer.valueOf(list.get(i).c));
        }
        return hashSet.size();
    }

    /**
     * Expired keys are collected first and removed afterward, because removing from a HashMap
     * while iterating its entrySet throws ConcurrentModificationException; an expiry equal to now
     * counts as expired.
     */
    private static <T> void h(long now, Map<T, Long> map) {
        List<T> arrayList = new ArrayList<>();
        for (Map.Entry<T, Long> entry : map.entrySet()) {
            if (entry.getValue().longValue() <= now) {
                arrayList.add(entry.getKey());
            }
        }
        for (int i = 0; i < arrayList.size(); i++) {
            map.remove(arrayList.get(i));
        }
    }

    // Picks a candidate at random, weighted by each candidate's weight
    private b k(List<b> list) {
        int totalWeight = 0;
        for (int i = 0; i < list.size(); i++) {
            totalWeight += list.get(i).d;
        }
        // nextInt throws if the total weight is zero or negative. With weights 1 and 3, a draw of
        // 0 picks the first candidate, and a draw of 1 to 3 picks the second.
        int nextInt = this.d.nextInt(totalWeight);
        int cumulativeWeight = 0;
        for (int i = 0; i < list.size(); i++) {
            b candidate = list.get(i);
            cumulativeWeight += candidate.d;
            if (nextInt < cumulativeWeight) {
                return candidate;
            }
        }
        return (b) v.c(list);
    }

    public void d(b candidate, long durationMs) {
        // Expiry uses the elapsedRealtime clock, which is the same clock b uses when pruning.
        long elapsedRealtime = SystemClock.elapsedRealtime() + durationMs;
        a(candidate.b, elapsedRealtime, this.a);
        int priority = candidate.c;
        if (priority != Integer.MIN_VALUE) {
            a(Integer.valueOf(priority), elapsedRealtime, this.b);
        }
    }

    public int f(List<b> list) {
        Set<Integer> hashSet = new HashSet<>();
        List<b> filterAvailable = b(list);
        for (int i = 0; i < filterAvailable.size(); i++) {
            hashSet.add(Integer.valueOf(filterAvailable.get(i).c));
        }
        return hashSet.size();
    }

    public void i() {
        this.a.clear();
        this.b.clear();
        this.c.clear();
    }

    public b j(List<b> list) {
        List<b> filterAvailable = b(list);
        // With fewer than two available candidates, the method skips sorting, the random draw and
        // the cache.
        if (filterAvailable.size() < 2) {
            return (b) v.b(filterAvailable, null);
        }
        Collections.sort(filterAvailable, (first, second) -> c(first, second));
        // Collect the leading group of candidates sharing the lowest priority value
        List<Pair<String, Integer>> arrayList = new ArrayList<>();
        int priority = filterAvailable.get(0).c;
        for (int i = 0; i < filterAvailable.size(); i++) {
            b candidate = filterAvailable.get(i);
            if (priority != candidate.c) {
                // If only the first candidate has the smallest c, it is returned directly and
                // nothing is cached.
                if (arrayList.size() == 1) {
                    return filterAvailable.get(0);
                }
                break;
            }
            arrayList.add(new Pair<>(candidate.b, Integer.valueOf(candidate.d)));
        }
        // The cache key is the list of (b, d) pairs. The same group with the same weights reuses
        // the earlier pick, while a changed weight or member forms a new key and gets a fresh
        // draw.
        b selected = this.c.get(arrayList);
        if (selected == null) {
            selected = k(filterAvailable.subList(0, arrayList.size()));
            this.c.put(arrayList, selected);
        }
        return selected;
    }
}
