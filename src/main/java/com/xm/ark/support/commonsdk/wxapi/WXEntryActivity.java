/*
 * Receives requests and responses from the WeChat SDK, which the activity's intent hands to
 * `IWXAPI` and on to `onReq` or `onResp`. For a successful auth response with a code, a background
 * `HttpsThread` exchanges the code for tokens and posts message 1 to `MyHandler`. The handler
 * parses the tokens, starts a second request for user info (message 4), and then reports the
 * assembled `WxLoginResult` to `IWeChatService`. The login origin, taken from the static
 * `tempFrom`, reaches the handler as message 11 and is stored there, because the handler keeps
 * `loginResult` and `from` between messages. Failed auth responses are reported directly, and
 * every response is also forwarded raw before the activity finishes.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private static String TAG = SceneStringResolver.resolve("");
	private IWXAPI api;
	private MyHandler handler;
	/**
	 * Login origin for the current response; it is set from `tempFrom` only on auth responses, and
	 * other response types reset it to 0.
	 */
	private int fromType;
	/**
	 * `onResp` reads this value and then resets it to 0 on every auth response, so a value applies
	 * to at most one response.
	 */
	public static int tempFrom;

	/**
	 * Maps `fromType` through `WeChatService.toFrom` and posts it to the handler as message 11,
	 * which is where the later user-info step (message 4) gets its origin. It also returns the
	 * mapped value for callers that notify the service directly.
	 */
	private int sendToFrom() {
		int from = 0;
		from = WeChatService.toFrom(this.fromType);
		Message m = Message.obtain();
		m.what = 11;
		Bundle b = new Bundle();
		b.putInt(SceneStringResolver.resolve(""), from);
		m.setData(b);
		this.handler.sendMessage(m);
		return from;
	}

	private void logShowMessage(ShowMessageFromWX.Req req) {
		WXMediaMessage wxMsg = req.message;
		WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

		StringBuffer msg = new StringBuffer();
		msg.append(SceneStringResolver.resolve("")).append(wxMsg.description).append("\n");
		msg.append(SceneStringResolver.resolve("")).append(obj.extInfo).append("\n");
		msg.append(SceneStringResolver.resolve("")).append(obj.filePath);

	}

	/**
	 * Logs every key and value of the token response bundle.
	 */
	private void logBundle(Bundle b) {
		Set<String> ketSet = b.keySet();
		Iterator<String> i = ketSet.iterator();
		while (i.hasNext()) {
			String key = i.next();
			LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + key + SceneStringResolver.resolve("") + b.get(key));
		}
	}

	/**
	 * Relaunches the host app by this app's own package name and closes this activity; `onReq`
	 * then calls `finish` again.
	 */
	private void launchHostApp() {
		AppUtils.launchApp(getApplicationContext(), this.getPackageName());
		finish();
	}

	// returns the first candidate charset that round-trips the value unchanged, or "" if none does
	private static String detectCharset(String value) {
		// Candidates are tried in array order and the first that round-trips wins; a name the
		// platform rejects throws, and the empty catch moves on to the next one.
		String[] maybe = { SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""),
				SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), SceneStringResolver.resolve("") };
		for (int i = 0; i < maybe.length; i++) {
			try {
				if (value.equals(new String(value.getBytes(maybe[i]), maybe[i]))) {
					return maybe[i];
				}
			} catch (Exception e) {
			} finally {
			}
		}
		return "";
	}

	/**
	 * Each call starts a fresh thread, whose outcome comes back to `handler` as a message whose
	 * `what` is the code passed here.
	 */
	public static void sendWxAPI(Handler handler, String requestURL, int what){
		new HttpsThread(handler, requestURL,what).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The API object is created with the configured app id on each activity instance;
		// `handleIntent` calls back into `onReq` or `onResp`, and any exception from a bad intent
		// is only printed.
		api = WXAPIFactory.createWXAPI(this, AdCoreConfig.getInstance().getWxAppId(), false);
		this.handler = new MyHandler(this);
		try {
			Intent intent = getIntent();
			api.handleIntent(intent, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		PushAutoTrackHelper.onNewIntent(this, intent);
		super.onNewIntent(intent);
		// Replaces the stored intent so that `getIntent` returns the newest one after a relaunch.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			launchHostApp();
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			logShowMessage((ShowMessageFromWX.Req) req);
			break;
		default:
			break;
		}
		// The activity closes after every request, whatever its type.
		finish();
	}

	/** 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法 */
	@Override
	public void onResp(BaseResp resp) {
		String result = "";

		// The label chosen here is logged and, for a failed auth response, becomes the result's
		// error message.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = SceneStringResolver.resolve("");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = SceneStringResolver.resolve("");
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = SceneStringResolver.resolve("");
			break;
		case BaseResp.ErrCode.ERR_UNSUPPORT:
			result = SceneStringResolver.resolve("");
			break;
		default:
			result = SceneStringResolver.resolve("");
			break;
		}
		LogUtils.logi(TAG, result + SceneStringResolver.resolve("") + resp.errCode);

		// Only auth responses carry a code; any other response type resets `fromType` so that it
		// is reported under origin 0 after mapping.
		if (resp.getType() ==  ConstantsAPI.COMMAND_SENDAUTH) {
			SendAuth.Resp res = (SendAuth.Resp) resp;
			String code = res.code;
			if (WXEntryActivity.tempFrom != 0)
				this.fromType = WXEntryActivity.tempFrom;
			WXEntryActivity.tempFrom = 0;
			// Both a non-empty code and `errCode` 0 are required to start the token step (message
			// 1). Otherwise a failure result carrying WeChat's own `errCode` is reported straight
			// away.
			if ((!TextUtils.isEmpty(code)) && (resp.errCode == 0)) {
				LogUtils.logw(TAG, SceneStringResolver.resolve("") + code);
				String requestUrl = String.format(SceneStringResolver.resolve(""), AdCoreConfig.getInstance().getWxAppId(), AdCoreConfig.getInstance().getWxSecret(), code);
				sendWxAPI(this.handler, requestUrl, 1);
			} else {
				LogUtils.loge(TAG, SceneStringResolver.resolve(""));
				WxLoginResult wxLoginResult = new WxLoginResult();
				wxLoginResult.setResultCode(resp.errCode);
				wxLoginResult.setErrMsg(result);
				int from = sendToFrom();

				IWeChatService iWeChatService = ModuleService.getService(IWeChatService.class);
				iWeChatService.notifyResult(from, wxLoginResult);
			}
		} else {
			this.fromType = 0;
		}
		// Runs for every response, including auth ones, so the raw response always reaches
		// `notifyOnResp`; on the failed-auth path this posts message 11 a second time with the
		// same value.
		int from = sendToFrom();
		IWeChatService iWeChatService = ModuleService.getService(IWeChatService.class);
		iWeChatService.notifyOnResp(from, resp);
		finish();
	}
	
	/**
	 * One-shot background fetch whose `what` picks the mode. With 5 it returns raw bytes, posted
	 * even when null. With any other value it makes an HTTPS request whose body is posted under
	 * `what`, and a non-200 status or a thrown error becomes an empty message 4.
	 */
	static class HttpsThread extends Thread{
		private Handler handler;
		private String url;
		private int what;
		public HttpsThread(Handler handler,String url,int what){
			this.handler = handler;
			this.url = url;
			this.what = what;
		}
		private static byte[] fetchBytes(String url) throws Exception {

	        URL u = new URL(url);
	        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
	        if (conn == null) {
	            Log.i(WXEntryActivity.TAG,SceneStringResolver.resolve(""));
	        }
	        // Any status of 300 or above yields null, which `run` still places in the bundle.
	        if (conn.getResponseCode() >= 300) {
	            conn.disconnect();
	            return null;
	        }

	        byte[] data = readStream(conn.getInputStream());
	        conn.disconnect();

	        return data;
	    }

	    private static byte[] readStream(InputStream inStream) throws IOException {
	        // Copies the stream in 1024-byte chunks until `read` returns -1, then closes both
	        // streams.
	        byte[] buffer = new byte[1024];
	        int len = 0;

	        ByteArrayOutputStream bout = new ByteArrayOutputStream();
	        while ((len = inStream.read(buffer)) != -1) {
	            bout.write(buffer, 0, len);
	        }
	        byte[] tmpData = bout.toByteArray();
	        bout.close();
	        inStream.close();

	        return tmpData;
	    }
	    @Override
	    public void run() {
	    	try {
	    		if(what == 5){
	    			 byte[] data = fetchBytes(url);
	    			 Message m = Message.obtain();
					 m.what = what;
					 Bundle b = new Bundle();
					 b.putByteArray(SceneStringResolver.resolve(""), data);
					 m.setData(b);
					 handler.sendMessage(m);
	    		}else{
	    		  // The cast requires an https URL; anything else throws a `ClassCastException`,
	    		  // which the catch below turns into message 4.
	    		  HttpsURLConnection connection = (HttpsURLConnection) (new URL(url).openConnection());
	              connection.setAllowUserInteraction(false);
	              connection.setInstanceFollowRedirects(true);
	              connection.setRequestMethod(SceneStringResolver.resolve(""));
	              connection.connect();
	              int rescode = connection.getResponseCode();
	              if (rescode == 200) {
	            	  InputStream inputS = connection.getInputStream();
		              BufferedReader in = new BufferedReader(new InputStreamReader(inputS,SceneStringResolver.resolve("")),8);
		              String current;
		              StringBuilder resData = new StringBuilder();
		              // Each line is re-joined with a trailing newline, which does not affect the
		              // later JSON parse.
		              while ((current = in.readLine()) != null) {
		            	  resData.append(current);
			              resData.append("\n");
		              }
		              inputS.close();
		              String data = resData.toString();
		              // the body carries tokens and user data, so only its size is logged
		              Log.i(WXEntryActivity.TAG, "response length: " + data.length());
		              Message m = Message.obtain();
	     			  m.what = what;
					  Bundle b = new Bundle();
					  b.putString(SceneStringResolver.resolve(""), data);
					  m.setData(b);
					  handler.sendMessage(m);
	              } else {
	            	  // The empty message has no body string, so case 4 skips parsing and goes
	            	  // straight to reporting the current `loginResult`.
	            	  handler.sendEmptyMessage(4);
	              }
	    		}
	        } catch (Exception e) {
	        	if (what != 5) {
	        		// a failed token or user-info request still ends in the result step, which tells the login caller
	        		handler.sendEmptyMessage(4);
	        	}
	        }
	    }
	}
	
	/**
	 * Runs the login as a sequence of messages: 11 stores the origin, 1 parses the token response,
	 * and 4 adds user info and reports. It holds the activity only weakly, which is used just for
	 * logging, so it keeps working after `onResp` finishes the activity.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<WXEntryActivity> activityRef;
		private WxLoginResult loginResult;
		private int from = 0;

		public MyHandler(WXEntryActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			LogUtils.logi(WXEntryActivity.TAG, SceneStringResolver.resolve("") + what);
			Bundle data = msg.getData();
			String accessToken = "";
			switch (what) {
			case 1:
				LogUtils.logi(WXEntryActivity.TAG, SceneStringResolver.resolve(""));
				if (activityRef.get()!=null){
					activityRef.get().logBundle(data);
				}
				try {
					String res = data.getString(SceneStringResolver.resolve(""));
					JSONObject resObj = new JSONObject(res);
					LogUtils.logi(WXEntryActivity.TAG, SceneStringResolver.resolve("") + resObj);
					// A missing error field counts as 0, meaning success, and a missing expiry
					// defaults to 7200.
					int errCode = resObj.optInt(SceneStringResolver.resolve(""),0);
					String errMsg = resObj.optString(SceneStringResolver.resolve(""));
					String openId = resObj.optString(SceneStringResolver.resolve(""));
					accessToken = resObj.optString(SceneStringResolver.resolve(""));
					String refreshToken = resObj.optString(SceneStringResolver.resolve(""));
					String scope = resObj.optString(SceneStringResolver.resolve(""));
					String unionId = resObj.optString(SceneStringResolver.resolve(""));
					int expireIn = resObj.optInt(SceneStringResolver.resolve(""), 7200);
					LogUtils.logi(WXEntryActivity.TAG, SceneStringResolver.resolve("") + openId + SceneStringResolver.resolve("") + accessToken + 
							SceneStringResolver.resolve("") + refreshToken + SceneStringResolver.resolve("") + scope);
					// A new result replaces any previous one on each token response; message 4
					// later attaches user info to this object.
					loginResult = new WxLoginResult();
					loginResult.setResultCode(errCode);
					loginResult.setErrMsg(errMsg);
					loginResult.setOpenId(openId);
					loginResult.setAccessToken(accessToken);
					loginResult.setRefreshToken(refreshToken);
					loginResult.setScope(scope);
					loginResult.setExpireIn(expireIn);
					loginResult.setUnionId(unionId);

					// A zero code starts the user-info request, whose thread posts message 4 back
					// to this same handler.
					if (errCode == 0) {
						String requestUrl = String.format(SceneStringResolver.resolve(""), accessToken, openId);
						WXEntryActivity.sendWxAPI(this, requestUrl, 4);
					} else {
						// a refused code (an expired one, say) still ends in the result step, with its error code
						sendEmptyMessage(4);
					}
				} catch (JSONException e) {

				}
				break;
			// Whether the body is empty, missing or unparsable, `finally` still reports
			// `loginResult`; only a complete parse attaches `userInfo`.
			case 4:
				try {
					String resultData = data.getString(SceneStringResolver.resolve(""));
					if (!TextUtils.isEmpty(resultData)) {
						JSONObject usernfo = new JSONObject(resultData);
						String picUrl = usernfo.getString(SceneStringResolver.resolve(""));
						// The nickname is re-encoded with the detected charset and decoded with a
						// fixed one. If `detectCharset` returned "", `getBytes` throws
						// `UnsupportedEncodingException`, and the result is reported without user
						// info.
						String charset = WXEntryActivity.detectCharset(usernfo.getString(SceneStringResolver.resolve("")));
						String nickName = new String(usernfo.getString(SceneStringResolver.resolve("")).getBytes(charset), SceneStringResolver.resolve(""));
						int gender = usernfo.optInt(SceneStringResolver.resolve(""));
						String province = usernfo.getString(SceneStringResolver.resolve(""));
						String city = SceneStringResolver.resolve("") + usernfo.getString(SceneStringResolver.resolve(""));
						String country = usernfo.getString(SceneStringResolver.resolve(""));
						String language = usernfo.getString(SceneStringResolver.resolve(""));
						WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
						userInfo.setCity(city);
						userInfo.setCountry(country);
						userInfo.setNickName(nickName);
						userInfo.setProvince(province);
						userInfo.setSex(gender);
						userInfo.setIconUrl(picUrl);
						userInfo.setLanguage(language);

						loginResult.setUserInfo(userInfo);
					}
				} catch (JSONException | UnsupportedEncodingException e) {
				}finally {
					// `this.from` holds the value stored by message 11, which is mapped through
					// `toFrom` here before the result is reported.
					int from = WeChatService.toFrom(this.from);
					IWeChatService iWeChatService = ModuleService.getService(IWeChatService.class);
					iWeChatService.notifyResult(from, loginResult);
				}
				break;
			// Stores the origin for the result step; if it cannot be read, the earlier value is
			// kept.
			case 11:
				try {
					this.from = data.getInt(SceneStringResolver.resolve(""));
				} catch (Exception e) {

				}
				break;
			}

		}
	}
}
