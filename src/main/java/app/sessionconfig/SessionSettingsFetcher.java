/*
 * Contract for fetching remote session settings as a suspending call that takes a string map and
 * two suspending callbacks, one given a JSONObject and one given a String.
 */
package app.sessionconfig;

import kotlin.Unit;

import java.util.Map;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface SessionSettingsFetcher {
    Object fetchSessionSettings(
            Map<String, String> map,
            Function2<? super JSONObject, ? super Continuation<? super Unit>, ? extends Object> jsonCallback,
            Function2<? super String, ? super Continuation<? super Unit>, ? extends Object> stringCallback,
            Continuation<? super Unit> continuation);
}
