/*
 * Keeps per-key caches of loaded ad loaders, where each key maps to a concurrent sorted set of
 * CachedAdLoader wrappers. Loaders enter through cacheLoader, which tags them from their worker's
 * mode, stores their cached form and renumbers impression order. Readers go through fetchLoader
 * and hasLoader2, which first prune expired or already-shown entries. Methods taking a position id
 * prepend a decoded prefix to the key, while methods taking a key use it unchanged, so the two
 * families reach separate entries of one map. The class builds three instances (the lazily created
 * singleton, a high-eCPM pool and a code-share pool), and each has its own map.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public class AdCacheManager implements AdCacheApi, LoaderCache {
   private static final String TAG2 = StringDecryptor.decode("");
   public static final int MODE_PLAIN = 0;
   public static final int MODE_PREFIXED = 1;
   /**
    * Per-instance store from cache key to its loaders. The set's order, and so which entry
    * set.first() returns, comes from how CachedAdLoader compares.
    */
   private final Map<String, ConcurrentSkipListSet<CachedAdLoader>> loaderMap;

   /**
    * Non-removing read: passes isRemove=false, so a found loader also gets its cache quote count
    * incremented.
    */
   public AdLoader peekLoader(String key) {
      return this.fetchLoader(key, false);
   }

   /**
    * Drops every entry that has expired or whose loader was already handed off for showing.
    * Removing during iteration is allowed because ConcurrentSkipListSet iterators are weakly
    * consistent.
    */
   private void pruneSet(ConcurrentSkipListSet<CachedAdLoader> set) {
      if (set != null) {
         Iterator<CachedAdLoader> it = set.iterator();

         while(it.hasNext()) {
            CachedAdLoader one = it.next();
            if (one.isExpired()) {
               set.remove(one);
            } else if (one.loader.isHasTransferShow()) {
               set.remove(one);
            }
         }

      }
   }

   /**
    * Writes consecutive impression orders in the set's iteration order, starting at index. For
    * example, with start 1 and three entries, the orders become 1, 2 and 3.
    */
   private void renumberSet(ConcurrentSkipListSet<CachedAdLoader> set, int index) {
      if (set != null) {
         Iterator<CachedAdLoader> it = set.iterator();

         while(it.hasNext()) {
            CachedAdLoader one = it.next();
            one.loader.setImpressionOrder(index);
            ++index;
         }

      }
   }

   /**
    * Returns the lazily initialised holder instance, which is distinct from HIGH_ECPM_POOL and
    * CODE_SHARE_POOL.
    */
   public static AdCacheManager getInstance() {
      return AdCacheManager.SingletonHolder.INSTANCE;
   }

   private AdCacheManager() {
      this.loaderMap = new ConcurrentHashMap<>();
   }

   /**
    * Stores a loader under key. A null loader is ignored, and a loader that does not support
    * caching is only logged in debug builds and never stored.
    */
   private void cacheLoader(String key, AdLoader loader) {
      if (loader != null) {
         if (!loader.isSupportCache()) {
            if (SceneAdSdk.isDebug()) {
               if (key.startsWith(StringDecryptor.decode(""))) {
                  LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + loader.getPositionId());
               } else {
                  LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + loader.getPositionId());
               }
            }

         } else {
            AdWorker worker = loader.getTargetWorker();
            if (worker != null) {
               // The worker's mode decides the tag: the vAdPosId cache or host-request modes win
               // over high-eCPM pool mode, and a null worker leaves the loader untagged.
               if (worker.isFillVAdPosIdCacheMode() || worker.isLoadVAdPosIdHostRequest()) {
                  loader.setVADPosIdRequest();
               } else if (worker.isFillHighEcpmPoolMode()) {
                  loader.setHighEcpmPoolCache();
               }
            }

            // The set holds the loader's toCache() form, not the passed loader itself. The
            // returned position id is logged from that form.
            AdLoader cached = loader.toCache();
            ConcurrentSkipListSet loaders;
            // A key with no entry gets a new set registered at once, so concurrent readers can
            // already find it.
            if (this.loaderMap.containsKey(key)) {
               loaders = this.loaderMap.get(key);
               if (loaders == null) {
                  loaders = new ConcurrentSkipListSet();
               }
            } else {
               loaders = new ConcurrentSkipListSet();
               this.loaderMap.put(key, loaders);
            }

            loaders.add(CachedAdLoader.create(cached));
            // Renumbering restarts for the whole set after each add. It starts at 1 only when the
            // worker is in normal mode and the loader has a succeeded loader; otherwise it starts
            // at 0.
            this.renumberSet(loaders, worker != null && worker.isNormalMode() && loader.getSucceedLoader() != null ? 1 : 0);
            if (SceneAdSdk.isDebug()) {
               if (key.startsWith(StringDecryptor.decode(""))) {
                  LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + cached.getPositionId());
               } else {
                  LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + cached.getPositionId());
               }
            }

            // Re-stores the set under key, which also registers a set that was newly created in
            // the null-value branch above.
            this.loaderMap.put(key, loaders);
            if (SceneAdSdk.isDebug()) {
               if (key.startsWith(StringDecryptor.decode(""))) {
                  LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + loaders.toString());
               } else {
                  LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + loaders.toString());
               }
            }

         }
      }
   }

   /**
    * Returns the first live loader for key, or null if the key is absent or its set is empty.
    * isRemove only decides whether the quote count is incremented; the entry stays in the set
    * either way.
    */
   private AdLoader fetchLoader(String key, boolean isRemove) {
      if (!this.loaderMap.containsKey(key)) {
         return null;
      } else {
         ConcurrentSkipListSet<CachedAdLoader> set = this.loaderMap.get(key);
         if (set != null && !set.isEmpty()) {
            // Pruning first means the set.first() call below normally sees a live entry; it can
            // only be empty afterwards if every entry was stale.
            this.pruneSet(set);
            if (set.isEmpty()) {
               return null;
            } else {
               // An entry can still turn stale between the prune and this read, so the checks
               // below repeat the prune conditions.
               CachedAdLoader cached = set.first();
               AdLoader loader = cached.loader;
               if (cached.isExpired()) {
                  if (SceneAdSdk.isDebug()) {
                     if (key.startsWith(StringDecryptor.decode(""))) {
                        LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + loader.getPositionId());
                     } else {
                        LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + loader.getPositionId());
                     }
                  }

                  set.remove(cached);
                  // The retry goes through peekLoader, so on this path the quote count is
                  // incremented whatever isRemove was.
                  return this.peekLoader(key);
               } else if (loader.isHasTransferShow()) {
                  if (SceneAdSdk.isDebug()) {
                     if (key.startsWith(StringDecryptor.decode(""))) {
                        LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + loader.getPositionId());
                     } else {
                        LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + loader.getPositionId());
                     }
                  }

                  set.remove(cached);
                  return this.peekLoader(key);
               } else {
                  if (SceneAdSdk.isDebug()) {
                     if (key.startsWith(StringDecryptor.decode(""))) {
                        LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + loader.getPositionId());
                     } else {
                        LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + loader.getPositionId());
                     }
                  }

                  if (SceneAdSdk.isDebug()) {
                     if (key.startsWith(StringDecryptor.decode(""))) {
                        LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + set.toString());
                     } else {
                        LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + set.toString());
                     }
                  }

                  if (!isRemove) {
                     loader.addCacheQuoteCount();
                  }

                  // Every loader handed out has its placement eCPM reset to -1.0 in its statistics
                  // bean.
                  loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0D);
                  return loader;
               }
            }
         } else {
            return null;
         }
      }
   }

   /**
    * Empties the set for key but leaves the key mapped. A null key is ignored, and the first log
    * line is written even in non-debug builds.
    */
   private void clearKey(String key) {
      if (key != null) {
         if (key.startsWith(StringDecryptor.decode(""))) {
            LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode(""));
         } else {
            LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode(""));
         }

         if (this.loaderMap.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> set = this.loaderMap.get(key);
            if (set != null) {
               set.clear();
               if (SceneAdSdk.isDebug()) {
                  if (key.startsWith(StringDecryptor.decode(""))) {
                     LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + set.toString());
                  } else {
                     LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + set.toString());
                  }
               }
            }
         }

      }
   }

   /**
    * Tells whether key has a live loader. It prunes the set as a side effect, so a true result
    * means at least one entry survived pruning.
    */
   private boolean hasLoader2(String key) {
      if (key == null) {
         return false;
      } else {
         if (this.loaderMap.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> set = this.loaderMap.get(key);
            this.pruneSet(set);
            if (set != null && !set.isEmpty()) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Takes one specific loader out of key's set and leaves all other entries in place.
    */
   private void removeCachedLoader(String key, AdLoader loader) {
      if (key != null) {
         if (this.loaderMap.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> set = this.loaderMap.get(key);
            if (!set.isEmpty()) {
               // Removal matches a fresh wrapper of the loader against stored entries through the
               // set's own comparison. The removal is logged only when something was actually
               // removed.
               if (set.remove(CachedAdLoader.create(loader))) {
                  if (key.startsWith(StringDecryptor.decode(""))) {
                     LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + loader.getPositionId());
                  } else {
                     LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + loader.getPositionId());
                  }
               }

               if (SceneAdSdk.isDebug()) {
                  if (key.startsWith(StringDecryptor.decode(""))) {
                     LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + set.toString());
                  } else {
                     LogUtils.logi(TAG2, StringDecryptor.decode("") + key + StringDecryptor.decode("") + set.toString());
                  }
               }

            }
         }
      }
   }

   @Override
   public AdLoader getLoader(String positionId) {
      // Position-id lookup: the decoded prefix is prepended, so this never reaches entries stored
      // through addLoader with the raw key.
      return this.peekLoader(StringDecryptor.decode("") + positionId);
   }

   @Override
   public AdLoader removeLoader(String positionId) {
      // Uses the prefixed key with isRemove=true, so the loader stays cached and only its quote
      // count is left unchanged.
      return this.fetchLoader(StringDecryptor.decode("") + positionId, true);
   }

   @Override
   public AdLoader peekLoaderOverride(String positionId) {
      return this.peekLoader(positionId);
   }

   /**
    * Mode 1 (MODE_PREFIXED) stores under the prefixed key; any other value, including MODE_PLAIN,
    * stores under the raw key.
    */
   public void addLoaderByMode(String key, int mode, AdLoader loader) {
      if (mode == 1) {
         this.putLoader(key, loader);
      } else {
         this.addLoader(key, loader);
      }

   }

   /**
    * Lists only the unprefixed keys and their sets, leaving out any key that starts with the
    * decoded prefix.
    */
   public String dumpCache() {
      StringBuffer sb = new StringBuffer(StringDecryptor.decode(""));
      Iterator<String> it = this.loaderMap.keySet().iterator();

      while(it.hasNext()) {
         String key = it.next();
         if (!key.startsWith(StringDecryptor.decode(""))) {
            ConcurrentSkipListSet<CachedAdLoader> set = this.loaderMap.get(key);
            if (set != null) {
               sb.append(key);
               sb.append(StringDecryptor.decode(""));
               sb.append(set.toString());
               sb.append("\n");
               sb.append("\n");
            }
         }
      }

      return sb.toString();
   }

   @Override
   public void clearLoader(String positionId) {
      this.clearKey(StringDecryptor.decode("") + positionId);
   }

   @Override
   public AdLoader takeLoader(String key) {
      return this.fetchLoader(key, true);
   }

   @Override
   public void addLoader(String key, AdLoader loader) {
      this.cacheLoader(key, loader);
   }

   @Override
   public void putLoader(String key, AdLoader loader) {
      this.cacheLoader(StringDecryptor.decode("") + key, loader);
   }

   /**
    * The prefixed counterpart of dumpCache: only keys that start with the decoded prefix are
    * listed.
    */
   public String dumpPrefixedCache() {
      StringBuffer sb = new StringBuffer(StringDecryptor.decode(""));
      Iterator<String> it = this.loaderMap.keySet().iterator();

      while(it.hasNext()) {
         String key = it.next();
         if (key.startsWith(StringDecryptor.decode(""))) {
            ConcurrentSkipListSet<CachedAdLoader> set = this.loaderMap.get(key);
            if (set != null) {
               sb.append(key);
               sb.append(StringDecryptor.decode(""));
               sb.append(set.toString());
               sb.append("\n");
               sb.append("\n");
            }
         }
      }

      return sb.toString();
   }

   @Override
   public boolean hasCache(String key) {
      return this.hasLoader2(key);
   }

   @Override
   public boolean hasLoader(String positionId) {
      // Same check as hasCache, but on the prefixed form of positionId.
      return this.hasLoader2(StringDecryptor.decode("") + positionId);
   }

   @Override
   public void removeLoader(String positionId, AdLoader loader) {
      // Unlike the other positionId methods, this passes positionId through without the prefix.
      this.removeCachedLoader(positionId, loader);
   }

   // Looks up a cached, not yet shown loader whose session id matches; mode 1 uses the prefixed key.
   public AdLoader findLoaderBySession(String key, String sessionId, int mode) {
      // A null session id never matches, so the method returns null before touching the map.
      if (sessionId == null) {
         return null;
      } else {
         if (mode == 1) {
            key = StringDecryptor.decode("") + key;
         }

         ConcurrentSkipListSet<CachedAdLoader> set;
         if (!this.loaderMap.containsKey(key)) {
            return null;
         } else {
            set = this.loaderMap.get(key);
            if (set == null) {
               return null;
            } else {
               Iterator<CachedAdLoader> it = set.iterator();

               // The nested loops skip expired entries, null loaders and loaders already handed
               // off for showing, then compare session ids. Nothing is pruned, removed or counted
               // here.
               while(true) {
                  CachedAdLoader one;
                  AdLoader t;
                  do {
                     do {
                        do {
                           if (!it.hasNext()) {
                              return null;
                           }

                           one = it.next();
                        } while(one.isExpired());

                        t = one.loader;
                     } while(t == null);
                  } while(t.isHasTransferShow());

                  if (sessionId.equals(t.getSessionId())) {
                     return t;
                  }
               }
            }
         }
      }
   }

   @Override
   public void clearCache(String key) {
      this.clearKey(key);
   }

   @Override
   public void replaceLoader(String key, AdLoader loader) {
      this.removeCachedLoader(StringDecryptor.decode("") + key, loader);
   }

   /**
    * Separate instances with their own maps, so keys in these pools never collide with the
    * singleton's entries.
    */
   private static final AdCacheManager HIGH_ECPM_POOL = new AdCacheManager();
   private static final AdCacheManager CODE_SHARE_POOL = new AdCacheManager();

   // 普通缓存: 按广告位 (vAdPosId 优先) 缓存
   public static AdCacheManager getNormalCache() {
      return getInstance();
   }

   // 高价广告池: 按广告位类型缓存
   public static AdCacheManager getHighEcpmPool() {
      return HIGH_ECPM_POOL;
   }

   public static AdCacheManager getHighEcpmCache() {
      return HIGH_ECPM_POOL;
   }

   // vAdPosId 共享池: 按广告位类型缓存
   public static AdCacheManager getCodeSharePool() {
      return CODE_SHARE_POOL;
   }

   public static AdCacheManager getAdCodeSharePoolCache() {
      return CODE_SHARE_POOL;
   }

   public static LoaderCacheHolder createNormalHolder(String cacheKey) {
      return new LoaderCacheHolder(cacheKey);
   }

   public static LoaderCacheHolder createHighEcpmHolder(String cacheKey) {
      return new LoaderCacheHolder(cacheKey);
   }

   /**
    * Every loader returned by holder.drain() goes through addLoader under the same raw key. Null
    * key or holder does nothing.
    */
   public void putCacheHolder(String key, LoaderCacheHolder holder) {
      if (key != null && holder != null) {
         for (AdLoader loader : holder.drain()) {
            this.addLoader(key, loader);
         }
      }
   }

   // 广告开始展示: 从缓存中取出
   public void put(String key, AdLoader loader) {
      this.removeCachedLoader(key, loader);
   }

   public AdLoader get(String key) {
      return this.peekLoader(key);
   }

   public boolean contains(String key) {
      return this.hasCache(key);
   }

   public AdLoader peekHighEcpmLoader(String key) {
      return this.peekLoader(key);
   }

   public void putHighEcpmLoader(String key, AdLoader loader) {
      this.addLoader(key, loader);
   }

   public AdLoader takeHighEcpmLoader(String key) {
      return this.takeLoader(key);
   }

   public AdLoader peekShareLoader(String key) {
      return this.peekLoader(key);
   }

   public AdLoader takeShareLoader(String key) {
      return this.takeLoader(key);
   }

   public void putForCacheKey(String key, AdLoader loader) {
      // Removes the loader from key's set, the same as put.
      this.removeCachedLoader(key, loader);
   }

   public boolean hasShareCache(String vAdPosId, String positionTypeKey) {
      // Short-circuits: positionTypeKey is only checked, and so only pruned, when vAdPosId has no
      // live loader.
      return this.hasCache(vAdPosId) || this.hasCache(positionTypeKey);
   }

   public boolean containsFor(String vAdPosId, String positionTypeKey) {
      return this.hasShareCache(vAdPosId, positionTypeKey);
   }

   public boolean hasCacheForType(String positionTypeKey) {
      return this.hasCache(positionTypeKey);
   }

   private static class SingletonHolder {
      /**
       * Created on first call to getInstance, through the JVM's lazy class initialisation of this
       * holder.
       */
      private static final AdCacheManager INSTANCE = new AdCacheManager();
   }
}
