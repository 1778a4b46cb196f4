/*
 * Buffers push-channel stat events and, while a timed collection window is open, packs the newest
 * of them into size-limited upload packets. init must run first, since the network checks read the
 * connection it sets. setDotDuration opens the window, addStat queues events in the shared
 * EventBuffer, and pollUploadPacket drains them into a packet.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.thrift.a_2;
import com.xiaomi.push.thrift.b_2;
import com.xiaomi.push.thrift.c_2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

import org.apache.thrift.f;
import org.apache.thrift.protocol.e;
import org.apache.thrift.protocol.k;

public class StatsCollector {
   private boolean enabled;
   private long startTime;
   private int durationMs;
   private StatsContext connection;
   private EventBuffer statsQueue;
   private String sessionTag;

   public StatsCollector() {
      this.enabled = false;
      this.statsQueue = EventBuffer.getInstance();
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public static StatsContext getConnection() {
      StatsCollector collector = getInstance();
      synchronized(collector) {
         return collector.connection;
      }
   }

   private void checkExpiry() {
      // Example: a 60-second window started at time T closes on the first check after T + 60000
      // ms.
      if (this.enabled && System.currentTimeMillis() - this.startTime > (long)this.durationMs) {
         this.enabled = false;
         this.startTime = 0L;
      }

   }

   private b_2 buildStatPoint(EventBuffer.BufferEntry entry) {
      Object statPoint;
      // Type 0 entries carry a ready b_2 payload (null if it is anything else); any other type
      // becomes a counter stat built from the entry's type and tag.
      if (entry.type == 0) {
         Object payload = entry.payload;
         if (payload instanceof b_2) {
            statPoint = (b_2)payload;
         } else {
            statPoint = null;
         }
      } else {
         b_2 counterStat = this.createBaseStat();
         counterStat.a(a_2.CHANNEL_STATS_COUNTER.a());
         counterStat.c(entry.type);
         counterStat.c(entry.tag);
         statPoint = counterStat;
      }

      return (b_2)statPoint;
   }

   private c_2 buildUploadPacket(int maxSize) {
      List<b_2> events = new ArrayList<>();
      c_2 packet = new c_2(this.sessionTag, events);
      // Off Wi-Fi the packet also records the value u3107 gives for the context before any sizing.
      if (!NetworkUtils.isWifi(this.connection.context)) {
         packet.a(com.xiaomi.channel.commonutils.android.u3107.ṕ(this.connection.context));
      }

      // The packet header is written first into a buffer sized by maxSize, so the size check below
      // counts the header as well.
      org.apache.thrift.transport.b_2 buffer = new org.apache.thrift.transport.b_2(maxSize);
      e protocol = (new k.a_2()).a(buffer);

      try {
         packet.b(protocol);
      } catch (f ignored) {
         // a failed header write is ignored
      }

      LinkedList<EventBuffer.BufferEntry> entries = this.statsQueue.takeAll();

      b_2 statPoint;
      try {
         // add entries from the newest until the serialized size exceeds the limit
         while(entries.size() > 0) {
            statPoint = this.buildStatPoint(entries.getLast());
            if (statPoint != null) {
               statPoint.b(protocol);
            }

            // The event that pushes the buffer past maxSize is not added to the packet; the loop
            // stops there.
            if (buffer.a_() > maxSize) {
               return packet;
            }

            if (statPoint != null) {
               events.add(statPoint);
            }

            entries.removeLast();
         }
      } catch (NoSuchElementException ex) {
         return packet;
      } catch (f ex) {
         return packet;
      }

      return packet;
   }

   public static StatsCollector getInstance() {
      return StatsCollector.InstanceHolder.INSTANCE;
   }

   public void setDotDuration(int seconds) {
      if (seconds > 0) {
         // Capped at 604800000 ms, seven days. Example: 30 seconds becomes 30000 ms.
         if (seconds * 1000 > 604800000) {
            seconds = 604800000;
         } else {
            seconds = 1000 * seconds;
         }

         // Restarts the window only if the duration changed or the window is closed; repeating the
         // same value while open keeps the original start time.
         if (this.durationMs != seconds || !this.enabled) {
            this.enabled = true;
            this.startTime = System.currentTimeMillis();
            this.durationMs = seconds;
            PushLogger.log("enable dot duration = " + seconds + " start = " + this.startTime);
         }
      }

   }

   synchronized void addStat(b_2 stat) {
      this.statsQueue.add(stat);
   }

   synchronized c_2 pollUploadPacket() {
      c_2 packet;
      // Returns null when the window is closed or nothing is queued; otherwise the limit is 375
      // off Wi-Fi and 750 on Wi-Fi.
      if (this.hasPendingStats()) {
         int maxSize;
         if (!NetworkUtils.isWifi(this.connection.context)) {
            maxSize = 375;
         } else {
            maxSize = 750;
         }

         packet = this.buildUploadPacket(maxSize);
      } else {
         packet = null;
      }

      return packet;
   }

   public synchronized void init(XMPushService service) {
      this.connection = new StatsContext(service);
      this.sessionTag = "";
      com.xiaomi.push.service.u15c9.Ф().љ(new StatsCollectorCallback(this));
   }

   /**
    * Runs the expiry check first, so a window past its end reports nothing pending even with
    * events buffered.
    */
   boolean hasPendingStats() {
      this.checkExpiry();
      return this.enabled && this.statsQueue.size() > 0;
   }

   /**
    * Each stat gets the current network type and the time in whole seconds since the epoch, plus a
    * value from the smack connection when one exists.
    */
   synchronized b_2 createBaseStat() {
      b_2 stat = new b_2();
      stat.a(NetworkUtils.getNetworkType(this.connection.context));
      stat.a = 0;
      stat.c = 1;
      stat.d((int)(System.currentTimeMillis() / 1000L));
      com.xiaomi.smack.u12d8 smackConnection = this.connection.connection;
      if (smackConnection != null) {
         stat.e(smackConnection.γ());
      }

      return stat;
   }

   static class InstanceHolder {
      static final StatsCollector INSTANCE = new StatsCollector();
   }
}
