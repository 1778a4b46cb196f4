/*
 * Routes action messages from an embedded web page to native app behaviour, choosing one branch by
 * comparing the message's type string with a long chain of decoded constants. Each branch either
 * opens a routed screen through ARouter, posts an EventBus event, updates shared preferences or a
 * local store, or calls back into the web page through SceneAdSdk. The optional data object nested
 * in the message supplies the branch's parameters. openPage is used by one branch and can also be
 * called directly; it picks an offline screen or a web launcher depending on connectivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.event.IntEvent;
import com.quavafen.stepaward.business.event.BooleanEvent;
import com.quavafen.stepaward.business.event.CodeEvent;
import com.quavafen.stepaward.business.event.IntValueEvent;
import com.quavafen.stepaward.business.event.RewardEvent;
import com.quavafen.stepaward.business.event.ShowTaskEvent;
import com.quavafen.stepaward.business.event.StepRefreshEvent;
import com.quavafen.stepaward.business.utils.AdUtils;
import com.quavafen.stepaward.business.utils.ConnectionUtils;
import com.quavafen.stepaward.business.utils.Logger;
import com.quavafen.stepaward.business.web.WebUtils;
import com.obraren.tool.utils.SpUtils;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.obraren.step_obraren.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WebActionDispatcher {
   // Handles an action message sent from a web page, selected by its type
   public static void dispatch(Context context, JSONObject jsonObject) {
      // The whole dispatch runs inside one try, so a missing data object, a bad JSON string or a
      // missing required key ends only the current message; the catch at the bottom logs it.
      try {
         // optString yields an empty string when the type key is missing, so a message without a
         // type is dropped silently here.
         String t = jsonObject.optString(StringDecryptor.decode(""));
         if(TextUtils.isEmpty(t)) {
            return;
         }

         // optJSONObject returns null when the data key is absent; most branches below call d
         // without a check, and the resulting NullPointerException is caught and logged.
         JSONObject d = jsonObject.optJSONObject(StringDecryptor.decode(""));
         if(t.equals(StringDecryptor.decode(""))) {
            openPage(context, d.optString(StringDecryptor.decode(""), ""));
         } else if(t.equals(StringDecryptor.decode(""))) {
            ARouter.getInstance().build(StringDecryptor.decode("")).navigation();
         } else if(t.equals(StringDecryptor.decode(""))) {
            EventBus.getDefault().post(new IntValueEvent(d.optInt(StringDecryptor.decode(""))));
         } else if(t.equals(StringDecryptor.decode("")) && d != null) {
            ARouter.getInstance().build(StringDecryptor.decode("")).withInt(StringDecryptor.decode(""), d.optInt(StringDecryptor.decode(""))).withInt(StringDecryptor.decode(""), d.optInt(StringDecryptor.decode(""))).withInt(StringDecryptor.decode(""), d.optInt(StringDecryptor.decode(""))).withInt(StringDecryptor.decode(""), d.optInt(StringDecryptor.decode(""))).withBoolean(StringDecryptor.decode(""), d.optBoolean(StringDecryptor.decode(""))).withString(StringDecryptor.decode(""), d.optString(StringDecryptor.decode(""))).navigation();
         } else if(t.equals(StringDecryptor.decode(""))) {
            // A missing code becomes Integer.MAX_VALUE and a missing message becomes null, so the
            // target screen receives those values rather than zero or an empty string.
            int errorCode = d.optInt(StringDecryptor.decode(""), 2147483647);
            String msg = d.optString(StringDecryptor.decode(""), null);
            ARouter.getInstance().build(StringDecryptor.decode("")).withInt(StringDecryptor.decode(""), errorCode).withString(StringDecryptor.decode(""), msg).navigation();
         } else if(t.equals(StringDecryptor.decode(""))) {
            WebPageNotifier3.setEnabled(true);
         } else if(t.equals(StringDecryptor.decode("")) && d != null) {
            boolean e = d.optBoolean(StringDecryptor.decode(""));
            BooleanEvent event = new BooleanEvent();
            // The event carries the inverse of the received flag: true from the page posts false,
            // and a missing flag (false) posts true.
            event.setValue(!e);
            EventBus.getDefault().post(event);
         } else if(t.equals(StringDecryptor.decode(""))) {
            // optBoolean defaults to true here, so the refresh runs unless the page explicitly
            // sends false; the pending flag is cleared in both cases.
            if(d.optBoolean(StringDecryptor.decode(""), true)) {
               AdUtils.refresh();
            }

            AdUtils.pending = false;
         } else if(t.equals(StringDecryptor.decode(""))) {
            RewardEvent rewardEvent = new RewardEvent();
            // The reward event carries the raw type string and the untouched data object, leaving
            // interpretation to its subscribers.
            rewardEvent.setType(t);
            rewardEvent.setData(d);
            EventBus.getDefault().post(rewardEvent);
         } else if(t.equals(StringDecryptor.decode(""))) {
            ARouter.getInstance().build(StringDecryptor.decode("")).withString(StringDecryptor.decode(""), d.optString(StringDecryptor.decode(""), "")).navigation();
         } else if(t.equals(StringDecryptor.decode(""))) {
            // Missing integers reach the screen as -1 and missing strings as empty strings.
            ARouter.getInstance().build(StringDecryptor.decode("")).withInt(StringDecryptor.decode(""), d.optInt(StringDecryptor.decode(""), -1)).withInt(StringDecryptor.decode(""), d.optInt(StringDecryptor.decode(""), -1)).withString(StringDecryptor.decode(""), d.optString(StringDecryptor.decode(""), "")).withString(StringDecryptor.decode(""), d.optString(StringDecryptor.decode(""), "")).navigation();
         } else if(t.equals(StringDecryptor.decode(""))) {
            ARouter.getInstance().build(StringDecryptor.decode("")).withString(StringDecryptor.decode(""), d.optString(StringDecryptor.decode(""), "")).navigation();
         } else if(t.equals(StringDecryptor.decode(""))) {
            ARouter.getInstance().build(StringDecryptor.decode("")).withLong(StringDecryptor.decode(""), d.optLong(StringDecryptor.decode(""), 0L)).navigation();
         } else if(t.equals(StringDecryptor.decode(""))) {
            ARouter.getInstance().build(StringDecryptor.decode("")).withString(StringDecryptor.decode(""), d.optString(StringDecryptor.decode(""), "")).navigation();
         } else if(t.equals(StringDecryptor.decode(""))) {
            int stepCount = d.optInt(StringDecryptor.decode(""), 0);
            // Only a positive count posts an event; a missing key defaults to 0, so nothing is
            // posted, as with a negative value.
            if(stepCount > 0) {
               IntEvent ie = new IntEvent();
               ie.setValue(stepCount);
               EventBus.getDefault().post(ie);
            }
         } else if(t.equals(StringDecryptor.decode(""))) {
            EventBus.getDefault().post(new CodeEvent(1));
         } else {
            String pointName;
            String param;
            if(t.equals(StringDecryptor.decode(""))) {
               pointName = d.optString(StringDecryptor.decode(""), "");
               if(!TextUtils.isEmpty(pointName)) {
                  param = d.optString(StringDecryptor.decode(""));
                  // The param value must itself be a JSON object string; an empty or malformed one
                  // throws, and the record is skipped via the catch.
                  StatsTracker.record(pointName, new JSONObject(param));
               }
            } else if(t.equals(StringDecryptor.decode(""))) {
               pointName = d.optString(StringDecryptor.decode(""), "");
               if(!TextUtils.isEmpty(pointName)) {
                  param = d.optString(StringDecryptor.decode(""));
                  JSONObject p = new JSONObject(param);
                  // When the parsed params contain the time key, its millisecond value is replaced
                  // by the elapsed whole seconds since now; for example stored 1,000,000 with now
                  // 1,005,500 gives 5,500 ms, recorded as 5.
                  if(p.has(StringDecryptor.decode(""))) {
                     long now = TimeCompat.currentTimeMillis();
                     // A clock reading of 0 is treated as unusable, so the duration is recorded as
                     // 0 instead of a difference against zero.
                     if(now == 0L) {
                        p.put(StringDecryptor.decode(""), 0L);
                     } else {
                        // Math.abs makes the result the same whether the stored time lies before
                        // or after now.
                        long start = Math.abs(p.getLong(StringDecryptor.decode("")) - now);
                        p.put(StringDecryptor.decode(""), start / 1000L);
                     }
                  }

                  StatsTracker.record(pointName, p);
               }
            } else if(t.equals(StringDecryptor.decode(""))) {
               AppState.setForeground(true);
            } else if(t.equals(StringDecryptor.decode(""))) {
               EventBus.getDefault().post(new StepRefreshEvent());
            } else if(t.equals(StringDecryptor.decode(""))) {
               EventBus.getDefault().post(new ShowTaskEvent());
            } else if(t.equals(StringDecryptor.decode(""))) {
               WebPageNotifier.enable(true);
            } else {
               Intent intent;
               if(t.equals(StringDecryptor.decode(""))) {
                  // getInt throws when the key is missing, so this type requires the flag; value 1
                  // opens the winning dialog activity, any other value opens a routed screen with
                  // the same string.
                  if(d.getInt(StringDecryptor.decode("")) == 1) {
                     intent = new Intent();
                     intent.setClass(context, GeneralWinningDialog.class);
                     intent.putExtra(StringDecryptor.decode(""), d.optString(StringDecryptor.decode("")));
                     // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in need not be
                     // an Activity.
                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     AppUtils.startActivitySafely(context, intent);
                  } else {
                     ARouter.getInstance().build(StringDecryptor.decode("")).withString(StringDecryptor.decode(""), d.optString(StringDecryptor.decode(""))).navigation();
                  }
               } else {
                  t.equals(StringDecryptor.decode(""));
                  if(t.equals(StringDecryptor.decode(""))) {
                     WebUtils.reload();
                  } else if(t.equals(StringDecryptor.decode(""))) {
                     ProviderManager.getInstance().getUserProvider().openLogin(context);
                  } else if(t.equals(StringDecryptor.decode(""))) {
                     ProviderManager.getInstance().getUserProvider().openProfile(context);
                  } else if(t.equals(StringDecryptor.decode(""))) {
                     ProviderManager.getInstance().getStepProvider().addDrop(context);
                  } else if(t.equals(StringDecryptor.decode(""))) {
                     long stepNumber = d.optLong(StringDecryptor.decode(""), 0L);
                     ARouter.getInstance().build(StringDecryptor.decode("")).withInt(StringDecryptor.decode(""), 1).withLong(StringDecryptor.decode(""), stepNumber).navigation();
                  } else {
                     int stepNumber;
                     if(t.equals(StringDecryptor.decode(""))) {
                        // The received step count is added to the stored total; for example a
                        // stored 300 plus 50 saves 350. A missing count throws and leaves the
                        // total unchanged.
                        stepNumber = d.getInt(StringDecryptor.decode(""));
                        int originNumber = SpUtils.getInt(StringDecryptor.decode(""), 0);
                        int currentNumber = originNumber + stepNumber;
                        SpUtils.putInt(StringDecryptor.decode(""), currentNumber);
                        Logger.info(TAG, StringDecryptor.decode("") + stepNumber);
                     } else if(t.equals(StringDecryptor.decode(""))) {
                        // Reads the same stored total and sends it back to the web page as a JSON
                        // string.
                        stepNumber = SpUtils.getInt(StringDecryptor.decode(""), 0);
                        JSONObject data = new JSONObject();
                        data.put(StringDecryptor.decode(""), stepNumber);
                        SceneAdSdk.notifyWebPageMessage(StringDecryptor.decode(""), data.toString());
                        Logger.info(TAG, StringDecryptor.decode("") + stepNumber);
                     } else if(t.equals(StringDecryptor.decode(""))) {
                        // Both the key and the boolean are required; if either is missing nothing
                        // is stored.
                        LocalStore.put(d.getString(StringDecryptor.decode("")), d.getBoolean(StringDecryptor.decode("")));
                     } else if(t.equals(StringDecryptor.decode(""))) {
                        LocalStore.remove(d.getString(StringDecryptor.decode("")));
                     } else if(t.equals(StringDecryptor.decode(""))) {
                        ARouter.getInstance().build(StringDecryptor.decode("")).withInt(StringDecryptor.decode(""), 23).navigation();
                     } else if(t.equals(StringDecryptor.decode(""))) {
                        // A missing flag switches the detector off, and a missing threshold sets
                        // it to 0.
                        ShakeDetector.setActive(d.optBoolean(StringDecryptor.decode(""), false));
                     } else if(t.equals(StringDecryptor.decode(""))) {
                        ShakeDetector.setThreshold(d.optInt(StringDecryptor.decode(""), 0));
                     } else if(t.equals(StringDecryptor.decode(""))) {
                        JSONObject data = new JSONObject();
                        // Returns device id and app version to the page in one JSON message.
                        data.put(StringDecryptor.decode(""), DeviceInfo.getDeviceId());
                        data.put(StringDecryptor.decode(""), DeviceInfo.getAppVersion());
                        SceneAdSdk.notifyWebPageMessage(StringDecryptor.decode(""), data.toString());
                     } else if(t.equals(StringDecryptor.decode(""))) {
                        String extra = d.optString(StringDecryptor.decode(""), "");
                        String subType = d.optString(StringDecryptor.decode(""), "");
                        // The launcher always starts with the extra string, and the entrance is
                        // shown only for one specific sub type.
                        XiaomanLauncher.startXiaoman(context, extra);
                        if(subType.equals(StringDecryptor.decode(""))) {
                           XiaomanLauncher.showEntrance(context, StringDecryptor.decode(""), extra, subType);
                        }
                     }

                     // This check sits after the preceding else-if chain, so it is tested for
                     // every type reaching this block, and runs the entrance with all three values
                     // taken from the data.
                     if(t.equals(StringDecryptor.decode(""))) {
                        XiaomanLauncher.showEntrance(context, d.optString(StringDecryptor.decode(""), ""), d.optString(StringDecryptor.decode(""), ""), d.optString(StringDecryptor.decode(""), ""));
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         // Any Exception is printed and logged under TAG and never propagates to the caller.
         e.printStackTrace();
         Logger.error(TAG, StringDecryptor.decode("") + e.toString());
      }

   }

   /**
    * Without a connection the given url is handed to a routed screen; with a connection it is
    * URL-encoded, appended to a decoded prefix and opened through WebLauncher.
    */
   public static void openPage(Context context, String url) {
      if(!ConnectionUtils.isAvailable()) {
         // A null or empty url is normalised to an empty string before being passed as an extra.
         if(TextUtils.isEmpty(url)) {
            url = "";
         }

         ARouter.getInstance().build(StringDecryptor.decode("")).withString(StringDecryptor.decode(""), url).navigation();
      } else {
         // The context is only needed for the online path, so a null context skips opening the
         // page.
         if(context == null) {
            return;
         }

         try {
            // URLEncoder escapes the url so it can be appended after the prefix as a single value;
            // an unsupported charset name is only printed and no page opens.
            WebLauncher.openUrl(context, StringDecryptor.decode("") + URLEncoder.encode(url, StringDecryptor.decode("")), false, StringDecryptor.decode(""));
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Tag used by every Logger call in this class.
    */
   private static final String TAG = StringDecryptor.decode("");
}
