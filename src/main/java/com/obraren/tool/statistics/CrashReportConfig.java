/*
 * Starts crash reporting and keeps it in step with one boolean in the default shared preferences.
 * startCrashReporting builds a config, keeps it in a static field and calls setup, which registers
 * the config as a preference listener. setup then reads the flag and either configures and starts
 * the CrashReporter singleton or only logs that reporting is off. Later changes to that one key
 * start or stop the reporter. startReporting reads the report URI, interaction mode and
 * notification resources from the getters.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.statistics.internal.crashreport.CrashReportHelper;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportConfig implements SharedPreferences.OnSharedPreferenceChangeListener {

	public static final String logTag = StringDecryptor.decode("");
	
	private Context context = null;
	SharedPreferences preferences = null;
	
	// preferences hold their listeners weakly: the config that listens is kept here
	private static CrashReportConfig listening;

	/**
	 * Each call builds a new config and replaces the one held in listening before setup runs.
	 */
	public static void startCrashReporting(Context context) {
		CrashReportConfig config = new CrashReportConfig();
		listening = config;
		config.setup(context);
	}
	
	private void setup(Context context) {
		this.context = context;
		
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		preferences.registerOnSharedPreferenceChangeListener(this);
		
		boolean enabled = false;
		// A missing key counts as enabled. If reading it throws, for example because a non-boolean
		// value is stored under that key, enabled stays false and reporting stays off.
		try {
			enabled = preferences.getBoolean(enabledPrefKey, true);
		} catch (Exception e) {
		}
		
		if (enabled) {
			startReporting();
		} else {
			CrashReportHelper.log(logTag, StringDecryptor.decode("")
					+ this.context.getPackageName() + StringDecryptor.decode(""));
		}
	}

	private void startReporting() {
		CrashReportHelper.log(logTag, StringDecryptor.decode("")
				+ context.getPackageName() + StringDecryptor.decode(""));
		// The singleton gets every setting before start. It is handed the application context
		// rather than the caller's context, which may be an Activity.
		CrashReporter reporter = CrashReporter.getInstance();
		reporter.setReportUri(getReportUrl());
		reporter.setInteractionMode(getInteractionMode());
		reporter.setNotificationBundle(getNotificationBundle());

		reporter.setContext(context.getApplicationContext());
		reporter.start();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Changes to every other key are ignored. The value is reread through the stored
		// preferences field, with the same default and the same failure handling as setup.
		if (enabledPrefKey.equals(key)) {
			Boolean enabled = false;
			try {
				enabled = preferences.getBoolean(enabledPrefKey, true);
			} catch (Exception e) {
			}
			
			// Turning the flag on runs the whole configure-and-start sequence again. Turning it
			// off calls stop on the singleton.
			if (enabled) {
				startReporting();
			} else {
				CrashReporter.getInstance().stop();
			}
		}
	}
	
	/**
	 * Builds the URI by joining a fixed start, the result of getUrlPrefix and a fixed end, then
	 * parsing the whole string.
	 */
	public Uri getReportUrl() {
		return Uri.parse(StringDecryptor.decode("")
				+ getUrlPrefix() + StringDecryptor.decode(""));
	}
	
	ReportingInteractionMode getInteractionMode() {
		return ReportingInteractionMode.NOTIFICATION;
	}
	
	/**
	 * Maps seven of the key constants below to resource ids: two system drawables and five string
	 * resources, covering the error notification and the follow-up dialog. autoCancelKey,
	 * sendReportKey and commentKey are not filled here.
	 */
	public Bundle getNotificationBundle() {
		Bundle bundle = new Bundle();
		bundle.putInt(iconKey, android.R.drawable.stat_notify_error);
		bundle.putInt(tickerTextKey, R.string.crash_notif_ticker_text);
		bundle.putInt(titleKey, R.string.crash_notif_title);
		bundle.putInt(textKey, R.string.crash_notif_text);
		bundle.putInt(dialogIconKey, android.R.drawable.ic_dialog_info);
		bundle.putInt(dialogTitleKey, R.string.crash_dialog_title);
		bundle.putInt(dialogTextKey, R.string.crash_dialog_text);
		return bundle;
	}
	
	public String getUrlPrefix() {
		return StringDecryptor.decode("");
	}

	public static final String iconKey = StringDecryptor.decode("");
	public static final String tickerTextKey = StringDecryptor.decode("");
	public static final String titleKey = StringDecryptor.decode("");
	public static final String textKey = StringDecryptor.decode("");
	public static final String dialogIconKey = StringDecryptor.decode("");
	public static final String dialogTitleKey = StringDecryptor.decode("");
	public static final String dialogTextKey = StringDecryptor.decode("");
	public static final String autoCancelKey = StringDecryptor.decode("");
	public static final String sendReportKey = StringDecryptor.decode("");
	public static final String commentKey = StringDecryptor.decode("");
	
	/**
	 * Name of the preference that switches reporting on and off. It is read in setup and checked
	 * in onSharedPreferenceChanged.
	 */
	private static final String enabledPrefKey = StringDecryptor.decode("");
	
}
