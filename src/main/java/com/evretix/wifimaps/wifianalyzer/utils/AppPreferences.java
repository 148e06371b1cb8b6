/*
 * Wraps one SharedPreferences store behind a lazily created singleton. The store is named after
 * the app_name string and opened in private mode. Typed getters and setters cover fixed keys for
 * ad unit ids, per-screen counts and on/off flags, plus some signal and language strings. The
 * store and the instance sit in static fields, so App.onCreate and Factory.getInstance fill the
 * same slots, and whichever runs first picks the context that opens the file. String and int
 * setters hand off to StringPreferenceWriter and PreferenceWriter, while boolean setters call
 * edit().apply() themselves. Accessors need preferences assigned first.
 */
package com.evretix.wifimaps.wifianalyzer.utils;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.evretix.wifimaps.wifianalyzer.R;

import app.dialogs.PreferenceWriter;

import storage.StringPreferenceWriter;

/**
 * Every field is static, so any instance, however it was obtained, reads and writes the same
 * store. An instance carries no state of its own.
 */
public final class AppPreferences {
    /**
     * Stays null until Factory.getInstance or App.onCreate assigns it. The accessors dereference
     * it without a check, so each one throws NullPointerException if it runs before either of
     * those.
     */
    public static SharedPreferences preferences;
    /**
     * The lint suppression covers this static reference. The object it holds has no instance
     * fields.
     */
    @SuppressLint("StaticFieldLeak")
    public static AppPreferences instance;
    /**
     * The single Factory behind the static getInstance, instance and newInstance methods, which
     * all delegate to it.
     */
    public static final Factory factory = new Factory();
    /** The same object under the other names its Java callers use, as a Kotlin companion. */
    public static final Factory Companion = factory;
    public static final Factory Factory = factory;

    /**
     * Opens the store and builds the instance on the first call, then hands back that cached
     * instance on every later call.
     */
    public static final class Factory {
        public final AppPreferences getInstance(Context context) {
            // Kotlin's parameter check throws on a null context, even when the instance already
            // exists and the context would not be used.
            Intrinsics.checkNotNullParameter(context, "context");
            // Only the first call reads the context, and later calls return the instance built
            // then, whatever context they pass. Example: App.onCreate has already filled both
            // fields, so a later getInstance(activity) skips this block.
            if (instance == null) {
                // The file name is the app_name string resolved through this context, so that text
                // decides which file backs the store. MODE_PRIVATE is the same value 0 that
                // App.onCreate passes.
                preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
                instance = new AppPreferences();
            }
            AppPreferences prefs = instance;
            return prefs;
        }
    }

    /**
     * All three static entry points return the same singleton, so newInstance builds nothing new
     * once the instance exists.
     */
    public static AppPreferences getInstance(Context context) {
        return factory.getInstance(context);
    }

    public static AppPreferences instance(Context context) {
        return factory.getInstance(context);
    }

    public static AppPreferences newInstance(Context context) {
        return factory.getInstance(context);
    }

    /**
     * Reads by an arbitrary key and returns defValue when the key is absent, for keys that have no
     * typed getter here.
     */
    public final String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * The stored type must match the reader: getInt on a key that holds a String throws
     * ClassCastException. A key therefore has to keep one type across the typed setters and
     * saveNetworkData.
     */
    public final int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public final boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /** The store itself, for the keys read by name (Kotlin: prf). */
    public final SharedPreferences getPrf() {
        // Returns the live store, not a copy. Edits made through it skip the typed setters but
        // land in the same keys they use.
        return preferences;
    }

    public final void setCleanerAD(String str) {
        // Each ad string setter like this one passes the store, a fixed key and the value to
        // StringPreferenceWriter.putString. The matching getter further down reads that key with
        // "" as its default.
        StringPreferenceWriter.putString(preferences, "CleanerAD", str);
    }

    public final void setSignalAD(String str) {
        StringPreferenceWriter.putString(preferences, "SignalAD", str);
    }

    public final void setCleanerBannerAD(String str) {
        StringPreferenceWriter.putString(preferences, "CleanerBannerAD", str);
    }

    public final void setSignalBannerAD(String str) {
        StringPreferenceWriter.putString(preferences, "SignalBannerAD", str);
    }

    public final void setCleanerNativeCTAIntAD(int i) {
        // Int setters go through PreferenceWriter.putInt in the same way. The matching getter
        // returns 0 when nothing has been stored.
        PreferenceWriter.putInt(preferences, "CleanerNativeCTAIntAD", i);
    }

    public final void setSignalNativeCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "SignalNativeCTAIntAD", i);
    }

    public final void setCleanerResultBannerAD(String str) {
        StringPreferenceWriter.putString(preferences, "CleanerResultBannerAD", str);
    }

    public final void setSpeedAD(String str) {
        StringPreferenceWriter.putString(preferences, "SpeedAD", str);
    }

    public final void setCleanerResultNativeAD(String str) {
        StringPreferenceWriter.putString(preferences, "CleanerResultNativeAD", str);
    }

    public final void setSpeedBannerAD(String str) {
        StringPreferenceWriter.putString(preferences, "SpeedBannerAD", str);
    }

    public final void setCleanerResultNativeCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "CleanerResultNativeCTAIntAD", i);
    }

    public final void setSpeedNativeCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "SpeedNativeCTAIntAD", i);
    }

    public final int getCounterIntAD() {
        SharedPreferences preferences2 = preferences;
        // Defaults to 0, so the count starts at zero until the first setCounterIntAD call. It
        // lives under its own key, apart from CounterAD.
        return preferences2.getInt("CounterIntAD", 0);
    }

    public final void setCounterIntAD(int i) {
        PreferenceWriter.putInt(preferences, "CounterIntAD", i);
    }

    public final void setSpeedSignal(String str) {
        StringPreferenceWriter.putString(preferences, "SpeedSignal", str);
    }

    /**
     * CounterAD is also returned by getInterstitialFrequency and getAdCounter, so all three give
     * the same number.
     */
    public final int getCounterAD() {
        SharedPreferences preferences2 = preferences;
        return preferences2.getInt("CounterAD", 0);
    }

    public final void setCounterAD(int i) {
        PreferenceWriter.putInt(preferences, "CounterAD", i);
    }

    public final String getSplashAppOpenAD() {
        SharedPreferences preferences2 = preferences;
        // Also returned by getAppOpenAdId. An empty string means the key was never written.
        return preferences2.getString("SplashAppOpenAD", "");
    }

    public final void setSplashAppOpenAD(String str) {
        StringPreferenceWriter.putString(preferences, "SplashAppOpenAD", str);
    }

    public final String getDashboardBannerAD() {
        SharedPreferences preferences2 = preferences;
        return preferences2.getString("DashboardBannerAD", "");
    }

    public final void setDashboardBannerAD(String str) {
        StringPreferenceWriter.putString(preferences, "DashboardBannerAD", str);
    }

    public final void setDashboardCounterINTAD(int i) {
        PreferenceWriter.putInt(preferences, "DashboardCounterINTAD", i);
    }

    public final String getDashboardNativeAD() {
        SharedPreferences preferences2 = preferences;
        return preferences2.getString("DashboardNativeAD", "");
    }

    public final void setDashboardNativeAD(String str) {
        StringPreferenceWriter.putString(preferences, "DashboardNativeAD", str);
    }

    public final String getSplashIntAD() {
        SharedPreferences preferences2 = preferences;
        return preferences2.getString("SplashIntAD", "");
    }

    public final void setSplashIntAD(String str) {
        StringPreferenceWriter.putString(preferences, "SplashIntAD", str);
    }

    public final int getDashboardNativeCTAIntAD() {
        SharedPreferences preferences2 = preferences;
        return preferences2.getInt("DashboardNativeCTAIntAD", 0);
    }

    public final void setDashboardNativeCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "DashboardNativeCTAIntAD", i);
    }

    public final String getSplashNativeAD() {
        SharedPreferences preferences2 = preferences;
        return preferences2.getString("SplashNativeAD", "");
    }

    public final void setSplashNativeAD(String str) {
        StringPreferenceWriter.putString(preferences, "SplashNativeAD", str);
    }

    public final void setDashboardRecycleOneCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "DashboardRecycleOneCTAIntAD", i);
    }

    /**
     * Boxes the primitive from getInt, so the result is never null: a missing key gives Integer 0.
     * The other count getters here return a plain int.
     */
    public final Integer getSplashNativeCTAIntAD() {
        SharedPreferences preferences2 = preferences;
        return preferences2.getInt("SplashNativeCTAIntAD", 0);
    }

    public final void setSplashNativeCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "SplashNativeCTAIntAD", i);
    }

    public final void setDashboardRecycleOneNativeAD(String str) {
        StringPreferenceWriter.putString(preferences, "DashboardRecycleOneNativeAD", str);
    }

    public final void setDashboardRecycleTwoCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "DashboardRecycleTwoCTAIntAD", i);
    }

    public final void setSsidName(String str) {
        // Like the Dbm, Strength, Frequency, Ip and MacAddress signal setters, this stores a
        // String. A caller turns a reading such as -60 into "-60" before saving it.
        StringPreferenceWriter.putString(preferences, "SsidName", str);
    }

    public final void setDashboardRecycleTwoNativeAD(String str) {
        StringPreferenceWriter.putString(preferences, "DashboardRecycleTwoNativeAD", str);
    }

    public final void setSsidSignal(String str) {
        StringPreferenceWriter.putString(preferences, "SsidSignal", str);
    }

    public final void setDbmSignal(String str) {
        StringPreferenceWriter.putString(preferences, "DbmSignal", str);
    }

    public final void setStrengthSignal(String str) {
        StringPreferenceWriter.putString(preferences, "StrengthSignal", str);
    }

    public final void setTypeBannerAD(String str) {
        StringPreferenceWriter.putString(preferences, "TypeBannerAD", str);
    }

    public final void setFrequencySignal(String str) {
        StringPreferenceWriter.putString(preferences, "FrequencySignal", str);
    }

    public final void setTypeFragmentNativeAD(String str) {
        StringPreferenceWriter.putString(preferences, "TypeFragmentNativeAD", str);
    }

    public final void setIpSignal(String str) {
        StringPreferenceWriter.putString(preferences, "IpSignal", str);
    }

    public final void setTypeNativeCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "TypeNativeCTAIntAD", i);
    }

    public final void setLanguageNative(String str) {
        StringPreferenceWriter.putString(preferences, "LanguageNative", str);
    }

    public final String getDashboardIntAD() {
        SharedPreferences preferences2 = preferences;
        // The key starts with a lower-case d, unlike the method name. Keys are case-sensitive, so
        // "DashboardIntAD" would be a separate, empty entry. getInterstitialAdId and
        // getDashBoardIntAd both read through this method.
        return preferences2.getString("dashboardIntAD", "");
    }

    public final void setDashboardIntAD(String str) {
        StringPreferenceWriter.putString(preferences, "dashboardIntAD", str);
    }

    public final void setLanguageNativeCTAInt(int i) {
        PreferenceWriter.putInt(preferences, "LanguageNativeCTAInt", i);
    }

    public final void setLanguageName(String str) {
        // The key is "languageName" with a lower-case l, unlike most keys here. Anything reading
        // it through getPrf or getString must use this exact spelling.
        StringPreferenceWriter.putString(preferences, "languageName", str);
    }

    public final void setLocalizationIntAD(String str) {
        StringPreferenceWriter.putString(preferences, "LocalizationIntAD", str);
    }

    public final void setMacAddressSignal(String str) {
        StringPreferenceWriter.putString(preferences, "MacAddressSignal", str);
    }

    public final void setNearNativeCTAIntAD(int i) {
        // The key uses the prefix Near, not Nearby as in NearbyAD and NearbyBannerAD.
        // getNearNativeCTAIntAD reads this same spelling.
        PreferenceWriter.putInt(preferences, "NearNativeCTAIntAD", i);
    }

    public final void setNearbyAD(String str) {
        StringPreferenceWriter.putString(preferences, "NearbyAD", str);
    }

    public final void setNearbyBannerAD(String str) {
        StringPreferenceWriter.putString(preferences, "NearbyBannerAD", str);
    }

    public final void setOnBoardNativeAD(String str) {
        StringPreferenceWriter.putString(preferences, "OnBoardNativeAD", str);
    }

    public final void setOnBoardNativeCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "OnBoardNativeCTAIntAD", i);
    }

    public final void setPasswordGeneratorBannerAD(String str) {
        StringPreferenceWriter.putString(preferences, "PasswordGeneratorBannerAD", str);
    }

    public final void setPasswordNativeCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "PasswordNativeCTAIntAD", i);
    }

    public final void setPasswordGeneratorAD(String str) {
        StringPreferenceWriter.putString(preferences, "PasswordGeneratorAD", str);
    }

    public final void setQRCodeAD(String str) {
        StringPreferenceWriter.putString(preferences, "QRCodeAD", str);
    }

    public final void setQRCodeCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "QRCodeCTAIntAD", i);
    }

    public final void setQrCodeBannerAD(String str) {
        // The banner key spells Qr in mixed case, unlike QRCodeAD and QRCodeCTAIntAD.
        // getQrCodeBannerAD reads this exact form, so the two strings must change together.
        StringPreferenceWriter.putString(preferences, "QrCodeBannerAD", str);
    }

    public final void setResultScanAD(String str) {
        StringPreferenceWriter.putString(preferences, "ResultScanAD", str);
    }

    public final void setResultScanBannerAD(String str) {
        StringPreferenceWriter.putString(preferences, "ResultScanBannerAD", str);
    }

    public final void setResultScanNativeCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "ResultScanNativeCTAIntAD", i);
    }

    public final void setAllWifiListAD(String str) {
        StringPreferenceWriter.putString(preferences, "AllWifiListAD", str);
    }

    public final void setResultSignalAD(String str) {
        StringPreferenceWriter.putString(preferences, "ResultSignalAD", str);
    }

    public final void setAllWifiListBannerAD(String str) {
        StringPreferenceWriter.putString(preferences, "AllWifiListBannerAD", str);
    }

    public final void setResultSignalNativeCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "ResultSignalNativeCTAIntAD", i);
    }

    public final void setAllWifiListNativeCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "AllWifiListNativeCTAIntAD", i);
    }

    public final void setResultSpeedAD(String str) {
        StringPreferenceWriter.putString(preferences, "ResultSpeedAD", str);
    }

    public final void setAppOpenADADMOB(String str) {
        // Read back by getAppOpenADADMOB, which returns "" until this setter has run.
        StringPreferenceWriter.putString(preferences, "AppOpenADADMOB", str);
    }

    public final void setResultSpeedNativeCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "ResultSpeedNativeCTAIntAD", i);
    }

    public final int getAppOpenAdCounterAD() {
        SharedPreferences preferences2 = preferences;
        // Defaults to 0. getAppOpenFrequency and getOpenAdCounterAD return this same value.
        return preferences2.getInt("AppOpenAdCounterAD", 0);
    }

    public final void setAppOpenAdCounterAD(int i) {
        PreferenceWriter.putInt(preferences, "AppOpenAdCounterAD", i);
    }

    public final void setScanAD(String str) {
        StringPreferenceWriter.putString(preferences, "ScanAD", str);
    }

    public final void setScanBannerAD(String str) {
        StringPreferenceWriter.putString(preferences, "ScanBannerAD", str);
    }

    public final void setAppUsageAD(String str) {
        StringPreferenceWriter.putString(preferences, "AppUsageAD", str);
    }

    public final void setScanNativeCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "ScanNativeCTAIntAD", i);
    }

    public final void setAppUsageBannerAD(String str) {
        StringPreferenceWriter.putString(preferences, "AppUsageBannerAD", str);
    }

    public final void setSessionBannerAD(String str) {
        StringPreferenceWriter.putString(preferences, "SessionBannerAD", str);
    }

    public final void setAppUsageNativeCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "AppUsageNativeCTAIntAD", i);
    }

    public final void setSessionFragmentNativeAD(String str) {
        StringPreferenceWriter.putString(preferences, "SessionFragmentNativeAD", str);
    }

    public final void setSessionNativeCTAIntAD(int i) {
        PreferenceWriter.putInt(preferences, "SessionNativeCTAIntAD", i);
    }

    public final Boolean getSplashAppOpenControlAD() {
        SharedPreferences preferences2 = preferences;
        // Boxes the primitive read, so the result is never null. getSplashAdEnabled passes it on
        // unchanged, and isSplashAppOpenControlAD reads the same key as a primitive.
        return preferences2.getBoolean("SplashAppOpenControlAD", false);
    }

    public final void setSplashAppOpenControlAD(boolean z) {
        SharedPreferences preferences2 = preferences;
        // Boolean setters call apply() directly. apply updates the in-memory map at once and
        // writes to disk in the background, so a read right after returns the new value.
        preferences2.edit().putBoolean("SplashAppOpenControlAD", z).apply();
    }

    public final void setSplashBtnAD(boolean z) {
        SharedPreferences preferences2 = preferences;
        preferences2.edit().putBoolean("SplashBtnAD", z).apply();
    }

    public final Boolean getSplashTopNativeAD() {
        SharedPreferences preferences2 = preferences;
        return preferences2.getBoolean("SplashTopNativeAD", false);
    }

    public final void setSplashTopNativeAD(boolean z) {
        SharedPreferences preferences2 = preferences;
        preferences2.edit().putBoolean("SplashTopNativeAD", z).apply();
    }

    public final boolean isAppPurchased() {
        SharedPreferences preferences2 = preferences;
        // Defaults to false when the key is absent. getAppPurchased and isAdFree return this same
        // value.
        return preferences2.getBoolean("isAppPurchased", false);
    }

    public final void setAClick(boolean z) {
        SharedPreferences preferences2 = preferences;
        // The stored key keeps the is prefix, "isAClick", and isAClick reads that exact string.
        preferences2.edit().putBoolean("isAClick", z).apply();
    }

    public final void setAllTimeControlYEs(boolean z) {
        SharedPreferences preferences2 = preferences;
        preferences2.edit().putBoolean("AllTimeControlYEs", z).apply();
    }

    public final void setAppOpenLoadingAD(boolean z) {
        SharedPreferences preferences2 = preferences;
        preferences2.edit().putBoolean("AppOpenLoadingAD", z).apply();
    }

    public final void setBoardingSkipBTn(boolean z) {
        SharedPreferences preferences2 = preferences;
        // Read back by isBoardingSkipBTn, which gives false until the first write.
        preferences2.edit().putBoolean("BoardingSkipBTn", z).apply();
    }

    public final void setFirstTimeControlYes(boolean z) {
        SharedPreferences preferences2 = preferences;
        // The key is spelled "FirstTimeControlYEs" with a capital E, unlike this method's name.
        // isFirstTimeControlYes reads that spelling, so both strings must change together.
        preferences2.edit().putBoolean("FirstTimeControlYEs", z).apply();
    }

    public final void setLanguagePos(Integer num) {
        SharedPreferences preferences2 = preferences;
        SharedPreferences.Editor edit = preferences2.edit();
        // Rejects a null Integer through Kotlin's check before putInt unboxes it. A null position
        // therefore fails at this line, and the editor's change is never applied.
        Intrinsics.checkNotNull(num);
        edit.putInt("LanguagePos", num).apply();
    }

    public final void setLocalizationIntControlADYes(boolean z) {
        SharedPreferences preferences2 = preferences;
        preferences2.edit().putBoolean("LocalizationIntControlADYes", z).apply();
    }

    public final void setOnBoardControlYEs(boolean z) {
        // Read back by isOnBoardControlYEs, which keeps the same capital E as this key.
        SharedPreferences preferences2 = preferences;
        preferences2.edit().putBoolean("OnBoardControlYEs", z).apply();
    }

    /**
     * Getters of the keys the splash writes from remote config (a Kotlin property needs both), and the
     * first-start flag that the dashboard sets: each reads its setter's key, with "", 0 or false
     * when the key is missing.
     */
    public final String getOnBoardNativeAD() { return preferences.getString("OnBoardNativeAD", ""); }
    public final int getOnBoardNativeCTAIntAD() { return preferences.getInt("OnBoardNativeCTAIntAD", 0); }
    public final boolean isBoardingSkipBTn() { return preferences.getBoolean("BoardingSkipBTn", false); }
    public final boolean isOnBoardControlYEs() { return preferences.getBoolean("OnBoardControlYEs", false); }
    public final String getLocalizationIntAD() { return preferences.getString("LocalizationIntAD", ""); }
    /**
     * Unlike getSplashAppOpenControlAD, this flag getter returns a primitive boolean, so callers
     * get no boxed value.
     */
    public final boolean getLocalizationIntControlADYes() { return preferences.getBoolean("LocalizationIntControlADYes", false); }
    public final String getLanguageNative() { return preferences.getString("LanguageNative", ""); }
    public final int getLanguageNativeCTAInt() { return preferences.getInt("LanguageNativeCTAInt", 0); }
    public final boolean isFirstTimeControlYes() { return preferences.getBoolean("FirstTimeControlYEs", false); }
    public final boolean isAllTimeControlYEs() { return preferences.getBoolean("AllTimeControlYEs", false); }
    /**
     * DashboardCounterINTAD, CounterAD and CounterIntAD are three separate keys. None of their
     * getters reads another's key.
     */
    public final int getDashboardCounterINTAD() { return preferences.getInt("DashboardCounterINTAD", 0); }
    public final String getDashboardRecycleOneNativeAD() { return preferences.getString("DashboardRecycleOneNativeAD", ""); }
    public final int getDashboardRecycleOneCTAIntAD() { return preferences.getInt("DashboardRecycleOneCTAIntAD", 0); }
    public final String getDashboardRecycleTwoNativeAD() { return preferences.getString("DashboardRecycleTwoNativeAD", ""); }
    public final int getDashboardRecycleTwoCTAIntAD() { return preferences.getInt("DashboardRecycleTwoCTAIntAD", 0); }
    public final String getNearbyAD() { return preferences.getString("NearbyAD", ""); }
    public final int getNearNativeCTAIntAD() { return preferences.getInt("NearNativeCTAIntAD", 0); }
    public final String getPasswordGeneratorAD() { return preferences.getString("PasswordGeneratorAD", ""); }
    public final int getPasswordNativeCTAIntAD() { return preferences.getInt("PasswordNativeCTAIntAD", 0); }
    public final String getQRCodeAD() { return preferences.getString("QRCodeAD", ""); }
    public final int getQRCodeCTAIntAD() { return preferences.getInt("QRCodeCTAIntAD", 0); }
    public final String getResultScanAD() { return preferences.getString("ResultScanAD", ""); }
    public final int getResultScanNativeCTAIntAD() { return preferences.getInt("ResultScanNativeCTAIntAD", 0); }
    public final String getScanAD() { return preferences.getString("ScanAD", ""); }
    public final int getScanNativeCTAIntAD() { return preferences.getInt("ScanNativeCTAIntAD", 0); }
    public final String getSignalAD() { return preferences.getString("SignalAD", ""); }
    public final int getSignalNativeCTAIntAD() { return preferences.getInt("SignalNativeCTAIntAD", 0); }
    public final String getSpeedAD() { return preferences.getString("SpeedAD", ""); }
    public final int getSpeedNativeCTAIntAD() { return preferences.getInt("SpeedNativeCTAIntAD", 0); }
    public final String getSessionFragmentNativeAD() { return preferences.getString("SessionFragmentNativeAD", ""); }
    public final String getTypeFragmentNativeAD() { return preferences.getString("TypeFragmentNativeAD", ""); }
    public final int getSessionNativeCTAIntAD() { return preferences.getInt("SessionNativeCTAIntAD", 0); }
    public final int getTypeNativeCTAIntAD() { return preferences.getInt("TypeNativeCTAIntAD", 0); }
    public final String getAppUsageAD() { return preferences.getString("AppUsageAD", ""); }
    public final int getAppUsageNativeCTAIntAD() { return preferences.getInt("AppUsageNativeCTAIntAD", 0); }
    public final String getCleanerAD() { return preferences.getString("CleanerAD", ""); }
    public final int getCleanerNativeCTAIntAD() { return preferences.getInt("CleanerNativeCTAIntAD", 0); }
    public final String getCleanerResultNativeAD() { return preferences.getString("CleanerResultNativeAD", ""); }
    public final int getCleanerResultNativeCTAIntAD() { return preferences.getInt("CleanerResultNativeCTAIntAD", 0); }
    public final String getNearbyBannerAD() { return preferences.getString("NearbyBannerAD", ""); }
    public final String getPasswordGeneratorBannerAD() { return preferences.getString("PasswordGeneratorBannerAD", ""); }
    public final String getQrCodeBannerAD() { return preferences.getString("QrCodeBannerAD", ""); }
    public final String getResultScanBannerAD() { return preferences.getString("ResultScanBannerAD", ""); }
    public final String getSignalBannerAD() { return preferences.getString("SignalBannerAD", ""); }
    public final String getScanBannerAD() { return preferences.getString("ScanBannerAD", ""); }
    public final String getSpeedBannerAD() { return preferences.getString("SpeedBannerAD", ""); }
    public final String getAppUsageBannerAD() { return preferences.getString("AppUsageBannerAD", ""); }
    public final String getCleanerBannerAD() { return preferences.getString("CleanerBannerAD", ""); }
    public final String getCleanerResultBannerAD() { return preferences.getString("CleanerResultBannerAD", ""); }
    public final String getSessionBannerAD() { return preferences.getString("SessionBannerAD", ""); }
    public final String getTypeBannerAD() { return preferences.getString("TypeBannerAD", ""); }
    public final String getAppOpenADADMOB() { return preferences.getString("AppOpenADADMOB", ""); }
    /**
     * Reads the flag written by setAppOpenLoadingAD, with false as the default.
     */
    public final boolean isAppOpenLoadingAD() { return preferences.getBoolean("AppOpenLoadingAD", false); }
    public final String getAllWifiListBannerAD() { return preferences.getString("AllWifiListBannerAD", ""); }
    public final String getAllWifiListAD() { return preferences.getString("AllWifiListAD", ""); }
    public final int getAllWifiListNativeCTAIntAD() { return preferences.getInt("AllWifiListNativeCTAIntAD", 0); }
    public final String getResultSignalAD() { return preferences.getString("ResultSignalAD", ""); }
    public final int getResultSignalNativeCTAIntAD() { return preferences.getInt("ResultSignalNativeCTAIntAD", 0); }
    public final String getResultSpeedAD() { return preferences.getString("ResultSpeedAD", ""); }
    public final int getResultSpeedNativeCTAIntAD() { return preferences.getInt("ResultSpeedNativeCTAIntAD", 0); }
    public final boolean isSplashTopNativeAD() { return preferences.getBoolean("SplashTopNativeAD", false); }
    public final boolean isSplashBtnAD() { return preferences.getBoolean("SplashBtnAD", false); }
    public final boolean isSplashAppOpenControlAD() { return preferences.getBoolean("SplashAppOpenControlAD", false); }
    public final boolean isAClick() { return preferences.getBoolean("isAClick", false); }
    /**
     * FirstTimeUser is a different key from the FirstTimeControlYEs flag read by
     * isFirstTimeControlYes, so the two flags share no storage.
     */
    public final boolean isFirstTimeUser() { return preferences.getBoolean("FirstTimeUser", false); }
    /** Other names the screens read these keys by. */
    public final boolean getAppPurchased() { return isAppPurchased(); }
    /**
     * Both purchase aliases return isAppPurchased's value, which is false while the key is absent.
     */
    public final boolean isAdFree() { return isAppPurchased(); }
    public final String getAppOpenAdId() { return getSplashAppOpenAD(); }
    /**
     * The interstitial id alias reaches the lower-case "dashboardIntAD" key through
     * getDashboardIntAD.
     */
    public final String getInterstitialAdId() { return getDashboardIntAD(); }
    public final String getDashBoardIntAd() { return getDashboardIntAD(); }
    /**
     * Both count aliases read CounterAD, not CounterIntAD or DashboardCounterINTAD. Each defaults
     * to 0.
     */
    public final int getInterstitialFrequency() { return getCounterAD(); }
    public final int getAdCounter() { return getCounterAD(); }
    /**
     * Both app-open aliases read AppOpenAdCounterAD through getAppOpenAdCounterAD, with 0 as the
     * default.
     */
    public final int getAppOpenFrequency() { return getAppOpenAdCounterAD(); }
    public final int getOpenAdCounterAD() { return getAppOpenAdCounterAD(); }
    /**
     * The cleaner-result aliases here and on the next two lines differ from the originals only in
     * case and suffix. They read the same keys with the same defaults.
     */
    public final String getCleanerResultNativeAd() { return getCleanerResultNativeAD(); }
    public final int getCleanerResultNativeCtaInt() { return getCleanerResultNativeCTAIntAD(); }
    public final String getCleanerResultBannerAd() { return getCleanerResultBannerAD(); }
    /**
     * Returns the Boolean from getSplashAppOpenControlAD unchanged: never null, and false when the
     * key is unset.
     */
    public final Boolean getSplashAdEnabled() { return getSplashAppOpenControlAD(); }
    /** The speed test's probes save their shown results here (NetworkLatency, PacketLoss). */
    public final void saveNetworkData(String key, String value) { StringPreferenceWriter.putString(preferences, key, value); }
}
